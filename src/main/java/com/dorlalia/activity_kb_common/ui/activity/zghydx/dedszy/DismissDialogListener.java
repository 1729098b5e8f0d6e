/*
 * Negative-button handler of the cancel dialog. It only closes the dialog and leaves the
 * application untouched; the stored listener is never read.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CancelClickListener cancelListener;
    DismissDialogListener(CancelClickListener cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
