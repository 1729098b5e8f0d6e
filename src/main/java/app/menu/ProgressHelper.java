/*
 * Keeps at most one LoadingDialog reference and shows it only over an Activity that is not
 * finishing. Any other context is just logged. The dismiss methods close the current dialog and
 * print any exception instead of throwing it. The dialog field is shared with the listeners
 * created in show and showWithMessage, which read it at the moment they fire.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.dialog.LoadingDialog;

import config.Logger;

public class ProgressHelper {

    /**
     * 取消显示loading
     */
    public void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves exactly like dismiss; the context argument is not read.
     */
    public void dismissSafely(Context context) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the most recently built dialog. It is not cleared on dismiss, so getDialog can return
     * a dialog that is already closed.
     */
    private LoadingDialog dialog;

    /**
     * 加载显示loading 不带加载字样
     */
    public void show(Context context) {
        // A null context, a non-Activity context or a finishing Activity skips the dialog entirely
        // and only logs the "activity dead" message.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            // Closes any earlier dialog before the field is overwritten, so only one dialog from
            // this helper stays open.
            dismiss();
            dialog = new LoadingDialog.Builder(context)
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // This reads the outer field when the button is clicked, which by then
                            // holds the dialog built here.
                            dialog.dismiss();
                        }
                    })
                    .build();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The callback parameter shadows the field, so the outer instance is named
                    // explicitly.
                    ProgressHelper.this.dialog.dismiss();
                }
            });
            dialog.setCancelable(true);
            dialog.show();
        } else {
            Logger.e("MyloadProgress", "MyloadProgress activity dead");
        }
    }

    /**
     * 加载显示loading，自定义加载字样
     */
    public void showWithMessage(Context context, String loadMsg) {
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            // Unlike show, this does not dismiss the current dialog first; the field is simply
            // replaced with the new one.
            dialog = new LoadingDialog.Builder(context, loadMsg)
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ProgressHelper.this.dialog.dismiss();
                }
            });
            dialog.setCancelable(true);
            dialog.show();
        } else {
            Logger.e("MyloadProgress", "MyloadProgress activity dead");
        }
    }


    public LoadingDialog getDialog() {
        return dialog;
    }
}
