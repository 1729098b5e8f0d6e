/*
 * Feeds an AdapterView with one row per submitted TksqSqBean, showing its application date,
 * course, class code, reasons and review status, plus a cancel and a detail button. setItems
 * replaces the list. getView recycles rows through a tagged ViewHolder, derives the status texts
 * from the bean's codes, and enables the cancel button only for requests that pass the checks
 * below. Taps go to TksqSyListener: onDetail for every row, onCancel only where cancelling is
 * allowed. setMode changes the reason title and whether the reason block is shown.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq.adapter;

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
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqSqBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class TksqSyAdapter extends BaseAdapter {
    /**
     * state is rewritten by each getView call and becomes "1" only when that row's cancel button
     * is enabled, so it reflects the row bound last, not any one item.
     */
    private String mode = "tk", flag = "1", state = "0";
    private LayoutInflater inflater;
    private Context context;
    private List<TksqSqBean> items = new ArrayList<>();
    private TksqSyListener listener;

    public interface TksqSyListener {
        void onDetail(TksqSqBean bean);
        void onCancel(TksqSqBean bean);
    }

    /**
     * Copies the elements into the adapter's own list and calls notifyDataSetChanged so the widget
     * asks getView again for the visible rows.
     */
    public void setItems(List<TksqSqBean> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public TksqSyAdapter(Context context, TksqSyListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Cuts everything up to and including the first "-", e.g. "X-12-3" becomes "12-3". No "-", or
     * a "-" at index 0, leaves the code as it is.
     */
    public String stripClassPrefix(String skbjdm) {
        try {
            int cnt = skbjdm.indexOf("-"); // 去掉第一个"-"及其之前的部分
            if (cnt > 0 && (cnt < skbjdm.length())) {
                skbjdm = skbjdm.substring(cnt + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return skbjdm;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tksq_sy_list_view_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TksqSqBean qgkcBean = items.get(position);
        // In "bk" mode the reason block is hidden; "tink" and every other mode show it with their
        // own title.
        if (mode.equals("tink")) {
            viewHolder.tksqTitleTkyy.setText("停课原因");
            viewHolder.tksqLayoutTkyy.setVisibility(View.VISIBLE);
        } else if (mode.equals("bk")) {
            viewHolder.tksqTitleTkyy.setText("补课原因");
            viewHolder.tksqLayoutTkyy.setVisibility(View.GONE);
        } else {
            viewHolder.tksqTitleTkyy.setText("调课原因");
            viewHolder.tksqLayoutTkyy.setVisibility(View.VISIBLE);
        }
        viewHolder.tksqTextSqsj.setText(qgkcBean.getSqrq());
        viewHolder.tksqTextKc.setText("[" + qgkcBean.getYhdm() + "]" + qgkcBean.getKcmc());
        viewHolder.tksqTextSkbh.setText(stripClassPrefix(qgkcBean.getSkbjdm()));
        viewHolder.tksqTextLb.setText(qgkcBean.getTklb());
        viewHolder.tksqTextTkyy.setText(qgkcBean.getTkyy1() + " " + qgkcBean.getTkyy2());
        // Cleared first so a recycled row does not keep the previous item's handling text when
        // this item is not approved.
        viewHolder.tksqTextClzt.setText("");
        // Review result: shzt_jwc "2" shows rejected, and "1" shows approved with a handling state
        // from clzt. Anything else, including null, shows pending, which becomes in review when
        // ysh holds non-blank text, and returned when isty is also "2".
        if (qgkcBean.getShzt_jwc() != null && qgkcBean.getShzt_jwc().equals("2")) {
            viewHolder.tksqTextShzt.setText("不通过");
        } else if (qgkcBean.getShzt_jwc() != null && qgkcBean.getShzt_jwc().equals("1")) {
            viewHolder.tksqTextShzt.setText("已通过");
            //状态:0待处理，1已处理，2不处理
            if(qgkcBean.getClzt() != null && qgkcBean.getClzt().equals("1")){
                viewHolder.tksqTextClzt.setText("已处理");
            } else if(qgkcBean.getClzt() != null && qgkcBean.getClzt().equals("2")){
                viewHolder.tksqTextClzt.setText("不处理");
            } else {
                viewHolder.tksqTextClzt.setText("待处理");
            }
        } else {
            viewHolder.tksqTextShzt.setText("待审核");
            if (qgkcBean.getYsh() != null && qgkcBean.getYsh().trim().length() > 0) {
                viewHolder.tksqTextShzt.setText("审核中");
                if(qgkcBean.getIsty().equals("2")){
                    viewHolder.tksqTextShzt.setText("已退回");
                }
            }
        }
        viewHolder.tksqTextThyy.setText(qgkcBean.getShyj());
        // The cancel button is reset to grey with a click handler that does nothing, replacing any
        // onCancel handler left by the row's previous item.
        viewHolder.tksqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
        viewHolder.tksqTextQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        state = "0";
        // Checks run in order and the first match wins. Cancelling is refused for isty "2" with
        // sftk "0", for tkzt "1", and for a non-empty ysh or tkzt "2"; since !"".equals(null) is
        // true, a null ysh is refused too. The last branch is reached only with ysh exactly "", so
        // it reduces to tkzt "0": e.g. ysh "", tkzt "0", isty "1" enables the button.
        if ("2".equals(qgkcBean.getIsty()) && "0".equals(qgkcBean.getSftk())) {
            //不能撤销
        } else if(qgkcBean.getTkzt().equals("1")){
            //不能撤销
        } else if (!"".equals(qgkcBean.getYsh()) || qgkcBean.getTkzt().equals("2")) {
            //不能撤销
        } else if (("0".equals(qgkcBean.getTkzt()) || !"".equals(qgkcBean.getYsh())) && "0".equals(qgkcBean.getTkzt())) {
            state = "1";
            viewHolder.tksqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            viewHolder.tksqTextQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel(qgkcBean);
                }
            });
        }

        // Detail is wired on every row regardless of status.
        viewHolder.tksqTextCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetail(qgkcBean);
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
        // All rows report id 0, so the adapter offers no usable item ids.
        return 0;
    }

    static class ViewHolder {
        @Bind(R.id.tksq_text_sqsj)
        TextView tksqTextSqsj;
        @Bind(R.id.tksq_text_kc)
        TextView tksqTextKc;
        @Bind(R.id.tksq_text_skbh)
        TextView tksqTextSkbh;
        @Bind(R.id.tksq_text_lb)
        TextView tksqTextLb;
        @Bind(R.id.tksq_text_tkyy)
        TextView tksqTextTkyy;
        @Bind(R.id.tksq_text_shzt)
        TextView tksqTextShzt;
        @Bind(R.id.tksq_text_thyy)
        TextView tksqTextThyy;
        @Bind(R.id.tksq_text_clzt)
        TextView tksqTextClzt;
        @Bind(R.id.tksq_text_qx)
        TextView tksqTextQx;
        @Bind(R.id.tksq_text_ck)
        TextView tksqTextCk;
        @Bind(R.id.tksq_layout_tkyy)
        LinearLayout tksqLayoutTkyy;
        @Bind(R.id.tksq_title_tkyy)
        TextView tksqTitleTkyy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
