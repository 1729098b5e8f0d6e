package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

/**
 * The app's prompt dialog: an optional title, a message with an optional detail text, an optional
 * content view and up to two buttons, built by its Builder (CustomDialogBuilder is the same builder
 * under its second name). Like its sibling CustomDialog2 it ignores show() and dismiss() once its
 * host Activity is gone.
 */
public class CustomDialog extends Dialog {

    private Context context;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private boolean hostGone() {
        return context instanceof Activity
                && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing());
    }

    @Override
    public void dismiss() {
        if (!hostGone()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (!hostGone()) {
            super.show();
        }
    }

    /**
     * Builds a CustomDialog from R.layout.dialog; every part left null is hidden.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String detail;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View contentView;
        /**
         * Pixels subtracted from the display width, as in CustomDialog2.
         */
        private int widthMargin = 40;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A second, smaller text under the message (e.g. what a permission is for).
         */
        public Builder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        /**
         * A view shown under the message, e.g. an input field.
         */
        public Builder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setMargin(int widthMargin) {
            this.widthMargin = widthMargin;
            return this;
        }

        /**
         * A null text hides the button; a null listener makes it only close the dialog.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog, null);
            layout.setBackground(roundBackground(10));

            if (title != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            } else {
                layout.findViewById(R.id.title).setVisibility(View.GONE);
                layout.findViewById(R.id.title_area).setVisibility(View.GONE);
            }

            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else {
                layout.findViewById(R.id.message).setVisibility(View.GONE);
            }

            LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
            content.setOrientation(LinearLayout.VERTICAL);
            if (detail != null) {
                TextView detailView = new TextView(context);
                detailView.setText(detail);
                content.addView(detailView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (contentView != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                content.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);

            dialog.setContentView(layout);
            fitWidth(dialog);
            return dialog;
        }

        /**
         * A bare dialog with a white background rounded by radius (dp), for callers that set its
         * content themselves (setContentView with a list of choices).
         */
        public CustomDialog createContentDialog(int radius) {
            CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            dialog.getWindow().setBackgroundDrawable(roundBackground(radius));
            fitWidth(dialog);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        private GradientDrawable roundBackground(int radius) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(radius * context.getResources().getDisplayMetrics().density);
            return background;
        }

        private void fitWidth(CustomDialog dialog) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels - widthMargin;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * The same builder under the name part of the app uses.
     */
    public static class CustomDialogBuilder extends Builder {
        public CustomDialogBuilder(Context context) {
            super(context);
        }
    }
}
