/*
 * Fills list rows from AkcxkSkbjBean items. Each row gets its text fields, and what else it shows
 * depends on the mode string fixed at construction. In mode "0" a selection icon appears, and
 * tapping the row layout asks the listener to select that row. In mode "1" a status label appears,
 * with an optional hint suffix. Items are appended with addItems and dropped with clearItems, and
 * both refresh the list. Recycled row views keep their ViewHolder in the view tag. The filter key
 * and hint are read on every bind.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class JyfxckXzAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<AkcxkSkbjBean> items;
    private String mode;
    /**
     * Starts empty, so mode "1" rows get no suffix until a non-blank key is set. When set, it is
     * compared after trimming with each item's trimmed getXkh().
     */
    private String filterKey = "";
    /**
     * The constructor sets this to "". It is appended to the status text of the row whose getXkh()
     * matches filterKey.
     */
    private String filterHint;
    private OnXkActionListener listener;

    /**
     * Neither setter calls notifyDataSetChanged, so rows already on screen keep their old suffix
     * until the list redraws.
     */
    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setFilterHint(String filterHint) {
        this.filterHint = filterHint;
    }

    /**
     * Only "0" and "1" turn on the icon or the status label. Any other value, including null,
     * leaves both hidden.
     */
    public JyfxckXzAdapter( Context context,OnXkActionListener listener, String mode) {
        this.mode = mode;
        this.filterHint = "";
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored. Otherwise items are appended after the existing rows, duplicates
     * included.
     */
    public void addItems(List<AkcxkSkbjBean> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it show only after the next notify.
     */
    public List<AkcxkSkbjBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and ButterKnife binding happen once per new row. Recycled views reuse the
        // holder stored in their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.jyfxck_xz_list_view_text, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AkcxkSkbjBean data = items.get(i);
        holder.mXkhxkTextSkfs.setText(data.getSkfs());
        // The three counts are joined with slashes, so 10, 5 and 3 show as "10/5/3".
        holder.mXkhxkTextXxyx.setText(data.getXxrs() + "/" + data.getYxrs() + "/" + data.getKxrs());
        holder.mXkhxkTextKkxq.setText(data.getKkxq());
        holder.mXkhxkTextXkh.setText(data.getXkh());
        holder.mXkhxkTextRkjs.setText(data.getRkjsxm());
        holder.mAkcxkTextYxbj.setText(data.getYxbj());
        // Each entry contributes getSj, getDd and getBz joined without separators, one entry per
        // line. For example, entries ("A","B","C") and ("D","E","F") give "ABC\nDEF". A null or
        // empty set clears the field so a recycled row does not keep old text.
        if (data.getSjddset() != null && data.getSjddset().size() > 0) {
            String ddsj = "";
            for (int j = 0; j < data.getSjddset().size(); j++) {
                if (j == 0) {
                    ddsj = ddsj + data.getSjddset().get(j).getSj()
                            + data.getSjddset().get(j).getDd() + data.getSjddset().get(j).getBz();
                } else {
                    ddsj = ddsj + "\n" + data.getSjddset().get(j).getSj()
                            + data.getSjddset().get(j).getDd() + data.getSjddset().get(j).getBz();
                }
            }
            holder.mXkhxkTextSjdd.setText(ddsj);
        } else {
            holder.mXkhxkTextSjdd.setText("");
        }
        // A new listener is set on every bind so it captures the bean of the row now shown, not
        // one from a recycled view.
        holder.mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetailClick(data);
            }
        });
        //mode: 0 选择班级，1 开课详情状态显示
        holder.mXkhxkTextZt.setVisibility(View.GONE);
        // The icon and layout are hidden before the mode branch so a recycled row never keeps
        // visibility left over from an earlier bind. The position is stored as a string tag.
        holder.mXkhxkInage.setVisibility(View.GONE);
        holder.mXkhxkLayoutGmjc.setVisibility(View.GONE);
        holder.mXkhxkInage.setTag(""+i);
        if(mode!=null&&mode.equals("0")){//选择班级
            holder.mXkhxkInage.setVisibility(View.VISIBLE);
            // Only the exact string "1" counts as selected. Null or any other value shows the
            // unselected icon.
            if(data.getSfyxz()!=null&&data.getSfyxz().equals("1")){//已选中
                holder.mXkhxkInage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_yx_yxz));
            }else{//未选中
                holder.mXkhxkInage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_yx_wxz));
            }
            // Taps on a row that is already selected are ignored. Other taps pass the bean and its
            // position i to onSelectClick.
            holder.mGregoryTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(data.getSfyxz()!=null&&data.getSfyxz().equals("1")){//已选中
                        //do nothing
                    }else{//未选中
                        listener.onSelectClick(data,i);//选择班级
                    }
                }
            });
        }else{
            if(mode!=null&&mode.equals("1")){//开课详情状态显示
                String symbolSuffix;//标识后缀
                // The suffix is added only when filterKey is non-blank and equals the trimmed
                // getXkh(). For example, a key of " A1 " matches an item whose getXkh() is "A1 ".
                if(filterKey != null && !filterKey.trim().equals("") && filterKey.trim().equals(data.getXkh().trim()))
                    symbolSuffix = filterHint;
                else
                    symbolSuffix = "";

                // Here the selection value is trimmed before comparison. "0" sets text but keeps
                // the label hidden, "1" shows it, and anything else hides and clears it.
                if(data.getSfyxz() != null && data.getSfyxz().trim().equals("0")){
                    holder.mXkhxkTextZt.setText("未选择"+symbolSuffix);
                    holder.mXkhxkTextZt.setVisibility(View.GONE);
                }
                else if(data.getSfyxz() != null && data.getSfyxz().trim().equals("1")){
                    holder.mXkhxkTextZt.setText("已选择"+symbolSuffix);
                    holder.mXkhxkTextZt.setVisibility(View.VISIBLE);
                }else{
                    holder.mXkhxkTextZt.setVisibility(View.GONE);
                    holder.mXkhxkTextZt.setText("");
                }
            }
        }
        return view;
    }

    /**
     * ButterKnife binds each field to the view with the matching id inside the inflated row
     * layout.
     */
    static class ViewHolder {
        @Bind(R.id.xkhxk_text_xkh)
        TextView mXkhxkTextXkh;
        @Bind(R.id.xkhxk_text_kkxq)
        TextView mXkhxkTextKkxq;
        @Bind(R.id.xkhxk_text_zt)
        TextView mXkhxkTextZt;
        @Bind(R.id.xkhxk_inage)
        ImageView mXkhxkInage;
        @Bind(R.id.gregory_text_credit_textview3)
        TextView mGregoryTextCreditTextview3;
        @Bind(R.id.xkhxk_text_rkjs)
        TextView mXkhxkTextRkjs;
        @Bind(R.id.xkhxk_text_skfs)
        TextView mXkhxkTextSkfs;
        @Bind(R.id.xkhxk_text_xxyx)
        TextView mXkhxkTextXxyx;
        @Bind(R.id.xkhxk_text_sjdd)
        TextView mXkhxkTextSjdd;
        @Bind(R.id.xkhxk_text_gmjc)
        TextView mXkhxkTextGmjc;
        @Bind(R.id.xkhxk_text_skbtj)
        TextView mXkhxkTextSkbtj;
        @Bind(R.id.xkhxk_text_trxkb)
        TextView mXkhxkTextTrxkb;
        @Bind(R.id.xkhxk_layout_gmjc)
        LinearLayout mXkhxkLayoutGmjc;
        @Bind(R.id.gregory_text_layout)
        LinearLayout mGregoryTextLayout;
        @Bind(R.id.akcxk_text_yxbj)
        TextView mAkcxkTextYxbj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * onSelectClick receives the adapter position of the tapped row along with its bean.
     */
    public interface OnXkActionListener {
        void onDetailClick(AkcxkSkbjBean bean);

        void onSelectClick( AkcxkSkbjBean bean,int i);
    }
}
