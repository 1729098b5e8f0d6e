/*
 * Extends ListView with a footer that shows a loading animation and an end-of-list text, and asks
 * a listener for more data when the user scrolls to the last row. A load starts only when
 * loadState is neither 1, loading, nor 3, all loaded, and startLoading raises the page counter
 * that the listener reads through getPage. The listener has to call stopLoading, or showEnd, to
 * allow the next load.
 */
package com.dorlalia.activity_kb_common.ui.activity.zx;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class NoticeReflushListView extends ListView {
    private AnimationDrawable loadingAnim;
    private ImageView loadingIcon;
    private TextView footerText;
    /**
     * 0 before any load, 1 while loading, 2 after stopLoading, 3 after showEnd; only showEnd moves
     * it to 3, and nothing here resets it.
     */
    private int loadState;
    private OnLoadListener loadListener;
    private int page = 1;

    public NoticeReflushListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View footer = LayoutInflater.from(context).inflate(R.layout.notice_listview_xml, null);
        loadingIcon = (ImageView) footer.findViewById(R.id.notice_reflash_listview_img);
        footerText = (TextView) footer.findViewById(R.id.notice_reflash_listview_tv);
        // The footer image's background must be an AnimationDrawable, or this cast throws.
        loadingAnim = (AnimationDrawable) loadingIcon.getBackground();
        addFooterView(footer);
        setOnScrollListener(scrollListener);
    }

    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // The footer counts as a row, so a list showing only the footer never triggers a load.
            if (totalItemCount <= 1) {
                // 数目太少不用显示更多
                return;
            }
            final boolean atBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            if (atBottom && loadState != 1 && loadState != 3) {//正在加载||已加载全部 加载状态
                if (loadListener != null) {
                    startLoading();
                    loadListener.onLoadMore();
                }
            }
        }
    };

    public void showEnd() {
        loadingIcon.setVisibility(View.GONE);
        loadingAnim.stop();
        loadState = 3;
        footerText.setVisibility(View.VISIBLE);
    }

    /**
     * 正在加载更多
     */
    public void startLoading() {
        page++;
        loadingIcon.setVisibility(View.VISIBLE);
        loadingAnim.start();
        loadState = 1;
    }

    public void stopLoading() {
        loadingAnim.stop();
        loadState = 2;
        loadingIcon.setVisibility(View.GONE);
    }

    public int getPage() {
        return page;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public interface OnLoadListener {
        public void onLoadMore();
    }

}
