/*
 * A comment-entry popup. It inflates a layout with a text field and a send button, then places
 * itself either at a fixed spot chosen by mode or next to an anchor view. show2 records an anchor
 * rectangle and calls computePosition, which measures the content and stores the above/below
 * decision through setOffset. applyAnimationStyle then reads that decision and the anchor's
 * centre, so it must run after computePosition. Pressing send clears the field and passes
 * non-empty text to the registered listener.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import ui.imagegrid.ScreenMetrics;

public class CommentPopupWindow extends PopupWindow implements OnClickListener{
	/**
	 * Shared between show2, which fills it, and applyAnimationStyle, which reads its horizontal
	 * centre.
	 */
	private Rect anchorRect = new Rect();
	private int gap;
	private int offsetY;
	/**
	 * Written only through setOffset from computePosition and false before the first show2; it
	 * selects the PopUp or PopDown animation family.
	 */
	private boolean aboveAnchor;
	/**
	 * The screen width and height are read once in the constructor from the default display and
	 * are not refreshed after rotation.
	 */
	private int screenWidth;
	private int screenHeight;
	private int defaultGap=10;


	private int mode;

	private boolean pendingKeyboard;
	private boolean keyboardShown;

	private Context context;

	private EditText commentInput;

	private String replyTo;

	private Button sendButton;

	private OnItemSelectListener listener;

	public static interface OnItemSelectListener{
		public void onItemSelect(String content);
	};
	
	/**
	 * The context field is assigned before inflateLayout because inflateLayout builds its inflater
	 * from that field.
	 */
	public CommentPopupWindow(Context context, String replyTo) {
		super(context);
		this.context=context;
		this.replyTo=replyTo;

		inflateLayout(R.layout.pull_popwidget_down);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		View contentView=getContentView();
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);

		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		WindowManager winManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth=winManager.getDefaultDisplay().getWidth();
		screenHeight=winManager.getDefaultDisplay().getHeight();
		gap=defaultGap;

		commentInput=(EditText) contentView.findViewById(R.id.edit_comment);
		commentInput.requestFocus();

		// The hint is set only for a non-null, non-blank name, so "  " leaves the layout's own
		// hint.
		if(replyTo!=null && !replyTo.trim().equals(""))
			commentInput.setHint("回复"+this.replyTo);

		sendButton=(Button) contentView.findViewById(R.id.send_comment);
		sendButton.setOnClickListener(this);
		setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * contentView is measured at exactly the stored screen width so its measured height can decide
	 * the placement.
	 */
	private void computePosition(Rect anchorRect, View contentView){
		LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(params);

		int widthSpec=MeasureSpec.makeMeasureSpec(getScreenWidth(),MeasureSpec.EXACTLY);
		int heightSpec=LayoutParams.WRAP_CONTENT;
		contentView.measure(widthSpec, heightSpec);

		int contentHeight=contentView.getMeasuredHeight();
		int gap=getGap();
		// Despite its name, this local holds the free space above the anchor, and it shadows the
		// field.
		int screenHeight=anchorRect.top;
		int screenBottomHeight=getScreenHeight()-anchorRect.bottom;

		// Example: with a screen height of 1280 and an anchor spanning 900 to 960, there are 900
		// px above and 320 below, so aboveAnchor is true. A content height of 200 and a gap of 10
		// give an offsetY of 900 - 200 + 10 = 710.
		boolean aboveAnchor=screenHeight>screenBottomHeight;
		int offsetY=aboveAnchor?anchorRect.top-contentHeight+gap:anchorRect.bottom-gap;
		setOffset(offsetY, aboveAnchor);
	}
	
	private void applyAnimationStyle(){
		int screenWidth=this.screenWidth;
		boolean onTop=this.aboveAnchor;
		int arrowPointX=anchorRect.centerX();

		// On a 1080-wide screen, a centre at or below 270 picks the left style and one at or above
		// 810 picks the right style. In fixed modes the rectangle's left and right are both 0, so
		// centreX is 0 and the left style is chosen.
		if(arrowPointX<=screenWidth/4){
			setAnimationStyle(onTop?R.style.GreenDroid_Animation_PopUp_Left:R.style.GreenDroid_Animation_PopDown_Left);
		}else if(arrowPointX>=screenWidth*3/4){
			setAnimationStyle(onTop?R.style.GreenDroid_Animation_PopUp_Right:R.style.GreenDroid_Animation_PopDown_Right);
		}else{
			setAnimationStyle(onTop?R.style.GreenDroid_Animation_PopUp_Center:R.style.GreenDroid_Animation_PopDown_Center);
		}	
	}

	public int getMode() {
		return mode;
	}

	public int getGap() {
		return gap;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	protected void setOffset(int offsetY,boolean aboveAnchor){
		this.offsetY=offsetY;
		this.aboveAnchor=aboveAnchor;
	}
	
	/**
	 * Modes 1, 2 and 3 show at a fixed screen position and return. Any other mode uses the
	 * anchor-based placement and the showAtLocation at the end.
	 */
	public void show2(View anchor){
	
		// The touch listener dismisses the popup on a down event outside the view's bounds or on
		// ACTION_OUTSIDE. Every other event goes to the view's own onTouchEvent.
		final View contentView=getContentView();
		contentView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int x=(int)event.getX();
				int y=(int)event.getY();

				if(event.getAction()==MotionEvent.ACTION_DOWN && (x<0 || x>=view.getWidth() || y<0 || y>=view.getHeight())){
					dismiss();
					return true;
				}

				if(event.getAction()==MotionEvent.ACTION_OUTSIDE){
					dismiss();
					return true;
				}

				return contentView.onTouchEvent(event);
			}
		});

		// In these branches anchorRect only feeds computePosition and applyAnimationStyle. The
		// final position comes from the gravity and offsets passed to showAtLocation.
		if(this.getMode()==1){
			ScreenMetrics metrics=new ScreenMetrics(context);
			int height=metrics.getScreenHeight();

			//使弹出框可在底部显示
			anchorRect.set(0, height, 0, 0);

			//设置显示效果
			this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			this.setBackgroundDrawable(null);
			computePosition(anchorRect, contentView);

			applyAnimationStyle();

			showAtLocation(contentView, Gravity.BOTTOM, 0, -height);
			return;
		}else if(this.getMode()==3){
			ScreenMetrics metrics=new ScreenMetrics(context);
			int height=metrics.getScreenHeight();

			//使弹出框可在顶端显示
			anchorRect.set(0, height, 0, 0);

			//设置显示效果
			this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			this.setBackgroundDrawable(null);
			computePosition(anchorRect, contentView);

			applyAnimationStyle();

			showAtLocation(contentView, Gravity.BOTTOM, 0, height);
			return;
		}else if(this.getMode()==2){
			ScreenMetrics metrics=new ScreenMetrics(context);
			int height=metrics.getScreenHeight();

			//使弹出框居中显示
			anchorRect.set(0, height/2, 0, 0);

			//设置显示效果
			this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			this.setBackgroundDrawable(null);
			computePosition(anchorRect, contentView);

			applyAnimationStyle();

			showAtLocation(contentView, Gravity.CENTER, 0, 0);
			return;
		}


		int[] location = new int[2];
		anchor.getLocationOnScreen(location);//获取视图左上角在屏幕上的坐标
		// The top edge is moved 55 px below the anchor's top, while the bottom stays at the
		// anchor's real bottom.
		anchorRect.set(location[0], location[1]+55, location[0] + anchor.getWidth(),location[1] + anchor.getHeight());

		int[] location2 = new int[2];
		anchor.getLocationOnScreen(location2);

		if(keyboardShown){
			pendingKeyboard=true;
		}

		//设置显示效果
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setBackgroundDrawable(null);
		computePosition(anchorRect, contentView);

		initContentView();

		applyAnimationStyle();

		// With TOP|RIGHT gravity, the popup is shifted by half the anchor's negated screen x and
		// sits 5 px below the anchor's top.
		showAtLocation(anchor,Gravity.TOP | Gravity.RIGHT, -location2[0]/2, location2[1]+5);
	}

	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.send_comment){
			// The field is cleared before the emptiness check, so it ends empty either way.
			// Whitespace-only text counts as non-empty and is sent.
			String content=commentInput.getText().toString();
			commentInput.setText("");
			if(!content.equals("")){
				// With no listener set, the text is discarded without notice.
				if(listener!=null)
					listener.onItemSelect(content);
			}else{
				Toast.makeText(context, "评论内容为空", Toast.LENGTH_SHORT).show();
			}
		}
	}
	private void inflateLayout(int resId) {
		LayoutInflater inflater=LayoutInflater.from(context);
		// Inflating with a null root means the XML root's layout parameters are not applied, which
		// is why computePosition sets its own.
		setContentView(inflater.inflate(resId, null));
	}
	private void initContentView(){
		this.getContentView();
	}

	public void setListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

}
