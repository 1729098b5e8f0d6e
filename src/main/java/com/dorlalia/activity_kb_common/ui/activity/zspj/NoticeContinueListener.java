/*
 * Positive-button handler for the notice dialog; it reads the activity and the intent from the
 * shared callback.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.DialogInterface;

class NoticeContinueListener implements DialogInterface.OnClickListener {
    final NoticeCheckCallback callback;

    NoticeContinueListener(NoticeCheckCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The evaluation page is started before the dialog is dismissed.
        callback.activity.startActivity(callback.intent);
        dialog.cancel();
    }
}
