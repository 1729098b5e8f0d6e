/*
 * Binds each entry of a display list to a row that holds a horizontal list. Each row gets a new
 * SmallAdapter built from that entry's list, its style and the hidekey passed to the constructor.
 * Tapping any item in a row's horizontal list starts XshyxqActivity with the same hidekey extra,
 * whichever item was tapped. XshyListAdapter creates one of these for each of its own rows, so all
 * rows inside it share one hidekey.
 */
package app.norneren;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsjl.bean.XshyLbBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.activity.XshyxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.adapter.SmallAdapter;
import com.dorlalia.activity_kb_common.ui.activity.dyn.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class DisplayAdapter extends BaseAdapter {
    Context context;
    /**
     * The adapter keeps the caller's list itself, not a copy, and getCount reads its size on every
     * call, so the caller's changes show after notifyDataSetChanged.
     */
    List<XshyLbBean.XshylistBean.DisplayBean> displays;
    private List<View> viewList = new ArrayList<>();
    /**
     * Passed unchanged to every SmallAdapter and sent as the "hidekey" extra of the started
     * activity.
     */
    String hidekey;

    public DisplayAdapter(Context context, final List<XshyLbBean.XshylistBean.DisplayBean> displays,String hidekey) {
        this.context = context;
        this.displays = displays;
        this.hidekey = hidekey;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DisplayAdapter.DisplayHolder holder;
        // A recycled row carries its holder in the view tag, so the findViewById lookups run once
        // for each inflated row.
        if (convertView == null) {
            holder = new DisplayAdapter.DisplayHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynsh_midlle_item, null);
            holder.button = convertView.findViewById(R.id.button);
            holder.list = (HorizontalListView) convertView.findViewById(R.id.item_1);
            convertView.setTag(holder);
        } else {
            holder = (DisplayHolder) convertView.getTag();
        }
        List<XshyLbBean.XshylistBean.DisplayBean.ListBean> lists = displays.get(position).getList();
        String style = displays.get(position).getStyle();
        // A new inner adapter is made on every bind, including for recycled rows, so the
        // horizontal list shows this position's items and not those of the row it was recycled
        // from.
        BaseAdapter adapter = new SmallAdapter(context, lists, style, hidekey);
        holder.list.setAdapter(adapter);
        holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(context, XshyxqActivity.class);
                intent.putExtra("hidekey",hidekey);
                context.startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
        return convertView;
    }

    @Override
    public int getCount() {
        return displays.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    class DisplayHolder {
        TextView button;
        HorizontalListView list;
    }
}
