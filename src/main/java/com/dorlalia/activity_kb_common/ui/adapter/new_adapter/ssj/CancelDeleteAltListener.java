/*
 * Negative-button handler for the delete prompt that DeleteClickListenerAlt builds. It only closes
 * the dialog, so no delete request is sent.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.DialogInterface;

class CancelDeleteAltListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    CancelDeleteAltListener(DeleteClickListenerAlt parent) {
        this.parent = parent;
    }

    final DeleteClickListenerAlt parent;
}
