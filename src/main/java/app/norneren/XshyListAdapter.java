/*
 * Shows one row for each outer item, and each row holds a vertical ListView whose DisplayAdapter
 * is built from that item's display list and hidekey. The inner list sits inside another list, so
 * setListViewHeight measures every inner row and fixes the inner ListView's height to fit them
 * all. Taps on a row's arrow area reach onClick, which reads the row position from the view tag.
 * It passes the item, and that position as a string, to the ItemClickListener given to the
 * constructor. updateItems replaces the backing list and refreshes.
 */
package app.norneren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsjl.bean.XshyLbBean;

import java.util.ArrayList;
import java.util.List;

import config.Logger;

public class XshyListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    List<XshyLbBean.XshylistBean> items;
    private List<View> viewList = new ArrayList<>();
    private XshyListAdapter.ItemClickListener listener;
    /**
     * Reassigned at the start of every getView call and read only within that call.
     */
    ViewHolder holder = null;

    public XshyListAdapter(Context context, final List<XshyLbBean.XshylistBean> items,
                           XshyListAdapter.ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    /**
     * 设置listview高度
     * @param listView
     */
    public static void setListViewHeight(ListView listView) {
        // With no adapter set yet, the height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            // Each row is built new with a null convertView and measured with measure(0, 0), which
            // is UNSPECIFIED on both axes, so every height is the row's natural size.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one; three 40px rows with a 2px
        // divider give 120 + 2 * 2 = 124px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    public interface ItemClickListener {
        /**
         * position is the row index as a string, taken from the tag of the arrow view.
         */
        void onXshyItemClick(final View v, final XshyLbBean.XshylistBean yuyueRecentlyDate, final String position);
    }
    public void updateItems(final List<XshyLbBean.XshylistBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            holder = new XshyListAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_xshy_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.lay);
            holder.arrowLayout = (LinearLayout) convertView.findViewById(R.id.arrow_lay);
            holder.list = (ListView) convertView.findViewById(R.id.item_1);
            holder.button = convertView.findViewById(R.id.button);
            convertView.setTag(holder);
        } else {
            holder = (XshyListAdapter.ViewHolder) convertView.getTag();
        }
        List<XshyLbBean.XshylistBean.DisplayBean> display = items.get(position).getDisplay();
        BaseAdapter adapter = new DisplayAdapter(context, display, items.get(position).getHidekey());
        holder.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The tag is set on every bind, not only at inflate time, so a recycled row's arrow
        // reports its current position.
        holder.arrowLayout.setTag(position);
        holder.arrowLayout.setOnClickListener(this);
        // Runs after setAdapter, so the measured heights come from the new DisplayAdapter.
        setListViewHeight(holder.list);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Logger.e("onClick", "onClick");
        Logger.e("onClick", "Integer.parseInt(v.getTag().toString()) = " + Integer.parseInt(v.getTag().toString()));
        // The tag holds the Integer set in getView, so toString and parseInt give back the
        // position; a tag of 3 selects items.get(3) and passes the string "3".
        listener.onXshyItemClick(v, items.get(Integer.parseInt(v.getTag().toString())), v.getTag().toString());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    class ViewHolder {
        TextView button;
        LinearLayout arrowLayout;
        ListView list;
        RelativeLayout layout;
    }
}
