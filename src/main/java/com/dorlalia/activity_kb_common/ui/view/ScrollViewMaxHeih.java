/*
 * Caps the scroll view's height at half the screen height. It replaces the parent's height spec
 * with an AT_MOST spec before the normal ScrollView measurement.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ScrollView;

public class ScrollViewMaxHeih extends ScrollView {

	private Context context;

	public ScrollViewMaxHeih(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public ScrollViewMaxHeih(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 最大高度限制为屏幕高度的一半
		int defHeightSpec = heightMeasureSpec;
		// The cast needs an Activity context; any other context throws, the error is printed and
		// the parent's spec is used unchanged. On a 1920-pixel-high display the cap is AT_MOST
		// 960, whatever mode the parent asked for.
		try {
			WindowManager windowManager = ((Activity) context)
					.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics d = new DisplayMetrics();
			display.getMetrics(d);

			int defHeight = d.heightPixels / 2;

			defHeightSpec = MeasureSpec.makeMeasureSpec(defHeight,
					MeasureSpec.AT_MOST);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, defHeightSpec);

	}
}
