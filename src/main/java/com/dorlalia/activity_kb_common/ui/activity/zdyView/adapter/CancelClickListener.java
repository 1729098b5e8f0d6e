/*
 * Cancel button for the delete confirmation dialog: it only cancels the dialog, so the
 * long-pressed record stays in the adapter.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final DeleteLongClickListener deleteListener;

    CancelClickListener(DeleteLongClickListener deleteLongClickListener) {
        this.deleteListener = deleteLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
