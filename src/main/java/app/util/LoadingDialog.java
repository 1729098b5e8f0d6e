/*
 * Shows a modal progress dialog with a spinner, a message line and success and failure icons,
 * shared through one static instance per context. getInstance reuses or replaces that instance,
 * show will not display over a finishing activity, and onStop clears the shared reference once the
 * dialog is dismissed. The spinner animation starts on focus change.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

/**
 * Shared loading dialog with an animated spinner.
 */
public class LoadingDialog extends Dialog {
    Context context;
    AnimationDrawable spinnerAnimation;
    ImageView progressSpinner;
    ImageView successView;
    ImageView failureView;
    TextView messageView;
    View dialogView;
    /**
     * One shared dialog, tied to the context it was built with, until it is dismissed (onStop).
     */
    static LoadingDialog instance;

    /**
     * Android requires the title feature to be removed before setContentView. The background is
     * made transparent so only the inflated layout shows, and taps outside the dialog do not
     * dismiss it.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);

        this.context = context;
        dialogView = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        messageView = dialogView.findViewById(R.id.textview_message);
        successView = dialogView.findViewById(R.id.imageview_success);
        failureView = dialogView.findViewById(R.id.imageview_failure);
        progressSpinner = dialogView.findViewById(R.id.imageview_progress_spinner);

        setSpinnerStyle(0);

        setContentView(dialogView);
    }


    /**
     * Later calls get the existing dialog until it is dismissed, unless they pass a different context.
     */
    public static LoadingDialog getInstance(Context context) {
        if (instance == null || instance.context != context)
            instance = new LoadingDialog(context);
        return instance;
    }

    /**
     * Style 1 gives the gear spinner and 2 the plain round one, while 0 and any unknown value use
     * the fading round spinner. The drawable must be an AnimationDrawable for the cast to work,
     * and a new style only starts animating at the next focus change.
     */
    public void setSpinnerStyle(int style) {
        switch (style) {
            case 0:
                progressSpinner.setImageResource(R.drawable.round_spinner_fade);
                break;
            case 1:
                progressSpinner.setImageResource(R.drawable.gear_spinner);
                break;
            case 2:
                progressSpinner.setImageResource(R.drawable.round_spinner);
                break;
            default:
                progressSpinner.setImageResource(R.drawable.round_spinner_fade);
                break;
        }
        spinnerAnimation = (AnimationDrawable) progressSpinner.getDrawable();
    }

    @Override
    public void show() {
        // context must be an Activity, or the cast throws. For a finishing activity the dialog is
        // not shown and the shared instance is cleared, so the next getInstance builds a fresh
        // dialog.
        if (!((Activity) context).isFinishing()) {
            super.show();
        } else {
            instance = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dismissed dialog leaves the shared field, so it keeps no finished activity.
        if (instance == this) {
            instance = null;
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Posting defers start until the spinner's queue runs it, and this happens on every focus
        // change, gained or lost.
        progressSpinner.post(new Runnable() {
            @Override
            public void run() {
                spinnerAnimation.start();
            }
        });


    }


}
