/*
 * Opens a DateTimePickerDialog for one text view on click. The dialog is seeded with the view's
 * text, parsed by the activity's yyyy-MM-dd formatter, and is given a DateSetCallback that writes
 * the chosen date back.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Date;

/**
 * 点击后弹出日期选择框，选中的日期写回文本框
 */

class DateClickListener implements View.OnClickListener {
    final TextView textView;
    final ZgjbxxActivity activity;

    @Override
    public void onClick(View v) {
        DateTimePickerDialog dialog = null;
        if (textView.getText().length() > 0) {
            Date date = null;
            try {
                // Text that cannot be parsed is only logged; date stays null and the dialog opens
                // just as it does in the empty-text branch.
                date = activity.sdf.parse(textView.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dialog = new DateTimePickerDialog(activity.activityContext, date);
        } else
            dialog = new DateTimePickerDialog(activity.activityContext, null);

        dialog.setDateSelectedListener(new DateSetCallback(this));
        dialog.show();


    }

    DateClickListener(ZgjbxxActivity zgjbxxActivity, TextView textView) {
        this.activity = zgjbxxActivity;
        this.textView = textView;
    }
}
