/*
 * Keeps an ImageButton's visibility in step with directional animations. startAnimation remembers
 * the animation, onAnimationStart makes the button visible, and onAnimationEnd sets it to GONE
 * after an OUT animation or VISIBLE otherwise. Other animation types leave visibility unchanged.
 */
package com.dorlalia.activity_kb_common.ui.view.circlemenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

import animation2.DirectionalAnimation;

public class InOutImageButton extends ImageButton {
	private Animation _animation;
	
	public InOutImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public InOutImageButton(Context context, AttributeSet attrs) {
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
		// Invalidating the root view redraws the whole window, not just this button.
		getRootView().postInvalidate();
	}

}
