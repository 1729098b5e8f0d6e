/*
 * Opens a date picker for one text view, seeded with the date it shows, and registers a callback
 * that writes the chosen date back through the activity's sdf.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Date;

class DatePickClickListener implements View.OnClickListener {
    final ZgjbxxActivity activity;
    final TextView textView;

    DatePickClickListener(ZgjbxxActivity zgjbxxActivity, TextView textView) {
        activity = zgjbxxActivity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        DateTimePickerDialog dateTimePickerDialog;
        // Empty text gives no starting date, so the dialog gets null.
        if (textView.getText().length() > 0) {
            Date date = null;
            try {
                date = activity.sdf.parse(textView.getText().toString());
            } catch (ParseException e) {
                // Unparseable text leaves date null, so the dialog opens just as for an empty
                // field.
                e.printStackTrace();
            }
            dateTimePickerDialog = new DateTimePickerDialog(activity.activityContext, date);
        } else {
            dateTimePickerDialog = new DateTimePickerDialog(activity.activityContext, null);
        }
        dateTimePickerDialog.setDateSelectedListener(new DatePickCallback(this));
        dateTimePickerDialog.toggle();
    }
}
