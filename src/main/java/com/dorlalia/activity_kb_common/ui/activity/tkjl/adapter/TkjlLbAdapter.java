/*
 * List adapter for listening records. It holds TkjlLbBean rows and fills each row according to a
 * type string, while a separate click mode sets both the look of the action button and whether
 * tapping it reaches the LbItemListener. setType and setClickMode only change fields, so rows
 * already on screen keep their old look until the list is redrawn, for example after setItems or
 * appendItems.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.adapter;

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
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkjlLbBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

/**
 * 听课记录列表
 */
public class TkjlLbAdapter extends BaseAdapter {

    private List<TkjlLbBean> mItems = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private LbItemListener mListener;
    /**
     * Empty by default, which falls through to the last branch in getView. A null type falls there
     * too.
     */
    private String mType = "";
    /**
     * Only "0" enables taps on the action button. Any other value, including the default "1",
     * gives every row the gary_btn_radius background and ignores taps.
     */
    private String mClickMode = "1";

    public TkjlLbAdapter(Context context, LbItemListener listener) {
        mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Adds rows after the existing ones, whereas setItems replaces them.
     */
    public void appendItems(List<TkjlLbBean> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<TkjlLbBean> items) {
        if (!mItems.isEmpty()) {
            mItems.clear();
        }
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return mItems.size();
    }

    @Override public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tkjl_lb_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TkjlLbBean bean = mItems.get(position);

        // Types "1" and "2" both show the score block with the pjcj value followed by a unit
        // suffix, the pjztmc status and the same button label. They differ only in the name shown:
        // bpjjsxm for "1", tkrjsxm for "2".
        if (mType != null && mType.equals("1")) {
            holder.mTkjlTextPjcj.setText(bean.getPjcj() + "分");
            holder.mTkjlLayoutPjcj.setVisibility(View.VISIBLE);
            holder.mTkjlTextPjzt.setText(bean.getPjztmc());
            holder.mTkjlTextJs.setText(bean.getBpjjsxm());
            holder.mTkjlTextWp.setText("查看");
        } else if (mType != null && mType.equals("2")) {
            holder.mTkjlTextJs.setText(bean.getTkrjsxm());
            holder.mTkjlTextWp.setText("查看");
            holder.mTkjlTextPjcj.setText(bean.getPjcj() + "分");
            holder.mTkjlLayoutPjcj.setVisibility(View.VISIBLE);
            holder.mTkjlTextPjzt.setText(bean.getPjztmc());
        } else {
            // Any other type hides the score block, shows jsxm and bodymc, and picks the button
            // label from sfpj: "1" gives one label, and anything else, including null, gives the
            // other.
            holder.mTkjlLayoutPjcj.setVisibility(View.GONE);
            holder.mTkjlTextJs.setText(bean.getJsxm());

            if (bean.getSfpj() != null && bean.getSfpj().equals("1")) {
                holder.mTkjlTextWp.setText("修改");
            } else {
                holder.mTkjlTextWp.setText("未评");
            }
            holder.mTkjlTextPjzt.setText(bean.getBodymc());
        }

        holder.mTkjlTextKc.setText(bean.getKcmc());

        // In click mode "0" the button background follows sfpj, with fzs_btn_radius for "1" and
        // blue_btn_radius otherwise. Other modes ignore sfpj.
        if (mClickMode.equals("0")) {
            if (bean.getSfpj() != null && bean.getSfpj().equals("1")) {
                holder.mTkjlTextWp.setBackground(DrawableUtil.getDrawable(mContext, R.drawable.fzs_btn_radius));
            } else {
                holder.mTkjlTextWp.setBackground(DrawableUtil.getDrawable(mContext, R.drawable.blue_btn_radius));
            }
        } else {
            holder.mTkjlTextWp.setBackground(DrawableUtil.getDrawable(mContext, R.drawable.gary_btn_radius));
        }

        // The mode is read at the moment of the tap and not when the row is drawn, so a later
        // setClickMode changes tap handling at once, even before the rows are redrawn.
        holder.mTkjlTextWp.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mClickMode.equals("0")) {
                    mListener.onLbClick(bean);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tkjl_text_pjzt) TextView mTkjlTextPjzt;
        @Bind(R.id.tkjl_text_kc) TextView mTkjlTextKc;
        @Bind(R.id.tkjl_text_js) TextView mTkjlTextJs;
        @Bind(R.id.tkjl_text_wp) TextView mTkjlTextWp;
        @Bind(R.id.tkjl_text_pjcj) TextView mTkjlTextPjcj;
        @Bind(R.id.tkjl_layout_pjcj) LinearLayout mTkjlLayoutPjcj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface LbItemListener {
        void onLbClick(TkjlLbBean bean);
    }

    public void setClickMode(String mode) {
        mClickMode = mode;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
