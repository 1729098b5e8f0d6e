/*
 * Same refresh and load-more wrapper as PullDownView over a ScrollOverListView with a footer, but
 * the footer is attached once when the view is built and never removed: showLoading,
 * showNoMoreData, hideFooter and resetFooter change only the footer's visibility and text and the
 * noMoreData flag. Load-more starts from a footer tap while not loading and noMoreData is false,
 * or from onScrollOverBottom while atBottom is set; loadComplete and onRefreshComplete post
 * messages 5 and 3 to a Handler that restores the footer and finishes the list refresh.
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
 ******* ScrollOverListViewNew包装类 ****** 
 * 
 */  
public class PullDownViewNew extends LinearLayout implements ScrollOverListView.ScrollOverListener {



    private RelativeLayout footerView;  
    private TextView footerText;
    private ProgressBar footerLoading;

    private ScrollOverListView listView;
    private OnPullDownListener listener;
    private float lastRawY;  
    private boolean intercepting;  
    private boolean loading;  
	/**
	 * Last flag given to updateFooter; gates onScrollOverBottom.
	 */
	private boolean atBottom;

    /**
     * Blocks footer taps while true; set by showNoMoreData and hideFooter, cleared only by
     * resetFooter.
     */
    private boolean noMoreData=false;
    public PullDownViewNew(Context context) {
        super(context);  
        initView(context);  
    }  
	public PullDownViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);  
        initView(context);  
	}
 

	/**
	 * Same count as in PullDownView: with rows 0 to 9 visible, one footer and 20 rows, 9 visible
	 * is less than 20, so true.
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
        footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);  
        footerLoading = (ProgressBar) footerView.findViewById(R.id.pulldown_footer_loading);

	   footerView.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   // Unlike PullDownView, only loading and noMoreData gate the tap, since the footer
			   // stays attached.
			   if(!loading && !noMoreData){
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
		listView.addFooterView(footerView);
    }
 
    public ListView getListView() {  
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);  
        return listView;  
    }

    /**
     * Only changes views; loading and noMoreData keep their values.
     */
    public void showLoading(){
		footerView.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		footerLoading.setVisibility(View.VISIBLE);
		footerText.setText("正在加载...");
	}
    // 设置刷新监听  
    public void setOnPullDownListener(OnPullDownListener listener) {  
        this.listener = listener;  
    }
 
    // 刷新监听接口  
    public interface OnPullDownListener {
        void onRefresh();  
        void onLoadMore();  
    }
 
    // 刷新完毕  
    public void onRefreshComplete() {  
        // Posted so refreshComplete runs on the Handler's Looper.
        handler.sendEmptyMessage(3);  
    }
 
    // 更多完毕，FOOTER VIEW 标题还原（更多信息）  
    public void loadComplete() {

       handler.sendEmptyMessage(5);  

    }

  public void showNoMoreData(){
	  footerView.setVisibility(View.VISIBLE);
	  footerText.setVisibility(View.VISIBLE);
	  footerLoading.setVisibility(View.GONE);
	  footerText.setText("没有更多数据了");
	  noMoreData=true;

	  // Clears atBottom, so scrolling past the bottom starts no load.
	  updateFooter(false,1);
  }

  /**
   * Hides the footer by visibility and sets noMoreData, which blocks taps; atBottom keeps its
   * value.
   */
  public void hideFooter(){
	  footerView.setVisibility(View.GONE);
	  footerText.setVisibility(View.GONE);
	  footerLoading.setVisibility(View.GONE);
	  noMoreData=true;
  }

  public void disableScrollOver(){
	  listView.scrollOverEnabled=false;
  }
  /**
   * Sets the click-to-load text before updateFooter(true, 1), so updateFooter hides the spinner.
   */
  public void resetFooter(){
	  footerView.setVisibility(View.VISIBLE);
	  footerText.setVisibility(View.VISIBLE);
	  footerLoading.setVisibility(View.GONE);
	  footerText.setText("点击加载更多信息");
	  noMoreData=false;
	  updateFooter(true,1);
 }
  public void enableScrollOver(){
	  listView.scrollOverEnabled=true;

  }
    // 刷新handler  
	private Handler handler = new Handler() {  
  
		// Runs on the Looper of the thread that built the view, since the Handler was created
		// without one.
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {  
			switch (msg.what) {  

				// 刷新完成  
				case 3:  

					listView.refreshComplete();
					break;
				// 更多完成  
				case 5:  

					// Clearing loading only here keeps taps and scroll loads blocked until the
					// message runs.
					loading = false;
					if (noMoreData){

						if(listView.getAdapter()!=null){
							footerText.setVisibility(View.VISIBLE);
							footerText.setText("没有更多数据了");
						}else{
							footerText.setVisibility(View.GONE);
						}
					} else {
						footerText.setText("点击加载更多信息");
					}

					footerLoading.setVisibility(View.GONE);
					break;  
			}  
		}		
	};
  
 
    @Override
    public boolean onScrollOverTop(MotionEvent ev) {
		// Consumes the static refreshPending so one pending refresh fires once; unlike
		// PullDownView, noMoreData is left set.
		if (ScrollOverListView.refreshPending) {
			ScrollOverListView.refreshPending = false;
			listener.onRefresh();

		}
		return false;  
    }

    public void updateFooter(boolean si, int xyz){
		if(si){

			LogUtil3.log("这是更多信息里面","000");
			listView.setBottomPosition(xyz);

			// Example: after resetFooter the text is the click-to-load text, so the spinner hides;
			// after showLoading it is the loading text, so the spinner stays visible.
			if(footerText!=null&&footerText.getText().toString().equals("点击加载更多信息")){
				LogUtil3.log("这是更多信息里面","nei");
				footerLoading.setVisibility(View.GONE);
			}else{
				footerLoading.setVisibility(View.VISIBLE);
			}

		}else{
			// With si false and noMoreData false, the footer goes back to the click-to-load text
			// without a spinner.
			if(!noMoreData){

				footerText.setText("点击加载更多信息");
				footerLoading.setVisibility(View.GONE);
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

			// Returns true only when a load has just started.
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
            return true;  
        }  
  
        // A move of under 50 raw pixels from the touch-down, such as 300 to 330, returns true; 300
        // to 360 returns false.
        float moveDelta = Math.abs(ev.getRawY() - lastRawY);  
        int ANGLE = 50;  
        return (int) moveDelta < ANGLE;  
      }  

	
}
