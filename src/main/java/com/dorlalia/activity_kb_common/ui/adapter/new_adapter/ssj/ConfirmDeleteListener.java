/*
 * Positive-button handler for DeleteClickListener's prompt. It closes the dialog, then asks the
 * parent's adapter to delete the post at the row position the parent captured.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        parent.adapter.deleteItem(parent.position);
    }

    ConfirmDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    final DeleteClickListener parent;
}
