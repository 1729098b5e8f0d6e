/*
 * Negative-button handler for the notice dialog: it only cancels the dialog, so the evaluation
 * page is not opened.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.DialogInterface;

class NoticeCancelListener implements DialogInterface.OnClickListener {
    final NoticeCheckCallback callback;

    NoticeCancelListener(NoticeCheckCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
