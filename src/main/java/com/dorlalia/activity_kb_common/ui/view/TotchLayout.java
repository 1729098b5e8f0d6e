/*
 * Reports a long press and a release on this layout through TotchListener. ACTION_DOWN sets
 * pressState to "1" and starts a 500 ms timer whose finish calls onLongPress. Moving more than 1dp
 * cancels the timer and resets the state. ACTION_UP calls onRelease only while pressState is still
 * "1", so a press that moved or already fired onLongPress reports nothing on release. Both
 * callbacks receive the y of the down event, not the current one.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import config.DensityUtil;
import config.Logger;

/**
 * 检测长按与抬手的布局
 */
public class TotchLayout extends LinearLayout {
	private long downTime;
	private long pressDuration;// 按下到移动的时间
	private String status = "0";
	private float downX = 0;// 按下的x坐标
	private float downY = 0;// 按下的y坐标
	private float moveX = 0;// 移动的x坐标
	private float moveY = 0;// 移动的y坐标
	private float deltaX = 0;// 移动的距离
	private float deltaY = 0;// 移动的距离

	private float offsetX = 0, offsetY = 0;

	private TotchListener listener;// 触摸监听事件
	private CountDownTimer longPressTimer;
	private String pressState="0";//长按状态，0：非长按,1长按
	private long moveTime;//移动的时间

	private Context context;//上下文
	public TotchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public TotchLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Logger.d("ACTION_DOWN");
				pressState="1";
				downTime=System.currentTimeMillis();
				downX = event.getX();
				downY = event.getY();
				// A new timer per down, with a single 500 ms interval and an empty onTick, so only
				// onFinish matters.
				longPressTimer = new CountDownTimer(500, 500) {
					@Override
					public void onTick(long l) {
					}

					@Override
					public void onFinish() {
						if (pressState.equals("1")) {
							if (listener != null) {
								listener.onLongPress(downY);
								pressState="0";
							}
						}
					}
				}.start();
				break;
			case MotionEvent.ACTION_MOVE:
				Logger.d("ACTION_MOVE");
				moveTime=System.currentTimeMillis();
				pressDuration=moveTime-downTime;
				moveX = event.getX();
				moveY = event.getY();
				deltaX = moveX - downX;
				deltaY = moveY - downY;
				if (pressState.equals("1")){
					// The 1dp threshold is checked per axis, so a diagonal move under 1dp on each
					// axis still counts as a press.
					if (Math.abs(deltaX)>DensityUtil.dp2px(context,1)||Math.abs(deltaY)>DensityUtil.dp2px(context,1)){
						longPressTimer.cancel();
						pressState="0";
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				Logger.d("ACTION_UP");
				if (pressState.equals("1")) {
					longPressTimer.cancel();
					if (listener != null) {
						listener.onRelease(downY);
					}
				}
				break;
			default:
				// Other actions, such as a cancel, stop the timer without calling either callback.
				longPressTimer.cancel();
				break;
		}
		// Always returns true, so this view consumes the event and receives the rest of the gesture.
		return true;
	}


	
	public interface TotchListener {
		// 抬手监听事件
		public void onRelease(float y);
		// 长按触发事件
		public void onLongPress(float y);
	}

	/**
	 * Registers the listener; with null, neither callback fires.
	 */
	public void setOnick(TotchListener l) {
		listener = l;
	}
}
