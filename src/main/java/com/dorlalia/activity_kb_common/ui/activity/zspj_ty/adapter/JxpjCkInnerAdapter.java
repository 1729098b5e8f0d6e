/*
 * Shows a list of EjzbBean rows, each with an upper text, a lower text and a score text. setItems
 * replaces the backing list and refreshes the view. getView recycles rows through a ViewHolder
 * kept in the view tag. The mode string decides which of the two bean texts goes on top: "0" puts
 * getMc above getSm, and "1" swaps them. JxpjTjAdapter creates one of these for each outer row and
 * leaves the mode at "0".
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.EjzbBean;

import java.util.ArrayList;
import java.util.List;

public class JxpjCkInnerAdapter extends BaseAdapter {
    private List<EjzbBean> items;
    private LayoutInflater inflater;

    private Context context;
    /**
     * getView acts only on "0" and "1". With any other value the two upper texts are left as the
     * recycled row last had them.
     */
    private String mode="0";//标志二级指标中上边显示名称还是标准名称

    public JxpjCkInnerAdapter(Context context) {
        items = new ArrayList<>();
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen. Passing null makes ArrayList.addAll throw a NullPointerException after the old
     * rows are already cleared.
     */
    public void setItems(List<EjzbBean> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse. A recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jxpj_ck_inner_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        EjzbBean item=items.get(position);

        // For example, with mode "1" a bean whose getMc is "A" and getSm is "B" shows "B" on top
        // and "A" below.
        if (mode.equals("0")) {
            holder.mJxpjCkInnerTextEjzb.setText(item.getMc());
            holder.mJxpjCkInnerTextPjbz.setText(item.getSm());

        }else if (mode.equals("1")){
            holder.mJxpjCkInnerTextEjzb.setText(item.getSm());
            holder.mJxpjCkInnerTextPjbz.setText(item.getMc());

        }

        holder.mJxpjCkInnerTextPjdf.setText(item.getPjdf());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.jxpj_ck_inner_text_ejzb)
        TextView mJxpjCkInnerTextEjzb;
        @Bind(R.id.jxpj_ck_inner_text_pjbz)
        TextView mJxpjCkInnerTextPjbz;
        @Bind(R.id.jxpj_ck_inner_text_pjdf)
        TextView mJxpjCkInnerTextPjdf;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * This does not call notifyDataSetChanged, so rows already on screen keep the old order until
     * the list is redrawn.
     */
    public void resetMode(String mode) {
        this.mode = mode;
    }

}
