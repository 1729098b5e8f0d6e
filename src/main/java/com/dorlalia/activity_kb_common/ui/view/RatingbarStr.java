/*
 * Shows a row of star images, one per child, where a rating of n marks the first n children as
 * selected. Taps can optionally set the rating, and a listener hears each change.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;

//自定义RatingbarStr
public class RatingbarStr extends LinearLayout {

	public RatingbarStr(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int rating = 0;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	private RatingChangeListener changeListener;

	public interface RatingChangeListener {
		 void onRatingChanged(int rating);
	}


	/**
	 * Every child must be an ImageView or the cast throws; call this after the children exist.
	 * Star k (zero-based) sets rating k+1, and when disabled, a no-op listener replaces the
	 * earlier one so taps do nothing.
	 */
	public void setOnclick(boolean is_can_click) {
		for (int k = 0, count = getChildCount(); k < count; ++k) {
			ImageView star = (ImageView) getChildAt(k);
			final int position = k + 1;
			if (is_can_click) {

				star.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setRating(position);

					}
				});
			} else {

				star.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}

		}
	}

	/**
	 * Notifies the listener on every call, even if the value is unchanged. E.g. position 3 on five
	 * stars selects the first three; any value above the child count selects all stars.
	 */
	public void setRating(int position) {
		this.rating = position;
		for (int k = 0, count = getChildCount(); k < count; ++k) {
			ImageView star = (ImageView) getChildAt(k);
			if (k < position) {
				star.setImageResource(R.mipmap.start_selected);
			} else {
				star.setImageResource(R.mipmap.start_normal);
			}
		}
		if (changeListener != null) {
			changeListener.onRatingChanged(rating);
		}
	}

	public int getRantCount() {
		return rating;
	}

	public void setChanglish(RatingChangeListener changeListener) {
		this.changeListener = changeListener;
	}
}
