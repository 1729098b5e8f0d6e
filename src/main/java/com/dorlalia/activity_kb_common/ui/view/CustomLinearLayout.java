package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The title bar container of the timetable page (WeekCourseFragment's title_layout): a plain
 * LinearLayout whose height the page sets to the status bar plus the title bar.
 */
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
