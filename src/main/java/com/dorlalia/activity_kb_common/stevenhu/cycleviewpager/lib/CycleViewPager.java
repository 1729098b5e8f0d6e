/*
 * Fragment that shows a carousel of RoundImageViewN pages in a BaseViewPager, with a row of dot
 * indicators and optional auto-play. onCreateView must run before setData, setDataAt or
 * setAutoPlay, because they use the pager, layouts and handler it creates; setLoop or setAutoPlay
 * should come before setData because the loop flag decides the indicator count. In loop mode the
 * first and last pages act as wrap-around copies, and onPageSelected maps them back to real pages.
 * For auto-play, autoScrollRunnable posts messages to the handler, which advances a page or only
 * waits and then reposts the runnable after interval; lastScrollTime, also stamped after a user
 * drag, delays the next advance.
 */
package com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.RoundImageViewN;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdInfo;
import scroll.ViewPagerScroller;

public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	public interface ItemClickListener {
		void onItemClick(AdInfo info,int position, View view);
	}

	/**
	 * The data behind the pages. A click picks its entry from currentPosition, one lower in loop
	 * mode.
	 */
	private List<AdInfo> items;
	private Context context;
	/**
	 * The page views, served directly by the adapter in order. In loop mode this includes the two
	 * edge copies. setDataAt refills it.
	 */
	private List<RoundImageViewN> imageViews = new ArrayList<RoundImageViewN>();
	private ImageView[] indicators;
	/**
	 * When set, it is made scrollable again each time the pager settles to idle.
	 */
	private BaseViewPager scrollablePager;

	private LinearLayout indicatorLayout;

	private ItemClickListener itemClickListener;// 信息点击回调
	private ImagePagerAdapter adapter;
	private PageHandler handler;

	private BaseViewPager viewPager;
	private int interval = 5000;// 滚动间隔时间，默认5000毫秒
	/**
	 * Adapter index of the last selected page, after onPageSelected has remapped a loop edge page
	 * to its real counterpart.
	 */
	private int currentPosition = 0;// 当前索引

	private boolean isScrolling = false;// 标记当前是否是滚动切换
	private boolean isDragged = false;// 标记本次滚动是否由用户拖动
	private boolean isLoop = false;// 标记是否可循环滚动
	private boolean isAutoPlay = false;
	private long lastScrollTime = 0;// 上次滚动时间
    /**
     * Message codes for the handler: one advances a page, the other only reschedules the runnable.
     */
    private int MSG_SCROLL_NEXT=100;
    private int MSG_CHECK=101;
	private FrameLayout contentLayout;

	final Runnable autoScrollRunnable = new Runnable() {

		@Override
		public void run() {
			// A finished or detached activity, or auto-play turned off, stops the chain, because
			// nothing reposts the runnable after this return.
			if (getActivity() == null || getActivity().isFinishing() || !isAutoPlay) {
				return;
			}
			// Advance only when at least interval minus 500 ms has passed since the last scroll.
			// With 5000 ms and a drag 2000 ms ago, 2000 is not above 4500, so MSG_CHECK only waits
			// one more interval.
			if(System.currentTimeMillis()-lastScrollTime > interval-500){
				handler.sendEmptyMessage(MSG_SCROLL_NEXT);
			} else {
				handler.sendEmptyMessage(MSG_CHECK);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_cycle_viewpager_contet, null);
		context = getActivity();
		viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
		//ViewPagerScroller 是配置ViewPager翻页速度的
		ViewPagerScroller scroller=new ViewPagerScroller(getActivity());
		scroller.setDuration(1500);//设置滚动时间
		scroller.attachTo(viewPager);
		indicatorLayout = (LinearLayout) view
				.findViewById(R.id.layout_viewpager_indicator);
		contentLayout = (FrameLayout) view.findViewById(R.id.layout_viewager_content);
		// 异步处理
		handler = new PageHandler(getActivity()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 继续下一次滚动
				if (msg.what == MSG_SCROLL_NEXT) {
					if (imageViews.size() != 0) {
						// While a drag or animation is under way the page is not advanced, but the
						// timer is still restarted below.
						if (!isScrolling) {
							int max = imageViews.size() + 1;
							// The modulo wraps the last index back to 0; with 4 pages, current
							// index 3 goes to page 0.
							int position = (currentPosition + 1) % imageViews.size();
							viewPager.setCurrentItem(position, true);
							if (position == max) {
								// 取消动画效果，跳转到指定位置
								viewPager.setCurrentItem(1, false);
							}
						}
						// 记录上一次滚动时间
						lastScrollTime = System.currentTimeMillis();
						// Removing before posting keeps at most one pending callback from this
						// path.
						handler.removeCallbacks(autoScrollRunnable);
						handler.postDelayed(autoScrollRunnable, interval);
					}
				} else if (msg.what == MSG_CHECK) {
					if (imageViews.size() != 0) {
						// 在滚动间隔时间后继续滚动
						handler.removeCallbacks(autoScrollRunnable);
						handler.postDelayed(autoScrollRunnable, interval);
					}
				}
			}
		};

		return view;
	}


	/**
	 * 设置指示器位置
	 */
	public void setIndicatorPosition() {
		// Replaces the indicator row's params with RelativeLayout rules for bottom centre. This
		// works as intended only when that row sits inside a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(layoutParams);
	}

	/**
	 * 设置指示器
	 */
	private void updateIndicator(int position) {
		// Every dot is reset to the unselected drawable first, then only the given index is
		// highlighted; an index past the end leaves all dots unselected.
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(R.drawable.icon_point_pre);
		}
		if (indicators.length > position) {
			indicators[position].setBackgroundResource(R.drawable.icon_point);
		}
	}

	/**
	 * 设置数据，基础功能 position 从0开始
	 * 
	 * @param list
	 *            图片控件列表
	 * @param cycleItems
	 *            信息数据列表
	 * @param itemClickListener
	 *            信息点击回调
	 * @param position
	 *            初始显示位置
	 */
	public void setDataAt(List<RoundImageViewN> list, List<AdInfo> cycleItems,
			ItemClickListener itemClickListener, int position) {
		// The listener and data are stored even when the list is empty.
		this.itemClickListener = itemClickListener;
		this.items = cycleItems;
		imageViews.clear();

		// With no views the content area is hidden and the old adapter and indicators are left as
		// they were, although imageViews is already cleared.
		if (list.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			return;
		}

		for (RoundImageViewN imageSrc : list) {
			imageViews.add(imageSrc);
		}
		int size = list.size();
		indicators = new ImageView[size];
		// In loop mode the two edge copies get no dot, so 5 views give 3 indicators. The list is
		// expected to hold at least two views here.
		if (isLoop) {
			size = size - 2;
			indicators = new ImageView[size];
		}
		// 防止Indicator错乱
		indicatorLayout.removeAllViews();
		for (int i = 0; i < indicators.length; i++) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.view_cycle_viewpager_indicator, null);
			indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(5, 0, 0, 0);
			indicatorLayout.addView(view, layoutParams);
		}
		adapter = new ImagePagerAdapter();
		// The first dot is highlighted up front; onPageSelected corrects it once a page is
		// selected.
		updateIndicator(0);

		viewPager.setOffscreenPageLimit(3);// 设置ViewPager的默认缓存界面数
		// The listener is attached before the adapter so the selection caused by setCurrentItem
		// below reaches onPageSelected.
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
		// 设置滚动到指定位置
		if (position < 0 || position >= list.size()) {
			position = 0;
		}
		position = (isLoop) ? position + 1 : position;// 在loop模式下，position需要从1开始
		viewPager.setCurrentItem(position);
	}

	/**
	 * 设置自动轮播，默认间隔为5秒
	 */
	public void setAutoPlay(boolean isAutoPlay) {
		// Loop mode is forced on even when auto-play is being turned off. The handler comes from
		// onCreateView, so this must be called after it.
		this.isAutoPlay = isAutoPlay;
		this.isLoop = true;
		if (isAutoPlay) {
			// 开始自动轮播
			handler.postDelayed(autoScrollRunnable, interval);
		}
	}

	public boolean isLoop() {
		return isLoop;
	}

	/**
	 * 设置是否循环
	 */
	public void setLoop(boolean isLoop) {
		// Takes effect at the next setDataAt and in the page and click index mapping.
		this.isLoop = isLoop;
	}

	/**
	 * 设置数据，基础功能
	 * 
	 * @param listsrc
	 *            图片控件列表
	 * @param cycleItems
	 *            信息数据列表
	 * @param itemClickListener
	 *            信息点击回调
	 */
	public void setData(List<RoundImageViewN> listsrc, List<AdInfo> cycleItems,
			ItemClickListener itemClickListener) {
		// Same as setDataAt with the first item as the start.
		setDataAt(listsrc, cycleItems, itemClickListener, 0);
	}

	/**
	 * 设置间隔时间
	 */
	public void setInterval(int interval) {
		// Milliseconds; the new value applies at the next reschedule and also moves the 500 ms
		// early threshold in autoScrollRunnable.
		this.interval = interval;
	}



	/**
	 * Serves imageViews as pages. The view instance itself is both the page and its key object, so
	 * the same view is re-added whenever its page is instantiated again.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object; // 复写方法
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			RoundImageViewN imageView = imageViews.get(position);// 获取界面
			// The listener is reattached on each instantiation and reads currentPosition at click
			// time, not the position of the page that was built.
			if (itemClickListener != null) {
				// 设置监听
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// With one item every click reports item 0. Otherwise in loop mode page k
						// reports item k-1, matching the offset of one page; without loop, item k.
						if (items.size() == 1) {
							itemClickListener.onItemClick(items.get(0),currentPosition, view);
						} else if (items.size() == 0) {
							return;
						} else {
							itemClickListener.onItemClick(items
									.get(isLoop ? currentPosition - 1 : currentPosition),currentPosition, view);// 其它
						}

					}
				});
			}
			container.addView(imageView); // 添加界面
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view must be detached here so it can be added to the container again later.
			container.removeView((View) object);// 删除页卡
		}

		@Override
		public int getItemPosition(Object object) {
			// 数据刷新时重建所有页面
			return POSITION_NONE;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 如果下一个要滚动到的界面为循环界面，取消动画效果
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isScrolling = true;
			isDragged = true;
			return;
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (scrollablePager != null) {
				scrollablePager.setScrollable(true);
			}
			// 滚动结束
			if (isDragged) {
				lastScrollTime = System.currentTimeMillis();
				isDragged = false;
			}
			// 取消动画效果，跳转到指定位置
			viewPager.setCurrentItem(currentPosition, false);
		}

		isScrolling = false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With 5 views in loop mode max is 4: page 4 becomes position 1 and dot 0, page 0 becomes
		// position 3 and dot 2, and page 2 gives dot 1. Without loop the dot index equals the page
		// index.
		int max = imageViews.size() - 1;
		currentPosition = position;
		if (isLoop) {
			if (position == 0) {
				currentPosition = max - 1;
			} else if (position == max) {
				currentPosition = 1;
			}
			position = currentPosition - 1;
		}
		updateIndicator(position);
	}
}
