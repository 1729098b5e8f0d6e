package picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import callback.SelectionCallback;
import config.DateUtil2;

/**
 * Picks a date into a label of the renmenex (tjfy, 考勤) screens, starting from the label's text.
 * mode 4: a month ("yyyy-MM") when the label shows one, else a day; mode 5: a day ("yyyy-MM-dd");
 * mode 6: a day and time ("yyyy-MM-dd HH:mm"). Days and times use the app's wheel picker
 * (DateUtil2.showDatePicker). The listener, if any, is told after the label changed.
 */
public class MonthPickerPopup {

    private final Activity activity;
    private SelectionCallback listener;

    public MonthPickerPopup(Activity activity) {
        this.activity = activity;
    }

    public void setOnSelectedListener(SelectionCallback listener) {
        this.listener = listener;
    }

    public void show(final TextView target, int mode) {
        String text = target.getText() == null ? "" : target.getText().toString().trim();
        if (mode == 4 && text.matches("\\d{4}-\\d{1,2}")) {
            showMonthPicker(target, text);
            return;
        }
        String type = mode == 6 ? "1" : "0";
        DateUtil2.showDatePicker(activity, "", type, target, new DateUtil2.OnDatePickedListener() {
            @Override
            public void onDatePicked(String result) {
                if (listener != null) {
                    listener.onSelected();
                }
            }
        });
    }

    private void showMonthPicker(final TextView target, String text) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        try {
            String[] parts = text.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
        } catch (RuntimeException ignored) {
            // Unreadable text: start at this month.
        }
        final NumberPicker yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(Math.min(year, now.get(Calendar.YEAR)) - 20);
        yearPicker.setMaxValue(Math.max(year, now.get(Calendar.YEAR)) + 10);
        yearPicker.setValue(year);
        final NumberPicker monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(Math.max(1, Math.min(12, month)));

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.addView(yearPicker);
        TextView yearLabel = new TextView(activity);
        yearLabel.setText("年");
        row.addView(yearLabel);
        row.addView(monthPicker);
        TextView monthLabel = new TextView(activity);
        monthLabel.setText("月");
        row.addView(monthLabel);

        new AlertDialog.Builder(activity)
                .setTitle("选择月份")
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(String.format(Locale.ROOT, "%04d-%02d", yearPicker.getValue(), monthPicker.getValue()));
                        if (listener != null) {
                            listener.onSelected();
                        }
                    }
                })
                .show();
    }
}
