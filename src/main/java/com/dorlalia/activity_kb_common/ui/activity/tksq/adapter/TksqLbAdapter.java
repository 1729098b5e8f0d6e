/*
 * Feeds an AdapterView with one row per TksqLbBean, each row ending in an apply button. setItems
 * replaces the backing list and asks for a redraw. getView recycles row views through a tagged
 * ViewHolder, fills the text fields from the bean, and wires the button to TksqLbListener.onApply.
 * The mode string, set through setMode, only changes the button label.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqLbBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class TksqLbAdapter extends BaseAdapter {
    /**
     * mode picks the button label in getView: "tink" and "bk" each have their own label, and any
     * other value, including the default "tk", gets the third label.
     */
    private String mode="tk",flag="1";
    private LayoutInflater inflater;
    private Context context;
    private List<TksqLbBean> items = new ArrayList<>();
    private TksqLbListener listener;
    /**
     * Day labels indexed by day number minus one, so day 1 maps to index 0 and day 7 to index 6.
     */
    private String[] weekNames={"一","二","三","四","五","六","日"};

    public interface TksqLbListener {
        void onApply(TksqLbBean bean);
    }

    /**
     * Copies the given elements into the adapter's own list rather than keeping the caller's list,
     * so later changes to that list are not shown until setItems runs again.
     */
    public void setItems(List<TksqLbBean> items) {
        if(!this.items.isEmpty()){
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public TksqLbAdapter(Context context, TksqLbListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the text after the first "-", e.g. "A-B-C" gives "B-C". A string with no "-", or one
     * starting with "-" (cnt 0), comes back unchanged, and a null input is caught and returned as
     * null.
     */
    public String stripClassPrefix(String skbjdm){
        try {
            int cnt = skbjdm.indexOf("-"); // 去掉第一个"-"及其之前的部分
            if(cnt>0 && (cnt< skbjdm.length())){
                skbjdm = skbjdm.substring(cnt+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return skbjdm;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tksq_lb_list_view_text, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TksqLbBean qgkcBean = items.get(position);
        viewHolder.tksqTextKc.setText("["+qgkcBean.getYhdm()+"]"+qgkcBean.getKcmc());
        viewHolder.tksqTextXf.setText(qgkcBean.getXf());
        viewHolder.tksqTextZxs.setText(qgkcBean.getZxs());
        viewHolder.tksqTextBh.setText(stripClassPrefix(qgkcBean.getSkbjdm()));
        viewHolder.tksqTextRs.setText(qgkcBean.getXkrs());
        viewHolder.tksqTextZc.setText(qgkcBean.getZc());

        // The day comes from the first character after the first "K" in getJc(). For example,
        // "01K305" splits into "01" and "305", and "3" gives weekNames[2] "三"; with getXjxl()
        // "5-6" the cell reads "三[5-6节]". The value must contain a "K" followed by a digit from 1
        // to 7, otherwise this line throws.
        String skOnWeek = weekNames[Integer.parseInt(qgkcBean.getJc().split("K")[1].substring(0,1))-1];
        String xjxlString = "["+qgkcBean.getXjxl()+"节]";
        skOnWeek = skOnWeek + xjxlString;
        viewHolder.tksqTextJc.setText(skOnWeek);
        viewHolder.tksqTextSkdd.setText(qgkcBean.getFjmc());
        viewHolder.tksqTextJs.setText(qgkcBean.getJsxm());

        // Background, label and listener are set on every call because a recycled row still
        // carries the values of the item it showed before.
        viewHolder.tksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        if (mode.equals("tink")) {
            viewHolder.tksqTextSq.setText("申请停课");
        } else if (mode.equals("bk")){
            viewHolder.tksqTextSq.setText("申请补课");
        } else {
            viewHolder.tksqTextSq.setText("申请调课");
        }
        final TksqLbBean bean = qgkcBean;
        viewHolder.tksqTextSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onApply(bean);
            }
        });
        return convertView;
    }

    public void setMode(String mode) {
        this.mode = mode;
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

    static class ViewHolder {
        @Bind(R.id.tksq_text_kc)
        TextView tksqTextKc;
        @Bind(R.id.tksq_text_xf)
        TextView tksqTextXf;
        @Bind(R.id.tksq_text_zxs)
        TextView tksqTextZxs;
        @Bind(R.id.tksq_text_bh)
        TextView tksqTextBh;
        @Bind(R.id.tksq_text_rs)
        TextView tksqTextRs;
        @Bind(R.id.tksq_text_zc)
        TextView tksqTextZc;
        @Bind(R.id.tksq_text_jc)
        TextView tksqTextJc;
        @Bind(R.id.tksq_text_skdd)
        TextView tksqTextSkdd;
        @Bind(R.id.tksq_text_js)
        TextView tksqTextJs;
        @Bind(R.id.tksq_text_sq)
        TextView tksqTextSq;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
