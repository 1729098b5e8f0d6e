/*
 * Turns each GzsetBean time slot into a fixed-size cell whose views sit in a ViewHolder filled
 * through ButterKnife. setItems replaces the backing list and redraws. For each cell, getView
 * takes one of three paths: scheduled with courses, scheduled without courses, or unscheduled.
 * Taps go to the OnCourseClickListener given at construction. A long press on a cell with courses
 * opens a full-screen CourseListDialog over that cell's course list.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.GzsetBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsetBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.course.dialog.CourseListDialog;

import config.DrawableUtil;

public class AsksjxkAdapter extends BaseAdapter {
    private Context context;
    private List<GzsetBean> items;
    private LayoutInflater inflater;
    /**
     * The cell size goes into every row's layout params on each getView call, so recycled cells
     * keep the same size.
     */
    private int itemWidth;
    private int itemHeight;

    private OnCourseClickListener courseListener;

    public AsksjxkAdapter(Context context, OnCourseClickListener listener, int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.context = context;
        items = new ArrayList<>();
        this.courseListener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the current items stay in place. Otherwise the elements are
     * copied into the adapter's own list, so later changes to the caller's list do not show until
     * setItems is called again.
     */
    public void setItems(List<GzsetBean> items) {
        if(items == null) return;
        if(!this.items.isEmpty()) {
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
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when no recycled view is offered. The holder is kept as the
        // view's tag, so reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.asksjxk_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GzsetBean item = items.get(position);
        // Shared state is reset first because a recycled view still carries the previous row's
        // long-press handler, text and image, and not every branch below sets all of them.
        holder.mMyLayout.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight)));
        holder.mMyLayout.setOnLongClickListener(null);
        holder.mMyText.setText("");
        holder.mMyImage.setImageDrawable(null);
        // Only an sfypk of exactly "1" counts as scheduled. Null or any other value falls through
        // to the unscheduled branch at the end.
        if (item.getSfypk() != null && item.getSfypk().equals("1")) {
            holder.mMytextWqy.setVisibility(View.GONE);
            // Only the first course in yxkcset is shown and passed on a click. The rest are
            // reached through the long-press dialog.
            if (item.getYxkcset() != null && item.getYxkcset().size() > 0) {
                try {
                    //设置点击
                    holder.mMyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            courseListener.onCourseSelected(item.getYxkcset().get(0), item.getSfypk(), item.getGzbh());
                        }
                    });
                    // Names longer than five characters are cut: a seven-character name keeps its
                    // first five characters plus "...". A null name stays null and prints as
                    // "null" in the text below.
                    String kckc = item.getYxkcset().get(0).getKcmc();
                    if (kckc != null) {
                        if (kckc.length() > 5) {
                            kckc = kckc.substring(0, 5) + "...";
                        }
                    }
                    String kcxkjsxm = "\n" + item.getYxkcset().get(0).getRkjsxm();
                    String kcxksj = "";
                    // Each sjddset entry adds one line that joins its sj, dd and bz values with no
                    // separator. An empty set adds nothing, while a null set throws and ends in
                    // the catch block.
                    for (int i = 0; i < item.getYxkcset().get(0).getSjddset().size(); i++) {
                        kcxksj = kcxksj + "\n";
                        kcxksj = kcxksj + item.getYxkcset().get(0).getSjddset().get(i).getSj() +
                                item.getYxkcset().get(0).getSjddset().get(i).getDd() +
                                item.getYxkcset().get(0).getSjddset().get(i).getBz();
                    }
                    String kcxkzt = "\n" + item.getYxkcset().get(0).getXkzt();
                    // The resulting text puts the name, rkjsxm, one line per sjddset entry, and
                    // xkzt each on its own line.
                    holder.mMyText.setText(kckc + kcxkjsxm + kcxksj + kcxkzt);

                    //设置图标
                    switch (item.getYxkcset().get(0).getXkzt()) {
                        case "预选中":
                            if (item.getYxkcset().size() > 1) {
                                holder.mMyImage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_kb_lv_more));
                            } else {
                                holder.mMyImage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_kb_lv));
                            }
                            break;
                        case "选中":
                            if (item.getYxkcset().size() > 1) {
                                holder.mMyImage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_kb_hong_more));
                            } else {
                                holder.mMyImage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_kb_hong));
                            }
                            break;
                        case "未处理":
                            if (item.getYxkcset().size() > 1) {
                                holder.mMyImage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_kb_huang_more));
                            } else {
                                holder.mMyImage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_kb_huang));
                            }
                            break;
                        case "未选中":
                            if (item.getYxkcset().size() > 1) {
                                holder.mMyImage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_kb_huang_more));
                            } else {
                                holder.mMyImage.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_kb_huang));
                            }
                            break;
                    }
                } catch (Exception e) {
                    holder.mMytextWqy.setVisibility(View.VISIBLE);
                    holder.mMyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    e.printStackTrace();
                }
                //设置长按
                if (item.getYxkcset() != null && item.getYxkcset().size() > 0) {
                    holder.mMyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The dialog receives the cell's whole yxkcset. After show(), its
                            // window is sized to the full display and set to 0.8 alpha.
                            Dialog dialog = new CourseListDialog(context, "Enter your name", new CourseListDialog.OnCourseSelectedListener() {
                                @Override
                                public void onCourseSelected(int position) {

                                }
                            }, item.getYxkcset(), 200);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
                            dialog.show();
                            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            int width = windowManager.getDefaultDisplay().getWidth();
                            int height = windowManager.getDefaultDisplay().getHeight();
                            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                            lp.height = height;
                            lp.width = width;
                            lp.alpha = 0.8f;
                            dialog.getWindow().setAttributes(lp);

                            // Returning true consumes the long press, so the cell's click handler
                            // does not also fire.
                            return true;
                        }
                    });
                }
            } else {
                //设置点击
                holder.mMyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A scheduled slot without courses still reports the click, but passes a
                        // null bean.
                        courseListener.onCourseSelected(null, item.getSfypk(), item.getGzbh());
                    }
                });
            }
        } else {
            // Unscheduled slots show mMytextWqy and answer taps with a toast instead of calling
            // the listener.
            holder.mMytextWqy.setVisibility(View.VISIBLE);
            //设置点击
            holder.mMyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(context, "该时间段未排课！");
                }
            });
        }

        return convertView;
    }

    /**
     * Receives the first course of a tapped cell, or null when the slot is scheduled but has no
     * courses, together with the cell's sfypk and gzbh.
     */
    public interface OnCourseClickListener {
        void onCourseSelected(YxkcsetBean bean, String sfypk, String gzbh);
    }

    /**
     * Holds the four cell views. The constructor fills them through ButterKnife, which uses the
     * generated ViewBinder to look each one up by id.
     */
    static class ViewHolder {
        @Bind(R.id.myImage)
        ImageView mMyImage;
        @Bind(R.id.myText)
        TextView mMyText;
        @Bind(R.id.mytext_wqy)
        TextView mMytextWqy;
        @Bind(R.id.myLayout)
        FrameLayout mMyLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
