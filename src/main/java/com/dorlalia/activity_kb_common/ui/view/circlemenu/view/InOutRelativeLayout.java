/*
 * Gives a RelativeLayout the same visibility handling as InOutImageButton. While a
 * DirectionalAnimation runs, the layout is visible. When the animation ends, the layout becomes
 * GONE if the direction is OUT and stays visible otherwise. Non-directional animations do not
 * touch visibility, and startAnimation keeps the latest animation for these checks.
 */
package com.dorlalia.activity_kb_common.ui.view.circlemenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import animation2.DirectionalAnimation;

public class InOutRelativeLayout extends RelativeLayout {
	private Animation _animation;
	
	public InOutRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public InOutRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		if (_animation instanceof DirectionalAnimation) {
            this.setVisibility(((DirectionalAnimation)_animation).direction
                    == DirectionalAnimation.Direction.OUT? View.GONE:View.VISIBLE);
		}
	}
	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		if (_animation instanceof DirectionalAnimation) {
			this.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void startAnimation(Animation animation) {
		super.startAnimation(animation);
		_animation = animation;
		// Posting an invalidate on the root view redraws the whole window tree, not only this
		// layout.
		getRootView().postInvalidate();
	}

}
