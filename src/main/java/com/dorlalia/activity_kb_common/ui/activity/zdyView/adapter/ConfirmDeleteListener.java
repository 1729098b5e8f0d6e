/*
 * Confirm button for the delete dialog: it closes the dialog, then removes the long-pressed record
 * through the adapter and item held by the long-click listener, which notifies the item listener
 * and refreshes the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    final DeleteLongClickListener deleteListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        deleteListener.adapter.removeItem(deleteListener.bean);
    }

    ConfirmDeleteListener(DeleteLongClickListener deleteLongClickListener) {
        this.deleteListener = deleteLongClickListener;
    }
}
