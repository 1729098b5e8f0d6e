/*
 * A full-size vertical LinearLayout that acts as an overlay by switching its own visibility. Every
 * constructor calls init, which applies match-parent size, equal padding on all sides, a
 * semi-transparent background and centered children. show, dismiss and isShown then only change or
 * read the visibility flag.
 */
package com.dorlalia.activity_kb_common.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

/**
 * 自定义弹出层，通过显示/隐藏自身实现
 */
@SuppressLint("NewApi")
public class CustomPopup extends LinearLayout {
	private LinearLayout mContentLinearLayout;

	public CustomPopup(Context context)
	{
		super(context);
		init(context);
	}

	/**
	 * Public, so it can be called again; each call resets the layout params, padding and
	 * background, overwriting any changes made after construction.
	 */
	public void init(Context context)
	{
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(layoutParams);
		// 设置显示布局, padding
		setOrientation(LinearLayout.VERTICAL);
		// getDimension returns pixels as a float, which is rounded for setPadding; 15.6 becomes
		// 16, for example.
		int spacing = Math.round(getResources().getDimension(
				R.dimen.double_spacing));
		setPadding(spacing, spacing, spacing, spacing);
		// 设置背景颜色
		setBackgroundColor(ColorUtil.getColor(context,
				R.color.theme_semi_transparent));
		// 设置子控件居中
		setGravity(Gravity.CENTER);
	}

	public CustomPopup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public CustomPopup(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * GONE rather than INVISIBLE, so the parent layout gives up the space while the popup is
	 * hidden.
	 */
	public void dismiss()
	{
		setVisibility(View.GONE);
	}

	/**
	 * Checks only this view's own flag, unlike View.isShown, which also requires every ancestor to
	 * be visible.
	 */
	@Override
	public boolean isShown()
	{
		return getVisibility() == VISIBLE;
	}

	public void show()
	{
		setVisibility(View.VISIBLE);
	}
}
