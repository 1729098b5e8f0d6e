/*
 * Shows a list of CkItem course entries, one row each, with optional keyword highlighting and
 * relabelling of the period text. setItems, setKeywords and clearItems change the adapter's own
 * lists and refresh the list. setPeriodConfig stores the section counts and starts that
 * formatPeriods uses to turn a numeric period range into a morning, noon, evening or night label;
 * it does not refresh, so it should run before items are bound. Each getView builds a new row,
 * fills it, and wires clicks. Tapping the teacher text opens a weekly timetable through
 * CourseNavigator, and remark and detail taps reach ActionListener with the row position.
 */
package app.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CkItem;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.WebActivity;

import java.util.ArrayList;

import config.AppConfig;
import app.util.CourseNavigator;

public class ScheduleAdapter extends BaseAdapter {

    /**
     * Used for inflating rows and as the context passed to CourseNavigator when the teacher text
     * is tapped.
     */
    private Context context = null;
    /**
     * The adapter's own list; setItems copies elements into it, so later changes to the caller's
     * list do not appear until setItems is called again.
     */
    private ArrayList<CkItem> items;
    /**
     * Each entry is highlighted wherever it occurs in the course name, teacher, room and period
     * texts; entries are never blank.
     */
    private ArrayList<String> keywords;
    private LayoutInflater inflater;
    private ActionListener listener;

    /** 按节排 课程信息 */
    private int noonCount = 0, startWeek = 0, endWeek = 0, morningCount =0, eveningCount = 0, nightCount = 0, noonStart = 0, morningStart = 0, eveningStart = 0, nightStart = 0;
    /**
     * Only a value other than "1" and "" lets formatPeriods relabel the period text.
     */
    private String weekType = "1"; // 按周次控制一周内课程安排方式

    public ScheduleAdapter(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<CkItem>();
        keywords = new ArrayList<String>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * The raw list's elements are read back as CkItem in getView, so every element must be a
     * CkItem.
     */
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Splits on single spaces and drops blank pieces, so "math  room" gives the two keywords
     * "math" and "room"; null or blank input clears all highlighting.
     */
    public void setKeywords(String jgq) {
        keywords.clear();
        if (jgq != null && jgq.trim().length() > 0) {
            String[] jgq_list = jgq.split(" ");
            for (String item : jgq_list) {
                if (item != null && item.trim().length() > 0) {
                    keywords.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused, so all views and
        // click listeners below belong to this row only.
        View view = inflater.inflate(R.layout.adapter_ck, null);

        final CkItem item = items.get(position);

        TextView ck_kcmc = (TextView) view.findViewById(R.id.ck_kcmc);
        // The second argument matters only when it is "JC"; every other value searches the whole
        // text.
        ck_kcmc.setText(highlightKeywords(item.getKcmc(), "kcmc"));

        TextView ck_jc = (TextView) view.findViewById(R.id.ck_js);
        ck_jc.setText(highlightKeywords(item.getLs(), "ls"));

        TextView ck_rw = (TextView) view.findViewById(R.id.ck_room);
        ck_rw.setText(highlightKeywords(item.getJsdd(), "Jsdd"));

        TextView ck_jc2 = (TextView) view.findViewById(R.id.ck_jc);
        // The period text is relabelled first and then highlighted, so keyword positions refer to
        // the relabelled text.
        ck_jc2.setText(highlightKeywords(formatPeriods(item.getJc()), "JC"));

        // Builds the class text: getSkbj " 01 " with getSkbjmc "ClassA" gives "[01]ClassA"; an
        // empty getSkbj gives "[]ClassA"; with no getSkbjmc only "01" is shown.
        String skzj = "";
        if (item.getSkbj() != null && item.getSkbj().trim().length() > 0) {
            skzj = item.getSkbj().trim();
        }
        if (item.getSkbjmc() != null && item.getSkbjmc().trim().length() > 0) {
            skzj = "[" + skzj + "]";
            skzj = skzj + item.getSkbjmc().trim();
        }
        TextView ck_skbj = (TextView) view.findViewById(R.id.ck_skbj);
        ck_skbj.setText(skzj);

        // These resolve to the same views as ck_jc and ck_skbj, so the clicks below attach to the
        // teacher text and the class text.
        TextView ck_js = (TextView) view.findViewById(R.id.ck_js);
        TextView ck_addbz = (TextView) view.findViewById(R.id.ck_addbz);
        TextView ck_skbj2 = (TextView) view.findViewById(R.id.ck_skbj);

        // getHbjs and getHbrs must not be null; the section is hidden only when both are empty,
        // and getHbjs is shown in preference to getHbrs when both are present.
        if (item.getHbjs().isEmpty()&&item.getHbrs().isEmpty()) {
            LinearLayout layout_hbjs = (LinearLayout) view.findViewById(R.id.layout_hbjs);
            layout_hbjs.setVisibility(View.GONE);
        } else {
            LinearLayout layout_hbjs = (LinearLayout) view.findViewById(R.id.layout_hbjs);
            layout_hbjs.setVisibility(View.VISIBLE);
            if (!item.getHbjs().isEmpty()) {
                TextView ck_hbjs = (TextView) view.findViewById(R.id.ck_hbjs);
                ck_hbjs.setText(item.getHbjs().trim());
            }else if (!item.getHbrs().isEmpty()) {
                TextView ck_hbjs = (TextView) view.findViewById(R.id.ck_hbjs);
                ck_hbjs.setText(item.getHbrs().trim());
            }
        }

        if (item.getHbxx().isEmpty()) {
            LinearLayout layout_hbxx = (LinearLayout) view.findViewById(R.id.layout_hbxx);
            layout_hbxx.setVisibility(View.GONE);
        } else {
            LinearLayout layout_hbxx = (LinearLayout) view.findViewById(R.id.layout_hbxx);
            layout_hbxx.setVisibility(View.VISIBLE);
            TextView ck_hbxx = (TextView) view.findViewById(R.id.ck_hbxx);
            TextView ck_hbxx_gd = (TextView) view.findViewById(R.id.ck_hbxx_gd);
            ck_hbxx.setText(item.getHbxx().trim());
            // An ellipsis character in the text shows the extra view, and tapping it asks the
            // listener for the same detail action as the class text.
            if (item.getHbxx().trim().contains("…")) {
                ck_hbxx_gd.setVisibility(View.VISIBLE);
                ck_hbxx_gd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDetailClick(position);
                    }
                });
            } else {
                ck_hbxx_gd.setVisibility(View.GONE);
            }
        }

        // Opens the teacher's weekly timetable only when both getJsdm and getLs are non-empty. The
        // id is the current user's xxdm joined to getJsdm with "_". Bracketed parts are removed
        // from the name non-greedily, so "A[x]B[y]" becomes "AB".
        ck_js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gh = item.getJsdm();
                String bj = item.getLs();
                if (!gh.isEmpty() && !bj.isEmpty()) {
                    String cx_xsId = AppConfig.currentUser.xxdm + "_" + gh;
                    if (bj.contains("[") && bj.contains("]")) {
                        bj = bj.replaceAll("\\[.*?\\]", "");
                    }
                    CourseNavigator.openWeekCourse(context, bj, "" + cx_xsId, "", "", "TEA");
                }
            }
        });


        ck_addbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the row position, which is an index into items as they were
                // when the row was bound.
                listener.onRemarkClick(position);
            }
        });

        ck_skbj2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(position);
            }
        });

        return view;
    }

    /**
     * Returns str with every occurrence of every keyword coloured, overlapping matches included.
     * For the "JC" type the search stops before the last "节" (or before the last "(" when there is
     * no "节"), and the keyword "节" itself is not coloured.
     */
    public SpannableStringBuilder highlightKeywords(String str, String type) {
        String fstrs1 = str;
        String fstrs;
        SpannableStringBuilder style = new SpannableStringBuilder(str);

        for (int j = 0; j < keywords.size(); j++) {
            fstrs = fstrs1;
            // The cut always keeps the start of the text, so indexes found in fstrs are also valid
            // positions in str.
            if (type == null || !type.equals("JC")) {
                fstrs = fstrs1;
            } else if (fstrs1.contains("(") && fstrs1.contains(")") && fstrs1.contains("节")) {
                fstrs = fstrs1.substring(0, fstrs1.lastIndexOf("节"));
            } else if (fstrs1.contains("(") && fstrs1.contains(")")) {
                fstrs = fstrs1.substring(0, fstrs1.lastIndexOf("("));
            }

            ArrayList indexs = new ArrayList();
            int shift = 0;
            int n = 0;
            // Each pass records the match's position in str (local index plus shift), then drops
            // everything up to and including the match's first character. Searching "aa" in "aaa"
            // records 0 and then 1. A match that reaches the end of the text, or the "节" keyword
            // for "JC", empties fstrs and ends the loop.
            while (fstrs.indexOf(keywords.get(j)) != -1) {
                // 节次里的“节”字不高亮
                if (type == null || !type.equals("JC") || !keywords.get(j).equals("节")) {
                    n = fstrs.indexOf(keywords.get(j)) + shift;
                    indexs.add(n);
                    shift = n + 1;
                    if (fstrs.length() > fstrs.indexOf(keywords.get(j)) + keywords.get(j).length()) {
                        fstrs = fstrs.substring(fstrs.indexOf(keywords.get(j)) + 1, fstrs.length());
                        continue;
                    }
                }
                fstrs = "";
            }
            // Spans may overlap; each covers one keyword occurrence and uses a fixed colour.
            for (int i = 0; i < indexs.size(); i++) {
                style.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#C2000E")),
                        (int) indexs.get(i),
                        (int) indexs.get(i) + keywords.get(j).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    /**
     * 按早上、中午、傍晚、晚上的分段改写节次显示
     */

    private String formatPeriods(String input) {
        String output = input;
        // The period text is returned unchanged when it is null or blank, or when all four section
        // counts are zero.
        if (input == null || input.trim().length() <= 0 || (morningCount+noonCount+eveningCount+nightCount)==0){
            // <!-- 各时段节数都为0,直接返回原样 -->
        }
        else {
            // 如果按周次安排显示方式是动态的，则无法进行格式化,或者weektype为空 则默认是动态
            if (weekType.equals("1")||weekType.equals("")) {
                // <!-- 动态不处理，直接返回原样 -->
            }else {
                // 把字符串以节分开，
                String[] s = input.split("节", -1);
                // Only the text before the first "节" is parsed; parsePeriodRange's result is split
                // on "-", and its second and third parts are taken as the first and last period.
                String before = new WebActivity().parsePeriodRange(s[0]);
                String[] before_arr = before.split("-");

                // 初始化开始节次、结束节次
                int beginToTime = 1;
                int endToTime = 1;
                // If either number is missing or not an integer, both fall back to 1, so the text
                // is relabelled as period 1.
                try {
                    // 把字符串转成整形
                    beginToTime = Integer.parseInt(before_arr[1]);
                    endToTime = Integer.parseInt(before_arr[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                    beginToTime = 1;
                    endToTime = 1;
                }

                // 基础数据
                int moringEnd = this.morningStart + morningCount;
                // Each section covers periods from its start up to, but not including, start plus
                // count.
                int noonEnd = this.noonStart + noonCount;
                int eveningEnd = this.eveningStart + eveningCount;
                int nightEnd = this.nightStart + nightCount;

                String periodLabel = "";
                // 上课的起始节数是否在早上
                if (beginToTime >= this.morningStart && beginToTime < moringEnd) {
                    // With morningStart 1 and morningCount 4, periods 3 to 4 give the morning
                    // label followed by "3-4". With noonStart 5 and noonCount 2, periods 5 to 6
                    // give the noon label followed by "1-2". Sections are tried in order morning,
                    // noon, evening, night, so the first section containing the first period wins.
                    // The last period is offset from that same section even if it lies beyond it.
                    periodLabel = "早上" + (beginToTime - this.morningStart + 1)
                            + (endToTime == beginToTime ? "" : ("-" + (endToTime - this.morningStart + 1)));
                }
                // 是否在中午
                else if (beginToTime >= this.noonStart && beginToTime < noonEnd) {
                    periodLabel = "中午" + (beginToTime - this.noonStart + 1)
                            + (endToTime == beginToTime ? "" : ("-" + (endToTime - this.noonStart + 1)));
                }
                // 傍晚则晚上、
                else if (beginToTime >= this.eveningStart && beginToTime < eveningEnd) {
                    periodLabel = "傍晚" + (beginToTime - this.eveningStart + 1)
                            + (endToTime == beginToTime ? "" : ("-" + (endToTime - this.eveningStart + 1)));
                } else if (beginToTime >= this.nightStart && beginToTime < nightEnd) {
                    periodLabel = "晚上" + (beginToTime - this.nightStart + 1)
                            + (endToTime == beginToTime ? "" : ("-" + (endToTime - this.nightStart + 1)));
                }
                // 什么都不是默认原样显示
                else {
                    return input;
                }

                // 开始节次和结束节次是否相等
                String labelled;
                // The label replaces the literal first-period number, or the "first-last" text,
                // inside the part before the first "节".
                if (beginToTime == endToTime) {
                    labelled = s[0].replaceAll(beginToTime + "", periodLabel);
                }
                else {
                    labelled = s[0].replaceAll(beginToTime + "-" + endToTime, periodLabel);
                }
                // After the label, only the text between the first and second "节" is kept, joined
                // back with "节".
                return s.length > 1 ? labelled + "节" + s[1] : labelled;
            }
        }

        return output;
    }

    /**
     * The week bounds are only stored here; the counts, starts and weekType take effect the next
     * time rows are bound.
     */
    public void setPeriodConfig(int beginWeek, int endWeek, int moringCount, int morningStart, int noonCount, int noonStart, int eveningCount, int eveningStart, int nightCount, int nightStart, String weekType) {
        this.startWeek = beginWeek;
        this.endWeek = endWeek;
        this.morningCount = moringCount;
        this.morningStart = morningStart;
        this.noonCount = noonCount;
        this.noonStart = noonStart;
        this.eveningCount = eveningCount;
        this.eveningStart = eveningStart;
        this.nightCount = nightCount;
        this.nightStart = nightStart;
        this.weekType = weekType;
    }

    /**
     * Both callbacks receive the row position.
     */
    public interface ActionListener {
        void onDetailClick(int position);

        void onRemarkClick(int position);
    }
}
