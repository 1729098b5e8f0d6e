/*
 * Lays out its children as a vertical stack inside a rounded rectangle that has a small triangular
 * arrow on its top edge and an optional blurred border. The constructor reads arrow geometry,
 * colors, corner radius and shadow width from styled attributes. onMeasure sizes the view from its
 * children plus room for the arrow, corners and shadow, and onLayout places the children at
 * matching offsets. dispatchDraw paints the shape before letting the children draw over it.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.popmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorlalia.activity_kb_common.StyleableAttrs;
import com.dorlalia.util.LogUtil3;

@SuppressLint("NewApi")
public class ArrowRectangleView extends ViewGroup
{
	/**
	 * Pixels kept free on the right and bottom for the blurred border; 0 turns the border off.
	 */
	private int shadowWidth;

	/**
	 * Measured from the left edge for a left arrow and back from the right edge for a right arrow.
	 * With a width of 300, an offset of 60 and an arrow width of 40, a right arrow spans x 240 to
	 * 280.
	 */
	private int mArrowOffset = 0;

	// 0 = right, 2 = left, anything else = centered
	private int mArrowPosition;

	private int mBackgroundColor = Color.WHITE;

	private int mBorderColor = Color.BLACK;
	private int mArrowHeight = 20;
	private int mCornerRadius = 18;
	private int mArrowWidth = 40;

	public ArrowRectangleView(Context context)
	{
		 this(context, null);
	}

	public ArrowRectangleView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ArrowRectangleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		LogUtil3.log("ArrowRectangleView", "ArrowRectangleView con");
		// The case labels 0..7 below are indices into StyleableAttrs.ARROW_RECTANGLE_VIEW, so they
		// must follow that array's order.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ARROW_RECTANGLE_VIEW, 0, 0);
		LogUtil3.log("ArrowRectangleView", "ArrowRectangleView con" + a.getIndexCount());
		// Only attributes actually present in attrs are visited, so absent ones keep the field
		// defaults.
		for (int i = 0; i < a.getIndexCount(); i++)
		{
			int attr = a.getIndex(i);
			LogUtil3.log("ArrowRectangleView", "attr con" + attr);
			switch (attr)
			{
			case 0:
				mArrowPosition = a.getInteger(attr, mArrowPosition);
				break;
			case 1:
				mArrowHeight = a.getDimensionPixelSize(attr, mArrowHeight);
				break;
			case 2:
				mArrowOffset = a.getDimensionPixelSize(attr, mArrowOffset);
				LogUtil3.log("ArrowRectangleView", "mArrowOffset=" + mArrowOffset);
				break;
			case 3:
				mArrowWidth = a.getDimensionPixelSize(attr, mArrowWidth);
				break;

			case 4:
				mBackgroundColor = a.getColor(attr, mBackgroundColor);
				break;

			case 5:
				mCornerRadius = a.getDimensionPixelSize(attr, mCornerRadius);
				break;

			case 6:
				mBorderColor = a.getColor(attr, mBorderColor);
				break;
			case 7:
				shadowWidth = a.getDimensionPixelSize(attr, shadowWidth);
				break;
			}
		}
		a.recycle();

	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(mBackgroundColor);
		paint.setStyle(Paint.Style.FILL);
		// DST_OVER places this fill beneath any pixels already on the canvas.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
		paint.setColor(mBackgroundColor);
		// The body starts below the arrow, and the arrow and body share the same fill color.
		RectF f = new RectF(0, mArrowHeight, this.getMeasuredWidth() - shadowWidth, this.getMeasuredHeight() - shadowWidth);
		canvas.drawRoundRect(f, mCornerRadius, mCornerRadius, paint);
		Path path = new Path();


		int arrowX = 0;
		// In the centered case the arrow's left corner, not its tip, sits at the middle: width 300
		// and arrow width 40 give a base from 150 to 190 with the tip at 170.
		if(mArrowPosition == 2)
		{
			arrowX = mArrowOffset;
		}else if(mArrowPosition == 0)
		{
			arrowX = this.getMeasuredWidth() - mArrowOffset;
		}else
		{
			arrowX = this.getMeasuredWidth() / 2;
		}
		path.moveTo(arrowX, mArrowHeight);
		path.lineTo(arrowX + mArrowWidth, mArrowHeight);
		path.lineTo(arrowX + mArrowWidth / 2, 0);

		path.close();
		canvas.drawPath(path, paint);
		// The OUTER blur draws only outside the rectangle's edge, giving a soft border in
		// mBorderColor; this rectangle is also inset by shadowWidth on the left and top.
		if (this.shadowWidth > 0)
		{
			paint.setMaskFilter(new BlurMaskFilter(shadowWidth, BlurMaskFilter.Blur.OUTER));
			paint.setColor(mBorderColor);
			 f = new RectF(shadowWidth, mArrowHeight+shadowWidth, this.getMeasuredWidth()
					- shadowWidth, this.getMeasuredHeight() - shadowWidth);
	
			canvas.drawRoundRect(f, mCornerRadius, mCornerRadius, paint);
		}
		super.dispatchDraw(canvas);

	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		// Children get MarginLayoutParams because onMeasure and onLayout cast their params to that
		// type.
		return new MarginLayoutParams(getContext(), attrs);
	}



	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int count = this.getChildCount();
		int invisibleChild = 0;
		// The incoming top is ignored: rows start below the arrow plus half the corner radius,
		// which is 20 + 18/2 = 29 with the default sizes.
		t = mArrowHeight + mCornerRadius/2;
		for (int i = 0; i < count; i++)
		{

			View child = this.getChildAt(i);
			if (child.getVisibility() == View.GONE)
			{
				invisibleChild += 1;
				continue;
			}
			// Rows are stacked one below the other, each with its own height and vertical margins.
			MarginLayoutParams cm = (MarginLayoutParams) child.getLayoutParams();
			int top = t + cm.topMargin;
			int bottom = top + child.getMeasuredHeight();
			// Every child is stretched to the container width minus half the corner radius and the
			// shadow, whatever its measured width; left margins are not applied.
			child.layout(0, top, r - l - mCornerRadius / 2 - shadowWidth, bottom);
			t = bottom + cm.bottomMargin;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int count = this.getChildCount();
		int cWidthSpec = 0;
		// Height starts with the arrow plus the full corner radius: onLayout uses half of the
		// radius above the first row, and the other half remains below the last row.
		int cheigthSpec = mArrowHeight  +  mCornerRadius;
		for (int i = 0; i < count; i++)
		{

			View child = this.getChildAt(i);
			MarginLayoutParams cm = (MarginLayoutParams) child.getLayoutParams();
			if (child.getVisibility() != View.GONE)
			{

				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				cWidthSpec = Math.max(cWidthSpec, child.getMeasuredWidth() + (cm.leftMargin + cm.rightMargin));
				cheigthSpec = cheigthSpec + child.getMeasuredHeight() + (cm.topMargin + cm.bottomMargin);
			}

		}

		setMeasuredDimension(cWidthSpec + this.getPaddingLeft() + this.getPaddingRight() + shadowWidth, cheigthSpec + this.getPaddingTop() + this.getPaddingBottom()
				+ shadowWidth);
	}

	public int getmBackgroundColor()
	{
		return mBackgroundColor;
	}

	public void setmBackgroundColor(int mBackgroundColor)
	{
		this.mBackgroundColor = mBackgroundColor;
	}

}
