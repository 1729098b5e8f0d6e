/*
 * Delays showing a prepared notice dialog: when the countdown set by the caller ends, onFinish
 * shows it, and the ticks do nothing.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.os.CountDownTimer;

import app.dialog.NoticeDialog;

class NoticeCountdownTimer extends CountDownTimer {
   final NoticeCheckCallback callback;
   final NoticeDialog dialog;

   NoticeCountdownTimer(NoticeCheckCallback callback, long millisInFuture,
                        long countDownInterval, NoticeDialog dialog){
       super(millisInFuture, countDownInterval);
       this.callback = callback;
       this.dialog = dialog;
   }

   @Override
   public void onTick(long millisUntilFinished) {

   }

   @Override
   public void onFinish() {
       // Failures from show are caught and printed, so they do not propagate out of the timer
       // callback.
       try {
           dialog.show();
       }catch (Exception e){
           e.printStackTrace();
       }
   }
}
