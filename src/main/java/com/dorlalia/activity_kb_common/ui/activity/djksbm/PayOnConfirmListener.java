/*
 * Confirm button of the dialog EnrollCallback shows after a successful "add": it closes the dialog
 * and opens the pay-method chooser for the same bean through startWxPay.
 */
package com.dorlalia.activity_kb_common.ui.activity.djksbm;

import android.content.DialogInterface;

class PayOnConfirmListener implements DialogInterface.OnClickListener {
    final EnrollCallback enrollCallback;

    @Override
    public void onClick(
            DialogInterface dialog, int which) {
        dialog.cancel();
        enrollCallback.activity.startWxPay(enrollCallback.bean);
    }

    PayOnConfirmListener(EnrollCallback enrollCallback) {
        this.enrollCallback = enrollCallback;
    }
}
