/*
 * ViewPager whose swiping can be switched off. While the scrollable flag is false it never
 * intercepts touch events, so it does not start a drag and child views keep receiving the touches.
 */
package com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 一个可以自由设置是否滑动的ViewPager
 */

public class BaseViewPager extends ViewPager {
	private boolean scrollable = true;

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(scrollable){
			return super.onInterceptTouchEvent(event);
		} else {
			return false;
		}
	}
	public void setScrollable(boolean scrollable){
		this.scrollable=scrollable;
	}	
}
