/*
 * Shows a ViewGroup as a focusable popup with a transparent background and treats each direct
 * child of a container as a menu item. Touch listeners bound at construction tint an item while it
 * is pressed. On release they report the item to the OnMenuItemSelectedListener, then close the
 * popup unless the item's id is one of four listed ids.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.popmenu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorlalia.activity_kb_common.R;

public class PopMenuWindow extends PopupWindow
{
	private ViewGroup container;

	public PopMenuWindow(ViewGroup ct)
	{
		// The final true makes the popup focusable.
		super(ct, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		container = ct;
		bindTouchListeners();
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public PopMenuWindow(ViewGroup ct, LinearLayout linearLayout)
	{
		super(ct, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// The popup shows ct, but item touch handling is bound to the children of linearLayout.
		container = linearLayout;
		bindTouchListeners();
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public PopMenuWindow(ViewGroup ct, int width, int height)
	{
		super(ct, width, height, true);

		container = ct;
		bindTouchListeners();
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public PopMenuWindow(ViewGroup view, String title)
	{
		super(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

		// Touch listeners are not bound by this constructor, so items in this popup get no pressed
		// color and no selection callback.
		container = view;
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Both colors are read when each touch arrives, so setters called after construction still
	 * take effect.
	 */
	private int normalColor = Color.WHITE;

	private int pressedColor = 0xffedeced;

	private Object tag;

	public void dismiss()
	{
		super.dismiss();
	}

	public boolean isShowing()
	{
		return super.isShowing();
	}

	public Object getTag()
	{
		return tag;
	}

	public void setPressedColor(int color)
	{
		pressedColor = color;
	}

	private void bindTouchListeners()
	{
		// Only children present at this moment get listeners; views added later are not handled.
		for (int i = 0; i < container.getChildCount(); i++)
		{
			container.getChildAt(i).setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction())
					{
					case MotionEvent.ACTION_DOWN:
						v.setBackgroundColor(pressedColor);
						break;
					case MotionEvent.ACTION_CANCEL:
						v.setBackgroundColor(normalColor);
						break;
					case MotionEvent.ACTION_UP:
						v.setBackgroundColor(normalColor);
						// With no listener set, releasing an item neither reports it nor dismisses
						// the popup.
						if(listener!=null) {
							listener.onMenuItemSelected(v);
							// these items keep the popup open after selection
							if(v.getId()!=R.id.ssj_pop_sj_all&&v.getId()!=R.id.ssj_pop_sj_kssj&&v.getId()!=R.id.ssj_pop_sj_jssj&&v.getId()!=R.id.ssj_pop_bk_xbycj) {
								dismiss();
							}
						}
						break;
					}
					// Returning true consumes every touch, so the items' own click listeners do
					// not fire.
					return true;
				}
			});
		}
	}

	public void setTag(Object tag)
	{
		this.tag = tag;
	}

	private OnMenuItemSelectedListener listener;

	public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener l)
	{
		listener = l;
	}

	public void setNormalColor(int color)
	{
		normalColor = color;
	}

	/**
	 * Anchors the popup below ct, shifted by xoff and yoff pixels.
	 */
	public void showAtOffset(View ct, int xoff, int yoff)
	{
		super.showAsDropDown(ct, xoff, yoff);
	}

	public interface OnMenuItemSelectedListener
	{
		void onMenuItemSelected(View v);
	}
}
