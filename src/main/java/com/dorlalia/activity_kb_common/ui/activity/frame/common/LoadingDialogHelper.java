/*
 * Keeps at most one LoadingDialog reference; each show call builds a new dialog and replaces it.
 * The show methods do nothing when the context is null or its Activity is finishing, and the
 * context must be an Activity because of the cast. The cancel button and a back-press cancel both
 * dismiss through the held field, so they act on the most recently shown dialog. dismissLoading
 * closes that dialog if it is showing.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.dorlalia.activity_kb_common.ui.view.LoadingDialog;
import com.dorlalia.util.LogUtil2;

public class LoadingDialogHelper {
    /**
     * Latest dialog created; it stays null until a show call gets past the finishing check.
     */
    private LoadingDialog dialog;

    public LoadingDialog getDialog() {
        return dialog;
    }

    /**
     * Same as showLoading, but the builder also gets a message to display.
     */
    public void showLoadingWithMessage(Context context, String message) {
        if (context == null || ((Activity) context).isFinishing()) {

            LogUtil2.d("MyloadProgress", "MyloadProgress activity dead");
        } else {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context, message);
            builder.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoadingDialogHelper.this.dialog.dismiss();
                }
            });
            //创建LoadingDialog
            dialog = builder.create();

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialogInterface) {
                    LoadingDialogHelper.this.dialog.dismiss();
                }
            });

            // Being cancelable lets a back press fire the cancel listener above.
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    public void showLoading(Context context) {
        if (context == null || ((Activity) context).isFinishing()) {
            LogUtil2.d("MyloadProgress", "MyloadProgress activity dead");
        } else {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
            builder.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoadingDialogHelper.this.dialog.dismiss();
                }
            });
            //创建LoadingDialog
            dialog = builder.create();

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialogInterface) {
                    LoadingDialogHelper.this.dialog.dismiss();
                }
            });

            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Acts only while the dialog is showing, so a second call does nothing. Any exception from
     * dismiss is caught and printed, so callers can call this at any point.
     */
    public void dismissLoading() {
        try {
            if (dialog != null
                    && dialog.isShowing()) {
                if (dialog != null) dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
