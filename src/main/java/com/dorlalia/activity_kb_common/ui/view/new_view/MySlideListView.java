/*
 * A ListView whose rows can be swiped left to reveal a menu. Each row is a ViewGroup: child 0 is
 * the content, stretched to the screen width, and child 1 is the menu, whose layout width caps how
 * far the content can shift. onTouchEvent runs the steps in order. recordDown picks the row,
 * handleMove shifts child 0's left margin, and settle snaps the row open or shut. While a menu is
 * open, the next press only closes it.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import config.DebugLog;

public class MySlideListView extends ListView {
	/**
	 * Layout params of the touched row's content child. They are null when the last press missed
	 * every row, and then move, settle and closeMenu leave all rows alone.
	 */
	private LinearLayout.LayoutParams mParams;
	// 记录按下时的x位置
	private int downX;
	private int downY;
	// 左侧菜单栏的宽度
	private int menuLeftWidth;
	/**
	 * Display width in pixels, read once in the constructor. It is given to each touched row's
	 * content child so the content fills the row while the menu sits off to the right.
	 */
	private int screenWidth;
	// itemView
	private ViewGroup itemView;
	// menu是否已经打开
	private boolean isMenuOpen = false;

	public MySlideListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	public MySlideListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	// 记录按下位置并设置menu的宽度
	private void recordDown(final MotionEvent ev) {
		downX = (int) ev.getX();
		downY = (int) ev.getY();
		// pointToPosition returns INVALID_POSITION for a gap or empty area, which clears the row
		// state. Otherwise the adapter position becomes a visible-child index below; for example,
		// position 12 with first visible position 10 gives child 2.
		int clickPosition = pointToPosition(downX, downY);
		if (clickPosition == INVALID_POSITION) {
			itemView = null;
			mParams = null;
			return;
		}
		// 点击的view
		itemView = (ViewGroup) getChildAt(clickPosition
				- getFirstVisiblePosition());
		// The menu width comes from child 1's layout width. With no layout params it is 0, and the
		// row cannot slide.
		menuLeftWidth = itemView.getChildAt(1).getLayoutParams() == null ? 0
				: itemView.getChildAt(1).getLayoutParams().width;
		mParams = (LinearLayout.LayoutParams) itemView.getChildAt(0)
				.getLayoutParams();
		// 设置左侧内容宽度为screenWidth
		mParams.width = screenWidth;
		itemView.getChildAt(0).setLayoutParams(mParams);
	}

	// 处理move事件
	private boolean handleMove(final MotionEvent event) {
		int nowX = (int) event.getX();
		int downY = (int) event.getY();
		// Only a mostly horizontal drag is consumed and returns true. A mostly vertical one goes
		// to ListView, so the list still scrolls.
		if (Math.abs(nowX - this.downX) > Math.abs(downY - this.downY)) {
			if (nowX < this.downX && mParams != null) {
				// 向左滑动
				int nowScroll = (nowX - this.downX) / 2;
				// The margin follows half the finger travel and is capped at the menu width. With
				// a 200px menu, a 300px drag gives -150 and a 500px drag gives -200.
				if (-nowScroll >= menuLeftWidth) {
					nowScroll = -menuLeftWidth;
				}
				mParams.leftMargin = nowScroll;
				itemView.getChildAt(0).setLayoutParams(mParams);

			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 放手时的处理，如果滑动距离超过实际左侧菜单的一半则完全打开菜单，否则将打开的左侧菜单关闭
	 */
	private void settle() {
		if (mParams != null) {
			int nowScroll = -mParams.leftMargin;
			// The threshold uses integer division. With a 200px menu, a 100px shift opens the menu
			// fully (margin -200) and a 99px shift closes it.
			if (nowScroll >= menuLeftWidth / 2) {
				nowScroll = menuLeftWidth;
				mParams.leftMargin = -nowScroll;
				isMenuOpen = true;
			} else {
				closeMenu();
			}
			itemView.getChildAt(0).setLayoutParams(mParams);
		} else {
			DebugLog.log("MySlideListView", "can not display tupian");
		}
	}

	/**
	 * Moves a row only after a prior ACTION_DOWN on a row has set mParams and itemView.
	 */
	public void closeMenu() {
		if (mParams != null) {
			mParams.leftMargin = 0;
			itemView.getChildAt(0).setLayoutParams(mParams);
		}
		isMenuOpen = false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press while a menu is open only closes it and returns false, so this gesture does
			// not start a row press.
			if (isMenuOpen) {
				closeMenu();
				return false;
			} else {
				recordDown(event);
				return super.onTouchEvent(event);
			}
		case MotionEvent.ACTION_MOVE:
			return handleMove(event);
		case MotionEvent.ACTION_UP:
			// The row snaps on release, and the up event still reaches ListView's own handling
			// below.
			settle();
			break;
		default:
			return super.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

}
