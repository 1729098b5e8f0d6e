/*
 * Shows a full-width popup with a comment field and a send button, and passes the typed text to an
 * OnItemSelectListener when the button is pressed. showAt() installs a dismiss-on-outside-touch
 * handler and computes an anchor rectangle. positionPopup() then decides whether the popup sits
 * above or below it, and applyAnimationStyle() picks an animation from that choice and the
 * anchor's horizontal position.
 */
package com.renmenex.wegit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import ui.imagegrid.ScreenMetrics;

import com.dorlalia.activity_kb_common.R;

public class CommentPopup  extends PopupWindow implements View.OnClickListener {
	/**
	 * At the default 0, none of the screen-based branches in showAt() run, so the popup is shown
	 * only relative to the anchor view.
	 */
	private int gravityMode = 0;

	private Context context;
	private String initialText;
	private String hintText;

	private int screenWidth;
	private int screenHeight;
	private int popupMargin;	

	private boolean shouldRefresh;
	private boolean refreshPending;

	/**
	 * Set together by setOffset() from positionPopup(); aboveAnchor is then read by
	 * applyAnimationStyle() to choose an up or down animation.
	 */
	private boolean aboveAnchor;
	private int offsetY;
	private Rect anchorRect;

	private int defaultMargin = 10;

	private OnItemSelectListener listener;

	private EditText commentInput;
	private Button sendButton;
	String letters = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
	String decimalDigits = ".1234567890";
	String digits = "1234567890";

	public int getGravityMode() {
		return gravityMode;
	}

	public int getPopupMargin() {
		return popupMargin;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setGravityMode(int gravityMode) {
		this.gravityMode = gravityMode;
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	public CommentPopup(Context context, String hint, String text) {
		super(context);
		this.anchorRect = new Rect();
		this.context = context;
		this.hintText = hint;
		this.initialText = text;

		setContentLayout(R.layout.pull_popwidget_down);
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the screen width.
		this.setWidth(-1);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		View popWidget = this.getContentView();
		popWidget.setFocusable(true);
		popWidget.setFocusableInTouchMode(true);
		// Focus lets the EditText take typing, and outside touches are allowed so taps elsewhere
		// can dismiss the popup.
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);

		WindowManager w = (WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE);
		screenWidth = w.getDefaultDisplay().getWidth();
		screenHeight = w.getDefaultDisplay().getHeight();
		popupMargin = this.defaultMargin;

		commentInput = (EditText) popWidget.findViewById(R.id.edit_comment);
		commentInput.requestFocus();
		// Blank or whitespace-only hint and initial texts are ignored, leaving the layout's own
		// values in place.
		if(this.hintText != null && !this.hintText.trim().equals("")) {
			commentInput.setHint(this.hintText);
		}
		if(this.initialText != null) {
			if(!this.initialText.trim().equals("")) {
				commentInput.setText(this.initialText);
				commentInput.setSelection(commentInput.getText().toString().length());
			}
		}
		sendButton = (Button) popWidget.findViewById(R.id.send_comment);
		sendButton.setText("\u786e\u5b9a");
		sendButton.setOnClickListener(this);
		// PopupWindow reacts to outside touches and the back key only when a background is set, so
		// an empty drawable is installed.
		setBackgroundDrawable(new BitmapDrawable());
	}

	private void positionPopup(Rect anchorRect, View contentView) {
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Measuring at exactly the screen width makes getMeasuredHeight() reflect the full-width
		// layout.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(this.getScreenWidth(), View.MeasureSpec.EXACTLY),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		int contentViewHeight = contentView.getMeasuredHeight();
		int margin = this.getPopupMargin();
		// Show above the anchor when there is more room above it than below
		boolean aboveAnchor = anchorRect.top > (this.getScreenHeight() - anchorRect.bottom);
		// Example: with screen height 1920 and an anchor from 1200 to 1300, there are 1200 pixels
		// above versus 620 below, so aboveAnchor is true; with a measured height of 300 and margin
		// 10, offsetY is 1200 - 300 + 10 = 910. Otherwise the offset is the anchor bottom minus
		// the margin.
		int offsetY = aboveAnchor ? 
				(anchorRect.top - contentViewHeight + margin) : (anchorRect.bottom - margin);
		this.setOffset(offsetY, aboveAnchor);
	}


	private void applyAnimationStyle() {
		int screenWidth =this.getScreenWidth();
		boolean onTop = this.aboveAnchor;
		// On a 1080-pixel screen, anchors centered at or left of 270 get left animations, at or
		// right of 810 get right ones, and the rest get centered ones.
		if (anchorRect.centerX() <= screenWidth / 4) {
			this.setAnimationStyle(onTop ? R.style.GreenDroid_Animation_PopUp_Left
					: R.style.GreenDroid_Animation_PopDown_Left);
		} else if (anchorRect.centerX() >= screenWidth * 3 / 4) {
			this.setAnimationStyle(onTop ? R.style.GreenDroid_Animation_PopUp_Right
					: R.style.GreenDroid_Animation_PopDown_Right);
		} else {
			this.setAnimationStyle(onTop ? R.style.GreenDroid_Animation_PopUp_Center
					: R.style.GreenDroid_Animation_PopDown_Center);
		}
	}

	protected void setOffset(int offset, boolean aboveAnchor) {
		this.offsetY = offset;
		this.aboveAnchor = aboveAnchor;
	}


	public void showAt(View anchor) {
		final View contentView = this.getContentView();

		// Dismiss on touches outside the content
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// A press outside the view's bounds, or an ACTION_OUTSIDE event, dismisses the
				// popup and consumes the event; any other event goes to the view's own touch
				// handling.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if ((x < 0) || (x >= v.getWidth()) || (y < 0)
							|| (y >= v.getHeight())) {
						CommentPopup.this.dismiss();						
						return true;
					}
				} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					CommentPopup.this.dismiss();
					return true;
				}
				return contentView.onTouchEvent(event);
			}
		});
		// Mode 1 shows with bottom gravity and returns, so it never reaches the anchor-based
		// placement below.
		if (this.getGravityMode() == 1) {
			int screenHeight = new ScreenMetrics(context).getScreenHeight();
			anchorRect.set(0, screenHeight, 0, 0);

			setBackgroundDrawable(new ColorDrawable(0x00000000));
			this.setBackgroundDrawable(null);
			positionPopup(anchorRect, contentView);

			applyAnimationStyle();
			showAtLocation(contentView, 
					Gravity.BOTTOM, 0, -screenHeight);
			return;

		} else if (this.getGravityMode() == 3) {
			int screenHeight = new ScreenMetrics(context).getScreenHeight();
			anchorRect.set(0, screenHeight, 0, 0);
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			this.setBackgroundDrawable(null);
			positionPopup(anchorRect, contentView);
			applyAnimationStyle();			
			showAtLocation(contentView, 
					Gravity.BOTTOM, 0, screenHeight);

		} else if (this.getGravityMode() == 2) {
			int screenHeight = new ScreenMetrics(context).getScreenHeight();
			anchorRect.set(0, screenHeight / 2, 0, 0);
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			this.setBackgroundDrawable(null);
			positionPopup(anchorRect, contentView);
			applyAnimationStyle();
			showAtLocation(contentView,
					Gravity.CENTER, 0, 0);

		}

		int[] location = new int[2]; 

		anchor.getLocationOnScreen(location); 

		// The top edge sits 55 pixels below the anchor's screen top, while the bottom stays at the
		// anchor's bottom; positionPopup() compares these edges.
		anchorRect.set(location[0], location[1] + 55, location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		int[] locationPopup = new int[2]; 
		anchor.getLocationOnScreen(locationPopup);

		if (shouldRefresh) {
			refreshPending = true;
		}
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setBackgroundDrawable(null);
		positionPopup(anchorRect, contentView);
		prepareContent();
		applyAnimationStyle();
		// For an anchor at screen x 200 and y 800, the x offset is -100 and the y offset is 805,
		// both measured from the top-right gravity.
		showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT,
				-locationPopup[0]/2, locationPopup[1]+5);
	}

	@Override
	public void onClick(View v) {
		// The field is cleared before notifying, and the listener receives the text even when it
		// is empty.
		if (v.getId() == R.id.send_comment) {
			String comment = commentInput.getText().toString();
			commentInput.setText("");
			if(!comment.equals("")) {
				if (listener != null) {
					listener.onItemSelect(comment);
				}
			} else {
				if (listener != null) {
					listener.onItemSelect("");
				}
			}
		}
	}

	private void setContentLayout(int resId) {
		View view = LayoutInflater.from(this.context).inflate(resId, null);
		setContentView(view);
	}

	private void prepareContent() {
		this.getContentView();
	}

	public interface OnItemSelectListener {
		public void onItemSelect(String text);
	}

}
