/*
 * Cancel button of the dialog EnrollCallback shows after a successful "add": it closes the dialog
 * and reloads the list with "sx", keeping the chosen category, without starting payment.
 */
package com.dorlalia.activity_kb_common.ui.activity.djksbm;

import android.content.DialogInterface;

class ReloadOnCancelListener implements DialogInterface.OnClickListener {
    final EnrollCallback enrollCallback;

    @Override
    public void onClick(
            DialogInterface dialog, int which) {
        dialog.cancel();
        enrollCallback.activity.loadEnrollList("sx");
    }

    ReloadOnCancelListener(EnrollCallback enrollCallback) {
        this.enrollCallback = enrollCallback;
    }
}
