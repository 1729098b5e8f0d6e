/*
 * A ViewPager whose touch interception absorbs IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class. Each is logged under its own message, and
 * the pager declines to intercept.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_image_browse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import config.DebugLog;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false hands the gesture on to the child view, so neither exception escapes
		// touch dispatch.
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			DebugLog.log("HackyViewPager", "hacky viewpager error1");
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			DebugLog.log("HackyViewPager", "hacky viewpager error2");
			return false;
		}
	}

}
