/*
 * List adapter for major-transfer applications. One status code, zt, on the list bean decides how
 * every row's status label and action button look. Each button is tagged with its row position and
 * uses this adapter as its click listener. onClick turns that tag back into a result item and
 * passes it to the ApplyClickListener supplied at construction. Row views are recycled through a
 * ZzyListViewHolder kept in each row's tag.
 */
package ui.zzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyListBean;

import app.adapter.BaseListAdapter;

import config.Logger;

public class ZzyListAdapter extends BaseListAdapter<ZzyListBean.ResultsetBean> implements View.OnClickListener
{
    private Context context;
    private LayoutInflater inflater;
    private ApplyClickListener listener;
    private int startIndex = 0;
    private ZzyListBean listBean;

    public ZzyListAdapter(Context context, ZzyListBean listBean, ApplyClickListener clickListener)
    {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = clickListener;
        // items points to the bean's result set list, the same list onClick indexes through
        // listBean, so the positions in tags match the displayed rows.
        this.items = listBean.getResultset();
        this.listBean =listBean;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent)
    {
        ZzyListViewHolder holder;
        if(convertView == null)
        {
            holder = new ZzyListViewHolder();
            convertView = inflater.inflate(R.layout.itme_zzylist, null);
            holder.gradeText = (TextView) convertView.findViewById(R.id.nr_nj);
            holder.collegeText = (TextView) convertView.findViewById(R.id.nr_yxb);
            holder.majorText = (TextView) convertView.findViewById(R.id.nr_zy);
            holder.classText = (TextView) convertView.findViewById(R.id.nr_bj);
            holder.directionText = (TextView) convertView.findViewById(R.id.nr_zyfx);
            holder.statusText =  (TextView) convertView.findViewById(R.id.nr_sqzt);
            holder.actionButton = (TextView) convertView.findViewById(R.id.sq);
            convertView.setTag(holder);
        }else
        {
            holder = (ZzyListViewHolder)convertView.getTag();
        }

        // Binding is skipped when the list is null or empty.
        if(items != null && items.size() > 0)
        {
            ZzyListBean.ResultsetBean resultSetBean = this.items.get(position);
            holder.gradeText.setText(resultSetBean.getNj());
            holder.collegeText.setText(resultSetBean.getYxbmc());
            holder.majorText.setText(resultSetBean.getZymc());
            holder.classText.setText(resultSetBean.getBjmc());
            holder.directionText.setText(resultSetBean.getZyfxmc());
            holder.actionButton.setVisibility(View.VISIBLE);
            // zt applies to the whole list. When it is not "0", only row 0 gets an enabled button
            // and a status label. For example, zt "1" shows 未审核 with 取 消, while zt "2", "3" or "4"
            // set their label and then hide the button.
            if(!listBean.getZt().equals("0") && position==0){
                holder.actionButton.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);
                holder.actionButton.setEnabled(true);
                Logger.e("getZyfxdm", "1111111111111111111111");
                if (listBean.getZt().equals("0")) {
                    holder.statusText.setText("未申请");
                    holder.actionButton.setText("申 请");
                } else if (listBean.getZt().equals("1")) {
                    holder.statusText.setText("未审核");
                    holder.actionButton.setText("取 消");

                } else if (listBean.getZt().equals("2")) {
                    holder.statusText.setText("审核通过");
                    holder.actionButton.setText("取 消");
                    holder.actionButton.setVisibility(View.GONE);
                } else if (listBean.getZt().equals("3")) {
                    holder.statusText.setText("不通过");
                    holder.actionButton.setText("取 消");
                    holder.actionButton.setVisibility(View.GONE);
                } else if (listBean.getZt().equals("4")) {
                    holder.statusText.setText("取消");
                    holder.actionButton.setText("取 消");
                    holder.actionButton.setVisibility(View.GONE);
                }

            } else if(!listBean.getZt().equals("0") && position != 0)
            {
                Logger.e("getZyfxdm", "22222222222222222222222222222222");
                Logger.e("getZyfxdm", "resultSetBean.getZyfxdm() = " + resultSetBean.getZyfxdm() + listBean.getNzrinfo().getZyfxdm());
                holder.statusText.setText("");
                holder.actionButton.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
                holder.actionButton.setEnabled(false);
            }
            else
            {
                Logger.e("getZyfxdm", "333333333333333333333333333333333333");
                // When zt is "0", every row shows 未申请 and offers the 申 请 button.
                holder.statusText.setText("未申请");
                holder.actionButton.setText("申 请");
                holder.actionButton.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);
            }
            // The adapter is the single click listener for every row's button, and onClick tells
            // the rows apart by the tag set below.
            holder.actionButton.setOnClickListener(this);

            // Tags are rewritten on every bind, so a recycled row always reports its current
            // position rather than the one it was created for.
            holder.gradeText.setTag(position);
            holder.collegeText.setTag(position);
            holder.majorText.setTag(position);
            holder.classText.setTag(position);
            holder.directionText.setTag(position);
            holder.statusText.setTag(position);
            holder.actionButton.setTag(position);
        }
        return convertView;
    }

    @Override
    public boolean isEmpty()
    {
        // Reports non-empty even with zero rows, so an AdapterView never switches to its empty
        // view for this adapter.
        return false;
    }

    @Override
    public ZzyListBean.ResultsetBean getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getCount()
    {
        // Throws NullPointerException if the bean's result set was null.
        return items.size();
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.sq) {
            // Only the button with id sq is handled. Its tag gives the row position, which selects
            // the item from the bean's result set, and the listener receives the view, that item
            // and the position.
            listener.onApplyClick(view, listBean.getResultset().get((Integer)view.getTag()), (Integer)view.getTag());
        }
    }

    public View createEmptyView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    /**
     * Holds the row's seven views so a recycled row can skip the findViewById lookups; it is
     * stored as the row view's tag.
     */
    public final class ZzyListViewHolder
    {
        public TextView gradeText;
        public TextView collegeText;
        public TextView majorText;
        public TextView classText;
        public TextView directionText;
        public TextView statusText;
        public TextView actionButton;
    }

    /**
     * Callback for a row's action button, receiving the clicked view, the row's result item and
     * its position.
     */
    public interface ApplyClickListener
    {
        void onApplyClick(View view, ZzyListBean.ResultsetBean item, int position);
    }
}
