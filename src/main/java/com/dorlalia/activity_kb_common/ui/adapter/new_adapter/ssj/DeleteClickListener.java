/*
 * Click handler for a row's own-post delete link. It opens a confirmation dialog whose buttons are
 * ConfirmDeleteListener and CancelDeleteListener, and both read this listener's adapter and
 * position fields.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.view.View;

import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

class DeleteClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        final CustomDialog dialog = new CustomDialog.CustomDialogBuilder(adapter.context).setTitle("确定删除？").setPositiveButton("确定", new ConfirmDeleteListener(this)).setNegativeButton("取消", new CancelDeleteListener(this)).create();
        // Back and outside taps cannot dismiss the dialog, so the user must choose one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    DeleteClickListener(PullDownAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final PullDownAdapter adapter;
    final int position;

}
