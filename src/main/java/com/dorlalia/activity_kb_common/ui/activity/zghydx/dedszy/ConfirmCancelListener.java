/*
 * Positive-button handler of the cancel dialog: closes the dialog, then has the owning activity
 * send the cancel request for the bean held by the CancelClickListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final CancelClickListener cancelListener;
    ConfirmCancelListener(CancelClickListener cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        cancelListener.activity.cancelApplication(cancelListener.bean);
    }
}
