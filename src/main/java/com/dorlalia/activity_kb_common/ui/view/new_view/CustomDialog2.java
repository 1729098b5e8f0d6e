/*
 * Builds and gates a themed dialog inflated from the ewmdialog layout with up to four text
 * buttons. CustomDialogBuilder collects button labels and DialogInterface listeners through its
 * chainable setters. create() then inflates the layout, hides the title area and any button whose
 * label is null, wires click listeners that hand back the new dialog, and sets the window width to
 * the screen width minus a margin. The dialog overrides show and dismiss so both do nothing once
 * the owning Activity is null, finishing or destroyed, and the context is cast to Activity
 * throughout.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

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

public class CustomDialog2 extends Dialog {

    /**
     * Kept so show() and dismiss() can check the owning Activity's lifecycle; it is cast to
     * Activity on every check.
     */
    private Context context;

    public CustomDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Skips the dismissal while the Activity is null, destroyed or finishing, so closing the
     * dialog after its host has gone does nothing; otherwise it dismisses normally.
     */
    @Override
    public void dismiss() {
        //not dismiss on some condition
        if ((Activity) context == null || ((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
        } else {
            super.dismiss();
        }

    }

    /**
     * Uses the same lifecycle check as dismiss(): showing is silently skipped when the Activity is
     * null, destroyed or finishing, and no error reaches the caller.
     */
    @Override
    public void show() {
        //not show on some condition
        if ((Activity) context == null || ((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
        } else {
            super.show();
        }

    }

    /**
     * Holds the dialog's texts, listeners and optional custom content until create() applies them;
     * each setter returns the builder so calls chain.
     */
    public static class CustomDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String button1Text;
        private String button2Text;
        private String button3Text;
        private String button4Text;
        /**
         * Pixels subtracted from the display width in create(); on a 1080-pixel-wide display the
         * dialog window becomes 1040 pixels wide.
         */
        private int widthMargin = 40;
        private View contentView;
        private DialogInterface.OnClickListener button1Listener, button2Listener, button3Listener,
                button4Listener;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog and a freshly inflated layout from the current builder
         * fields, so one builder can produce several dialogs; the context must be an Activity
         * because the width step casts it.
         */
        public CustomDialog2 create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog2 dialog = new CustomDialog2(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.ewmdialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // A null title hides the whole title_area row rather than showing an empty text.
            if(title != null){
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            } else {
                ((LinearLayout)layout.findViewById(R.id.title_area)).setVisibility(View.GONE);
            }

            if (button1Text != null) {
                ((TextView) layout.findViewById(R.id.button1)).setText(button1Text);
                // With a label but no listener, the button is shown but no click handler is
                // attached to it here.
                if (button1Listener != null) {
                    ((TextView) layout.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener receives the created dialog and the value -1; all four
                            // buttons pass the same -1, so listeners tell buttons apart by where
                            // they were registered, not by this argument.
                            button1Listener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                // A null label hides both the button and its separator line so no stray divider
                // remains.
                layout.findViewById(R.id.button1).setVisibility(View.GONE);
                layout.findViewById(R.id.button1_line).setVisibility(View.GONE);
            }

            if (button2Text != null) {
                ((TextView) layout.findViewById(R.id.button2)).setText(button2Text);
                if (button2Listener != null) {
                    ((TextView) layout.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            button2Listener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.button2).setVisibility(View.GONE);
                layout.findViewById(R.id.button2_line).setVisibility(View.GONE);
            }

            if (button3Text != null) {
                ((TextView) layout.findViewById(R.id.button3)).setText(button3Text);
                if (button3Listener != null) {
                    ((TextView) layout.findViewById(R.id.button3)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            button3Listener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.button3).setVisibility(View.GONE);
                layout.findViewById(R.id.button3_line).setVisibility(View.GONE);
            }

            if (button4Text != null) {
                ((TextView) layout.findViewById(R.id.button4)).setText(button4Text);
                if (button4Listener != null) {
                    ((TextView) layout.findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            button4Listener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.button4).setVisibility(View.GONE);
                layout.findViewById(R.id.button4_line).setVisibility(View.GONE);
            }

            // A message takes priority: custom content is used only when message is null, and then
            // it replaces every child of the content container, matching its width.
            if(message != null){
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else {
                if(contentView != null){
                    ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                    ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            // Sets the same inflated layout as the window content after its texts, listeners and
            // visibility have been applied.
            dialog.setContentView(layout);

            // The width is changed on the window attributes and written back with setAttributes so
            // the new size takes effect; it runs after the content is set.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();//此处可以设置dialog显示的位置
            params.width = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth() - widthMargin;//控制弹框大小
            dialog.getWindow().setAttributes(params);

            return dialog;
        }

        /**
         * Fills the first button slot; a null label makes create() hide that button and its line.
         */
        public CustomDialogBuilder setScanButton(String button1Text, DialogInterface.OnClickListener b1Listener) {
            this.button1Text = button1Text;
            this.button1Listener = b1Listener;
            return this;
        }

        public CustomDialogBuilder setShareButton(String button2Text, DialogInterface.OnClickListener b2Listener) {
            this.button2Text = button2Text;
            this.button2Listener = b2Listener;
            return this;
        }

        public CustomDialogBuilder setSaveButton(String button3Text, DialogInterface.OnClickListener b3Listener) {
            this.button3Text = button3Text;
            this.button3Listener = b3Listener;
            return this;
        }

        /**
         * Fills the fourth slot; as with the other setters, a later call overwrites the earlier
         * label and listener.
         */
        public CustomDialogBuilder setCancelButton(String button4Text, DialogInterface.OnClickListener b4Listener) {
            this.button4Text = button4Text;
            this.button4Listener = b4Listener;
            return this;
        }
    }
}
