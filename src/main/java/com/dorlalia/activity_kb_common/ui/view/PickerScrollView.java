/*
 * Draws a vertical wheel picker. The list is rotated so the chosen item always sits at one fixed
 * index, with items drawn above and below it at a size and alpha that shrink with distance.
 * Dragging shifts a pixel offset, and the list rotates each time that offset passes half a row. On
 * release, a Timer task ticks every 10 ms and posts to a Handler, which eases the offset back to
 * zero and then reports the centred item. Sizes come from onMeasure, so nothing is drawn before
 * measurement.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorlalia.activity_kb_common.bean.Pickers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动选择器视图
 */
@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility" })
public class PickerScrollView extends View {

	// 原始数据
	private List<Pickers> pickerList;
	private PickerSelectListener selectListener;

	// item字体的最大值
	private float textSizeMax = 20;

	// item字体的最小值
	private float textSizeMin = 10;

	// item字体颜色的最大alpha值
	private float alphaMax = 255;

	// item字体颜色的最小alpha值
	private float alphaMin = 120;

	// view的宽高
	private int viewWidth;
	private int viewHeight;

	// 选中的item对应的下标
	private int selectedIndex;
	private Paint paint;
	private int textColor = 0x333333;
	private float lastTouchY;
	private Timer timer;
	private ScrollTimerTask scrollTask;
	// Pixel shift of the wheel from its rest position, positive when dragged down; during a drag
	// it stays within about half a row (textSizeMin * 2.8) because the list rotates at that point.
	private float scrollOffset = 0;
	private boolean measured = false;

	/**
	 * 滚动的handler
	 */
	Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that built the view. Each tick moves the offset 2 px toward zero,
			// e.g. 7 → 5 → 3 → 1, then it snaps to 0; the null check on the task makes the
			// callback fire once, even if ticks already queued arrive after cancelling.
			if (Math.abs(scrollOffset) < 2) {
				scrollOffset = 0;
				if (scrollTask != null) {
					scrollTask.cancel();
					scrollTask = null;
					notifySelected();
				}
			} else {
				scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 2;
			}
			invalidate();
		}
	};

	public PickerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	//选中回调
	public interface PickerSelectListener {
		void onPickerSelected(Pickers selectedPickerBean);
	}

	/**
	 *触摸按下事件
	 */
	private void handleTouchDown(MotionEvent event) {
		// Cancelling a running snap-back lets the finger take over from the current offset.
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();
	}

	/**
	 * 触摸移动事件
	 */
	private void handleTouchMove(MotionEvent event) {
		//Y轴移动距离
		float moveY = event.getY() - lastTouchY;
		//总滚动距离
		scrollOffset += moveY;
		//滚动距离大于行高一半的时候，滚动距离减去行高，向下移动一个item高度
		if (scrollOffset > textSizeMin * 2.8f / 2) {
			// Rotating the list instead of changing selectedIndex keeps the selection at a fixed
			// index, so the wheel wraps. E.g. height 320 gives textSizeMin 20 and a 56 px row: at
			// offset 30 the last item moves to the front and the offset becomes -26.
			rotatePrevious();
			scrollOffset -= textSizeMin * 2.8f;
		}
		//滚动距离大于行高一半的时候，向上移动距离加上行高，向上移动一个item高度
		else if (scrollOffset < -2.8f * textSizeMin / 2) {
			rotateNext();
			scrollOffset += textSizeMin * 2.8f;
		}

		lastTouchY = event.getY();
		invalidate();
	}

	/**
	 * 触摸抬起事件
	 */
	private void handleTouchUp(MotionEvent event) {
		//偏移量几乎为0时直接归零，否则启动回弹动画
		if (Math.abs(scrollOffset) < 0.0001) {
			scrollOffset = 0;
			return;
		}
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		scrollTask = new ScrollTimerTask(messageHandler);
		// Ticks every 10 ms on the Timer's own thread; the task only posts messages, so the offset
		// is changed on the handler's thread.
		timer.schedule(scrollTask, 0, 10);
	}

	/**
	 * 绘制各个item
	 */
	private void drawItems(Canvas canvas) {
		//中间item的缩放值
		float scale = computeScale(viewHeight / 4.0f, scrollOffset);
		//根据缩放值计算中间item的字体大小
		paint.setTextSize((textSizeMax - textSizeMin) * scale + textSizeMin);
		//根据缩放值计算中间item的字体透明度
		paint.setAlpha((int) ((alphaMax - alphaMin) * scale + alphaMin));

		//中间item的x轴
		float x = (float) (viewWidth / 2.0);
		//中间item的y轴
		float y = (float) (viewHeight / 2.0 + +scrollOffset);
		//获取画笔的属性类
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		//文字基线，使文字在y位置居中
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		//绘制选中项
		canvas.drawText(pickerList.get(selectedIndex).getShowConetnt(), x, baseline, paint);

		//绘制选中项上面的数据
		for (int j = 1; (selectedIndex - j) >= 0; j++) {
			// Every item is drawn, including those beyond the view edge; past a quarter of the
			// height away they get the minimum size and alpha.
			drawItem(canvas, j, -1);
		}

		// 绘制选中项下面的数据
		for (int j = 1; (selectedIndex + j) < pickerList.size(); j++) {
			drawItem(canvas, j, 1);
		}
	}

	/**
	 * 绘制选中项上方或下方的item
	 *
	 * @param position 与选中项相隔的item数
	 * @param direction 方向   -1：上方。 1：下方
	 */
	private void drawItem(Canvas canvas, int position, int direction) {
		//item距中心的距离为 position*最小字号*2.8
		float itemHeight = position * textSizeMin * 2.8f + scrollOffset*direction;
		//绘制字体的大小
		float scale = computeScale(viewHeight / 4.0f, itemHeight);
		// For height 320 (maxOffset 80) and zero offset, the neighbour 56 px away gets scale 1 -
		// 0.7² = 0.51, so size 30.2 and alpha 188; two rows away, 112/80 exceeds 1 and clamps to
		// size 20 and alpha 120.
		paint.setTextSize((textSizeMax - textSizeMin) * scale + textSizeMin);
		paint.setAlpha((int) ((alphaMax - alphaMin) * scale + alphaMin));
		//数据离上面或者下面position的y位置
		float y = (float) (viewHeight / 2.0 + direction*itemHeight);
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// Subtracting the midpoint of the font's top and bottom (top is negative) centres the
		// glyphs on y rather than setting their baseline there.
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		// Above (direction -1) this walks toward index 0, below it walks toward the end; the
		// callers' loop bounds keep the index in range.
		int index = selectedIndex + direction * position;
		canvas.drawText(pickerList.get(index).getShowConetnt(), (float) (viewWidth / 2.0), baseline, paint);
	}

	/**
	 * 初始化
	 */
	private void init() {
		// One Timer per view; each release schedules a new task on it.
		timer = new Timer();
		//初始化原始数据
		pickerList = new ArrayList<Pickers>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
	}

	/**
	 * 将第一个item移到末尾
	 */
	private void rotateNext() {

		// Used when dragging up, so the item after the selection lands at selectedIndex.
		Pickers temp = pickerList.get(0);
		pickerList.remove(0);
		pickerList.add(temp);
	}

	/**
	 * 将最后一个item移到开头
	 */
	private void rotatePrevious() {
		// Inverse of rotateNext: brings the item before the selection into selectedIndex.
		int lastIndex = pickerList.size() - 1;
		Pickers bean = pickerList.get(lastIndex);
		pickerList.remove(lastIndex);
		pickerList.add(0, bean);
	}

	/**
	 * 回调数据
	 */
	private void notifySelected() {
		if (selectListener != null) {
			selectListener.onPickerSelected(pickerList.get(selectedIndex));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//未测量完成，不绘制
		if (!measured) {
			// Row height and text sizes are set in onMeasure; drawing earlier would use the
			// default sizes.
			return;
		}
		//绘制数据
		drawItems(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//此处只是为了获取view的宽高
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		
		// Text sizes follow the height: the max is an eighth and the min a sixteenth, so a row
		// (textSizeMin * 2.8) is 0.175 of the height.
		textSizeMax = this.viewHeight / 8.0f;
		textSizeMin = textSizeMax / 2.0f;
		
		measured = true;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getActionMasked()) {
			//按下事件
			case MotionEvent.ACTION_DOWN:
				handleTouchDown(event);
				break;
			//移动事件
			case MotionEvent.ACTION_MOVE:
				handleTouchMove(event);
				break;
			//抬起事件事件
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				handleTouchUp(event);
				break;
		}
		// Consuming every event, including DOWN, keeps the MOVE and UP events of the gesture
		// coming here.
		return true;
	}

	public void setData(List<Pickers> items) {
		//如果原始数据不为空，则清空
		if (!pickerList.isEmpty() && pickerList != items) {
			pickerList.clear();
		}
		//初始化赋值
		pickerList = items;
		//默认选中中间值
		selectedIndex = pickerList.size() / 2;
		//刷新绘制界面
		invalidate();
	}

	/**
	 * 设置选中项
	 *
	 * @param selected     选中数据的下标
	 */
	public void setSelected(int selected) {
		// Rotates the list until the chosen item sits at size/2. E.g. five items, selected 4: temp
		// = 2 - 4 = -2, and two rotateNext calls turn [a,b,c,d,e] into [c,d,e,a,b] with e at index
		// 2. The listener is not called.
		selectedIndex = selected;
		int temp = pickerList.size() / 2 - selectedIndex;
		//超出位置底部
		if (temp < 0) {
			for (int i = 0; i < -temp; i++) {
				rotateNext();
				selectedIndex--;
			}
		//超出位置顶部
		} else if (temp > 0) {
			for (int i = 0; i < temp; i++) {
				rotatePrevious();
				selectedIndex++;
			}
		}

		invalidate();
	}

	public void setSelected(String selectedId) {
		// Selects the first item whose showId equals selectedId; with no match nothing changes.
		for(int i=0;i<pickerList.size();i++){
			if(pickerList.get(i).getShowId().equals(selectedId)){
				setSelected(i);
				break;
			}
		}
	}

	/**
	 * 计算缩放比
	 * @param div   移动的距离
	 */
	private float computeScale(float maxOffset, float div) {
		// Computes 1 - (div/maxOffset)² clamped at 0: it is 1 at the centre and 0 from maxOffset
		// away in either direction.
		float s = (float) (1 - Math.pow((div / maxOffset), 2));
		s = s < 0 ? 0 : s;
		return s;
	}

	class ScrollTimerTask extends TimerTask {

		Handler handler;

		public ScrollTimerTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			// Runs on the Timer thread and only posts a message.
			handler.sendMessage(handler.obtainMessage());
		}
	}

	public void setOnSelectListener(PickerSelectListener listener) {
		selectListener = listener;
	}
}
