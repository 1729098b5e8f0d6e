/*
 * Shows each SxsbListBean's getSxsb() text as the label of a checkbox row and passes clicks on
 * box1 views to an OnBoxClickListener. getView caches a CheckBoxHolder as the row's tag and, on
 * every bind, stores the position on the checkbox, which onClick reads back to find the item.
 */
package kb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxsbBean;

import java.util.List;

import config.Logger;

public class SxsbAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The caller's list is kept and getCount reads its size on each call, so the count follows
     * that list.
     */
    private final List<SxsbBean.SxsbListBean> items;
    private final Context context;
    private final int layoutRes;
    private OnBoxClickListener listener;

    public SxsbAdapter(Context context,int textViewResId,List<SxsbBean.SxsbListBean> items,OnBoxClickListener listener) {
        this.context=context;
        this.layoutRes=textViewResId;
        this.items=items;
        this.listener=listener;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBoxHolder holder;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.itme_jssq_sblist_list,null);
            holder = new CheckBoxHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (CheckBoxHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams layoutParams = holder.checkBox.getLayoutParams();
        // The checkbox width fits its text on recycled rows as well.
        layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.checkBox.setLayoutParams(layoutParams);
        holder.checkBox.setText(items.get(position).getSxsb());
        // Every checkbox shares this adapter as its listener, and the position tag set next is how
        // onClick finds the row.
        holder.checkBox.setOnClickListener(this);
        holder.checkBox.setTag(position);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the box1 id reaches the listener, and the count argument is always 0.
        switch (v.getId()) {
            case R.id.box1:
                // Logs the tapped position and the current list size.
                Logger.e("box1", "v.getTag()" + v.getTag() + "sxsbListBeans = " + items.size());
                listener.onItemClick(v, items.get((Integer) v.getTag()), 0);
                break;
        }
    }

    public interface OnBoxClickListener {
        void onItemClick(View v, SxsbBean.SxsbListBean info,int count);
    }

}
