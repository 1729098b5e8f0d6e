/*
 * Shows a list of AtpyTjBean entries in a pop-up list, one row per entry with a name and a score.
 * setItems replaces the content and triggers a redraw. getView reuses row views through a tagged
 * ViewHolder and colours each row: a score of "0" in red, and the name by the gender field.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.AtpyTjBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class AtpyPopAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String editable="1";
    private List<AtpyTjBean> items = new ArrayList();

    public AtpyPopAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not show until setItems is called again; passing null makes addAll throw
     * NullPointerException.
     */
    public void setItems(List<AtpyTjBean> items){
        if (!this.items.isEmpty()){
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
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AtpyPopAdapter.ViewHolder holder;
        // A recycled view already carries its holder in its tag, which was set when the view was
        // first inflated below.
        if (convertView != null) {
            holder = (AtpyPopAdapter.ViewHolder) convertView.getTag();
        } else {
            holder = new AtpyPopAdapter.ViewHolder(convertView = inflater.inflate(R.layout.atpy_pop_list_view_text, parent, false));
            convertView.setTag(holder);
        }
        AtpyTjBean bean = items.get(position);
        holder.atpyAdapterTextXm.setText(bean.getXm());
        holder.atpyAdapterTextDf.setText(bean.getDf());
        // getDf and getXb must not be null here; trimming lets " 0" match as well. Both branches
        // set a colour, so a recycled row never keeps the red from an earlier row, and the name
        // colour is reset the same way.
        if (bean.getDf().trim().equals("0")){//得分为0时用红色标出
            holder.atpyAdapterTextDf.setTextColor(ColorUtil.getColor(context, R.color.red_fzs) );
        }else {
            holder.atpyAdapterTextDf.setTextColor(ColorUtil.getColor(context, R.color.textbtcol) );
        }
        //设置姓名颜色
        if (bean.getXb().trim().equals("男")){
            holder.atpyAdapterTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        }else if (bean.getXb().trim().equals("女")){
            holder.atpyAdapterTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }else {
            holder.atpyAdapterTextXm.setTextColor(ColorUtil.getColor(context, R.color.textbtcol) );
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.atpy_adapter_text_xm)
        TextView atpyAdapterTextXm;
        @Bind(R.id.atpy_adapter_text_df)
        TextView atpyAdapterTextDf;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
