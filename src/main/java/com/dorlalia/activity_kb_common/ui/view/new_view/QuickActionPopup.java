/*
 * Shows a dropdown popup under an anchor view that holds either a search bar or a list of action
 * rows with optional check marks. The constructor inflates the action_bar layout and finds the row
 * container. It also sets up an inner PopupWindow that closes on outside touches and sets the host
 * window's alpha back to 1 when it closes. show() configures that inner window and measures the
 * layout. It then inserts the search view or builds rows from items, sets the width, and drops the
 * window below the anchor.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ActionItem;
import com.dorlalia.util.LogUtil3;

import java.util.ArrayList;
import java.util.Map;

/**
 * 下拉弹窗
 */
public class QuickActionPopup extends PopupWindow {

	/**
	 * The window that is actually configured and shown; the PopupWindow this class extends only
	 * receives barView in the constructor.
	 */
	private PopupWindow popupWindow;
	/** 日志标签 **/
	private String logTag = "QuickActionBar";
	/**
	 * 点击父级视图 如：button 或者imageView 用于定位位置
	 */
	private View anchorView;
	/** 上下文 **/
	private Context context;
	/** 父窗体管理类 **/
	private WindowManager windowManager;
	/** 每一个item **/
	private ArrayList<ActionItem> items;
	/** Android布局装载器 **/
	private LayoutInflater inflater;
	/** 父级容器 **/
	private ViewGroup itemContainer;
	private int itemLimit;
	private LinearLayout searchLayout;
	/** popwindow的布局 **/
	private View barView;
	/** 设置背景 **/
	private Drawable background = null;
	
	/**
	 * Keyed by item title; fillItems reads the value for every item, so each title needs an entry:
	 * "1" shows the row's check mark, any other value hides it.
	 */
	private Map<String,String> checkStates;
	
	/**
	 * 构造方法
	 * 
	 * @param anchor
	 *            父级View
	 * @param window
	 *            父级Window
	 * @param checkStates
	 *            各条目标题对应的选中标记，"1"表示显示标记
	 */
	public QuickActionPopup(View anchor, final Window window,Map<String,String> checkStates) {
		super(anchor);
		this.checkStates = checkStates;
		this.anchorView = anchor;
		popupWindow = new PopupWindow(anchor.getContext());
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// ACTION_OUTSIDE arrives because configureWindow enables outside touches; it is consumed
		// and dismisses the window, while every other event returns false and is handled normally.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LogUtil3.log(logTag, "this.window.dismiss11()");
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					LogUtil3.log(logTag, "this.window.dismiss()");
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		// Restores the host window to alpha 1 whenever the popup closes, whatever alpha it had
		// while open.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = window.getAttributes();
				params.alpha = 1f;
				window.setAttributes(params);
			}
		});

		this.context = anchor.getContext();
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		items = new ArrayList<ActionItem>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The same barView becomes the content of both the outer and the inner window.
		barView = (ViewGroup) inflater.inflate(R.layout.action_bar, null);
		setContentView(barView);

		itemContainer = (ViewGroup) barView.findViewById(R.id.nofify_tip);
		itemLimit = 4;
	}

	/**
	 * 填充item
	 */
	private void fillItems() {
		// Rows are inserted at positions 0, 1, 2… in items order, so with three items they sit
		// ahead of any child the container already had.
		int index = 0;
		for (int i = 0; i < items.size(); i++) {
			String key = items.get(i).getTitle();
			final View item = createItemView(key, items.get(i).getIcon(),
					items.get(i).getClickListener());
			item.setFocusable(true);
			item.setClickable(true);
			if(checkStates.get(key).equals("1")){
				((ImageView)item.findViewById(R.id.newcheck)).setVisibility(View.VISIBLE);
			}else{
				((ImageView)item.findViewById(R.id.newcheck)).setVisibility(View.GONE);
			} 
			itemContainer.addView(item, index++);
		}
		itemContainer.setVisibility(View.VISIBLE);
		
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	protected void configureWindow() {
		if (barView == null) {
			throw new IllegalStateException("需要为弹窗设置布局");
		}
		
		
		// A null background falls back to an empty BitmapDrawable, so the window always gets a
		// non-null background drawable.
		Drawable drawable = null;
		drawable = this.background;
		if(drawable == null){
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}else{
			popupWindow.setBackgroundDrawable(drawable);
		}
		// Provisional width; show() overwrites it according to the type.
		popupWindow.setWidth(100);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(barView);
	}

	public void show(String type, View.OnClickListener l) {
		configureWindow();

		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		// Anchor bounds in screen pixels, e.g. an 80x50 anchor at (40,300) gives
		// Rect(40,300,120,350) with centerX 80.
		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchorView.getWidth(), location[1] + anchorView.getHeight());

		barView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		barView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootWidth = barView.getMeasuredWidth();
		int rootHeight = barView.getMeasuredHeight();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();// 屏幕宽度

		// Centers horizontally and places above the anchor, e.g. screen 1080, root 400x200, anchor
		// top 300 gives xPos 340, yPos 100; these values are only logged.
		int xPos = (screenWidth - rootWidth) / 2;
		int yPos = anchorRect.top - rootHeight;

		LogUtil3.log("QuickActionBar", "xPos=" + xPos + "yPos=" + yPos);

		boolean onTop = true;
		// If the popup is taller than the space above the anchor (e.g. 350 > 300), yPos moves to
		// the anchor bottom (350).
		if (rootHeight > anchorRect.top) {
			onTop = false;
			yPos = anchorRect.bottom;
		}

		applyPosition(screenWidth, anchorRect.centerX(), onTop);

		// Only the exact string "seacher" selects the search bar at full screen width; any other
		// type fills rows at half width minus 10 (530 on a 1080 screen); type must be non-null.
		if(type.equals("seacher")){// 搜索类型时显示搜索栏
			addSearchView(l);
			popupWindow.setWidth(screenWidth);

		} else {
			fillItems();
			popupWindow.setWidth(screenWidth / 2 - 10);
		}

		// Placement comes from the anchor itself, directly below it.
		popupWindow.showAsDropDown(anchorView);
	}

	/**
	 * 窗口位置处理，目前只读取显示项数
	 * 
	 * @param screenWidth
	 *            屏幕宽度
	 * @param requestedX
	 *            选项卡中心位置
	 * @param onTop
	 *            是否显示在视图顶部
	 */
	private void applyPosition(int screenWidth, int requestedX, boolean onTop) {

		int limit = itemLimit;

	}

	/**
	 * The search layout goes in at index 0, ahead of any rows; the listener is attached to
	 * btn_seacher only when non-null.
	 */
	private void addSearchView(View.OnClickListener l) {
		searchLayout = (LinearLayout) inflater.inflate(
				R.layout.ssj_global_seacher, null);
		if (l != null)
			searchLayout.findViewById(R.id.btn_seacher).setOnClickListener(l);
		itemContainer.addView(searchLayout, 0);
		itemContainer.setVisibility(View.VISIBLE);

	}

	/**
	 * Builds one row from action_item, showing the icon and title; a non-null listener makes the
	 * whole row clickable.
	 */
	private View createItemView(String key, Drawable icon,
			View.OnClickListener listener) {
		LinearLayout item = null;
		ImageView img = null;
		TextView text = null;

		item = (LinearLayout) inflater.inflate(R.layout.action_item, null);
		img = (ImageView) item.findViewById(R.id.icon);
		text = (TextView) item.findViewById(R.id.title);

		if (img != null) {
			img.setImageDrawable(icon);
		} else {
			img.setVisibility(View.GONE);
		}

		if (text != null) {
			text.setText(key);
		} else {
			text.setOnClickListener(listener);
		}

		if (listener != null) {
			item.setOnClickListener(listener);
		}
		return item;
	}

}
