/*
 * A ViewPager that adds only the XML inflation constructor and otherwise behaves as ViewPager.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MyViewPage extends ViewPager {
    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
