/*
 * A ListView with a footer that drives page-by-page loading. When the user scrolls to the last
 * row, it raises its page counter, shows the loading footer and calls the OnLoadListener. The
 * state field gates this: loading (1) and no more data (3) block further calls until the owner
 * sets state 2 again through showPullToLoad. The owner reads the page through getPage, resets it
 * with setPage, and picks the footer look with the show and hide methods.
 */
package com.dorlalia.activity_kb_common.ui.activity.zx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class NewsReflshListView extends ListView {
    private TextView footerText;//底部文字
    private Context context;
    /**
     * 底部布局
     */
    private RelativeLayout footerLayout;
    /**
     * 加载进度条加载
     */
    private ProgressBar progressBar;
    /**
     * 每页数据的页码
     */
    private int page = 1;
    private OnLoadListener loadListener;
    /**
     * 状态，0：默认 1：正在加载 2.上拉加载更多 3.没有更多数据
     */
    private int state = 0;

    public NewsReflshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //加载底部布局
        View view = layoutInflater.inflate(R.layout.reflash_listview_xml, null);
        progressBar = (ProgressBar) view.findViewById(R.id.reflash_listview_loading);
        footerText = (TextView) view.findViewById(R.id.reflash_listview_tv);
        footerLayout = (RelativeLayout) view.findViewById(R.id.reflash_listview_layout);
        // The footer counts in totalItemCount, so a list with no data rows reports 1.
        addFooterView(view);
        //给list加滑动监听
        setOnScrollListener(scrollListener);
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {//上拉刷新的list滚动监听

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a NewsActivity given through setContext gets its keyboard hidden, and this
            // happens on every scroll state change.
            if (context != null && context instanceof NewsActivity) {
                ((NewsActivity) context).hideKeyboard();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Skips lists holding only the footer or nothing, so an empty list never triggers a
            // load.
            if (totalItemCount <= 1) {
                return;
            }
            // For example, 10 rows plus the footer give 11 items; with first visible 4 and 7
            // visible, 4 + 7 = 11 and the bottom is reached.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                //第一个可见条目的索引 + 可见条目的个数 等于 adapter中条目的总数，就可以确定滚动到ListView底部了
                //为了不让用户多次滚动，理想的做法只能请求一次服务器， 那么就可以根据state的状态来判断处理
                //状态为刷新状态 不能获取下一页的状态
                //状态为不更多状态 已经是最后一页，也不能获取下一页
                if (state != 1 && state != 3 && loadListener != null) {
                    //加载数据
                    loadNextPage();//加载下一页数据
                    // loadNextPage runs first, so the page is already raised and state is 1 when
                    // the owner builds its request. Further onScroll calls at the bottom then do
                    // nothing.
                    loadListener.onLoadMore();//加载更多
                }
            }
        }
    };


    /**
     * 隐藏布局
     */
    public void hideFooter() {
        progressBar.setVisibility(GONE);
        footerText.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    /**
     * 显示没有更多数据
     */
    public void showNoMoreData() {
        footerLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        state = 3;
        footerText.setVisibility(View.VISIBLE);
        footerText.setText("没有更多数据了");
        footerText.setVisibility(View.VISIBLE);
    }


    /**
     * 显示没有更多数据  但是不显示出来
     */
    public void showNoMoreDataHidden() {
        // Works like showNoMoreData, but the text stays hidden; state 3 still blocks loading.
        footerLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        state = 3;
        footerText.setText("没有更多数据了");
        footerText.setVisibility(View.GONE);

    }


    /**
     * 加载下一页的数据
     */
    public void loadNextPage() {
        // page only ever changes here, by one, or through setPage.
        page++;
        footerLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        footerText.setText("数据加载中");
        state = 1;
    }


    /**
     * 显示上拉加载
     */
    public void showPullToLoad() {
        state = 2;
        progressBar.setVisibility(View.GONE);
        footerLayout.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText("上拉加载更多");
    }

    public int getPage() {
        return page;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnLoadListener(OnLoadListener l) {
        this.loadListener = l;

    }

    public void setPage(int i) {
        this.page = i;
    }

    public interface OnLoadListener {
        public void onLoadMore();
    }

}
