/*
 * List adapter for the evaluation rows of JspxWpjBean. Callers append with addItems or empty the
 * list with clear, and both refresh the list. getView fills a recycled or newly inflated row from
 * the bean at its position, and tapping a row's evaluate text passes that row's bean to the
 * OnPjClickListener given at construction.
 */
package com.dorlalia.activity_kb_common.ui.activity.jspx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jspx.bean.JspxWpjBean;

import java.util.ArrayList;
import java.util.List;

public class JspxAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Adapter-owned list; addItems appends rather than replaces, so a full reload needs clear
     * first.
     */
    private List<JspxWpjBean> items = new ArrayList<JspxWpjBean>();
    private OnPjClickListener listener;

    public interface OnPjClickListener {
        void onPjClick(JspxWpjBean jspxWpjBean);
    }

    public JspxAdapter(Context context, OnPjClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void addItems(List<JspxWpjBean> moreItems) {
        items.addAll(moreItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its ViewHolder stored in the tag; a recycled row reuses the
        // holder from its tag, which skips the id lookups.
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.jspx_list_view_text, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final JspxWpjBean item = items.get(position);

        viewHolder.jspxTextKcmc.setText("[" + item.getKcdmmc() + "]" + item.getKcmc());
        // sfyp '0' labels the button 评价 and '1' labels it 查看; other values set no text here.
        if (item.getSfyp().trim().equals("0")) {
            viewHolder.jspxTextPj.setText("评价");
        } else if (item.getSfyp().trim().equals("1")) {
            viewHolder.jspxTextPj.setText("查看");
        }
        // A new listener is set on every bind so a recycled row passes its current item, not the
        // one it first showed; the listener from the constructor must be non-null.
        viewHolder.jspxTextPj.setOnClickListener(new View.OnClickListener() { /**评价按钮*/
            @Override
            public void onClick(View view) {
                listener.onPjClick(item);
            }
        });
        // pjfs '1' shows the skbj code and name and '0' shows the bj code and name, each as
        // [code]name; for example code 01 and name A give [01]A.
        if (item.getPjfs().equals("1")) {
            viewHolder.jspxTextBpbj.setText("[" + item.getSkbjdm() + "]" + item.getSkbjmc());
        } else if (item.getPjfs().equals("0")) {
            viewHolder.jspxTextBpbj.setText("[" + item.getBjdm() + "]" + item.getBjmc());
        }
        viewHolder.jspxTextBpjs.setText("[" + item.getJsdm() + "]" + item.getJsxm());
        viewHolder.jspxTextPjzt.setText(item.getPjztmc());
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.jspx_text_kcmc)
        TextView jspxTextKcmc;
        @Bind(R.id.jspx_text_pj)
        TextView jspxTextPj;
        @Bind(R.id.jspx_text_bpbj)
        TextView jspxTextBpbj;
        @Bind(R.id.jspx_text_bpjs)
        TextView jspxTextBpjs;
        @Bind(R.id.jspx_text_pjzt)
        TextView jspxTextPjzt;
        @Bind(R.id.jspx_layout_date)
        LinearLayout jspxLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
