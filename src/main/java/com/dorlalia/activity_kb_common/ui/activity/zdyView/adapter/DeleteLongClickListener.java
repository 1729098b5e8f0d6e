/*
 * Long-press handler attached to each DtjsAdapter row; in edit mode it opens a confirmation dialog
 * that the user cannot dismiss without choosing a button. Both buttons keep this listener so they
 * can reach its adapter and row record.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.view.View;

import com.dorlalia.activity_kb_common.bean.zdy.DwBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

class DeleteLongClickListener implements View.OnLongClickListener {
    final DtjsAdapter adapter;
    final DwBean bean;

    @Override
    public boolean onLongClick(View v) {
        // The dialog opens only when edit mode is "1" and a listener exists, because confirming
        // calls the listener's removal callback.
        if (adapter.editMode.equals("1") && adapter.listener != null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(adapter.context);
            builder.setMessage("确定删除本条记录吗？");
            builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
            builder.setNegativeButton("取消", new CancelClickListener(this));
            CustomDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }
        // Returning false means the long press is not reported as consumed, even when the dialog
        // was shown.
        return false;
    }

    DeleteLongClickListener(DtjsAdapter adapter, DwBean item) {
        this.adapter = adapter;
        this.bean = item;
    }
}
