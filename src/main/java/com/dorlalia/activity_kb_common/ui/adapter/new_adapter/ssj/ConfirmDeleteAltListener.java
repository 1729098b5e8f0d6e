/*
 * Positive-button handler for DeleteClickListenerAlt's prompt. It closes the dialog, then has the
 * parent's adapter delete the post at the row position the parent captured.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.DialogInterface;

class ConfirmDeleteAltListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        parent.adapter.deleteItem(parent.position);
    }

    ConfirmDeleteAltListener(DeleteClickListenerAlt parent) {
        this.parent = parent;
    }

    final DeleteClickListenerAlt parent;
}
