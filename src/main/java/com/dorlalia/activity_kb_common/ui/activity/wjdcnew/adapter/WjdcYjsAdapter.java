/*
 * Fills a list widget with questionnaire records from the wjdc_yjs_list_text row layout, one row
 * per TeaWjlBean.ListBean kept in the adapter's own list. Callers replace, extend or empty that
 * list, and each change calls notifyDataSetChanged so the widget redraws. getView reuses row views
 * through a ViewHolder stored as the view's tag and turns the coded target and status fields into
 * labels. It also sends clicks on three views to the ItemActionListener given at construction,
 * with the row's item and an action code from 0 to 2.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter;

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
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TeaWjlBean;

import java.util.ArrayList;
import java.util.List;

public class WjdcYjsAdapter extends BaseAdapter {

    /**
     * Used only to read the status text colors in getView.
     */
    private Context context;
    private ItemActionListener listener;
    /**
     * Owned by the adapter and never null. Callers' lists are copied into it element by element,
     * so later changes to a caller's list do not show until it is passed in again.
     */
    private List<TeaWjlBean.ListBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    public WjdcYjsAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the current rows and adds the new ones after them. The argument must not be null,
     * because addAll reads it.
     */
    public void appendItems(List<TeaWjlBean.ListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the given ones. With an empty argument it acts like clearItems.
     */
    public void setItems(List<TeaWjlBean.ListBean> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }


    /**
     * Holds the row's views after ButterKnife finds them once when the row is inflated, so a
     * recycled row is rebound without new lookups.
     */
    static class ViewHolder {
        @Bind(R.id.wjdc_text_title)
        TextView wjdcTextTitle;
        @Bind(R.id.wjdc_layout_title)
        LinearLayout wjdcLayoutTitle;
        @Bind(R.id.wjdc_text_xnxq)
        TextView wjdcTextXnxq;
        @Bind(R.id.wjdc_text_wjbh)
        TextView wjdcTextWjbh;
        @Bind(R.id.wjdc_text_fqbm)
        TextView wjdcTextFqbm;
        @Bind(R.id.wjdc_text_dcsj)
        TextView wjdcTextDcsj;
        @Bind(R.id.wjdc_text_dcdx)
        TextView wjdcTextDcdx;
        @Bind(R.id.wjdc_text_dcdx_ck)
        TextView wjdcTextDcdxCk;
        @Bind(R.id.wjdc_text_dcnr)
        TextView wjdcTextDcnr;
        @Bind(R.id.wjdc_text_dcnr_ck)
        TextView wjdcTextDcnrCk;
        @Bind(R.id.wjdc_text_wjzt)
        TextView wjdcTextWjzt;
        @Bind(R.id.wjdc_text_fb)
        TextView wjdcTextFb;
        @Bind(R.id.wjdc_layout)
        LinearLayout wjdcLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        // A null convertView means there is no row to recycle. The new row is inflated against
        // parent for its layout parameters but not attached to it, and its holder is kept as the
        // tag for later reuse.
        if (convertView == null) {
            v = inflater.inflate(R.layout.wjdc_yjs_list_text, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final TeaWjlBean.ListBean item = items.get(position);

        holder.wjdcTextTitle.setText(item.getWjbt());
        holder.wjdcTextXnxq.setText(item.getXnxq());
        holder.wjdcTextWjbh.setText(item.getWjid());
        holder.wjdcTextFqbm.setText(item.getFqbm());
        // Shows the start and end times joined by " 至 " ("to"), e.g. start S and end E show as "S
        // 至 E".
        holder.wjdcTextDcsj.setText(item.getKssj() + " 至 " + item.getJssj());
        // Target codes map to labels: "0" is all teachers and students, "1" is teachers in post,
        // "2" is students in school, "3" is specified teachers and students.
        if (item.getDcdx().equals("0")) {
            holder.wjdcTextDcdx.setText("全体师生");
        } else if (item.getDcdx().equals("1")){
            holder.wjdcTextDcdx.setText("在岗教师");
        } else if (item.getDcdx().equals("2")) {
            holder.wjdcTextDcdx.setText("在校学生");
        } else if (item.getDcdx().equals("3")) {
            holder.wjdcTextDcdx.setText("指定师生");
        }
        // Status "0" (new) gets a publish button; "1" (published) and "2" (ended) get a view
        // button. Each state has its own status color.
        if (item.getFlag().equals("0")) {
            holder.wjdcTextWjzt.setText("新问卷");
            holder.wjdcTextWjzt.setTextColor(context.getResources().getColor(R.color.zdy_col_4));
            holder.wjdcTextFb.setText("发布");
        } else if (item.getFlag().equals("1")) {
            holder.wjdcTextWjzt.setText("已发布");
            holder.wjdcTextWjzt.setTextColor(context.getResources().getColor(R.color.zdy_col_7));
            holder.wjdcTextFb.setText("查看");
        } else if (item.getFlag().equals("2")) {
            holder.wjdcTextWjzt.setText("已结束");
            holder.wjdcTextWjzt.setTextColor(context.getResources().getColor(R.color.zdy_col_10));
            holder.wjdcTextFb.setText("查看");
        }
        holder.wjdcTextDcnr.setText(item.getDcnr());

        //点击调查对象
        holder.wjdcTextDcdxCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on every bind, replacing the one a recycled row had for
                // its earlier item, so a click always reports this row's item. Action code 0 is
                // the target link.
                listener.onItemAction(item, 0);
            }
        });

        //点击调查内容
        holder.wjdcTextDcnrCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 is the content link.
                listener.onItemAction(item, 1);
            }
        });

        //点击发布或查看
        holder.wjdcTextFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 2 is sent whether the button reads publish or view, so the listener
                // must check the item's flag to tell them apart.
                listener.onItemAction(item, 2);
            }
        });
        // Stores the current position on each clickable view; it is refreshed on every bind
        // because recycled views move between rows.
        holder.wjdcTextDcdxCk.setTag(position);
        holder.wjdcTextDcnrCk.setTag(position);
        holder.wjdcTextFb.setTag(position);
        return v;
    }

    /**
     * 列表点击事件回调
     */
    public interface ItemActionListener {
        /**
         * arg is 0 for the target link, 1 for the content link and 2 for the publish or view
         * button.
         */
        void onItemAction(TeaWjlBean.ListBean item, int arg);
    }

}
