/*
 * Positive-button handler for the notice dialog: it starts the Intent held by the callback through
 * that callback's activity, then cancels the dialog.
 */
package com.dorlalia.activity_kb_common.ui.activity.Jspj;

import android.content.DialogInterface;

class NoticeContinueListener implements DialogInterface.OnClickListener {

    final NoticeThenOpenCallback callback;

    NoticeContinueListener(NoticeThenOpenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.startActivity(callback.intent);
        dialog.cancel();
    }
}
