/*
 * Click handler for a row's pin label in the xueyouquan list. It picks one of two dialog titles
 * from the label's current text and shows a confirmation whose buttons are ConfirmTopListener and
 * CancelTopListener. It keeps the holder so that the confirm step can read the label again when
 * pressed.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.view.View;

import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

class TopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        String content = "";
        // Only the exact label "置顶", after trimming, selects the first title; any other label text
        // selects the second.
        if (holder.topText.getText().toString().trim().equals("置顶")) {
            content = "\u786E\u5B9A\u7F6E\u9876\u672C\u6761\u8BB0\u5F55\uFF1F";
        } else {
            content = "\u786E\u5B9A\u53D6\u6D88\u672C\u6761\u8BB0\u5F55\u7684\u7F6E\u9876\uFF1F";
        }
        final CustomDialog dialog = new CustomDialog.CustomDialogBuilder(adapter.context).setTitle(content).setPositiveButton("\u786E\u5B9A", new ConfirmTopListener(this)).setNegativeButton("\u53D6\u6D88", new CancelTopListener(this)).create();
        // Back and outside taps cannot dismiss the dialog, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    TopClickListener(PullDownAdapter adapter, PullDownAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    final PullDownAdapter adapter;
    final PullDownAdapter.ViewHolder holder;
    final int position;

}
