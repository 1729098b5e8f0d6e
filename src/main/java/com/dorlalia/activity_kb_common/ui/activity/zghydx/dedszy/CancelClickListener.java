/*
 * Handles a click on the cancel-application view. It builds a confirmation dialog naming the
 * applied major, then hands the user's choice to ConfirmCancelListener or DismissDialogListener,
 * which both read this listener's activity and bean.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.view.View;

import com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean.DezylbHeartBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

class CancelClickListener implements View.OnClickListener {
    final DezysqWdsqActivity activity;
    final DezylbHeartBean bean;
    CancelClickListener(DezysqWdsqActivity activity, DezylbHeartBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A trimmed sq_szy_fy of "2" labels the request 辅修毕业专业; any other value uses the
        // activity's degreeTitle, for example 第二毕业专业 when the type extra was "2".
        String message="“" + bean.getSq_zymc() + "”"+(bean.getSq_szy_fy().trim().equals("2")?"辅修毕业专业":activity.degreeTitle)+"申请？";
        CustomDialog.Builder builder = new CustomDialog.Builder(activity.context)
                .setMessage("你确定取消"+message)
                .setPositiveButton("确定", new ConfirmCancelListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this));

        CustomDialog dialog=builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
