/*
 * A ViewPager whose swipe paging can be switched off. While the flag is false, both touch hooks
 * return false without passing the event on to ViewPager, so swipes neither change the page nor
 * get consumed.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

	private boolean scrollEnabled = true;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		return scrollEnabled && super.onTouchEvent(ev);

	}


	public void setPagerEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}
}
