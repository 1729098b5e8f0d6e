/*
 * Drives five wheel views (year, month, day, hour, minute) found inside a root view and turns
 * their selections into a string laid out as yyyy-MM-dd  HH:mm. One of the three init methods must
 * run before any getter is read. initDatePicker and initWithTextView fill the wheels with numeric
 * adapters, while initWithRange gives the month and day wheels padded string lists clipped to a
 * minimum and maximum time. Each init registers change listeners that recompute the valid days
 * when year or month moves, through updateDayAdapter or refreshWheels. The TextView variants also
 * write the current string back into the given text view, as the format code directs. The wheel
 * fields, the year/month/day bounds and the two list adapters are shared state that the getters
 * and refresh helpers read as the last init call left them.
 */
package app.picker;

import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.Logger;

public class DateTimePicker {

    /**
     * Year, month and day bounds of the selectable span. The year wheel index is always an offset
     * from startYear, and initWithRange overwrites these bounds from its minTime and maxTime
     * strings before it builds the wheels.
     */
    private int startYear = 1920;
    private int endYear = 2050;
    private int startMonth = 1;
    private int endMonth = 12;
    private int startDay = 1;
    /**
     * Stays 0 until initWithRange parses a maxTime of at least ten characters. It is read only
     * when building the range-limited day lists.
     */
    private int endDay = 0;
    private String rawStart = "";
    private String rawEnd = "";
    /**
     * Records the 1-based day passed to the last init call.
     */
    private int selectedDay;
    /**
     * Screen measure that scales the wheel font. It must be assigned before an init call, because
     * the default 0 yields a text size of 0. Example: 1080 gives (1080 / 150) * 4 = 28 in
     * initDatePicker and (1080 / 140) * 4 = 28 in the TextView variants, both by integer division.
     */
    public int screenSize;

    /**
     * String-list adapters assigned by initWithRange and replaced by refreshWheels.
     * getDateTimeStringFromItems and refreshWheels read the selected month and day text from them,
     * so both stay null until initWithRange runs.
     */
    private ListWheelAdapter monthAdapter;
    private ListWheelAdapter dayAdapter;
    /**
     * Time-mode flag from the constructor, tested by the string builders and the font sizing.
     */
    private boolean withTime;
    MinuteWheelAdapter range = new MinuteWheelAdapter(0, 45);

    private View rootView;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Stores the root view and the time flag only. No wheel is looked up here, so an init method
     * must run before any getter or refresh call.
     */
    public DateTimePicker(View root, boolean hasTime) {
        this.rootView = root;
        this.withTime = hasTime;
        setRootView(root);
    }


    //构建从某个时间段的list
    public List<String> buildRange(int start, int end, int linesNumber) {
        // Builds a zero-padded two-digit string for every value from start to end inclusive, then
        // repeats the list so a cyclic wheel has at least linesNumber entries. Example: start 1,
        // end 3 and linesNumber 10 give 01, 02, 03, which padList doubles to 6 entries and then to
        // 12. If start exceeds end, the list is empty when it reaches padList.
        List<String> monthList = new ArrayList<>();
        int count = start;
        while (count <= end) {
            if (count < 10) {
                String numStr = "0" + String.valueOf(count);
                monthList.add(numStr);
            } else {
                monthList.add(String.valueOf(count));
            }

            count++;
        }
        if (monthList.size() >= linesNumber) {
            return monthList;
        } else {//采用补位版
            return padList(monthList, linesNumber);
        }

    }

    /**
     * Recursively concatenates the list with itself until its size reaches linesNumber, so the
     * values repeat in whole copies and the result can overshoot (3 becomes 6, then 12 for a
     * target of 10). A non-empty list is required whenever linesNumber is above zero, because
     * doubling an empty list never raises its size. A list that is already long enough comes back
     * as the same object.
     */
    public List<String> padList(List<String> list, int linesNumber) {
        if (list.size() >= linesNumber) {
            return list;
        } else {
            List<String> result = new ArrayList<>();
            result.addAll(list);
            result.addAll(list);
            return padList(result, linesNumber);
        }
    }


    /**
     * Treats each wheel index as an offset: year is startYear plus the index, month and day are
     * the index plus one, and hour and minute are the index itself. That mapping matches the
     * numeric adapters set by initDatePicker and initWithTextView. The padded lists of
     * initWithRange need getDateTimeStringFromItems instead. Every wheel field must already be set
     * by an init call.
     */
    public String getDateTimeString() {
        StringBuffer sb = new StringBuffer();

        // Example: month index 0 and day index 8 become 1 and 9, which are padded below to 01 and
        // 09.
        int month = monthWheel.getCurrentItem() + 1;
        int day = dayWheel.getCurrentItem() + 1;


        int hour = hourWheel.getCurrentItem();
        int minite = minuteWheel.getCurrentItem();

        String monthStr = "";
        String dayStr = "";
        String hourStr = "";
        String miniteStr = "";

        // Values up to 9 get a leading zero so each field has two digits. With a four-digit year,
        // this keeps the listeners' fixed substring offsets in line: 0 to 10 for the date and 11
        // to 17 for the time.
        if (month <= 9) {
            monthStr = "0" + month;
        } else {
            monthStr = String.valueOf(month);
        }
        if (day <= 9) {
            dayStr = "0" + day;
        } else {
            dayStr = String.valueOf(day);
        }
        if (hour <= 9) {
            hourStr = "0" + hour;
        } else {
            hourStr = String.valueOf(hour);
        }
        if (minite <= 9) {
            miniteStr = "0" + minite;
        } else {
            miniteStr = String.valueOf(minite);
        }
        if (!withTime) {
            sb.append((yearWheel.getCurrentItem() + startYear)).append("-")
                    .append(monthStr).append("-")
                    .append(dayStr).append("  ")
                    .append(hourStr).append(":")
                    .append(miniteStr);
        } else {
            sb.append((yearWheel.getCurrentItem() + startYear)).append("-")
                    .append(monthStr).append("-")
                    .append(dayStr).append("  ")
                    .append(hourStr).append(":")
                    .append(miniteStr);
        }
        return sb.toString();
    }


    /**
     * Builds the same yyyy-MM-dd  HH:mm layout as getDateTimeString, but takes month and day as
     * the text that monthAdapter and dayAdapter hold at the selected indices, which buildRange
     * already padded to two digits. This lets the clipped and repeated lists of initWithRange
     * report their real values, and it requires initWithRange to have assigned both adapters. Year
     * is still startYear plus the year index, and hour and minute are their indices.
     */
    public String getDateTimeStringFromItems() {
        StringBuffer sb = new StringBuffer();

        int day = dayWheel.getCurrentItem();
        int hour = hourWheel.getCurrentItem();
        int minite = minuteWheel.getCurrentItem();
        // Example: if a lower bound makes the month list start at 05, index 0 reads 05, where
        // getDateTimeString would report 01.
        String tempM = monthAdapter.getItem(monthWheel.getCurrentItem());
        String tempD = dayAdapter.getItem(dayWheel.getCurrentItem());
        String hourStr = "";
        String miniteStr = "";
        if (hour <= 9) {
            hourStr = "0" + hour;
        } else {
            hourStr = String.valueOf(hour);
        }
        if (minite <= 9) {
            miniteStr = "0" + minite;
        } else {
            miniteStr = String.valueOf(minite);
        }
        if (!withTime) {
            sb.append((yearWheel.getCurrentItem() + startYear)).append("-")
                    .append(tempM).append("-")
                    .append(tempD).append("  ")
                    .append(hourStr).append(":")
                    .append(miniteStr);
        } else {
            sb.append((yearWheel.getCurrentItem() + startYear)).append("-")
                    .append(tempM).append("-")
                    .append(tempD).append("  ")
                    .append(hourStr).append(":")
                    .append(miniteStr);
        }

        return sb.toString();
    }


    /**
     * Sets up all five wheels with numeric adapters. Month is a 0-based index (0 is January), day
     * is 1-based, and hour indexes the hour wheel directly. The minute wheel is hidden and fixed
     * at index 0. Only year and month get listeners, and these resize the day wheel through
     * updateDayAdapter.
     */
    public void initDatePicker(int year, int month, int day, int hour) {

        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        // Month numbers as strings for 31-day and 30-day months. A month in neither list is
        // February, which gets 28 or 29 days.
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        // The year wheel covers the current startYear to endYear span, so index year - startYear
        // selects the given year.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(startYear, endYear);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(true);// 可循环滚动
        yearWheel.setLabel("年");// 添加文字
        int yearSelect = year - startYear;
        yearWheel.setCurrentItem(yearSelect);// 初始化时显示的数据


        // 月
        monthWheel = (WheelView) rootView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        // month goes straight in as an index into the 1..12 adapter, so callers pass it 0-based.
        // The day-count lookups below add one for that reason.
        monthWheel.setCurrentItem(month);

        // 日
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1, 31);
            dayWheel.setAdapter(numericWheelAdapter3);
        } else if (list_little.contains(String.valueOf(month + 1))) {
            NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(1, 30);
            dayWheel.setAdapter(numericWheelAdapter4);
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel("日");
        selectedDay = day;
        int daySet = selectedDay - 1;
        // Converts day to a 0-based index on the 1-based day adapter, so day 1 selects index 0.
        dayWheel.setCurrentItem(daySet);


        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.mins);

        // Only the hour wheel is shown in this mode. The minute wheel is hidden and set to index 0
        // below, so getDateTimeString reports minute 00.
        hourWheel.setVisibility(View.VISIBLE);
        minuteWheel.setVisibility(View.GONE);

        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, true));
        hourWheel.setCyclic(true);// 可循环滚动
        hourWheel.setLabel("午");// 添加文字
        hourWheel.setCurrentItem(hour);

        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCyclic(true);
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(0);


        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Re-reads the month from its wheel and the year from the year wheel, then applies
                // the Gregorian leap rule (divisible by 4 and not by 100, or divisible by 400).
                // Under this rule February has 29 days in a leap year: 1900 gets 28 and 2000 gets
                // 29.
                int month_num = monthWheel.getCurrentItem() + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                boolean isleap = false;
                isleap = (yearWheel.getCurrentItem() + startYear) % 4 == 0 &&
                        (yearWheel.getCurrentItem() + startYear) % 100 != 0 ||
                        (yearWheel.getCurrentItem() + startYear) % 400 == 0;
                updateDayAdapter(list_big, list_little, month_num, isleap);
            }
        };

        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the new month index, so adding one gives the month number that the
                // day-count lists are keyed by.
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据、
                boolean isleap = false;
                isleap = (yearWheel.getCurrentItem() + startYear) % 4 == 0 &&
                        (yearWheel.getCurrentItem() + startYear) % 100 != 0 ||
                        (yearWheel.getCurrentItem() + startYear) % 400 == 0;
                updateDayAdapter(list_big, list_little, month_num, isleap);
            }
        };

        // 添加监听
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);

        //添加字体大小
        int fontPd = 0;
        if (withTime) {
            // The division truncates before the multiply, so the size moves in steps of 4 as
            // screenSize crosses multiples of 150.
            fontPd = (screenSize / 150) * 4;
        } else {
            fontPd = (screenSize / 150) * 4;
        }
        dayWheel.textSize = fontPd;
        monthWheel.textSize = fontPd;
        yearWheel.textSize = fontPd;
        hourWheel.textSize = fontPd;
        minuteWheel.textSize = fontPd;
    }


    //用文本控件作为参数的加载
    public void initWithTextView(int year, int month, int day, int hour, int mins, final TextView tvView, final String format) {

        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        // Same year, month and day setup as initDatePicker, again with month 0-based and day
        // 1-based, but here both hour and minute wheels stay visible and the minute starts at
        // mins. Every wheel gets a listener that rewrites tvView according to format: 0 writes the
        // first ten characters (the date) and 1 writes the whole string. Code 3 writes characters
        // 11 to 17, but only from the hour and minute listeners and the initial write. Any other
        // code leaves the text as it was.
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(startYear, endYear);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(true);// 可循环滚动
        yearWheel.setLabel("年");// 添加文字
        int yearSelect = year - startYear;
        yearWheel.setCurrentItem(yearSelect);// 初始化时显示的数据


        // 月
        monthWheel = (WheelView) rootView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(month);

        // 日
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1, 31);
            dayWheel.setAdapter(numericWheelAdapter3);
        } else if (list_little.contains(String.valueOf(month + 1))) {
            NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(1, 30);
            dayWheel.setAdapter(numericWheelAdapter4);
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel("日");
        selectedDay = day;
        int daySet = selectedDay - 1;
        dayWheel.setCurrentItem(daySet);


        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.mins);

        // Hours use a plain 0..23 adapter here, so hour and mins are both indices equal to their
        // values.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 23);
        hourWheel.setAdapter(numericWheelAdapter3);
        hourWheel.setCyclic(true);
        hourWheel.setLabel("时");
        hourWheel.setCurrentItem(hour);

        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 59);
        minuteWheel.setAdapter(numericWheelAdapter4);
        minuteWheel.setCyclic(true);
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(mins);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = monthWheel.getCurrentItem() + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                boolean isleap = false;
                isleap = (yearWheel.getCurrentItem() + startYear) % 4 == 0 &&
                        (yearWheel.getCurrentItem() + startYear) % 100 != 0 ||
                        (yearWheel.getCurrentItem() + startYear) % 400 == 0;
                updateDayAdapter(list_big, list_little, month_num, isleap);
                // The day wheel is resized before the text is rebuilt, so the written string
                // reflects any day index that updateDayAdapter pulled back.
                if (format.equals("0")) {
                    tvView.setText(getDateTimeString().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeString());
                }
            }
        };

        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据、
                boolean isleap = false;
                isleap = (yearWheel.getCurrentItem() + startYear) % 4 == 0 &&
                        (yearWheel.getCurrentItem() + startYear) % 100 != 0 ||
                        (yearWheel.getCurrentItem() + startYear) % 400 == 0;
                updateDayAdapter(list_big, list_little, month_num, isleap);
                if (format.equals("0")) {
                    tvView.setText(getDateTimeString().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeString());
                }
            }
        };

        // A day change does not alter the other wheels, so this listener only refreshes the text.
        OnWheelChangedListener wheelListener_day = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (format.equals("0")) {
                    tvView.setText(getDateTimeString().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeString());
                }
            }
        };


        OnWheelChangedListener wheelListener_hour = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (format.equals("0")) {
                    tvView.setText(getDateTimeString().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeString());
                } else if (format.equals("3")) {
                    // Format 3 keeps the time part. In the 17-character yyyy-MM-dd  HH:mm string,
                    // indices 11 to 17 hold the second separator space followed by HH:mm, so the
                    // written text begins with a space.
                    if (getDateTimeString().length() >= 16) {
                        tvView.setText(getDateTimeString().substring(11, 17));
                    }
                }
            }
        };

        OnWheelChangedListener wheelListener_min = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (format.equals("0")) {
                    tvView.setText(getDateTimeString().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeString());
                } else if (format.equals("3")) {
                    if (getDateTimeString().length() >= 16) {
                        tvView.setText(getDateTimeString().substring(11, 17));
                    }
                }
            }
        };

        // 添加监听
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);
        dayWheel.addChangingListener(wheelListener_day);
        hourWheel.addChangingListener(wheelListener_hour);
        minuteWheel.addChangingListener(wheelListener_min);

        int fontPd = 0;
        if (withTime) {
            // Dividing by 140 here, against 150 in initDatePicker, draws somewhat larger text on
            // the same screen. For example, 1440 gives 40 here and 36 there.
            fontPd = (screenSize / 140) * 4;
        } else {
            fontPd = (screenSize / 140) * 4;
        }
        dayWheel.textSize = fontPd;
        monthWheel.textSize = fontPd;
        yearWheel.textSize = fontPd;
        hourWheel.textSize = fontPd;
        minuteWheel.textSize = fontPd;


        // Writes tvView once, right after setup, so it shows the initial selection before any
        // wheel moves.
        if (format.equals("0")) {
            tvView.setText(getDateTimeString().substring(0, 10));
        } else if (format.equals("1")) {
            tvView.setText(getDateTimeString());
        } else if (format.equals("3")) {
            if (getDateTimeString().length() >= 16) {
                tvView.setText(getDateTimeString().substring(11, 17));
            }
        }
    }


    //用文本控件作为参数的加载
    public void initWithRange(int year, int month, int day, int hour, int mins, final TextView tvView, final String format, String maxTime, String minTime) {

        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        // Works like initWithTextView but clips the selectable span to minTime and maxTime, which
        // are read as yyyy-MM-dd at fixed offsets: year 0 to 4, month 5 to 7, day 8 to 10. An
        // empty string is replaced by a fixed default, and a non-empty string shorter than ten
        // characters leaves the current bounds untouched. Month and day wheels use
        // ListWheelAdapters over buildRange lists, so every text write goes through
        // getDateTimeStringFromItems. Year or month changes rebuild those lists through
        // refreshWheels.
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        //初始化显示范围
        if (maxTime.isEmpty()) {
            // Only the first ten characters are parsed, so the time written after the date in
            // these defaults is not read.
            maxTime = "2050-12-31 24:59";
        }
        if (minTime.isEmpty()) {
            minTime = "1920-01-01 00:00";
        }
        String startY = "", startM = "", startD = "";
        String endY = "", endM = "", endD = "";
        // Non-digit characters at these offsets make Integer.parseInt throw NumberFormatException.
        // The separators at positions 4 and 7 are skipped without being checked.
        if (minTime.length() >= 10) {
            startY = minTime.substring(0, 4);
            startM = minTime.substring(5, 7);
            startD = minTime.substring(8, 10);
            startYear = Integer.parseInt(startY);
            startMonth = Integer.parseInt(startM);
            startDay = Integer.parseInt(startD);
        }
        if (maxTime.length() >= 10) {
            endY = maxTime.substring(0, 4);
            endM = maxTime.substring(5, 7);
            endD = maxTime.substring(8, 10);
            endYear = Integer.parseInt(endY);
            endMonth = Integer.parseInt(endM);
            endDay = Integer.parseInt(endD);
        }

        // Logs the raw substrings, which stay empty for any bound that was not parsed.
        Logger.d("startY=" + startY
                + "endY=" + endY
                + "startM=" + startM
                + "endM=" + endM
                + "startD=" + startD
                + "endD=" + endD);


        // region 年
        yearWheel = rootView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(startYear, endYear);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(true);// 可循环滚动
        yearWheel.setLabel("年");// 添加文字
        // The year wheel now starts at the parsed startYear, so the index is measured from that
        // bound.
        int yearSelect = year - startYear;
        yearWheel.setCurrentItem(yearSelect);// 初始化时显示的数据
        // endregion

        // region 月
        monthWheel = rootView.findViewById(R.id.month);
        List<String> tmpList = null;
        int monPosition = 0;
        // Only a bound year clips the months. A year equal to both bounds gets startMonth to
        // endMonth, the start year gets startMonth to 12, the end year gets 1 to endMonth, and any
        // other year gets all twelve. Each list is padded to at least ten entries for the cyclic
        // wheel.
        if (year == startYear && year == endYear) {
            tmpList = buildRange(startMonth, endMonth, 10);
        } else if (year == startYear) {
            tmpList = buildRange(startMonth, 12, 10);
        } else if (year == endYear) {
            tmpList = buildRange(1, endMonth, 10);
        } else {
            tmpList = buildRange(1, 12, 10);
        }
        // Scans from the end toward index 0 and overwrites on each match, so among repeated copies
        // the lowest matching index wins. month is 0-based, hence the month + 1. Example: the
        // 12-entry list 01..12 with month 11 ends at index 11.
        int i = tmpList.size() - 1;
        while (i >= 0) {
            if ((month + 1) == Integer.parseInt(tmpList.get(i))) {
                monPosition = i;
            }
            i--;
        }


        // Position 0 means the requested month is either first in the list or missing from it.
        // Either way, month is reset to the first entry so the day list below matches the month
        // the wheel shows. Example: startMonth 5 in the start year with month 2 (March) gives the
        // list 05..12, finds no match, and sets month to 4.
        if (monPosition == 0) {
            month = Integer.parseInt(tmpList.get(0)) - 1;
        }
        monthAdapter = new ListWheelAdapter(0, tmpList.size(), tmpList);
        monthWheel.setAdapter(monthAdapter);
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(monPosition);
        //endregion

        // 日
        dayWheel = rootView.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        int maxDay = 31;
        // maxDay uses the possibly reset month and the requested year. February gets 29 days only
        // in a Gregorian leap year.
        if (list_big.contains(String.valueOf(month + 1))) {
            maxDay = 31;
        } else if (list_little.contains(String.valueOf(month + 1))) {
            maxDay = 30;
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                maxDay = 29;
            } else {
                maxDay = 28;
            }
        }
        int dayPosition = 0;
        // The day list is clipped only in a bound month of a bound year. startDay starts the list
        // in the start month, endDay ends it in the end month, and both apply when the whole span
        // lies within one month. Example: the start month with startDay 15 in a 31-day month gives
        // 15..31, which is 17 entries.
        if (year == startYear && year == endYear) {
            if (month + 1 == startMonth && month + 1 == endMonth) {
                tmpList = buildRange(startDay, endDay, 10);
            } else if (month + 1 == startMonth) {
                tmpList = buildRange(startDay, maxDay, 10);
            } else if (month + 1 == endMonth) {
                tmpList = buildRange(1, endDay, 10);
            } else {
                tmpList = buildRange(1, maxDay, 10);
            }
        } else if (year == startYear) {
            if (month + 1 == startMonth) {
                tmpList = buildRange(startDay, maxDay, 10);
            } else {
                tmpList = buildRange(1, maxDay, 10);
            }
        } else if (year == endYear) {
            if (month + 1 == endMonth) {
                tmpList = buildRange(1, endDay, 10);
            } else {
                tmpList = buildRange(1, maxDay, 10);
            }
        } else {
            tmpList = buildRange(1, maxDay, 10);
        }
        // Uses the same lowest-index search as for months. A day missing from the clipped list,
        // such as 10 when the list starts at 15, leaves position 0, which is the first allowed
        // day.
        int j = tmpList.size() - 1;
        while (j >= 0) {
            if (day == Integer.parseInt(tmpList.get(j))) {
                dayPosition = j;
            }
            j--;
        }


        dayAdapter = new ListWheelAdapter(0, tmpList.size(), tmpList);
        dayWheel.setAdapter(dayAdapter);
        dayWheel.setLabel("日");
        // selectedDay keeps the requested day even when the wheel fell back to another position.
        selectedDay = day;
        dayWheel.setCurrentItem(dayPosition);


        hourWheel = rootView.findViewById(R.id.hour);
        minuteWheel = rootView.findViewById(R.id.mins);

        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 23);
        hourWheel.setAdapter(numericWheelAdapter3);
        hourWheel.setCyclic(true);
        hourWheel.setLabel("时");
        hourWheel.setCurrentItem(hour);

        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 59);
        minuteWheel.setAdapter(numericWheelAdapter4);
        minuteWheel.setCyclic(true);
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(mins);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据、
                boolean isleap = false;
                isleap = (yearWheel.getCurrentItem() + startYear) % 4 == 0 &&
                        (yearWheel.getCurrentItem() + startYear) % 100 != 0 ||
                        (yearWheel.getCurrentItem() + startYear) % 400 == 0;

                Logger.d("wheelListener_year=" + newValue);

                // changedWheel 0 tells refreshWheels that the year moved, so it rebuilds the month
                // list for the new year index newValue and then rebuilds the day list from it.
                refreshWheels(list_big, list_little, month_num, isleap, newValue, monthWheel.getCurrentItem(), dayWheel.getCurrentItem(), 0);
                if (format.equals("0")) {
                    tvView.setText(getDateTimeStringFromItems().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeStringFromItems());
                }
            }
        };

        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据、
                boolean isleap = false;
                isleap = (yearWheel.getCurrentItem() + startYear) % 4 == 0 &&
                        (yearWheel.getCurrentItem() + startYear) % 100 != 0 ||
                        (yearWheel.getCurrentItem() + startYear) % 400 == 0;

                Logger.d("wheelListener_monthindex=" + newValue);
                Logger.d("wheelListener_monthvalue=" + newValue);

                // changedWheel 1 rebuilds only the day list, using newValue as the month index
                // into the current monthAdapter.
                refreshWheels(list_big, list_little, month_num,
                        isleap,
                        yearWheel.getCurrentItem(), newValue, dayWheel.getCurrentItem(), 1);
                // The text is rewritten after refreshWheels, so it reflects the rebuilt month and
                // day positions.
                if (format.equals("0")) {
                    tvView.setText(getDateTimeStringFromItems().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeStringFromItems());
                }
            }
        };


        // Day, hour and minute changes need no list rebuild, so their listeners only refresh the
        // text.
        OnWheelChangedListener wheelListener_day = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (format.equals("0")) {
                    tvView.setText(getDateTimeStringFromItems().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeStringFromItems());
                }
            }
        };


        OnWheelChangedListener wheelListener_hour = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (format.equals("0")) {
                    tvView.setText(getDateTimeStringFromItems().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeStringFromItems());
                } else if (format.equals("3")) {
                    // Format 3 writes the separator space plus HH:mm, the same slice as in
                    // initWithTextView.
                    if (getDateTimeStringFromItems().length() >= 16) {
                        tvView.setText(getDateTimeStringFromItems().substring(11, 17));
                    }
                }
            }
        };

        OnWheelChangedListener wheelListener_min = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (format.equals("0")) {
                    tvView.setText(getDateTimeStringFromItems().substring(0, 10));
                } else if (format.equals("1")) {
                    tvView.setText(getDateTimeStringFromItems());
                } else if (format.equals("3")) {
                    if (getDateTimeStringFromItems().length() >= 16) {
                        tvView.setText(getDateTimeStringFromItems().substring(11, 17));
                    }
                }
            }
        };

        // 添加监听
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);
        dayWheel.addChangingListener(wheelListener_day);
        hourWheel.addChangingListener(wheelListener_hour);
        minuteWheel.addChangingListener(wheelListener_min);


        int fontPd = 0;
        if (withTime) {
            fontPd = (screenSize / 140) * 4;
        } else {
            fontPd = (screenSize / 140) * 4;
        }
        dayWheel.textSize = fontPd;
        monthWheel.textSize = fontPd;
        yearWheel.textSize = fontPd;
        hourWheel.textSize = fontPd;
        minuteWheel.textSize = fontPd;


        // Writes once at the end of setup so tvView shows the clipped starting selection before
        // any wheel moves.
        if (format.equals("0")) {
            tvView.setText(getDateTimeStringFromItems().substring(0, 10));
        } else if (format.equals("1")) {
            tvView.setText(getDateTimeStringFromItems());
        } else if (format.equals("3")) {
            if (getDateTimeStringFromItems().length() >= 16) {
                tvView.setText(getDateTimeStringFromItems().substring(11, 17));
            }
        }
    }

    /**
     * 重置"日"
     *
     * @param list_big
     * @param list_little
     * @param month_num
     * @param isleap
     */

    public void updateDayAdapter(List<String> list_big, List<String> list_little, int month_num, boolean isleap) {
        // Swaps in a numeric day adapter of 31, 30, 29 or 28 entries and pulls the day index back
        // if it would fall past the new last day: to index 29 for 30-day months, and to 28 or 27
        // for February. month_num picks the 31-day and 30-day cases, while February is recognised
        // by the month wheel sitting at index 1. A month_num in neither list, with the month wheel
        // elsewhere, leaves the adapter unchanged.
        if (list_big.contains(String.valueOf(month_num)))
            dayWheel
                    .setAdapter(new NumericWheelAdapter(1, 31));
        else if (list_little.contains(String.valueOf(month_num))) {
            dayWheel
                    .setAdapter(new NumericWheelAdapter(1, 30));
            // Example: day index 30 (day 31) moving into a 30-day month is pulled back to index
            // 29, which is day 30.
            if (dayWheel.getCurrentItem() > 29)
                dayWheel.setCurrentItem(29);
        } else if (monthWheel.getCurrentItem() == 1) {
            // 润年
            if (isleap) {
                if (isleap && dayWheel.getCurrentItem() > 28)
                    dayWheel.setCurrentItem(28);
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                dayWheel
                        .setAdapter(new NumericWheelAdapter(1, 28));
                if (dayWheel.getCurrentItem() > 27)
                    dayWheel.setCurrentItem(27);
            }
        }
    }


    /**
     * Rebuilds the range-limited month and day lists after a wheel move, keeping the old month and
     * day values wherever the new lists contain them. changedWheel 0 (year moved) rebuilds the
     * months and then the days, 1 (month moved) rebuilds only the days, and any other value
     * changes nothing. The selections must be valid indices in the current monthAdapter and
     * dayAdapter, so initWithRange must have run first.
     */
    public void refreshWheels(List<String> list_big,
                              List<String> list_little,
                              int month_num,
                              boolean isleap,
                              int yearWheel_sel,
                              int monthWheel_sel,
                              int dayWheel_sel,
                              int changedWheel) {
        // The three selections are turned into values here, before the adapters are replaced
        // below. Read afterwards, the same indices would point into the new lists.
        int yearWheel_year = yearWheel_sel + startYear;
        int monthWheel_month = Integer.parseInt(monthAdapter.getItem(monthWheel_sel));
        int dayWheel_day = Integer.parseInt(dayAdapter.getItem(dayWheel_sel));
        List<String> tmpList = null;
        int i;
        // -----------------------------------------------------
        if (changedWheel == 0) {


            // Applies the same month clipping as initWithRange, now keyed by the year the wheel
            // moved to.
            if (yearWheel_year == startYear && yearWheel_year == endYear) {
                tmpList = buildRange(startMonth, endMonth, 10);
            } else if (yearWheel_year == startYear) {
                tmpList = buildRange(startMonth, 12, 10);
            } else if (yearWheel_year == endYear) {
                tmpList = buildRange(1, endMonth, 10);
            } else {
                tmpList = buildRange(1, 12, 10);
            }

            // Finds the lowest index that holds the old month, or keeps 0 when the new year
            // excludes it.
            int monPosition = 0;
            i = tmpList.size() - 1;
            while (i >= 0) {
                if (monthWheel_month == Integer.parseInt(tmpList.get(i))) {
                    monPosition = i;
                }
                i--;
            }


            monthAdapter = new ListWheelAdapter(0, tmpList.size(), tmpList);
            monthWheel.setCurrentItem(monPosition);
            monthWheel.setAdapter(monthAdapter);


            // When the month fell back to position 0, the day bounds are computed for the first
            // listed month, which is the one the wheel now shows. Example: moving from a middle
            // year into the start year with startMonth 5 while March was selected gives 05..12,
            // and the days are built for May.
            if (monPosition == 0) {
                monthWheel_month = Integer.parseInt(tmpList.get(0));
            }
            int maxDay = 31;
            if (list_big.contains(String.valueOf(monthWheel_month))) {
                maxDay = 31;
            } else if (list_little.contains(String.valueOf(monthWheel_month))) {
                maxDay = 30;
            } else {
                if ((yearWheel_year % 4 == 0 && yearWheel_year % 100 != 0)
                        || yearWheel_year % 400 == 0) {
                    maxDay = 29;
                } else {
                    maxDay = 28;
                }
            }
            int dayPosition = 0;
            // Day clipping mirrors initWithRange: startDay and endDay apply only in the bound
            // month of a bound year.
            if (yearWheel_year == startYear && yearWheel_year == endYear) {
                if (monthWheel_month == startMonth && monthWheel_month == endMonth) {
                    tmpList = buildRange(startDay, endDay, 10);
                } else if (monthWheel_month == startMonth) {
                    tmpList = buildRange(startDay, maxDay, 10);
                } else if (monthWheel_month == endMonth) {
                    tmpList = buildRange(1, endDay, 10);
                } else {
                    tmpList = buildRange(1, maxDay, 10);
                }
            } else if (yearWheel_year == startYear) {
                if (monthWheel_month == startMonth) {
                    tmpList = buildRange(startDay, maxDay, 10);
                } else {
                    tmpList = buildRange(1, maxDay, 10);
                }
            } else if (yearWheel_year == endYear) {
                if (monthWheel_month == endMonth) {
                    tmpList = buildRange(1, endDay, 10);
                } else {
                    tmpList = buildRange(1, maxDay, 10);
                }
            } else {
                tmpList = buildRange(1, maxDay, 10);
            }
            // A day that the new month lacks falls to position 0. For example, day 31 moving into
            // a 30-day month is not in 01..30, so the wheel shows 01.
            int j = tmpList.size() - 1;
            while (j >= 0) {
                if (dayWheel_day == Integer.parseInt(tmpList.get(j))) {
                    dayPosition = j;
                }
                j--;
            }

            dayAdapter = new ListWheelAdapter(0, tmpList.size(), tmpList);
            dayWheel.setCurrentItem(dayPosition);
            dayWheel.setAdapter(dayAdapter);

        }
        //------------------------------------------------------------
        else if (changedWheel == 1) {

            // The year did not change, so only maxDay and the day list are recomputed, with the
            // month value taken from the current monthAdapter.
            int maxDay = 31;
            if (list_big.contains(String.valueOf(monthWheel_month))) {
                maxDay = 31;
            } else if (list_little.contains(String.valueOf(monthWheel_month))) {
                maxDay = 30;
            } else {
                if ((yearWheel_year % 4 == 0 && yearWheel_year % 100 != 0)
                        || yearWheel_year % 400 == 0) {
                    maxDay = 29;
                } else {
                    maxDay = 28;
                }
            }
            int dayPosition = 0;
            if (yearWheel_year == startYear && yearWheel_year == endYear) {
                if (monthWheel_month == startMonth && monthWheel_month == endMonth) {
                    tmpList = buildRange(startDay, endDay, 10);
                } else if (monthWheel_month == startMonth) {
                    tmpList = buildRange(startDay, maxDay, 10);
                } else if (monthWheel_month == endMonth) {
                    tmpList = buildRange(1, endDay, 10);
                } else {
                    tmpList = buildRange(1, maxDay, 10);
                }
            } else if (yearWheel_year == startYear) {
                if (monthWheel_month == startMonth) {
                    tmpList = buildRange(startDay, maxDay, 10);
                } else {
                    tmpList = buildRange(1, maxDay, 10);
                }
            } else if (yearWheel_year == endYear) {
                if (monthWheel_month == endMonth) {
                    tmpList = buildRange(1, endDay, 10);
                } else {
                    tmpList = buildRange(1, maxDay, 10);
                }
            } else {
                tmpList = buildRange(1, maxDay, 10);
            }
            // The old day keeps its lowest matching position. On a miss, the first allowed day is
            // shown, such as startDay when moving into the start month.
            int j = tmpList.size() - 1;
            while (j >= 0) {
                if (dayWheel_day == Integer.parseInt(tmpList.get(j))) {
                    dayPosition = j;
                }
                j--;
            }

            dayAdapter = new ListWheelAdapter(0, tmpList.size(), tmpList);
            dayWheel.setCurrentItem(dayPosition);
            dayWheel.setAdapter(dayAdapter);
        }
    }


    /**
     * Replaces the view that the init methods search for wheels. It takes effect at the next init
     * call, since the getters use wheels that were already found.
     */
    public void setRootView(View root) {
        rootView = root;
    }
}
