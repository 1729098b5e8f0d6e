package com.dorlalia.activity_kb_common.ui.view.wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;

/**
 * Picks a weekday and a range of class periods with three wheels (星期, 开始节次, 结束节次);
 * 确定 hands "day-start-end" (e.g. "3-2-4") to the listener. The end period is kept not before the
 * start.
 */
public class NumberWheelDialog {
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private final AlertDialog dialog;

    public NumberWheelDialog(Activity activity, int day, int start, int end, int maxPeriod,
                             final MyCustomizeView.OnValueSelectedListener listener) {
        final NumberPicker dayWheel = new NumberPicker(activity);
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(7);
        dayWheel.setDisplayedValues(WEEKDAYS);
        dayWheel.setValue(clamp(day, 1, 7));

        final NumberPicker startWheel = wheel(activity, maxPeriod, start);
        final NumberPicker endWheel = wheel(activity, maxPeriod, end);
        startWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (endWheel.getValue() < newVal) {
                    endWheel.setValue(newVal);
                }
            }
        });
        endWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (startWheel.getValue() > newVal) {
                    startWheel.setValue(newVal);
                }
            }
        });

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(dayWheel, params);
        wheels.addView(startWheel, params);
        wheels.addView(endWheel, params);

        dialog = new AlertDialog.Builder(activity)
                .setTitle("选择星期节次")
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onValueSelected(dayWheel.getValue() + "-" + startWheel.getValue() + "-" + endWheel.getValue());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private static NumberPicker wheel(Activity activity, int maxPeriod, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(1);
        picker.setMaxValue(Math.max(1, maxPeriod));
        picker.setValue(clamp(value, 1, Math.max(1, maxPeriod)));
        return picker;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public void show() {
        dialog.show();
    }
}
