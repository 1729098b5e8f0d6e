/*
 * Inflates a filter layout containing time, major and college rows, keeps the three value text
 * views, and lets the setters show the chosen values in them.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class ScheduleFilterView extends LinearLayout {
    private Context context;
    public TextView timeText;
    public TextView majorText;
    public TextView collegeText;

    public ScheduleFilterView(Context context) {
        super(context);
        this.context = context;
        // With a null root, the layout's root layout_* attributes are dropped, and addView gives
        // it default LinearLayout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_ckpyfah, null);
        addView(view);
        // The row layouts and the search text view are held only in local variables, so callers
        // cannot reach them through this view.
        RelativeLayout timeLayout = findViewById(R.id.shijian_lay);
        RelativeLayout majorLayout = findViewById(R.id.zhuanye_lay);
        RelativeLayout collegeLayout = findViewById(R.id.yuanxi_lay);
        // These lookups must follow addView, and the setters below write straight into the views
        // found here.
        timeText = view.findViewById(R.id.shijian);
        majorText = view.findViewById(R.id.zhuanye);
        TextView searchText = view.findViewById(R.id.jiansuo);
        collegeText = view.findViewById(R.id.yuanxi);
    }

    public void setShijian(String time) {
        timeText.setText(time);
    }

    public void setYuanxi(String college) {
        collegeText.setText(college);
    }
    public void setzZhuanye(String major) {
        majorText.setText(major);
    }
}
