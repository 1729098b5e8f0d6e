/*
 * Negative-button handler for the pin prompt that TopClickListener builds. It closes the dialog
 * and leaves the post's pin state unchanged.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.DialogInterface;

class CancelTopListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    CancelTopListener(TopClickListener parent) {
        this.parent = parent;
    }

    final TopClickListener parent;
}
