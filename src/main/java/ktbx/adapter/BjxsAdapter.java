/*
 * Shows a class's students in a list, one row per KtbxBjxsBean, using the adapter_ktbx_bjxs
 * layout. Each row has a bracketed yhzh, an xm whose color depends on xb, and a checkbox image
 * chosen from flag. setData replaces the adapter's own list and asks the list to redraw. getView
 * then reuses row views through a holder kept in the view's tag.
 */
package ktbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxBjxsBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

/**
 * 班级学生列表适配器
 */
public class BjxsAdapter extends BaseAdapter {

    private Context context;
    private List<KtbxBjxsBean> items;

    public BjxsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Clears the list before adding, so each call replaces the rows instead of appending to them.
     * The caller's list is copied, so later changes to it show only after another setData call.
     */
    public void setData(List<KtbxBjxsBean> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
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
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        BjxsHolder holder;
        
        if (rowView != null) {
            // A recycled row already carries its holder in the tag, so the view lookups are
            // skipped and only the row's content is bound again.
            holder = (BjxsHolder) rowView.getTag();
        } else {
            holder = new BjxsHolder();
            // The layout is inflated with a null parent, so layout_* attributes on the layout's
            // root are not turned into layout params.
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_ktbx_bjxs, null);
            holder.xhView = (TextView) rowView.findViewById(R.id.bjxs_xh);
            holder.nameView = (TextView) rowView.findViewById(R.id.bjxs_xm);
            holder.checkbox = (ImageView) rowView.findViewById(R.id.bjxs_checkbox);
            rowView.setTag(holder);
        }

        KtbxBjxsBean bean = items.get(position);
        holder.xhView.setText("["+ bean.getYhzh()+"]");
        holder.nameView.setText(bean.getXm());
        // xb "0" selects generay_male and "1" selects generay_female. Any other value falls back
        // to textbtcol. Every branch sets a color, so a recycled row never keeps the previous
        // row's color.
        if(bean.getXb().equals("0")){
            holder.nameView.setTextColor(ColorUtil.getColor(context,R.color.generay_male));
        }else if(bean.getXb().equals("1")){
            holder.nameView.setTextColor(ColorUtil.getColor(context,R.color.generay_female));
        }else{
            holder.nameView.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
        }
        // Only flag "1" shows checkbox_on. Any other value, including an empty one, shows
        // checkbox_off.
        if (bean.getFlag().equals("1")) {
            holder.checkbox.setImageResource(R.drawable.checkbox_on);
        } else {
            holder.checkbox.setImageResource(R.drawable.checkbox_off);
        }

        return rowView;
    }

    class BjxsHolder {
        public TextView xhView;
        public TextView nameView;
        public ImageView checkbox;
    }
}
