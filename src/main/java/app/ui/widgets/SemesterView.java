/*
 * Wraps one inflated row layout in a LinearLayout and exposes its container and text view;
 * setXueqi puts the given string in that text view.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class SemesterView extends LinearLayout {

    private Context context;

    public RelativeLayout semesterLayout;
    public TextView semesterView;


    public SemesterView(Context context) {
        super(context);
        this.context = context;

        // Inflated with no parent, so layout parameters on that layout's root are dropped when it
        // is added.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_xsjfxxh, null);
        addView(v);

        semesterLayout = findViewById(R.id.xueqi_lay);
        semesterView = v.findViewById(R.id.xueqi);
    }
    public void setXueqi(String xueqi) {
        semesterView.setText(xueqi);

    }

}
