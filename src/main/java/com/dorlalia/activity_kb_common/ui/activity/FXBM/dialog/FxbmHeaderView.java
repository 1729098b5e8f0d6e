/*
 * Inflates a header layout and adds it as this LinearLayout's only child. Three public text views
 * are exposed, and each setter writes its string straight into one of them.
 */
package com.dorlalia.activity_kb_common.ui.activity.FXBM.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class FxbmHeaderView extends LinearLayout {
    private Context context;
    public TextView semesterView;
    public TextView deadline1View;
    public TextView deadline2View;

    public FxbmHeaderView(Context context) {
        super(context);
        this.context = context;
        // With a null parent, the layout params of the inflated root are not applied, so addView
        // gives the child default LinearLayout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_fxbmh, null);
        addView(view);
        semesterView = (TextView) view.findViewById(R.id.nr_fxqsxnxq);
        deadline1View = (TextView)view.findViewById(R.id.nr_fxbmsjqd1);
        deadline2View = (TextView)view.findViewById(R.id.nr_fxbmsjqd2);
    }

    /**
     * The setters touch views directly, so they must be called on the UI thread.
     */
    public void setNr_fxbmsjqd1(String mnr_fxbmsjqd1) {
        deadline1View.setText(mnr_fxbmsjqd1);
    }

    public void setNr_fxbmsjqd2(String mnr_fxbmsjqd2) {
        deadline2View.setText(mnr_fxbmsjqd2);
    }

    public void setNr_fxqsxnxq(String mnr_fxqsxnxq) {
        semesterView.setText(mnr_fxqsxnxq);
    }
}
