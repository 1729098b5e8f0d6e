/*
 * Binds a list of survey entries to rows that show a name, a time, a status label and one action
 * button, and passes taps on that button to an ItemActionListener. getView inflates a row once,
 * caches its TextViews in a ViewHolder kept as the row's tag, and on each bind rewrites the texts
 * and stamps the row position onto the button. onClick reads that tag back to find the item, so
 * the list should keep the same order between binding and the tap.
 */
package app.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.StuListBean;

import java.util.List;

public class StuListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater ;
    private Context context;
    /**
     * Kept as the list passed to the constructor, so changes the caller makes to that list show on
     * the next bind.
     */
    private List<StuListBean.ListBean> items;
    private ItemActionListener listener;
    private int mode;
    public interface ItemActionListener {
        public void onItemAction(View view, StuListBean.ListBean item, int mode);
    }

    public StuListAdapter(Context context, List<StuListBean.ListBean> items, ItemActionListener listener, int mode) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.listener=listener;
        this.mode=mode;
        this.items=items;
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Always reports not empty, even with zero items, so a ListView with an empty view never
     * switches to it for this adapter.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_dynstulist, null);
            holder.fileName = (TextView) convertView.findViewById(R.id.wjmc);
            holder.time = (TextView) convertView.findViewById(R.id.nr_sj);
            holder.actionButton = (TextView) convertView.findViewById(R.id.button_fb);
            holder.statusView = (TextView) convertView.findViewById(R.id.title_zt);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(items!=null&&items.size()>0){
            StuListBean.ListBean item = items.get(position);

            holder.fileName.setText(item.getWjmc());
            holder.time.setText(item.getTime());

            // getFbzt() is dereferenced, so a null status throws NullPointerException. A status
            // other than 0, 1 or 2 keeps the texts and colour from whichever item last used this
            // recycled row.
            if(item.getFbzt().equals("0")){
                holder.statusView.setText("运行中");
                holder.actionButton.setText("答题");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.generay_prominent1));
            }
            else if(item.getFbzt().equals("1")){
                // With status 1, a non-null, non-empty djid selects the view label; a null or
                // empty djid keeps the answer label. The status text is the same either way.
                if(item.getDjid()!=null&&!item.getDjid().equals("")){
                    holder.statusView.setText("运行中");
                    holder.actionButton.setText("查看");
                }
                else{
                    holder.statusView.setText("运行中");
                    holder.actionButton.setText("答题");
                }

                holder.statusView.setTextColor(context.getResources().getColor(R.color.generay_prominent1));

                holder.actionButton.setVisibility(View.VISIBLE);

            }
            else if(item.getFbzt().equals("2")){
                holder.statusView.setText("已结束");
                holder.actionButton.setText("查看");
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.statusView.setTextColor(context.getResources().getColor(R.color.home_lm_jrkb_hilight));
            }
            holder.actionButton.setOnClickListener(this);
            // Rewritten on every bind because recycled rows move between positions and onClick
            // depends on this tag.
            holder.actionButton.setTag(position);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_fb:
                // Looks the item up by the tag set in getView and always reports mode 3, whatever
                // mode the adapter was built with.
                listener.onItemAction(v,items.get((Integer) v.getTag()),3);
                break;
        }
    }

    public final class ViewHolder {
        public TextView fileName;
        public TextView time;
        public TextView actionButton;
        public TextView statusView;
    }
}
