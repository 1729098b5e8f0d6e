/*
 * A ListView adapter in which each item is one month (Rlydate), drawn as a grid built in code:
 * every week (Rlzdate) with content becomes a 44dp row with a week label and seven day cells. A
 * day cell's look depends on three pieces of shared state: selectedDate picks the circled cell,
 * highlightPos1 and highlightPos2 pick red columns, and bzMap decides the bottom dot. Each setter
 * replaces its state and calls notifyDataSetChanged, so getView rebuilds every visible month.
 * Tapping a day cell that has text passes its "year.MM.dd" string to the OnDateClickListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli.new_adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Rlbzxx;
import com.dorlalia.activity_kb_common.bean.Rlydate;
import com.dorlalia.activity_kb_common.bean.Rlzdate;
import com.dorlalia.activity_kb_common.ui.activity.xiaoli.YuanTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ColorUtil;
import config.Logger;
import config.DensityUtil;
import config.DrawableUtil;

public class Xiao_li_newAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    public List<Rlydate> dates = null;

    /**
     * Keys are the cell's dotted date string with every dot turned into a dash.
     */
    private Map<String, ArrayList<Rlbzxx>> bzMap = null;

    /**
     * Compared with each cell's built date string; the one equal cell is drawn with YuanTextView.
     */
    private String selectedDate = "";
    private Context context;

    public interface OnDateClickListener {
        void onDateClick(String date);
    }

    private OnDateClickListener listener;

    /**
     * Both positions are 1-based column numbers: the defaults 6 and 7 colour the last two cells of
     * each row (loop indexes 5 and 6).
     */
    private int highlightPos1 = 6;

    private int highlightPos2 = 7;

    private boolean enabled = false;

    public Xiao_li_newAdapter(Context context, Xiao_li_newAdapter.OnDateClickListener listener) {
        dates = new ArrayList<>();
        this.context = context;
        selectedDate = "";
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        bzMap = new HashMap<>();
    }

    /**
     * The map reference is stored as given, so later changes to it show up on the next redraw.
     */
    public void setBzMap(Map<String, ArrayList<Rlbzxx>> map) {
        bzMap = map;
        notifyDataSetChanged();
        Logger.d("SetBz");
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    /**
     * zy1 and zy2 are 1-based columns, matched against loop index plus one.
     */
    public void setZmPos(int zy1, int zy2) {
        this.highlightPos1 = zy1;
        this.highlightPos2 = zy2;
        notifyDataSetChanged();
        Logger.d("SetZmPos");
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; getView reads dates directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view gets its holder stored as the tag; a recycled view gets its holder back from
        // the tag, and bindDate then redraws it completely.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_xiao_li_new, parent, false);
            holder = new ViewHolder(convertView, context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Logger.d("XiaoLiAdapterNewgetView");
        holder.bindDate(dates.get(position), position);
        return convertView;
    }

    /**
     * Its fields are filled by the generated binder when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_inner_list)
        LinearLayout mMyInnerList;
        @Bind(R.id.my_layout)
        FrameLayout mMyLayout;
        @Bind(R.id.my_bg_text)
        TextView mMyBgText;
        @Bind(R.id.adapter_mdate_layout_loding)
        RelativeLayout mLayoutLoding;

        private Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void bindDate(Rlydate date, int pos) {
            // The year.month heading is shown only when the month has two or more weeks.
            if (date.getData().size() < 2) {
                mMyBgText.setVisibility(View.GONE);
            } else {
                mMyBgText.setVisibility(View.VISIBLE);
                mMyBgText.setText(formatYearMonth(date.getNy()));
            }
            // Rows from a recycled view are cleared first so they do not pile up.
            mMyInnerList.removeAllViews();
            // Starts at the week count and loses one for each skipped week, so it ends equal to
            // the number of rows added.
            int listSize = date.getData().size();
            for (int i = 0; i < date.getData().size(); i++) {
                if (hasContent(date.getData().get(i))) {
                    LinearLayout layout = new LinearLayout(context);
                    layout.setLayoutParams(
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    DensityUtil.dp2px(context, 44)));
                    layout.setOrientation(LinearLayout.HORIZONTAL);

                    // Row order: a 2px divider, a 50dp week label, then for each day a 2px divider
                    // and a weighted cell, and a closing divider after the seventh day.
                    TextView fgLine = new TextView(context);
                    fgLine.setLayoutParams(
                            new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                    fgLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    layout.addView(fgLine);

                    TextView zcTextView = new TextView(context);
                    zcTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    zcTextView.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                    zcTextView.setGravity(Gravity.CENTER);
                    zcTextView.setLayoutParams(
                            new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 50), LinearLayout.LayoutParams.MATCH_PARENT));
                    // A blank or null zc leaves the label empty instead of showing "第周".
                    if (date.getData().get(i).getZc() != null && date.getData().get(i).getZc().trim().length() > 0) {
                        zcTextView.setText("第" + date.getData().get(i).getZc() + "周");
                    } else {
                        zcTextView.setText("");
                    }
                    layout.addView(zcTextView);

                    // Each week's getRq() must hold at least seven non-null entries, since each
                    // one is trimmed here.
                    for (int l = 0; l < 7; l++) {
                        String day = "";
                        // A one-character day is zero-padded, so "5" becomes "05"; an empty entry
                        // stays empty.
                        if (date.getData().get(i).getRq().get(l).trim().length() == 1) {
                            day = "0" + date.getData().get(i).getRq().get(l).trim();
                        } else {
                            day = date.getData().get(i).getRq().get(l).trim();
                        }
                        // For example, ny "Y年3月" and day "05" give "Y.03.05".
                        final String fullDate = formatYearMonth(date.getNy()) + "." + day;
                        TextView spView = new TextView(context);
                        spView.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                        spView.setBackgroundColor(Color.parseColor("#e5e5e5"));
                        layout.addView(spView);
                        TextView dayTextView;
                        // The selected style wins over the highlight colour, so a selected cell in
                        // a highlighted column is white, not red.
                        if (selectedDate.equals(fullDate)) {
                            dayTextView = new YuanTextView(context);
                            dayTextView.setTextColor(ColorUtil.getColor(context, R.color.white));
                        } else {
                            dayTextView = new TextView(context);
                            if (l == highlightPos1 - 1 | l == highlightPos2 - 1) {
                                dayTextView.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            } else {
                                dayTextView.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            }
                        }
                        // Zero width with weight 2 makes all seven cells share equally the width
                        // left after the week label and the dividers.
                        LinearLayout.LayoutParams dateV = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                        dayTextView.setGravity(Gravity.CENTER);
                        dayTextView.setLayoutParams(dateV);
                        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        // Shows the raw entry, so the label reads "5" while fullDate uses "05".
                        dayTextView.setText(
                                date.getData().get(i).getRq().get(l) != null ? date.getData().get(i).getRq().get(l) : "");

                        // 有备注的日期底部显示黑点，否则显示白点
                        if (bzMap.containsKey(fullDate.replace(".", "-"))) {
                            // The lookup key is fullDate with dashes, e.g. "Y-03-05". Left, top
                            // and right use the same diam_tm drawable; only the bottom drawable
                            // changes.
                            Drawable top = DrawableUtil.getDrawable(context, R.drawable.diam_tm);
                            dayTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtil.getDrawable(context, R.drawable.diam_tm), top,
                                    DrawableUtil.getDrawable(context, R.drawable.diam_tm), DrawableUtil.getDrawable(context, R.drawable.dian_hei));
                        } else {
                            Drawable top = DrawableUtil.getDrawable(context, R.drawable.diam_tm);
                            dayTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtil.getDrawable(context, R.drawable.diam_tm), top,
                                    DrawableUtil.getDrawable(context, R.drawable.diam_tm), DrawableUtil.getDrawable(context, R.drawable.dian_bai));
                        }

                        // Only cells whose text is not blank respond to taps; each listener keeps
                        // its own final fullDate.
                        if (dayTextView.getText() != null && dayTextView.getText().toString().trim().length() > 0) {
                            dayTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.onDateClick(fullDate);
                                }
                            });
                        }
                        layout.addView(dayTextView);
                        if (l == 6) {
                            TextView fgLineEnd = new TextView(context);
                            fgLineEnd.setLayoutParams(
                                    new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                            fgLineEnd.setBackgroundColor(Color.parseColor("#e5e5e5"));
                            layout.addView(fgLineEnd);
                        }
                    }
                    mMyInnerList.addView(layout);
                    // The 2px divider under each row is the "2 +" part of the per-row height
                    // below.
                    TextView spView = new TextView(context);
                    spView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
                    spView.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    mMyInnerList.addView(spView);
                } else {
                    listSize--;
                }
            }

            // Each row counts as 44dp in px plus 2. For example, at 2x density: 88 + 2 = 90 per
            // row, so 5 weeks give 450.
            int height = listSize * (2 + DensityUtil.dp2px(context, 44));
            // AbsListView params are used because this view is the list item; if every week is
            // skipped, the height is 0.
            mMyLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }

    }

    // 去掉末位字符后按“年”拆分，月份不足两位时补零，以“.”连接
    public String formatYearMonth(String nyr) {
        // If anything fails, the exception is printed and the method returns what date holds so
        // far: the input for a null, or the string with its last character removed for an empty
        // input or a missing "年". For example, "Y年3月" becomes "Y年3", splits into "Y" and "3", and
        // returns "Y.03".
        String date = nyr;
        try {
            nyr = nyr.substring(0, nyr.length() - 1);
            date = nyr;
            String[] nyrA = nyr.split("年");
            // Without "年" the split gives a single element, so this index throws and the trimmed
            // string is returned.
            String month = nyrA[1];
            if (month.trim().length() <= 1) {
                month = "0" + month;
            }
            date = nyrA[0] + "." + month;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * A null list changes nothing and triggers no redraw; otherwise the contents of the same dates
     * list are replaced and redrawn.
     */
    public void addDates(List<Rlydate> nDates) {
        if (nDates != null) {
            if (!dates.isEmpty()) {
                dates.clear();
            }
            dates.addAll(nDates);
            notifyDataSetChanged();
        }
        Logger.d("addAll");
    }

    /**
     * Weeks whose toString2() is blank are skipped in bindDate and not counted in the item height.
     */
    public boolean hasContent(Rlzdate dates) {
        return dates.toString2().trim().length() > 0;
    }

}
