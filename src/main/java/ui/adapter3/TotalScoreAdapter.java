/*
 * Lists summary rows, each showing three text values of a bean, with a row layout that reports
 * taps. getView stores the row position in that layout's tag, and onClick reads it back to hand
 * the matching bean to the listener.
 */
package ui.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.TotelcjBean;

import java.util.List;

public class TotalScoreAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    private OnSummaryClickListener listener; // 点击回调接口
    /**
     * Kept by reference and must be non-null; getView does no empty check of its own, relying on
     * getCount to keep position inside the list.
     */
    private List<TotelcjBean> items;
    public TotalScoreAdapter(Context context, List<TotelcjBean> items, OnSummaryClickListener listener){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }
    public int getCount(){
        return this.items.size();
    }
    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position,View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.itme_zhcjfb, null);
            // Taps are taken from the RelativeLayout with id buttom, which is the view whose tag
            // holds the position.
            viewHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.buttom);
            viewHolder.schoolView = (TextView) convertView.findViewById(R.id.nr_fsd);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.nr_rs);
            viewHolder.percentView = (TextView) convertView.findViewById(R.id.nr_bfb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 对控件的属性赋值

        TotelcjBean item = items.get(position);
        viewHolder.schoolView.setText(item.getNr_fsdmc());
        viewHolder.countView.setText(item.getNr_rs());
        viewHolder.percentView.setText(item.getNr_bfb());
        // Listener and tag are reset on each bind because a recycled row would otherwise report
        // the position it was first bound to.
        viewHolder.rowLayout.setOnClickListener(this);
        viewHolder.rowLayout.setTag(position); // 将position保存在rowLayout的Tag中，以便点击时进行获取
        return convertView;
    }
    public final class ViewHolder {

        public TextView schoolView, countView, percentView;
        public RelativeLayout rowLayout;

    }
    @Override
    public void onClick(View v) {
        // Any view this listener is attached to must carry an Integer tag; getView sets one on
        // every row, and the cast fails for anything else.
        int position = (int) v.getTag();
        listener.onSummaryClick(v, items.get(position));
    }
    // 定义一个接口，将事件转发出去
    public interface OnSummaryClickListener {
        public void onSummaryClick(View v, TotelcjBean totelcjBean);
    }
}
