/*
 * Binds a list of CourseBean rows into the adapter_jrkb_item layout for a today-course list, using
 * the binder callbacks of GenericTemplateAdapter. The constructor stores the context, week, day,
 * ids and user type, which are only forwarded to Home_F when a row or its activity button is
 * tapped. setScheduleParams supplies session counts, start periods and weekFilter, and bindView
 * reads them on every bind to turn period numbers into session labels. bindView also reads cached
 * course times from LocalStore to append a start time, builds a two-colour location text, and
 * switches between remark rows (iskc "1") and normal course rows.
 */
package app.message;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.MyTime;
import com.dorlalia.activity_kb_common.ui.activity.frame.Home_F;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.GenericTemplateAdapter;
import config.DrawableUtil;
import config.Logger;

import storage.LocalStore;

/**
 * Row content comes entirely from the viewCallback binder registered in the constructor; the
 * adapter adds schedule settings and click routing on top of the base list handling.
 */
public class TodayCourseAdapter extends GenericTemplateAdapter<CourseBean> {

    /**
     * The session counts and start periods are period numbers. They default to 0, so every session
     * range is empty and no label mapping happens until setScheduleParams is called.
     */
    private int noonCount = 0;// 中午总节数
    private int year = 0;
    private int term = 0;
    private int morningCount = 0;//早上总节数
    private int duskCount = 0;//傍晚总节数
    private int nightCount = 0;//晚上总节数
    private int noonStart = 0;//中午开始节次
    private int morningStart = 0;//早上开始节次
    private int duskStart = 0;//傍晚开始节次
    private int nightStart = 0;//晚上开始节次
    /**
     * The default "1" sends every row to the raw-period branch in bindView, even when session
     * counts are set.
     */
    private String weekFilter = "1";

    Context context3;
    int week;
    int dayType;
    String studentId;
    String termCode;
    String userType;
    /**
     * Read on every bind: course times are fetched and parsed again for each row, never cached in
     * the adapter.
     */
    LocalStore timeCache;

    /**
     * day is stored as dayType. week, dayType, studentId, termCode and userType are not used for
     * display, only passed to Home_F on clicks. viewCallback is a field initializer, so it is
     * already assigned when setBinder runs at the end of the body.
     */
    public TodayCourseAdapter(Context context, List<CourseBean> courseBeanList, int week, int day, String studentId,
                              String termCode, String userType) {
        super(context, courseBeanList);
        this.context3 = context;
        this.week = week;
        this.dayType = day;
        this.studentId = studentId;
        this.termCode = termCode;
        this.userType = userType;
        this.timeCache = new LocalStore(context);
        this.setBinder(viewCallback);
    }

    /**
     * 设置课表相关参数
     */
    public void setScheduleParams(int year, int term, int morningCount, int morningStart, int noonCount,
                                  int noonStart, int duskCount, int duskStart, int nightCount, int nightStart, String weekFilter) {
        // Values are read at bind time and on remark clicks. Rows already bound keep their old
        // period text until they are bound again.
        this.year = year;
        this.term = term;
        this.morningCount = morningCount;
        this.morningStart = morningStart;
        this.noonCount = noonCount;
        this.noonStart = noonStart;
        this.duskCount = duskCount;
        this.duskStart = duskStart;
        this.nightCount = nightCount;
        this.nightStart = nightStart;
        this.weekFilter = weekFilter;
    }

    /**
     * createTag supplies the holder, initView fills it with the row's views once, and bindView
     * writes one CourseBean into it for each position.
     */
    ItemBinder viewCallback = new ItemBinder() {
        @Override
        public void initView(View convertView, Object holder) {
            // The cast holds because createTag always returns a CourseViewHolder.
            CourseViewHolder h = (CourseViewHolder) holder;
            h.courseName = (TextView) convertView.findViewById(R.id.jrkc_kcmc);
            h.location = (TextView) convertView.findViewById(R.id.jrkc_dd);
            h.periodText = (TextView) convertView.findViewById(R.id.jrkc_jc);
            h.studentCount = (TextView) convertView.findViewById(R.id.jrkc_rs);
            h.className = (TextView) convertView.findViewById(R.id.jrkc_bj);
            h.rightArea = (LinearLayout) convertView.findViewById(R.id.jrkc_rightarea);
            h.outerFrame = (FrameLayout) convertView.findViewById(R.id.jrkb_out);
            h.activityButton = (TextView) convertView.findViewById(R.id.jrkc_jxhd);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_jrkb_item;
        }

        @Override
        public Object createTag() {
            return new CourseViewHolder();
        }

        @Override
        public void bindView(Object holder, int position) {
            Logger.e("TESTTT", "Home_F.onCreateView.obtainJrkbCache.displayHolder");

            try {

                // cur is captured for the click listeners. The right-area background cycles with
                // the position: positions 0, 3, 6 get the _1 drawable, 1, 4, 7 get _2, and 2, 5, 8
                // get _3.
                final CourseBean cur = (CourseBean) TodayCourseAdapter.this.getItem(position);
                // 设置不同的右侧区域背景
                if (position % 3 == 0) {
                    ((CourseViewHolder) holder).rightArea.setBackground(
                            DrawableUtil.getDrawable(context3, R.drawable.gray_radius_jrkb_1));
                } else if (position % 3 == 1) {
                    ((CourseViewHolder) holder).rightArea.setBackground(
                            DrawableUtil.getDrawable(context3, R.drawable.gray_radius_jrkb_2));
                } else if (position % 3 == 2) {
                    ((CourseViewHolder) holder).rightArea.setBackground(
                            DrawableUtil.getDrawable(context3, R.drawable.gray_radius_jrkb_3));
                }

                // This local week is the weekday label and hides the int field of the same name,
                // which is why the listeners use TodayCourseAdapter.this.week.
                String week = "";
                int weekID = -1;
                // day "1" to "7" maps to weekID 0 to 6. Any other value leaves -1. A null day
                // makes the string switch throw NullPointerException, which the outer catch
                // absorbs, leaving the row partly bound.
                String day = TodayCourseAdapter.this.getItem(position).getDay();
                switch (day) {
                    case "1":
                        weekID = 0;
                        break;
                    case "2":
                        weekID = 1;
                        break;
                    case "3":
                        weekID = 2;
                        break;
                    case "4":
                        weekID = 3;
                        break;
                    case "5":
                        weekID = 4;
                        break;
                    case "6":
                        weekID = 5;
                        break;
                    case "7":
                        weekID = 6;
                        break;
                    default:
                        break;
                }
                // An unmatched weekID keeps week empty, so the period text then starts with a
                // space.
                switch (weekID) {
                    case 0:
                        week = "周一";
                        break;
                    case 1:
                        week = "周二";
                        break;
                    case 2:
                        week = "周三";
                        break;
                    case 3:
                        week = "周四";
                        break;
                    case 4:
                        week = "周五";
                        break;
                    case 5:
                        week = "周六";
                        break;
                    case 6:
                        week = "周日";
                        break;
                    default:
                        break;
                }
                // qslt holds the optional txxx suffix shown after the location.
                String qslt = "";
                // Labels are mapped to sessions only when some session count is set, weekFilter
                // is neither "1" nor empty, and jcxx parses as periods. Otherwise the raw jcxx is
                // shown, e.g. "周一 3-4节".
                if ((morningCount + noonCount + duskCount + nightCount) == 0 || weekFilter.equals("1")
                        || weekFilter.equals("") || !isNumericPeriod(TodayCourseAdapter.this.getItem(position).getJcxx())) {
                    ((CourseViewHolder) holder).periodText.setText(
                            week + " " + TodayCourseAdapter.this.getItem(position).getJcxx() + "节");
                } else {
                    // jcxx is "start-end" or a single period. For "5", jcx equals s and the text
                    // reads "X5-X5". A non-numeric part is sent to the branch above by
                    // isNumericPeriod.
                    String[] jcs = TodayCourseAdapter.this.getItem(position).getJcxx().split("-");
                    // Parsing cannot fail here because isNumericPeriod already accepted the same
                    // split.
                    Integer s = Integer.parseInt(jcs[0]);
                    Integer jcx;
                    if (jcs.length > 1) {
                        jcx = Integer.parseInt(jcs[1]);
                    } else {
                        jcx = s;
                    }
                    String jx;
                    // The first matching range wins. Example: with morningStart 1, morningCount 4,
                    // noonStart 5, noonCount 1, s=3 gives "早上3", s=5 gives "中午1", and s=6 matches
                    // no range and stays "6".
                    if (s >= morningStart && s < morningStart + morningCount) {
                        jx = "早上" + (s - morningStart + 1);
                    } else if (s >= noonStart && s < noonStart + noonCount) {
                        jx = "中午" + (s - noonStart + 1);
                    } else if (s >= duskStart && s < duskStart + duskCount) {
                        jx = "傍晚" + (s - duskStart + 1);
                    } else if (s >= nightStart && s < nightStart + nightCount) {
                        jx = "晚上" + (s - nightStart + 1);
                    } else {
                        jx = s + "";
                    }

                    String jx1;
                    // With the same settings, jcxx "3-5" ends as "早上3-中午1节" after the weekday.
                    if (jcx >= morningStart && jcx < morningStart + morningCount) {
                        jx1 = "早上" + (jcx - morningStart + 1);
                    } else if (jcx >= noonStart && jcx < noonStart + noonCount) {
                        jx1 = "中午" + (jcx - noonStart + 1);
                    } else if (jcx >= duskStart && jcx < duskStart + duskCount) {
                        jx1 = "傍晚" + (jcx - duskStart + 1);
                    } else if (jcx >= nightStart && jcx < nightStart + nightCount) {
                        jx1 = "晚上" + (jcx - nightStart + 1);
                    } else {
                        jx1 = jcx + "";
                    }
                    ((CourseViewHolder) holder).periodText.setText(week + " " + jx + "-" + jx1 + "节");
                }

                ((CourseViewHolder) holder).studentCount.setText(TodayCourseAdapter.this.getItem(position).getRs() + "人");// 人数
                ((CourseViewHolder) holder).className
                        .setText(TodayCourseAdapter.this.getItem(position).getSkbjmc());// 班级名称

                // A null jcxx reaches the raw branch, because isNumericPeriod returns false, and
                // sets text ending in "null节". The view is hidden here, so that text is never
                // shown.
                if (TodayCourseAdapter.this.getItem(position).getJcxx() == null
                        || TodayCourseAdapter.this.getItem(position).getJcxx().trim().length() <= 0) {
                    ((CourseViewHolder) holder).periodText.setVisibility(View.GONE);
                } else {
                    ((CourseViewHolder) holder).periodText.setVisibility(View.VISIBLE);
                }

                // A null rs likewise sets "null人" above, and the view is hidden here.
                if (TodayCourseAdapter.this.getItem(position).getRs() == null
                        || TodayCourseAdapter.this.getItem(position).getRs().trim().length() <= 0) {
                    ((CourseViewHolder) holder).studentCount.setVisibility(View.GONE);
                } else {
                    ((CourseViewHolder) holder).studentCount.setVisibility(View.VISIBLE);
                }

                if (TodayCourseAdapter.this.getItem(position).getSkbjmc() == null
                        || TodayCourseAdapter.this.getItem(position).getSkbjmc().trim().length() <= 0) {
                    ((CourseViewHolder) holder).className.setVisibility(View.GONE);
                } else {
                    ((CourseViewHolder) holder).className.setVisibility(View.VISIBLE);
                }

                // Logs the whole item on each bind.
                Logger.e("TEST", TodayCourseAdapter.this.getItem(position).toString());
                // The cached value must be a JSON array of MyTime objects. A string of five
                // characters or fewer skips the time suffix entirely.
                if (timeCache.getCourseTimes() != null && timeCache.getCourseTimes().length() > 5) {

                    Integer jxssTemp = 0;
                    // Only a jcxxnew containing "-" with a numeric start sets a start period. A
                    // single period, a null jcxxnew or a non-numeric start leaves 0, so no time is
                    // appended.
                    if (TodayCourseAdapter.this.getItem(position).getJcxxnew() != null
                            && TodayCourseAdapter.this.getItem(position).getJcxxnew().contains("-")) {
                        try {
                            // Example: jcxxnew "3-4" gives start period 3.
                            jxssTemp = Integer.parseInt(TodayCourseAdapter.this.getItem(position).getJcxxnew().split("-")[0]);
                        } catch (NumberFormatException e) {
                            jxssTemp = 0;
                        }
                    }
                    String ss = timeCache.getCourseTimes();
                    List<MyTime> timeList = new ArrayList<>();
                    JsonParser parser = new JsonParser();
                    // A cached value that is not a JSON array makes getAsJsonArray throw. The
                    // outer catch then stops binding for this row, before location and name are
                    // set.
                    JsonArray Jarray = parser.parse(ss).getAsJsonArray();
                    Gson gson = new Gson();
                    for (JsonElement obj : Jarray) {
                        MyTime MC = gson.fromJson(obj, MyTime.class);
                        timeList.add(MC);
                    }
                    // jxssTemp is 1-based. A start of 3 reads timeList.get(2), and its time is
                    // appended after a space only when it has at least two characters. A start
                    // beyond the list size appends nothing.
                    if (jxssTemp != 0 && jxssTemp <= timeList.size()) {
                        if (timeList.get(jxssTemp - 1).getTime() != null
                                && timeList.get(jxssTemp - 1).getTime().length() > 1) {
                            ((CourseViewHolder) holder).periodText.setText(((CourseViewHolder) holder).periodText.getText()
                                    + " " + timeList.get(jxssTemp - 1).getTime());
                        }
                    }
                }

                // loc must be non-null for the span offsets below.
                String loc;
                // The campus name xq is prefixed to skdd only when campusPrefixFlag is "0" and xq
                // is non-empty. A null xq counts as empty.
                if (BaseApplication.sfxsxqFlag.equals("0")) {
                    if (TodayCourseAdapter.this.getItem(position).getXq() == null
                            || TodayCourseAdapter.this.getItem(position).getXq().equals("")) {
                        loc = TodayCourseAdapter.this.getItem(position).getSkdd();
                    } else {
                        loc = TodayCourseAdapter.this.getItem(position).getXq()
                                + TodayCourseAdapter.this.getItem(position).getSkdd();
                    }
                } else {
                    loc = TodayCourseAdapter.this.getItem(position).getSkdd();
                }
                // Only a non-empty txxx produces a suffix, separated from the location by one
                // space.
                if (TodayCourseAdapter.this.getItem(position).getTxxx() != null
                        && TodayCourseAdapter.this.getItem(position).getTxxx().length() > 0) {
                    qslt = " " + TodayCourseAdapter.this.getItem(position).getTxxx();
                }
                // Example: loc "A101" and qslt " x" give "A101 x", with #999999 on offsets 0 to 4
                // and #333333 on 4 to 6. An empty qslt gives the second span zero length.
                SpannableStringBuilder builder = new SpannableStringBuilder(loc + qslt);
                ForegroundColorSpan zdySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                ForegroundColorSpan zdySpan2 = new ForegroundColorSpan(Color.parseColor("#333333"));
                builder.setSpan(zdySpan, 0, loc.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(zdySpan2, loc.length(), loc.length() + qslt.length(),
                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((CourseViewHolder) holder).location.setText(builder);
                // Remark rows overwrite the coloured location with kcmc, show the fixed "备注" as
                // the title and hide the activity button.
                if (TodayCourseAdapter.this.getItem(position).getIskc() != null
                        && TodayCourseAdapter.this.getItem(position).getIskc().equals("1")) {
                    ((CourseViewHolder) holder).location
                            .setText(TodayCourseAdapter.this.getItem(position).getKcmc());
                    ((CourseViewHolder) holder).courseName.setText("备注");
                    ((CourseViewHolder) holder).activityButton.setVisibility(View.GONE);
                } else {
                    // The activity button is hidden only when the "serviceJxhd" switch is present
                    // and equals "false" after trimming. A missing key shows the button.
                    if (BaseApplication.serviceSwitches.containsKey("serviceJxhd")
                            && BaseApplication.serviceSwitches.get("serviceJxhd").trim().equals("false")) {
                        ((CourseViewHolder) holder).courseName
                                .setText(TodayCourseAdapter.this.getItem(position).getKcmc());
                        ((CourseViewHolder) holder).activityButton.setVisibility(View.GONE);
                    } else {
                        ((CourseViewHolder) holder).courseName
                                .setText(TodayCourseAdapter.this.getItem(position).getKcmc());
                        ((CourseViewHolder) holder).activityButton.setVisibility(View.VISIBLE);
                    }
                }
                ((CourseViewHolder) holder).outerFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // iskc is read again from getItem(position) at click time, while cur was
                        // fixed at bind time. Remark rows also forward the current schedule
                        // settings so the detail screen can label periods the same way.
                        if (TodayCourseAdapter.this.getItem(position).getIskc() != null
                                && ((TodayCourseAdapter.this.getItem(position).getIskc()).equals("1"))) {
                            Home_F.openRemarkDetail(cur, TodayCourseAdapter.this.week, TodayCourseAdapter.this.dayType,
                                    TodayCourseAdapter.this.userType, TodayCourseAdapter.this.studentId,
                                    TodayCourseAdapter.this.termCode, TodayCourseAdapter.this.context3, "jrkb",
                                    year, term, morningCount, morningStart, noonCount, noonStart, duskCount,
                                    duskStart, nightCount, nightStart, weekFilter);
                        } else {
                            // Normal course rows open the detail with the tag "wdkb", where the
                            // remark and activity routes pass "jrkb".
                            Home_F.openCourseDetail(cur, TodayCourseAdapter.this.week, TodayCourseAdapter.this.dayType,
                                    TodayCourseAdapter.this.userType, TodayCourseAdapter.this.studentId,
                                    TodayCourseAdapter.this.termCode, TodayCourseAdapter.this.context3, "wdkb");
                        }
                    }
                });
                ((CourseViewHolder) holder).activityButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Always opens the teaching-activity screen for the item captured at bind
                        // time, whatever the row type.
                        Home_F.openTeachingActivity(cur, TodayCourseAdapter.this.week, TodayCourseAdapter.this.dayType,
                                TodayCourseAdapter.this.userType, TodayCourseAdapter.this.studentId,
                                TodayCourseAdapter.this.termCode, TodayCourseAdapter.this.context3, "jrkb");
                    }
                });
            } catch (Exception e) {
                // Every binding error ends here. Views set before the failure keep their new
                // values, and the rest keep whatever the recycled row held.
                e.printStackTrace();
            }

        }
    };

    /**
     * Returns whether jcxx splits on "-" into a numeric start and, if present, a numeric end.
     */
    private static boolean isNumericPeriod(String jcxx) {
        // Examples: "3-4" and "5" return true. "3-a", "" and null return false, the last through
        // the caught NullPointerException. "3-4-5" returns true because any third part is never
        // checked.
        try {
            String[] jcs = jcxx.split("-");
            Integer.parseInt(jcs[0]);
            if (jcs.length > 1) {
                Integer.parseInt(jcs[1]);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Filled once per row view by initView and reused on every later bind of that view.
     */
    static class CourseViewHolder {
        public TextView courseName;
        public TextView location;
        public TextView periodText;
        public TextView studentCount;
        public TextView className;
        public TextView activityButton;
        public LinearLayout rightArea;
        public android.widget.FrameLayout outerFrame;
    }

}
