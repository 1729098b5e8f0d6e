/*
 * Shows a list of CghjLbBean rows, reusing row views through a ViewHolder kept in each view's tag,
 * and reports row clicks to an optional ItemClickListener. The type string picks between two
 * layouts of the same row: with type "1", a row that has a project id shows project code and name,
 * otherwise the related result fills the first slot and the project rows are hidden. Callers
 * should set the type before handing in data, since setType does not refresh rows already shown.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter;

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
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.CghjLbBean;

import java.util.ArrayList;
import java.util.List;

public class CghjLbAdapter extends BaseAdapter {
    private List<CghjLbBean> items;
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Mode switch read in getView; only "1" selects the project layout, any other value the
     * default one.
     */
    private String type = "0";

    public CghjLbAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; an empty list clears the view.
     */
    public void setItems(List<CghjLbBean> kycgLbBeen) {
        items.clear();
        items.addAll(kycgLbBeen);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and binds a holder only for a new row; a recycled row reuses the holder from
        // its tag, so each branch below must set every title, text and visibility it touches or
        // the previous item's values would show.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_cghj_lb, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CghjLbBean item = items.get(position);
        if (type.equals("1")) {
            // A blank or whitespace-only xmid counts as having no project.
            if (item.getXmid() != null && item.getXmid().trim().length() > 0) {
                viewHolder.mCghjTextXmdm.setText(item.getXmdm().trim());
                viewHolder.mCghjTextXmmc.setText(item.getXmmc().trim());
                viewHolder.mKycgLayoutXmmc.setVisibility(View.VISIBLE);
                viewHolder.mKycgLayoutXgcg.setVisibility(View.VISIBLE);
                viewHolder.mCghjTextXmdmTitle.setText("项目代码");
            } else {
                // The related result takes the code slot, with its own title, and both project
                // rows are hidden.
                viewHolder.mCghjTextXmdm.setText(item.getXgcg().trim());
                viewHolder.mKycgLayoutXmmc.setVisibility(View.GONE);
                viewHolder.mCghjTextXmdmTitle.setText("成果名称");
                viewHolder.mKycgLayoutXgcg.setVisibility(View.GONE);
            }
            viewHolder.mCghjTextXgcg.setText(item.getXgcg());
            // With cgxs "A" and cgxs1 "B" the text is "A-B"; if cgxs1 is blank only "A" is shown.
            viewHolder.mCghjTextCgxs.setText(item.getCgxs() + (item.getCgxs1().trim().length() > 0 ? "-" + item.getCgxs1() : ""));
            viewHolder.mCghjTextJx.setText(item.getJx());
            viewHolder.mCghjTextDj.setText(item.getDj());
            viewHolder.mCghjTextHjrq.setText(item.getHjrq());
            viewHolder.mCghjTextBjdw.setText(item.getBjdw());
            viewHolder.mCghjTextHjdw.setText(item.getHjdw());
            viewHolder.mCghjTextHjry.setText(item.getHjry());
        } else {
            // Default mode always shows the related result in the first slot and hides both
            // project rows, whatever the item holds.
            viewHolder.mCghjTextXmdmTitle.setText("相关成果");
            viewHolder.mCghjTextXmdm.setText(item.getXgcg().trim());
            viewHolder.mKycgLayoutXmmc.setVisibility(View.GONE);
            viewHolder.mKycgLayoutXgcg.setVisibility(View.GONE);
            viewHolder.mCghjTextCgxs.setText(item.getCgxs() + (item.getCgxs1().trim().length() > 0 ? "-" + item.getCgxs1() : ""));
            viewHolder.mCghjTextJx.setText(item.getJx());
            viewHolder.mCghjTextDj.setText(item.getDj());
            viewHolder.mCghjTextHjrq.setText(item.getHjrq());
            viewHolder.mCghjTextBjdw.setText(item.getBjdw());
            viewHolder.mCghjTextHjdw.setText(item.getHjdw());
            viewHolder.mCghjTextHjry.setText(item.getHjry());
        }
        // A new listener is set on every bind, so a recycled row reports the item now at its
        // position, captured in the final item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(item);
            }
        });
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged; the new mode applies as rows are next bound.
     */
    public void setType(String type) {
        this.type = type;
    }

    static class ViewHolder {
        @Bind(R.id.cghj_text_xmdm_title)
        TextView mCghjTextXmdmTitle;
        @Bind(R.id.cghj_text_xmdm)
        TextView mCghjTextXmdm;
        @Bind(R.id.cghj_layout_xmdm)
        LinearLayout mCghjLayoutXmdm;
        @Bind(R.id.cghj_text_xmmc)
        TextView mCghjTextXmmc;
        @Bind(R.id.cghj_text_xgcg)
        TextView mCghjTextXgcg;
        @Bind(R.id.cghj_text_cgxs)
        TextView mCghjTextCgxs;
        @Bind(R.id.cghj_text_jx)
        TextView mCghjTextJx;
        @Bind(R.id.cghj_text_dj)
        TextView mCghjTextDj;
        @Bind(R.id.cghj_text_hjrq)
        TextView mCghjTextHjrq;
        @Bind(R.id.cghj_text_bjdw)
        TextView mCghjTextBjdw;
        @Bind(R.id.cghj_text_hjdw)
        TextView mCghjTextHjdw;
        @Bind(R.id.cghj_text_hjry)
        TextView mCghjTextHjry;
        @Bind(R.id.kycg_layout_date)
        LinearLayout mKycgLayoutDate;
        @Bind(R.id.cghj_layout_xmmc)
        LinearLayout mKycgLayoutXmmc;
        @Bind(R.id.cghj_layout_xgcg)
        LinearLayout mKycgLayoutXgcg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(CghjLbBean bean);
    }

    /**
     * Passing null clears the listener, after which row clicks are ignored.
     */
    public void setOnItemClickListener(ItemClickListener mitemClickListener) {
        this.itemClickListener = mitemClickListener;
    }
}
