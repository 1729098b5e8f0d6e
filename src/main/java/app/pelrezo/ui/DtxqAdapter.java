/*
 * Lists DtxqBean entries as rows of name, number and the getXxbh value, with a header strip shown
 * only above the first row. setItems copies the given elements into the adapter's own list and
 * refreshes the view.
 */
package app.pelrezo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.DtxqBean;

import java.util.ArrayList;
import java.util.List;

public class DtxqAdapter extends BaseAdapter {

    private Context context;
    private List<DtxqBean> items;

    public DtxqAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<DtxqBean> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null){
            holder = (ViewHolder) view.getTag();
        }else{
            holder = new ViewHolder();
            // The layout is inflated with a null parent, so the root layout parameters from the
            // XML are not applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_ktlx_dcrs, null);
            holder.tileLayout = (LinearLayout)view.findViewById(R.id.layout_tile);
            holder.xmText = (TextView)view.findViewById(R.id.adapter_xm);
            holder.xhText = (TextView)view.findViewById(R.id.adapter_xh);
            holder.xzdaText = (TextView)view.findViewById(R.id.adapter_xzda);
            view.setTag(holder);
        }

        DtxqBean item = items.get(i);

        // Only position 0 shows the header. The else branch is needed because a recycled view that
        // was once the first row would otherwise still show it.
        if (i == 0){
            holder.tileLayout.setVisibility(View.VISIBLE);
        }else{
            holder.tileLayout.setVisibility(View.GONE);
        }

        // Null fields show as empty text, so a recycled row never keeps its old value. getXxbh
        // feeds the xzdaText column.
        String xm = item.getXm();
        holder.xmText.setText(xm != null ? xm : "");

        String xh = item.getXh();
        holder.xhText.setText(xh != null ? xh : "");

        String xzda = item.getXxbh();
        holder.xzdaText.setText(xzda != null ? xzda : "");

        return view;
    }

    class ViewHolder{

        public LinearLayout tileLayout;
        public TextView xhText;
        public TextView xmText;
        public TextView xzdaText;

    }

}
