/*
 * Drives five wheel views (year, month, day, hour, minute) found in a supplied layout. It keeps
 * the day wheel's range in step with the chosen month and leap year, and formats the selection as
 * text. A caller builds the picker with a root view, sets itemSize, then calls initDateTime or
 * initDateTimeView. Those methods look up the wheels by id, install numeric adapters and register
 * change listeners. getDateTime and updateDayAdapter read and write the same wheel fields, so they
 * work only after one of the init methods has run. Wheel positions are zero-based indexes: the
 * year index is an offset from START_YEAR, and the month and day indexes are one less than the
 * calendar value.
 */
package com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview;

import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.Arrays;
import java.util.List;

import app.picker.MinuteWheelAdapter;
import app.picker.NumericWheelAdapter;
import app.picker.OnWheelChangedListener;

/**
 * 描述：时间选择器
 */
public class DateTimePicker
{
    /** 开始年份 **/
    private static int         START_YEAR   = 1990;
    /** 结束年份 **/
    private static int         END_YEAR     = 2100;
    /** 根布局 **/
    private View               rootView;

    /** 年 **/
    private WheelView          yearWheel;
    /** 月 **/
    private WheelView          monthWheel;
    /** 日 **/
    private WheelView          dayWheel;
    /** 时 **/
    private WheelView          hourWheel;
    /** 分 **/
    private WheelView          minuteWheel;
    /**
     * Read by the text-size step and by getDateTime; every branch keyed on it yields the same
     * result whether it is true or false.
     */
    private boolean            fullFormat;
    /**
     * Pixel base for wheel text size; the init methods divide it by 150 or 140 with integer
     * division, so it must be set before they run, and any value under the divisor, including the
     * default 0, gives a text size of 0.
     */
    public int itemSize;

    /**
     * Only stores the root view and format flag; no wheel is touched until an init method is
     * called.
     */
    public DateTimePicker(View v, boolean fullFormat) {
        new MinuteWheelAdapter(0, 45);

        rootView = v;
        this.fullFormat = fullFormat;
        setView(v);
    }

    public void setView(View view) {

        this.rootView = view;
    }

    /**
     * 初始化年月日时分，显示"时"并隐藏"分"
     */
    public void initDateTime(int year, int month, int dayOfMonth, int hour) {

        // Month numbers with 31 and 30 days, kept as strings because they are matched against
        // String.valueOf of a 1-based month; February is the one month in neither list.
        String[] longMonths = new String[] { "1", "3", "5", "7", "8", "10", "12" };
        String[] shortMonths = new String[] { "4", "6", "9", "11" };
        // Final so the listener classes below can capture them.
        final List<String> longMonth = Arrays.asList(longMonths);
        final List<String> shortMonth = Arrays.asList(shortMonths);

        // 年
        yearWheel = (WheelView) this.rootView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(START_YEAR, END_YEAR);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(true);
        yearWheel.setLabel("年");
        // The calendar year becomes an index from START_YEAR, so 2024 gives item 34; a year
        // outside 1990..2100 gives an index outside the adapter's range.
        yearWheel.setCurrentItem(year - START_YEAR);

        // 月
        monthWheel = (WheelView) this.rootView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        // month is zero-based here (0 = January) and is used as the wheel index directly; the
        // day-range checks below add 1 to get the calendar month.
        monthWheel.setCurrentItem(month);

        // 日
        dayWheel = (WheelView) this.rootView.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        // Example: month 1 (February) becomes 2, which is in neither list, so the leap test
        // chooses 29 or 28 days; 2100 divides by 100 but not by 400, so it gets 28.
        if (longMonth.contains(String.valueOf((month + 1)))) {
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 31);
            dayWheel.setAdapter(numericWheelAdapter);
        } else if (shortMonth.contains(String.valueOf((month + 1)))) {
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30);
            dayWheel.setAdapter(numericWheelAdapter);
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 29);
                dayWheel.setAdapter(numericWheelAdapter);
            } else {
                NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 28);
                dayWheel.setAdapter(numericWheelAdapter);
            }
        }
        dayWheel.setLabel("日");
        // dayOfMonth is 1-based, so day 15 becomes index 14.
        dayWheel.setCurrentItem(dayOfMonth - 1);

        // 时
        hourWheel = (WheelView) this.rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) this.rootView.findViewById(R.id.mins);
        hourWheel.setVisibility(View.VISIBLE);
        // In this variant the minute wheel is hidden but still gets an adapter and is set to 0, so
        // getDateTime reports minute 00 unless something else moves it.
        minuteWheel.setVisibility(View.GONE);

        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 23, true);
        hourWheel.setAdapter(numericWheelAdapter3);
        hourWheel.setCyclic(true);
        hourWheel.setLabel("午");
        // hour is used as the index directly, with no offset.
        hourWheel.setCurrentItem(hour);

        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 59);
        minuteWheel.setAdapter(numericWheelAdapter4);
        minuteWheel.setCyclic(true);
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(0);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener()
        {

            // Ignores oldValue and newValue and reads both wheels' current items instead, then
            // rebuilds the day range for that month and year.
            @Override
            public void onChanged(WheelView wheel, final int oldValue, int newValue) {

                // 判断大小月及是否闰年,用来确定"日"的数据
                int year = yearWheel.getCurrentItem() + START_YEAR;

                boolean isMaxDay = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;

                int month = monthWheel.getCurrentItem() + 1;

                updateDayAdapter(longMonth, shortMonth, month, isMaxDay);

            }
        };

        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // newValue is the month wheel's new index, so adding 1 gives the calendar month
                // that is compared against the lists.
                int month_num = newValue + 1;

                int year = yearWheel.getCurrentItem() + START_YEAR;

                boolean isMaxDay = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;

                updateDayAdapter(longMonth, shortMonth, month_num, isMaxDay);

            }
        };

        // Only year and month are watched here; day, hour and minute have no listener in this
        // variant.
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);

        int textSize = 0;
        int length = 4;
        if (fullFormat) {
            // Integer division: itemSize 1080 gives 7, and the multiply below turns that into 28.
            textSize = (itemSize / 150);
        } else {
            textSize = (itemSize / 150);

        }
        textSize = length * textSize;
        dayWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        yearWheel.textSize = textSize;
        hourWheel.textSize = textSize;
        minuteWheel.textSize = textSize;

    }

    /**
     * 初始化年月日时分，并把选择的时间显示到文本框
     */
    public void initDateTimeView(int year, int month, int dayOfMonth, int hour, int min,
            final TextView show, final String type) {

        String[] longMonths = new String[] { "1", "3", "5", "7", "8", "10", "12" };
        String[] shortMonths = new String[] { "4", "6", "9", "11" };
        final List<String> longMonth = Arrays.asList(longMonths);
        final List<String> shortMonth = Arrays.asList(shortMonths);

        // 年
        yearWheel = (WheelView) this.rootView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(START_YEAR, END_YEAR);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(true);
        yearWheel.setLabel("年");
        yearWheel.setCurrentItem(year - START_YEAR);

        // 月
        monthWheel = (WheelView) this.rootView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(month);

        // 日
        dayWheel = (WheelView) this.rootView.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        if (longMonth.contains(String.valueOf((month + 1)))) {
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 31);
            dayWheel.setAdapter(numericWheelAdapter);
        } else if (shortMonth.contains(String.valueOf((month + 1)))) {
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30);
            dayWheel.setAdapter(numericWheelAdapter);
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 29);
                dayWheel.setAdapter(numericWheelAdapter);
            } else {
                NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 28);
                dayWheel.setAdapter(numericWheelAdapter);
            }
        }
        dayWheel.setLabel("日");
        dayWheel.setCurrentItem(dayOfMonth - 1);

        // 时
        hourWheel = (WheelView) this.rootView.findViewById(R.id.hour);
        // Unlike initDateTime, the minute wheel keeps its layout visibility and starts at min.
        minuteWheel = (WheelView) this.rootView.findViewById(R.id.mins);

        // Plain 0..23 adapter labelled 时, where initDateTime passes an extra argument and labels
        // the wheel 午.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 23);
        hourWheel.setAdapter(numericWheelAdapter3);
        hourWheel.setCyclic(true);
        hourWheel.setLabel("时");
        hourWheel.setCurrentItem(hour);

        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 59);
        minuteWheel.setAdapter(numericWheelAdapter4);
        minuteWheel.setCyclic(true);
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(min);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, final int oldValue, int newValue) {

                // 判断大小月及是否闰年,用来确定"日"的数据
                int year = yearWheel.getCurrentItem() + START_YEAR;

                boolean isMaxDay = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;

                int month = monthWheel.getCurrentItem() + 1;

                updateDayAdapter(longMonth, shortMonth, month, isMaxDay);

                // type "0" shows the first 10 characters, the yyyy-MM-dd date; type "1" shows date
                // and time; any other type leaves the text unchanged, and a null type throws
                // NullPointerException.
                if (type.equals("0")) {
                    show.setText(getDateTime().substring(0, 10));
                } else if (type.equals("1")) {
                    show.setText(getDateTime());
                }

            }

        };

        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Same 1-based conversion as in initDateTime, followed by the text refresh.
                int month_num = newValue + 1;

                int year = yearWheel.getCurrentItem() + START_YEAR;

                boolean isMaxDay = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;

                updateDayAdapter(longMonth, shortMonth, month_num, isMaxDay);

                if (type.equals("0")) {
                    show.setText(getDateTime().substring(0, 10));
                } else if (type.equals("1")) {
                    show.setText(getDateTime());
                }

            }
        };

        // 添加"日"监听
        OnWheelChangedListener wheelListener_day = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Day, hour and minute changes never alter a range, so their listeners only
                // refresh the text.
                if (type.equals("0")) {
                    show.setText(getDateTime().substring(0, 10));
                } else if (type.equals("1")) {
                    show.setText(getDateTime());
                }

            }
        };

        // 添加"时"监听
        OnWheelChangedListener wheelListener_hour = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                if (type.equals("0")) {
                    show.setText(getDateTime().substring(0, 10));
                } else if (type.equals("1")) {
                    show.setText(getDateTime());
                }

            }
        };

        // 添加"分"监听
        OnWheelChangedListener wheelListener_minute = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                if (type.equals("0")) {
                    show.setText(getDateTime().substring(0, 10));
                } else if (type.equals("1")) {
                    show.setText(getDateTime());
                }

            }
        };

        // All five wheels are watched here, so every scroll refreshes show.
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);
        dayWheel.addChangingListener(wheelListener_day);
        hourWheel.addChangingListener(wheelListener_hour);
        minuteWheel.addChangingListener(wheelListener_minute);

        int textSize = 0;
        int length = 4;
        if (fullFormat) {
            // Same sizing as initDateTime but dividing by 140, so itemSize 1400 gives 10 and then
            // 40.
            textSize = (itemSize / 140);
        } else {
            textSize = (itemSize / 140);

        }
        textSize = length * textSize;
        dayWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        yearWheel.textSize = textSize;
        hourWheel.textSize = textSize;
        minuteWheel.textSize = textSize;

        // Writes the text once now, because the listeners fire only on later changes.
        if (type.equals("0")) {
            // 设置初始时间,选择到"日"的时间
            show.setText(getDateTime().substring(0, 10));
        } else if (type.equals("1")) {
            show.setText(getDateTime());
        }

    }

    /**
     * 根据月份设置"日"的天数
     */
    public void updateDayAdapter(List<String> longMonth, List<String> shortMonth, int month,
            boolean isRunn) {

        // month is 1-based here. Switching to a 31-day month needs no clamp, since every earlier
        // day index still fits.
        if (longMonth.contains(String.valueOf(month))) {
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 31);
            dayWheel.setAdapter(numericWheelAdapter);
        } else if (shortMonth.contains(String.valueOf(month))) {
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30);
            dayWheel.setAdapter(numericWheelAdapter);

            // After shrinking to 30 days, index 30 (day 31) is pulled back to 29 (day 30).
            if (dayWheel.getCurrentItem() > 29) {
                dayWheel.setCurrentItem(29);
            }
        } else {
            // Only February reaches this branch. It tests the month wheel's current index rather
            // than the month argument, so nothing changes unless that wheel reports 1.
            if (monthWheel.getCurrentItem() == 1) {
                if (isRunn) {

                    // Clamps before swapping in the 29-day adapter: index 29 or 30 becomes 28,
                    // which is day 29.
                    if (isRunn && dayWheel.getCurrentItem() > 28) {
                        dayWheel.setCurrentItem(28);
                    }
                    NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 29);
                    dayWheel.setAdapter(numericWheelAdapter);
                } else {
                    NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 28);
                    dayWheel.setAdapter(numericWheelAdapter);
                    // Non-leap February: moving from day 31 (index 30) in a 2023 month lands on
                    // index 27, day 28.
                    if (dayWheel.getCurrentItem() > 27) {
                        dayWheel.setCurrentItem(27);
                    }
                }
            }
        }
    }

    /**
     * 返回选择时间
     */
    public String getDateTime() {

        // Builds yyyy-MM-dd  HH:mm with two spaces between date and time, each field after the
        // year zero-padded to two digits.
        StringBuffer sb = new StringBuffer();
        // Month and day indexes are zero-based, so 1 is added; hour and minute indexes are taken
        // as the values themselves.
        int month = monthWheel.getCurrentItem() + 1;
        int day = dayWheel.getCurrentItem() + 1;
        int hour = hourWheel.getCurrentItem();
        int minute = minuteWheel.getCurrentItem();
        String strMonth;
        String strDay;
        String strHour;
        String strMinute;
        // Pads 1..9 with a leading zero: month 3 becomes 03, while 12 stays 12.
        if (month <= 9)
            strMonth = "0" + month;
        else
            strMonth = String.valueOf(month);
        if (day <= 9)
            strDay = "0" + day;
        else
            strDay = String.valueOf(day);
        if (hour <= 9)
            strHour = "0" + hour;
        else
            strHour = String.valueOf(hour);
        if (minute <= 9)
            strMinute = "0" + minute;
        else
            strMinute = String.valueOf(minute);

        if (!fullFormat) {
            // Example: year index 34, month index 0, day index 4, hour 9 and minute 5 give
            // 2024-01-05  09:05. The year always has four digits across 1990..2100, which lets
            // callers cut the date with substring(0, 10).
            sb.append((yearWheel.getCurrentItem() + START_YEAR)).append("-").append(strMonth)
                    .append("-").append(strDay).append("  ").append(strHour).append(":")
                    .append(strMinute);
        } else {
            // Produces the same text as the other branch.
            sb.append((yearWheel.getCurrentItem() + START_YEAR)).append("-").append(strMonth)
                    .append("-").append(strDay).append("  ").append(strHour).append(":")
                    .append(strMinute);

        }

        // The result is built fresh from the wheels on each call.
        return sb.toString();
    }
}
