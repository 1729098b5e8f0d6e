/*
 * A slide switch drawn from three resource bitmaps: on and off backgrounds and a slider knob. The
 * view is its own touch listener, and touches store the finger's x in currentX and set dragging.
 * onDraw picks the background by whether currentX is past half the background width. While
 * dragging the knob follows the finger; otherwise checked puts it at one end. On release, checked
 * follows the side the finger lifted on and a registered listener hears of any change.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorlalia.activity_kb_common.R;

public class SlipButton extends View implements View.OnTouchListener {

	private boolean enabled = true; // 是否启用滑动

	private Bitmap onBitmap;// 开启状态背景图片
	private Bitmap offBitmap;// 关闭状态背景图片
	private Bitmap slipBitmap;// 滑块图片

	/**
	 * When set, the next onDraw moves currentX to the on position and clears the flag.
	 */
	public boolean forceUpdate = false;
	public boolean checked = true;
	private boolean dragging = false;
	public float downX = 0, currentX = 0;

	/**
	 * Knob positions at the left and right ends of the off background; only their left edges are
	 * used.
	 */
	private Rect startRect, endRect;

	private boolean hasListener = false;
	private int listenerId;

	private Matrix matrix = new Matrix();
	private Paint paint = new Paint();

	public interface OnSlipChangeListener {
		public void onChanged(int id, boolean checked);
	}

	private OnSlipChangeListener listener;

	public void setOnSlipChangeListener(int id, OnSlipChangeListener listener) {
		listenerId = id;
		this.listener = listener;
		hasListener = true;
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps();
	}

	private void initBitmaps() {
		onBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.slip_on);
		offBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.slip_off);
		slipBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.slip);

		startRect = new Rect(0, 0, slipBitmap.getWidth(), slipBitmap.getHeight());
		endRect = new Rect(offBitmap.getWidth() - slipBitmap.getWidth(), 0,offBitmap.getWidth(), slipBitmap.getHeight());

		this.setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (forceUpdate) {
			currentX = onBitmap.getWidth() - (slipBitmap.getWidth() / 2) - 5;
			forceUpdate = false;
		}

		// With a 100-wide background, currentX below 50 shows the off image and 50 or more the on
		// image.
		if (currentX < (onBitmap.getWidth() / 2)) /* 背景 */
			canvas.drawBitmap(offBitmap, matrix, paint);
		else
			canvas.drawBitmap(onBitmap, matrix, paint);

		float offX = 0;
		if (dragging) {
			if (currentX >= onBitmap.getWidth())
				offX = onBitmap.getWidth() - (slipBitmap.getWidth() / 2) - 5;
			else
				offX = currentX - (slipBitmap.getWidth() / 2);
		} else {
			if (checked)
				offX = endRect.left - 5;
			else
				offX = startRect.left + 5;
		}

		// Keeps the knob on the background: with a 100-wide background and a 40-wide knob offX is
		// capped at 60, and a negative value such as 10 - 20 = -10 becomes 5.
		if (offX < 0) {
			offX = 5;
		} else if (offX > onBitmap.getWidth() - slipBitmap.getWidth()) {
			offX = onBitmap.getWidth() - slipBitmap.getWidth();
		}

		canvas.drawBitmap(slipBitmap, offX, 3, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false while disabled leaves the touch unhandled.
		if (enabled == false)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			boolean lastCheck = checked;
			// Only the lift position counts: lifting at x 60 on a 100-wide background sets checked
			// true, wherever the drag started.
			if (event.getX() >= (onBitmap.getWidth() / 2))
				checked = true;
			else
				checked = false;
			if (hasListener == true && lastCheck != checked)
				listener.onChanged(listenerId, checked);

			break;
		case MotionEvent.ACTION_DOWN:
			// A down outside the background bitmap's area is declined and leaves the state
			// unchanged.
			if (event.getX() > onBitmap.getWidth()
					|| event.getY() > onBitmap.getHeight())
				return false;
			downX = event.getX();
			currentX = downX;
			break;
		default:
			break;
		}

		invalidate();
		return true;
	}

	/**
	 * Sets the state without invalidate or the listener, so the change shows at the next redraw
	 * and is not reported.
	 */
	public void setChecked(boolean isCheck) {
		if (isCheck) {
			forceUpdate = true;
			checked = true;
			currentX = onBitmap.getWidth() - (slipBitmap.getWidth() / 2) - 5;
		} else {
			forceUpdate = false;
			checked = false;
			currentX = 5;
		}
	}

	/**
	 * Only gates touch handling; super.setEnabled is not called, so View.isEnabled stays as it
	 * was.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
