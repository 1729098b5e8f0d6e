/*
 * Adapts a list of CqXsBean rows for an Android list view. Each row shows a name with an optional
 * bracketed number, a coloured status text and a check icon. Rows are copied in by setItems or
 * appendItems. getView draws each row and attaches a click handler that flips the bean's own check
 * flag. Because the flag lives on the bean, getCheckedItems reads the selection straight from the
 * same list, with no separate selection state.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqXsBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DrawableUtil;

public class CqSzztAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds references copied in by addAll, so later changes to a passed list do not reach it,
     * though the beans themselves are shared.
     */
    private List<CqXsBean> items = new ArrayList<>();
    private CheckListener listener;

    public CqSzztAdapter(Context context, CheckListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void appendItems(List<CqXsBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A null list throws from addAll after the old rows are already cleared.
     */
    public void setItems(List<CqXsBean> list) {
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }
    public  void  clearItems(){
        items.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns a new list of the adapter's own beans whose check flag is set, in row order; an
     * empty adapter gives an empty list.
     */
    public List getCheckedItems(){
        List<CqXsBean> lists=new ArrayList<>();
        for (int i=0;i<items.size();i++){
            if(items.get(i).isIscheck()){
                lists.add(items.get(i));
            }
        }
        return  lists;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row hands back the holder stored in its tag, so views are looked up once per
        // inflated row.
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cq_szzt_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CqXsBean item = items.get(position);
        // An empty Xh shows only Xm; otherwise Xh "07" and Xm "A" give "[07]A". Xh and Xb must be
        // non-null, since equals is called on them.
        holder.cqTextXh.setText(item.getXh().equals("") ? item.getXm() : "[" + item.getXh() + "]" + item.getXm());

        if(item.getXb().equals("0")||item.getXb().equals("男")){
            holder.cqTextXh.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else if(item.getXb().equals("1")||item.getXb().equals("女")){
            holder.cqTextXh.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else {
            holder.cqTextXh.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        if (item.getZt()!=null){
            holder.cq_text_zt.setText(item.getZt());
            // The "不" and "未" checks run first, so a status containing either is red even if it
            // also contains "已签".
            if (item.getZt().contains("不")||item.getZt().contains("未")){
                holder.cq_text_zt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            }else if (item.getZt().contains("已签")||item.getZt().contains("在寝")){
                holder.cq_text_zt.setTextColor(ColorUtil.getColor(context, R.color.green_fzs2));
            }else {
                holder.cq_text_zt.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            }
        }else {
            holder.cq_text_zt.setText("");
        }

        // Checked rows always show the on icon. Unchecked rows show the off icon only when
        // Modifyflag is "1" and hide it otherwise.
        if(item.isIscheck() == false){
            if (item.getModifyflag().equals("1")){
                holder.image_check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_off_oned));
                holder.image_check.setVisibility(View.VISIBLE);
            }else {
                holder.image_check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_off_offed));
                holder.image_check.setVisibility(View.GONE);
            }

        }else{
            holder.image_check.setVisibility(View.VISIBLE);
            holder.image_check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_on_oned));
        }
        // Final copy for the click handler, which redraws only the icon without
        // notifyDataSetChanged; the flag kept on the bean makes a later rebind show the same
        // state.
        final  ViewHolder holderRef = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only editable rows toggle their check state
                if (item.getModifyflag().equals("1")){
                    item.setIscheck(!(item.isIscheck()));
                    if(item.isIscheck() == false){
                        if (item.getModifyflag().equals("1")){
                            holderRef.image_check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_off_oned));
                        }else {
                            holderRef.image_check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_off_offed));
                        }

                    }else{
                        holderRef.image_check.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.ic_check_zdy_on_oned));
                    }
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.cq_text_xh)
        TextView cqTextXh;
        @Bind(R.id.cq_text_zt)
        TextView cq_text_zt;
        @Bind(R.id.image_check)
        ImageView image_check;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface CheckListener {
    }

}
