/*
 * Carries a picked date back to the view. On selection it reads the target TextView and the
 * activity's shared formatter through the DateClickListener it holds, so the written text uses the
 * same pattern that was parsed when the dialog opened.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import java.util.Date;

/**
 * 选中日期后按 yyyy-MM-dd 写回文本框
 */

class DateSetCallback implements DateTimePickerDialog.OnDateSelectedListener {
    final DateClickListener dateClickListener;

    @Override
    public void onDateSelected(Date date) {
        dateClickListener.textView.setText(dateClickListener.activity.sdf.format(date));
    }

    DateSetCallback(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }
}
