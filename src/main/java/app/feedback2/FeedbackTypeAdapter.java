/*
 * Shows BzfkLxBean entries as labels whose text color and border drawable follow each entry's
 * isSelect() flag. setData copies entries into the adapter's own list. getData returns that same
 * list, not a copy, so changing isSelect() on its entries and then calling notifyDataSetChanged
 * restyles the rows.
 */
package app.feedback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BzfkLxBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DrawableUtil;

public class FeedbackTypeAdapter extends BaseAdapter {

    class TypeViewHolder {
        public TextView label;
    }

    private Context context;
    /**
     * Owned list filled only through setData; getData exposes it directly.
     */
    private List<BzfkLxBean> items;

    public FeedbackTypeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setData(List<BzfkLxBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Changes made through this list show on screen only after notifyDataSetChanged is called.
     */
    public List<BzfkLxBean> getData() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder holder;
        if(convertView!=null){
            holder= (TypeViewHolder) convertView.getTag();
        }
        else{
            holder=new TypeViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_bzfk_lx,null);
            holder.label=convertView.findViewById(R.id.bzfk_lxtv);
            convertView.setTag(holder);
        }

        BzfkLxBean item=items.get(position);
        holder.label.setText(item.getLbmc());

        // Both branches set the color and the background, so a recycled label never keeps the
        // previous row's selected or unselected look.
        if(item.isSelect()){
            holder.label.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
            holder.label.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_radius_border));
        }
        else{
            holder.label.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            holder.label.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_radius_border));
        }

        return convertView;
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
        return 0;
    }
}
