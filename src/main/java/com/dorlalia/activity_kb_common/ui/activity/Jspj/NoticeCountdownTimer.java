/*
 * Delays showing a NoticeDialog. Ticks are ignored, and when the countdown ends onFinish shows the
 * dialog; any exception from show() is printed and not rethrown.
 */
package com.dorlalia.activity_kb_common.ui.activity.Jspj;

import android.os.CountDownTimer;

import app.dialog.NoticeDialog;

class NoticeCountdownTimer extends CountDownTimer {

    final NoticeThenOpenCallback callback;
    final NoticeDialog dialog;

    NoticeCountdownTimer(NoticeThenOpenCallback callback, long millisInFuture,
            long countDownInterval, NoticeDialog dialog) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
