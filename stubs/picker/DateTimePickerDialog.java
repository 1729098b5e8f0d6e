// Stands in for the qqtheme AndroidPicker date-and-time picker (not on Maven Central), under the name the khzy screens
// were pointed at (the first commit names it picker.AmountDialog and c1.DateTimePickerDialog). Small working
// replacement over the WheelView stand-in.
package picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Year / month / day / hour / minute wheel picker (the khzy deadline pickers): opens on the selected date and time,
 * goes up to the end date and, each day, the end time; each wheel change goes to the OnWheelListener, and 确定 hands
 * the picked values, zero-padded ("2024", "03", "05", "08", "30"), to the OnDateTimePickedListener.
 * The range starts at the year it opens on (the callers pick deadlines).
 * Kept beside the first commit's zgjbxx.DateTimePickerDialog, which can't serve these callers: it is a DatePicker
 * dialog that hands back a Date, with no hour and minute wheels, no per-wheel listener and no latest date or time.
 */
public class DateTimePickerDialog extends WheelPickerStyle {
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private int endYear = 2111, endMonth = 12, endDay = 31, endHour = 23, endMinute = 59;
    private int startYear;
    private WheelView yearView, monthView, dayView, hourView, minuteView;
    private OnDateTimePickedListener onDateTimePickedListener;
    private OnWheelListener onWheelListener;

    /** timeMode: the callers' 3, a 24-hour clock (hours 00–23). */
    public DateTimePickerDialog(Activity activity, int timeMode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        setSelectedDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        setSelectedTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedTime(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    /** Last date that can be picked. */
    public void setMaxDate(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** Latest time of day that can be picked. */
    public void setMaxTime(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setOnDateTimePickedListener(OnDateTimePickedListener listener) {
        this.onDateTimePickedListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        startYear = Math.min(selectedYear, endYear);
        yearView = addWheel(layout, "年");
        monthView = addWheel(layout, "月");
        dayView = addWheel(layout, "日");
        hourView = addWheel(layout, "时");
        minuteView = addWheel(layout, "分");
        fill(yearView, startYear, endYear, selectedYear);
        fillMonths();
        fill(hourView, 0, endHour, selectedHour);
        fill(minuteView, 0, endMinute, selectedMinute);
        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillMonths();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(newVal - startYear, text(yearView));
                }
            }
        });
        monthView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays();
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(newVal - 1, text(monthView));
                }
            }
        });
        dayView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(newVal - 1, text(dayView));
                }
            }
        });
        hourView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelListener != null) {
                    onWheelListener.onHourWheeled(newVal, text(hourView));
                }
            }
        });
        minuteView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelListener != null) {
                    onWheelListener.onMinuteWheeled(newVal, text(minuteView));
                }
            }
        });
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickedListener != null && yearView != null) {
            onDateTimePickedListener.onDateTimePicked(text(yearView), text(monthView), text(dayView),
                    text(hourView), text(minuteView));
        }
    }

    private WheelView addWheel(LinearLayout layout, String label) {
        WheelView wheel = createWheelView();
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView labelView = createTextView();
        labelView.setText(label);
        layout.addView(labelView);
        return wheel;
    }

    /** Months of the wheel's year (up to the end month in the end year), then its days. */
    private void fillMonths() {
        int year = yearView.getValue();
        int month = monthView.getMaxValue() > 0 ? monthView.getValue() : selectedMonth;
        fill(monthView, 1, year == endYear ? endMonth : 12, month);
        fillDays();
    }

    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearView.getValue(), monthView.getValue() - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (yearView.getValue() == endYear && monthView.getValue() == endMonth) {
            max = Math.min(max, endDay);
        }
        int day = dayView.getMaxValue() > 0 ? dayView.getValue() : selectedDay;
        fill(dayView, 1, max, day);
    }

    private void fill(WheelView wheel, int min, int max, int value) {
        String[] texts = new String[max - min + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.format(Locale.getDefault(), "%02d", min + i);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setCycleDisable(cycleDisabled);
    }

    private static String text(WheelView wheel) {
        return wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()];
    }

    /** 确定: the picked values, zero-padded. */
    public interface OnDateTimePickedListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /** Each wheel change: the item's index in its wheel and its text. */
    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }
}
