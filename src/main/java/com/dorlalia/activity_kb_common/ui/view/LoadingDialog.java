/*
 * A full-width loading dialog with an optional message, built by the nested builder. The builder
 * inflates the layout, sets the text, links an optional cancel listener to a tap on the layout and
 * narrows the window. show and dismiss are skipped when the hosting Activity is finishing or
 * destroyed. The context is cast to Activity, so it must be one.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class LoadingDialog extends Dialog {
    /**
     * Filled in by the builder's create, so callers can change the message after the dialog is
     * built.
     */
    public TextView loadingText;
    private Context context;
    public LoadingDialog(Context context,int theme) {
        super(context,theme);
        this.context = context;
    }

    public static class LoadingDialogBuilder{
        private Context context;
        private String message;
        public TextView loadingText;
        private DialogInterface.OnClickListener cancelListener;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
            this.message = null;
        }

        /**
         * A null message keeps whatever text the layout already defines.
         */
        public LoadingDialogBuilder(Context context, String message){
            this.context = context;
            this.message = message;
        }

        /**
         * Returns the builder itself so calls can be chained before create.
         */
        public LoadingDialogBuilder setCancelListener(DialogInterface.OnClickListener cancelListener){
            this.cancelListener=cancelListener;
            return this;
        }

        /**
         * Each call inflates a new layout and builds a new dialog; the builder's loadingText then
         * points to the latest one.
         */
        public LoadingDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LoadingDialog dialog = new LoadingDialog(context, R.style.new_loading_progress);
            View layout = inflater.inflate(R.layout.dialog_new, null);
            loadingText = (TextView) layout.findViewById(R.id.loading_text);
            if(this.message!=null){
                loadingText.setText(message);
            }
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置取消事件
            if(cancelListener!=null){
                // A tap on this layout reports BUTTON_NEGATIVE to the listener; the dialog is not
                // dismissed here, so the listener has to do that.
                LinearLayout layoutbutton=(LinearLayout)layout.findViewById(R.id.layout);
                layoutbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            dialog.setContentView(layout);
            // Touches outside the window do not cancel the dialog; only the listener path or code
            // can close it.
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Makes the window 40 px narrower than the display, so a 1080 px screen gives 1040.
            lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth()-40;
            dialog.getWindow().setAttributes(lp);
            dialog.loadingText = loadingText;
            return dialog;
        }

    }

    @Override
    public void show() {
        // Activity.isDestroyed exists only from API 17, so older releases always show. Showing a
        // window on a finished Activity raises a window-token error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context != null && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                super.show();
            }
        } else {
            super.show();
        }

    }

    @Override
    public void dismiss() {
        // Uses the same guard as show, so a dialog whose Activity is finishing or destroyed stays
        // undismissed by this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(context != null && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing()){
                super.dismiss();
            }
        }else {
            super.dismiss();
        }

    }
}
