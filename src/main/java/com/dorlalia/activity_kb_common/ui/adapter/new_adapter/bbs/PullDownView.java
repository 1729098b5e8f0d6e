/*
 * Wraps a ScrollOverListView in a vertical LinearLayout with a load-more footer made of a text and
 * a progress spinner. onScrollOverTop triggers onRefresh, while onScrollOverBottom or a footer tap
 * triggers onLoadMore on the OnPullDownListener; the screen answers with onRefreshComplete or
 * loadComplete, which post messages 3 and 5 to a Handler that finishes the list refresh or
 * restores the footer. The flags loading, atBottom, noMoreData and footerAdded decide whether
 * another load may start.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.ScrollOverListView;
import com.dorlalia.util.LogUtil3;

/** 
 ******* ScrollOverListView包装类 ****** 
 * 
 */  
public class PullDownView extends LinearLayout implements ScrollOverListView.ScrollOverListener {  

    private RelativeLayout footerView;
    private TextView footerText;  
    private ProgressBar footerLoading;
    private RelativeLayout footerLayout;

    private ScrollOverListView listView;  
    private OnPullDownListener listener;
    /**
     * Raw Y of the last touch-down, the baseline for onScrollOverIntercept.
     */
    private float lastRawY;  
    private boolean intercepting;  
    private boolean loading;  
	/**
	 * Mirrors the last flag passed to updateFooter; onScrollOverBottom starts loads only while it
	 * is true.
	 */
	private boolean atBottom;

    /**
     * True while footerView is attached to the list; stops updateFooter from adding it twice and
     * makes the footer tap do nothing after removeFooter.
     */
    private boolean footerAdded=false;
    /**
     * Set by showNoMoreData and cleared by resetFooter and onScrollOverTop; while true, each load
     * completion shows the no-more-data text.
     */
    private boolean noMoreData=false;
    public  PullDownView(Context context) {
        super(context);  
        initView(context);  
    }  
	public  PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);  
        initView(context);  
	}  
 

	/**
	 * Example: rows 0 to 9 visible, one footer and 20 rows give lastVisibleItem 9 - 1 = 8,
	 * visibleCount 9, and 9 < 21 - 1 = 20, so true; with 5 rows and the footer at position 5 all
	 * shown, 5 < 5 is false and scrolling past the bottom loads nothing.
	 */
	private boolean hasHiddenItems() {  
		// 得到第一个可见项的位置  
		int firstVisibleItem = listView.getFirstVisiblePosition();  
		// 得到最后一个可见项的位置  
		int lastVisibleItem = listView.getLastVisiblePosition() - listView.getFooterViewsCount();  
		// 计算当前已经可以看见的items个数  
		int visibleCount = lastVisibleItem - firstVisibleItem + 1;  
		// 返回当前可见的Items个数是否小于总的Items个数  
		return (visibleCount < listView.getCount() - listView.getFooterViewsCount());
	}
 
    @SuppressWarnings("deprecation")
	private void initView(Context context) {  
        setOrientation(LinearLayout.VERTICAL);  
        // 底部刷新VIEW  
        footerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pulldown_footer, null);
		footerLayout = (RelativeLayout) footerView.findViewById(R.id.pulldown_footer_layout);
        footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);  
        footerLoading = (ProgressBar) footerView.findViewById(R.id.pulldown_footer_loading);

	   // A tap loads more only when no load is running, the footer is attached, noMoreData is
	   // false and the text is not already the no-more-data text.
	   footerView.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   if(!loading && footerAdded && !noMoreData && !footerText.getText().toString().trim().equals("没有更多数据了")){
				   loading=true;
				   footerText.setText("正在加载...");
				   footerLoading.setVisibility(View.VISIBLE);
				   listener.onLoadMore();
				   LogUtil3.log("随手记回复消息列表显示正在加载效果的点击事件里面","ooooooooooooooooo");
			   }
		   }
	   });

        // 滚动inListView  
        listView = new ScrollOverListView(context);  
        listView.setOnScrollOverListener(this);  
        listView.setCacheColorHint(0);  
        addView(listView, LinearLayout.LayoutParams.FILL_PARENT,  
                LinearLayout.LayoutParams.FILL_PARENT);  
        // 空监听oListener  
        listener = new OnPullDownListener() {  
            public void onRefresh() {  
            }  
  
            public void onLoadMore() {  
            }  
        };
        // 添加底部刷新VIEW  
		if (!footerAdded && footerView != null) {
			listView.addFooterView(footerView);
			footerAdded = true;
		}
    }
 
    public ListView getListView() {  
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);  
        return listView;  
    }  
 
    // 设置刷新监听  
    public void setOnPullDownListener(OnPullDownListener listener) {  
        this.listener = listener;  
    }
 
    // 刷新监听接口  
    public interface OnPullDownListener {
        void onLoadMore();
        void onRefresh();
    }
 
    // 刷新完毕  
    public void onRefreshComplete() {  
        // Posting instead of calling directly runs refreshComplete on the Handler's Looper after
        // the current work finishes.
        handler.sendEmptyMessage(3);  
    }
 
    // 更多完毕，FOOTER VIEW 标题还原（更多信息）  
    public void loadComplete() {

       handler.sendEmptyMessage(5);  

    }

    /*
     * The list screens call these members under several names (the PullDownView they were written
     * for named them so); each forwards to the member above that does the work.
     */
    public void showHeader() {
        enableScrollOver();
    }

    public void setShowHeader() {
        enableScrollOver();
    }

    public void hideHeader() {
        disableScrollOver();
    }

    public void setHideHeader() {
        disableScrollOver();
    }

    public void showFooter() {
        resetFooter();
    }

    public void setShowFooter() {
        resetFooter();
    }

    public void hideFooter() {
        removeFooter();
    }

    public void setHideFooter() {
        removeFooter();
    }

    public void hideFooterTip() {
        footerText.setVisibility(View.GONE);
    }

    /**
     * Re-applies the footer for the current load-more state.
     */
    public void updateFooter() {
        updateFooter(atBottom, 1);
    }

    public void enableAutoFetchMore(boolean enable, int bottomPosition) {
        updateFooter(enable, bottomPosition);
    }

    public void setAutoLoadMore(boolean enable, int bottomPosition) {
        updateFooter(enable, bottomPosition);
    }

    public void enableAutoLoadMore(boolean enable, int bottomPosition) {
        updateFooter(enable, bottomPosition);
    }

    public void setLoadMoreEnabled(boolean enable, int bottomPosition) {
        updateFooter(enable, bottomPosition);
    }

    public void setHasMore(boolean enable, int bottomPosition) {
        updateFooter(enable, bottomPosition);
    }

    public void notifyDidRefresh() {
        onRefreshComplete();
    }

    public void refreshComplete() {
        onRefreshComplete();
    }

    public void onRefreshFinished() {
        onRefreshComplete();
    }

    public void completeRefresh() {
        onRefreshComplete();
    }

    public void finishRefresh() {
        onRefreshComplete();
    }

    public void notifyDidLoad() {
        loadComplete();
    }

    public void notifyDidMore() {
        loadComplete();
    }

    public void notifyLoadDone() {
        loadComplete();
    }

    public void completeLoadMore() {
        loadComplete();
    }

    public void finishLoadMore() {
        loadComplete();
    }

    public void stopFooterLoading() {
        loadComplete();
    }

    public void stopLoading() {
        loadComplete();
    }

	/**
	 * Detaches the footer and clears footerAdded, so taps are ignored until updateFooter(true, …)
	 * or resetFooter attaches it again.
	 */
	public void removeFooter(){
		listView.removeFooterView(footerView);
		footerText.setText("更多数据");
		footerAdded=false;
	}

  /**
   * With no adapter the text is hidden instead; either way noMoreData is set and
   * updateFooter(false, 1) clears atBottom, so scrolling past the bottom starts no load until
   * resetFooter.
   */
  public void showNoMoreData(){
	  if(listView.getAdapter()!=null){
		  footerText.setVisibility(View.VISIBLE);
		  footerText.setText("没有更多数据了");
	  }else{
		  footerText.setVisibility(View.GONE);
	  }

	  noMoreData=true;

	  updateFooter(false,1);
  }

  public void disableScrollOver(){
	  listView.scrollOverEnabled=false;
  }
  /**
   * Clears noMoreData and shows the footer with the more-info text, then updateFooter(true, 1)
   * sets atBottom and reattaches the footer if removeFooter took it off.
   */
  public void resetFooter(){
	  noMoreData=false;
      footerText.setText("更多信息");
	  footerView.setVisibility(View.VISIBLE);
	  footerText.setVisibility(View.VISIBLE);

	  updateFooter(true,1);
 }
  public void enableScrollOver(){
	  listView.scrollOverEnabled=true;

  }
    // 刷新handler  
	private Handler handler = new Handler() {  
  
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 刷新完成  
				case 3:
					listView.refreshComplete();
					break;
				// 更多完成  
				case 5:
					// loading is cleared here rather than in loadComplete, so loads stay blocked
					// until this message runs.
					loading = false;
					if (noMoreData){
						if(listView.getAdapter()!=null){
							footerText.setVisibility(View.VISIBLE);
							footerText.setText("没有更多数据了");
						}else{
							footerText.setVisibility(View.GONE);
						}


					} else {
						footerText.setText("更多信息");
					}

					footerLoading.setVisibility(View.GONE);
					break;  
			}  
		}		
	};
  
 
    @Override
    public boolean onScrollOverTop(MotionEvent ev) {
		// refreshPending is a static field shared by every ScrollOverListView; clearing it before
		// onRefresh makes one pending refresh fire once, and clearing noMoreData makes the next
		// loadComplete show the more-info text again.
		if (ScrollOverListView.refreshPending) {
			ScrollOverListView.refreshPending = false;  
			listener.onRefresh();
			noMoreData=false;

		}
		return false;  
    }

    /**
     * si true stores the bottom position, shows footerLayout and attaches the footer if missing;
     * si false only sets the footer text from noMoreData. Example: showNoMoreData passes false, so
     * onScrollOverBottom returns false until a later true.
     */
    public void updateFooter(boolean si,int xyz){
		if(si){

			listView.setBottomPosition(xyz);
			footerLayout.setVisibility(View.VISIBLE);
			if (!footerAdded && footerView != null) {
				listView.addFooterView(footerView);
 				footerAdded = true;
 			}

		}else{
			if(!noMoreData){
				footerText.setText("更多信息");

			}
			else{
				if(listView.getAdapter()!=null){
					footerText.setVisibility(View.VISIBLE);
					footerText.setText("没有更多数据了");
				}else{
					footerText.setVisibility(View.GONE);
				}

			}


		}
		atBottom=si;
	}
  
	@Override
	public boolean onScrollOverBottom(int y) {

		if(atBottom){

			if (!loading && hasHiddenItems()) {
				loading = true;
				footerText.setText("加载更多中...");
				footerLoading.setVisibility(View.VISIBLE);
				listener.onLoadMore();
				return true;
			}
		}

		return false;  
	}

    @Override
    public boolean onTouchDown(MotionEvent ev) {  
        intercepting = false;  
        this.lastRawY = ev.getRawY();  
        return false;  
    }  
  
    @Override
    public boolean onScrollOverIntercept(MotionEvent ev, int offsetY) {  
  
        if (intercepting) {  
            // 已经被截获  
            return true;  
        }  
        // Example: touch-down at raw Y 300 and a move to 330 gives 30 < 50, so true; a move to 360
        // gives 60, so false.
        float moveDelta = Math.abs(ev.getRawY() - lastRawY);
        int ANGLE = 50;  
        return (int) moveDelta < ANGLE;  
      }  

	
}
