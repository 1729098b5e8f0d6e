/*
 * Shows an alert dialog holding a date picker styled with Holo Light, and reports the chosen date
 * to a registered listener. The date given to the constructor, or the current time when it is
 * null, seeds one shared Calendar. Each picker change writes year, month and day into that
 * Calendar and refreshes a yyyy-MM-dd label. Pressing OK closes the dialog and passes the
 * Calendar's time to the listener; that time still carries the hour and minute it started with.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorlalia.activity_kb_common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends AlertDialog implements
        TimePicker.OnTimeChangedListener, DatePicker.OnDateChangedListener,
        View.OnClickListener {

    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH时mm分");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private TextView displayText;
    private Button cancelButton;
    private Button okButton;
    private DatePicker datePicker;
    /**
     * Holds the selection that the picker edits and the OK button reports. It is created in
     * initView, so every later callback depends on the constructor having run.
     */
    private Calendar calendar;
    private Date date;

    private Context context;
    private OnDateSelectedListener listener;

    public DateTimePickerDialog(Context context, Date date) {
        super(context);
        this.date = date;
        this.context = context;
        // date must be stored before initView runs, because initView reads it to seed the
        // Calendar.
        initView();
    }

    private void initView() {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(),
                android.R.style.Theme_Holo_Light);
        // Cloning the inflater with the themed wrapper applies Holo Light to the views inflated
        // from the dialog layout.
        LayoutInflater inflater = LayoutInflater.from(getContext()).cloneInContext(contextThemeWrapper);
        View view = inflater.inflate(R.layout.view_date_time_picker_dialog, null);
        setView(view);

        okButton = view.findViewById(R.id.okButton);
        displayText = view.findViewById(R.id.mText);
        cancelButton = view.findViewById(R.id.cancelButton);
        datePicker = view.findViewById(R.id.datePicker);

        // Both branches create a Calendar. With no date, the Calendar keeps the current moment,
        // including its hour and minute, and date is filled from it.
        if (date == null) {
            calendar = Calendar.getInstance();
            date = calendar.getTime();
        } else {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }
        displayText.setText(dateFormat.format(calendar.getTime()));

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        datePicker.measure(widthMeasureSpec, heightMeasureSpec);
        datePicker.getMeasuredHeight();

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Seeds the picker with the Calendar's year, month and day, and registers this dialog for
        // change callbacks. Calendar months start at 0, so March is passed as 2.
        datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
    }

    /**
     * Shows the dialog when it is hidden and dismisses it when it is visible. Both buttons call
     * this to close the dialog.
     */
    public void toggle() {
        if (!isShowing()) {
            show();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                toggle();
                break;
            case R.id.okButton:
                // The dialog closes before the listener runs. getTime builds a new Date, so later
                // edits to the Calendar do not change the value the listener received.
                toggle();
                if (listener != null) {
                    listener.onDateSelected(calendar.getTime());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // Reads the picker's own getters rather than the callback arguments. The month stays
        // zero-based, which matches Calendar.MONTH.
        calendar.set(Calendar.YEAR, view.getYear());
        calendar.set(Calendar.MONTH, view.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, view.getDayOfMonth());
        // 再次初始化时分 保证日历内保持同一值
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        displayText.setText(dateFormat.format(calendar.getTime()));
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        displayText.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. With null, OK just
     * closes the dialog.
     */
    public void setDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

}
