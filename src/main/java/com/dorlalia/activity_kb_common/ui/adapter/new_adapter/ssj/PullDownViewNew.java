/*
 * Wraps a custom over-scrolling list in a vertical layout and adds a tappable footer for loading
 * more items. The list reports touch and over-scroll events back through the ScrollOverListener
 * callbacks, and these turn into onRefresh and onLoadMore calls on the registered
 * PullDownListener. The caller answers with resetHeader and loadComplete, which go through a
 * Handler to reset the header and footer. The flags loading, loadMoreEnabled and noMoreData are
 * shared by the footer tap, the bottom over-scroll, setFooterState and the handler, and they
 * decide which footer text and spinner state is shown.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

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

import config.DebugLog;

/**
 * @描述:增加下拉功能的listview,实现刷新和加载更多功能 需要加载更多的数据处理时，设置setFooterState(true, ...)添加底部事件
 * 需要下拉刷新的时候，设置setOnPullDownListener（监听事件）
 */

public class PullDownViewNew extends LinearLayout implements ScrollOverListViewNew.ScrollOverListener {

    private ScrollOverListViewNew listView;
    private RelativeLayout footerLayout;
    private TextView footerText;
    private ProgressBar loadingBar;
    private PullDownListener listener;
    /**
     * Raw screen Y of the last finger-down, used by canScrollOver to measure how far the finger
     * has moved.
     */
    private float downY;
    private boolean blockOverScroll;
    /**
     * Set when a load starts, from a footer tap or a bottom over-scroll, and cleared only by
     * message 5, so a second load cannot start before loadComplete.
     */
    private boolean loading;
    private boolean loadMoreEnabled;
    private boolean noMoreData = false;

    /**
     * Handler() binds to the looper of the thread that builds this view, so the footer and header
     * updates posted here run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // 刷新完成
                    listView.refreshComplete();
                    break;
                case 5:
                    // 加载完成
                    loading = false;
                    // Without an adapter the no-more-data text is hidden rather than shown under
                    // an empty list.
                    if (noMoreData) {
                        // 没有更多数据时，列表有适配器则显示提示
                        if (listView.getAdapter() != null) {
                            footerText.setVisibility(View.VISIBLE);
                            footerText.setText("没有更多数据了");
                        } else {
                            footerText.setVisibility(View.GONE);
                        }
                    } else {
                        footerText.setText("点击加载更多信息");

                    }
                    loadingBar.setVisibility(View.GONE);

                    break;
            }
        }
    };


    public PullDownViewNew(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // The footer is inflated without a parent because addFooterView at the end of init
        // attaches it to the list.
        footerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pulldown_footer, null);
        footerText = (TextView) footerLayout.findViewById(R.id.pulldown_footer_text);
        loadingBar = (ProgressBar) footerLayout.findViewById(R.id.pulldown_footer_loading);
        footerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing while a load is running or after noMoreData is set, which
                // both showNoMoreData and hideFooter do.
                if (!loading && !noMoreData) {
                    loading = true;
                    footerText.setText("正在加载...");
                    loadingBar.setVisibility(View.VISIBLE);
                    listener.onLoadMore();
                    DebugLog.log("随手记回复消息列表显示正在加载效果的点击事件里面", "ooooooooooooooooo");
                }
            }
        });
        listView = new ScrollOverListViewNew(context);
        listView.setOnScrollOverListener(this);
        // 不设置的话，拖动的时候，会黑一下
        listView.setCacheColorHint(0);
        addView(listView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // 设置一个空的监听器，防止在使用过程中，没有添加监听而导致的错误
        listener = new PullDownListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        };

        listView.addFooterView(footerLayout);
    }

    @Override
    public boolean onScrollOverBottom(int scrollY) {
        // Starts a load only when setFooterState(true, ...) enabled it, none is running, and the
        // items do not all fit on screen; returning true tells the list the event was handled.
        if (loadMoreEnabled && !loading && isListNotFilled()) {
            loading = true;
            footerText.setText("加载更多中...");
            loadingBar.setVisibility(View.VISIBLE);
            listener.onLoadMore();
            return true;
        }
        return false;
    }

    @Override
    public boolean canScrollOver(MotionEvent event, int scrollY) {
        // Returns true when the finger has moved less than 50 px from its down point; for example,
        // down at 300 and now at 340 gives 40, which is true, while 360 gives 60, which is false.
        if (blockOverScroll) return true;
        float distanceY = Math.abs(event.getRawY() - downY);
        return (int) distanceY < 50;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        blockOverScroll = false;
        downY = event.getRawY();
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        // refreshPending is a static flag on ScrollOverListView; it is cleared before the refresh
        // callback so a single pull fires onRefresh once.
        if (ScrollOverListView.refreshPending) {
            ScrollOverListView.refreshPending = false;
            listener.onRefresh();
        }
        return false;
    }

    /**
     * 可见的列表项数（不计底部视图）是否少于列表项总数
     */
    private boolean isListNotFilled() {
        // Example: 21 rows including 1 footer and visible positions 0 to 11, so the last item is
        // 11 - 1 = 10; 10 - 0 + 1 = 11 < 20, so the list is not filled and a load can run.
        int count = listView.getCount();
        int first_visible_item = listView.getFirstVisiblePosition();
        int last_visible_item = listView.getLastVisiblePosition() - listView.getFooterViewsCount();
        return last_visible_item - first_visible_item + 1 < count - listView.getFooterViewsCount();
    }

    public ListView getListView() {
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        return listView;
    }

    /**
     * @param isloading            是否允许加载更多
     * @param toBottomPositionType 传给 setBottomPosition 的底部位置
     */
    public void setFooterState(boolean isloading, int toBottomPositionType) {
        if (isloading) {//isloading = true ;可以加载数据
            DebugLog.log("这是更多信息里面", "000");
            listView.setBottomPosition(toBottomPositionType);
            // When enabling, the spinner stays hidden if the footer still shows the tap prompt,
            // and is shown for any other text.
            if (footerText != null && footerText.getText().toString().equals("点击加载更多信息")) {
                DebugLog.log("这是更多信息里面", "nei");
                loadingBar.setVisibility(View.GONE);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
            }
        } else {
            // When disabling, the footer text again depends on noMoreData and on whether an
            // adapter is set, the same as in message 5.
            if (noMoreData) {
                // 没有更多数据时，列表有适配器则显示提示
                if (listView.getAdapter() != null) {
                    footerText.setVisibility(View.VISIBLE);
                    footerText.setText("没有更多数据了");
                } else {
                    footerText.setVisibility(View.GONE);
                }
            } else {
                footerText.setText("点击加载更多信息");
                loadingBar.setVisibility(View.GONE);
            }
        }
        loadMoreEnabled = isloading;
    }

    public void showNoMoreData() {
        // 如果尾项是没有更多数据，则直接显示出来提示
        footerLayout.setVisibility(VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        footerText.setText("没有更多数据了");

        // noMoreData must be set before setFooterState(false, ...), or its false branch would
        // replace the text with the tap prompt.
        noMoreData = true;
        setFooterState(false, 1);
    }

    public void hideFooter() {
        footerLayout.setVisibility(GONE);
        footerText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        // Setting noMoreData also makes footer taps and later load completions ignore the hidden
        // footer.
        noMoreData = true;

    }

    public void showLoadMore() {
        // 显示点击加载更多的提示
        footerLayout.setVisibility(VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        footerText.setText("点击加载更多信息");
        // Clearing noMoreData first lets setFooterState(true, ...) enable loading; because the
        // text is already the prompt, the spinner stays hidden.
        noMoreData = false;
        setFooterState(true, 1);
    }

    public void showLoading() {
        footerLayout.setVisibility(VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        footerText.setText("正在加载...");
    }

    public void resetHeader() {
        //设置为初始化,刷新完成
        handler.sendEmptyMessage(3);
    }

    public void loadComplete() {//加载完成
        handler.sendEmptyMessage(5);
    }


    /**
     * 禁用listView的overScroll效果
     */
    public void disableOverScroll() {
        // This flag is read by ScrollOverListViewNew, so setting it changes its over-scroll
        // handling straight away.
        listView.scrollOverEnabled = false;
    }

    public void setOnPullDownListener(PullDownListener listener) {
        this.listener = listener;
    }


    /**
     * 启用listView的overScroll效果
     */
    public void enableOverScroll() {
        listView.scrollOverEnabled = true;
    }

    public interface PullDownListener {

        void onRefresh();

        void onLoadMore();
    }
}
