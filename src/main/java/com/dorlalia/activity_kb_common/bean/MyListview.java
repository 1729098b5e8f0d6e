/*
 * Subclasses ListView only to change how its height is measured, and the three constructors pass
 * straight to ListView so it can be built in code or inflated from a layout.
 */
package com.dorlalia.activity_kb_common.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListview extends ListView {
	/**
	 * Shifting Integer.MAX_VALUE right by two keeps the size within the 30 bits MeasureSpec leaves
	 * below its two mode bits, and the width spec passes through unchanged.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以AT_MOST最大高度测量，使列表按全部内容展开
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	public MyListview(Context context) {
		super(context);
	}

	public MyListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
