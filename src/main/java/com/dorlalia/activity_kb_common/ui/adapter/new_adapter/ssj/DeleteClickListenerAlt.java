/*
 * Click handler for the delete link that a TEA user sees on other users' xueyouquan posts. It
 * shows a confirmation whose buttons, ConfirmDeleteAltListener and CancelDeleteAltListener, read
 * this listener's adapter and position.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.view.View;

import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

class DeleteClickListenerAlt implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        final CustomDialog dialog = new CustomDialog.CustomDialogBuilder(adapter.context).setTitle("确定删除？").setPositiveButton("确定", new ConfirmDeleteAltListener(this)).setNegativeButton("取消", new CancelDeleteAltListener(this)).create();
        // Back and outside taps cannot dismiss the dialog, so the prompt ends only through one of
        // its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    DeleteClickListenerAlt(PullDownAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final PullDownAdapter adapter;
    final int position;

}
