/*
 * Receives the date picked in the dialog and shows it in the listener's text view.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import java.util.Date;

class DatePickCallback implements DateTimePickerDialog.OnDateSelectedListener {
    final DatePickClickListener listener;

    DatePickCallback(DatePickClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(Date date) {
        // Uses the same sdf that parsed the field, so the text round-trips.
        listener.textView.setText(listener.activity.sdf.format(date));
    }
}
