/*
 * Positive-button handler for TopClickListener's prompt. After closing the dialog it reads the
 * row's pin label and asks the adapter to pin ("1") or unpin ("0") that row's post.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.DialogInterface;

class ConfirmTopListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        // Any label other than these two exact texts closes the dialog without sending a request.
        if (parent.holder.topText.getText().equals("置顶")) {
            parent.adapter.setTopState(parent.position, "1");
        } else if (parent.holder.topText.getText().equals("取消置顶")) {
            parent.adapter.setTopState(parent.position, "0");
        }
    }

    ConfirmTopListener(TopClickListener parent) {
        this.parent = parent;
    }

    final TopClickListener parent;
}
