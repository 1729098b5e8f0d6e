/*
 * Feeds a list of course records into an Android list, one row per course, showing the course's
 * text fields and a set of three action controls that depends on its status. setItems replaces the
 * backing list and asks the list to redraw. getView then inflates a row or reuses one, fills it
 * from the course at that position and wires the controls to the KnjzyActionListener given at
 * construction. The adapter copies elements into its own list, so later changes to a list passed
 * to setItems do not reach it.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

import model.CourseList;

import java.util.ArrayList;
import java.util.List;

public class KnjzyAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and never replaced, so it is never null; setItems only
     * clears and refills it.
     */
    private List<CourseList.Course> items;
    private Activity activity;
    /**
     * Called without a null check whenever a row control is tapped, so it must be non-null once
     * rows are shown.
     */
    private KnjzyActionListener listener;
    private LayoutInflater inflater;

    public KnjzyAdapter(Activity activity, KnjzyActionListener listener) {
        this.listener = listener;
        this.activity = activity;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A null argument is ignored and keeps the current rows, while an empty list clears them. For
     * example, with 3 rows shown, passing an empty list leaves getCount returning 0.
     */
    public void setItems(List<CourseList.Course> items) {
        if (items == null) return;
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        // Must follow the refill so that the list asks getCount and getView again against the new
        // contents.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its holder stored in the tag; a reused row hands back the
        // holder made when it was first inflated.
        if (convertView == null) {
            // Passing parent with false gives the row the list's layout parameters without adding
            // it, since the list adds rows itself.
            convertView = inflater.inflate(R.layout.stu_knjzy_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(items!= null&&items.size()>0){
            final CourseList.Course  course= items.get(position);
            holder.knjzyTextKcmc.setText(course.getKcmc());
            holder.knjzyTextCddw.setText(course.getCddw());
            holder.knjzyTextSkbh.setText(course.getSkbh());
            holder.knjzyTextXf.setText(course.getXf());
            holder.knjzyTextZxs.setText(course.getZxs());
            holder.knjzyTextLb.setText(course.getLb());
            holder.knjzyTextSkfs.setText(course.getSkfs());
            // Joins the two counts with a slash, for example 12 and 30 give "12/30".
            holder.knjzyTextXxyxkx.setText(course.getYxrs()+"/"+course.getXxrs());
            holder.knjzyTextRkjs.setText(course.getRkjs());

            // status: "" or "0" not applied, "1" pending, "2" selected, "3" rejected
            if (course.getZt().equals("") || course.getZt().equals("0")) {
                // With no status, only the apply control shows. The label is blanked so a recycled
                // row does not keep an earlier status text. getZt must be non-null here because
                // equals is called on it directly.
                holder.knjzyTextZt.setText("");
                holder.knjzyButtonSq.setVisibility(View.VISIBLE);
                holder.knjzyButtonCk.setVisibility(View.GONE);
                holder.knjzyButtonQx.setVisibility(View.GONE);
            } else {
                // A pending course hides apply and offers both the cancel and the check controls.
                if (course.getZt().equals("1")) {
                    holder.knjzyTextZt.setText("待审核");
                    holder.knjzyTextZt.setTextColor(activity.getResources().getColor(R.color.Grey1));
                    holder.knjzyButtonSq.setVisibility(View.GONE);
                    holder.knjzyButtonCk.setVisibility(View.VISIBLE);
                    holder.knjzyButtonQx.setVisibility(View.VISIBLE);
                } else if (course.getZt().equals("2")) {
                    // Selected and rejected courses both show only the check control; the two
                    // differ only in label text and color.
                    holder.knjzyTextZt.setText("已选中");
                    holder.knjzyTextZt.setTextColor(activity.getResources().getColor(R.color.zdy_col_7));
                    holder.knjzyButtonSq.setVisibility(View.GONE);
                    holder.knjzyButtonQx.setVisibility(View.GONE);
                    holder.knjzyButtonCk.setVisibility(View.VISIBLE);
                } else if (course.getZt().equals("3")) {
                    holder.knjzyTextZt.setText("未通过");
                    holder.knjzyTextZt.setTextColor(activity.getResources().getColor(R.color.zdy_col_10));
                    holder.knjzyButtonSq.setVisibility(View.GONE);
                    holder.knjzyButtonQx.setVisibility(View.GONE);
                    holder.knjzyButtonCk.setVisibility(View.VISIBLE);
                }
            }
            // Joins getZc and getJc with a single space into one label.
            holder.knjzyTextZjc.setText(course.getZc()+" "+course.getJc());
            // Listeners are set again on every bind, so each control reports the course now shown
            // in its row rather than the one shown before recycling.
            holder.knjzyButtonSq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onApply(course);
                }
            });
            holder.knjzyButtonQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCancel(course);
                }
            });
            holder.knjzyButtonCk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCheck(course);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Reads the owned list directly, so the count follows each setItems call.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return  items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; callers needing a course should
        // use getItem instead.
        return 0;
    }


    /**
     * Caches the fourteen child views of one row so that getView does not search the layout on
     * each bind. The constructor fills them through ButterKnife, which fails if the row layout
     * lacks any bound id.
     */
    static class ViewHolder {
        @Bind(R.id.knjzy_text_kcmc)
        TextView knjzyTextKcmc;
        @Bind(R.id.knjzy_text_cddw)
        TextView knjzyTextCddw;
        @Bind(R.id.knjzy_text_skbh)
        TextView knjzyTextSkbh;
        @Bind(R.id.knjzy_text_xf)
        TextView knjzyTextXf;
        @Bind(R.id.knjzy_text_zxs)
        TextView knjzyTextZxs;
        @Bind(R.id.knjzy_text_lb)
        TextView knjzyTextLb;
        @Bind(R.id.knjzy_text_skfs)
        TextView knjzyTextSkfs;
        @Bind(R.id.knjzy_text_xxyxkx)
        TextView knjzyTextXxyxkx;
        @Bind(R.id.knjzy_text_rkjs)
        TextView knjzyTextRkjs;
        @Bind(R.id.knjzy_text_zjc)
        TextView knjzyTextZjc;
        @Bind(R.id.knjzy_text_zt)
        TextView knjzyTextZt;
        @Bind(R.id.knjzy_button_sq)
        TextView knjzyButtonSq;
        @Bind(R.id.knjzy_button_qx)
        TextView knjzyButtonQx;
        @Bind(R.id.knjzy_button_ck)
        TextView knjzyButtonCk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * getView routes taps to these callbacks, passing the course of the tapped row. knjzyButtonSq
     * calls onApply, knjzyButtonQx calls onCancel and knjzyButtonCk calls onCheck.
     */
    public interface KnjzyActionListener {

        void onCheck(CourseList.Course course);
        void onApply(CourseList.Course course);
        void onCancel(CourseList.Course course);

    }
}
