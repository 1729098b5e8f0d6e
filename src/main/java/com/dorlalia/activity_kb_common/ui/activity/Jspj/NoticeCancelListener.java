/*
 * Negative-button handler for the notice dialog: it cancels the dialog and does nothing else, so
 * the held Intent is not started.
 */
package com.dorlalia.activity_kb_common.ui.activity.Jspj;

import android.content.DialogInterface;

class NoticeCancelListener implements DialogInterface.OnClickListener {
    final NoticeThenOpenCallback callback;

    NoticeCancelListener(NoticeThenOpenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
