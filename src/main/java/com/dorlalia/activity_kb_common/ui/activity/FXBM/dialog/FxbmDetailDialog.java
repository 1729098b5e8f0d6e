/*
 * Shows a dialog with a title and a body text that the caller fills in after it is shown, closed
 * by the close icon or by a tap outside. onCreate inflates the layout and binds the views.
 * setContent passes the two strings to setTextOnUi, which posts the text update onto the given
 * activity's UI thread.
 */
package com.dorlalia.activity_kb_common.ui.activity.FXBM.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

public class FxbmDetailDialog extends Dialog {
    private ImageView closeButton;
    private TextView titleView;
    private TextView contentView;

    public FxbmDetailDialog(Activity context,int theme) {
        super(context,theme);
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fxbm_dialog_style);
        setCanceledOnTouchOutside(true);
        closeButton = findViewById(R.id.close);
        titleView = findViewById(R.id.nr_gjzydm);
        contentView = findViewById(R.id.nr_zyjj);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FxbmDetailDialog.this.dismiss();
            }
        });
    }

    /**
     * Posting through runOnUiThread lets callers on a worker thread set the text. titleView and
     * contentView are only assigned in onCreate, so the dialog must have been shown before this
     * runs.
     */
    private void setTextOnUi(Activity context, final String title, final String content) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
                contentView.setText(content);
            }
        });
    }

    public void setContent(Activity context, String title, String content) {
        setTextOnUi(context, title, content);
    }
}
