/*
 * Negative-button handler for the delete prompt that DeleteClickListener builds. Pressing it
 * closes the dialog and sends no request.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    CancelDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    final DeleteClickListener parent;
}
