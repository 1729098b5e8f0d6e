/*
 * Provides a loading dialog built from a custom layout and theme. The message TextView is exposed
 * so callers can change the text after building. show and dismiss act only while the owning
 * Activity is neither destroyed nor finishing, and only when the dialog is hidden or showing
 * respectively, so repeated or late calls are ignored. The Builder needs an Activity context,
 * because the lifecycle checks and the width calculation both cast it to Activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class LoadingDialog extends Dialog {
    public TextView messageView;
    private Context context;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The call is skipped silently when the Activity is destroyed or finishing, or when the dialog
     * is not showing, so it never touches a window that is going away.
     */
    public void dismiss() {
        if ((Activity) context != null && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing())
            if (!((Activity) context).isFinishing()) {
                if (isShowing()) {
                    super.dismiss();
                }
            }
    }

    @Override
    public void show() {
        if ((Activity) context != null && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing())

            if (!((Activity) context).isFinishing()) {
                if (!isShowing()) {
                    // Any exception from showing the window is caught and printed, so a failed
                    // show leaves the dialog hidden instead of crashing the caller.
                    try {
                        super.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    public static class Builder {
        private Context context;
        /**
         * Reassigned on every build and copied into the dialog, so it refers to the message view
         * of the most recently built dialog.
         */
        public TextView messageView;
        private String message;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, String message) {
            this.context = context;
            this.message = message;

        }

        /**
         * With no message, loading_text keeps whatever text the layout gives it.
         */
        public Builder(Context context) {
            this.context = context;
            this.message = null;

        }

        public LoadingDialog build() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LoadingDialog dialog = new LoadingDialog(context, R.style.new_loading_progress);
            View layout = inflater.inflate(R.layout.dialog_new, null);
            messageView = (TextView) layout.findViewById(R.id.loading_text);
            if (message != null) {
                messageView.setText(message);
            }
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            // Tapping the layout container reports BUTTON_NEGATIVE only when a negative listener
            // was set; otherwise the tap does nothing.
            if (negativeListener != null) {
                ((LinearLayout) layout.findViewById(R.id.layout)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            // A touch outside the window does not cancel the loading dialog.
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is the display width minus 40 px, for example 1080 gives 1040.
            params.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - 40;
            dialog.getWindow().setAttributes(params);
            dialog.messageView = messageView;
            return dialog;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }
    }
}
