/*
 * ListView that loads more pages when scrolled to the bottom and shows an animated footer while
 * loading. The scroll listener detects the last row, calls showLoading to bump the page and mark
 * loading, then asks the OnLoadListener to fetch. loadState then blocks further loads; the shown
 * code only ever sets it to 1, and other values come from callers writing the public field.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.annotation.SuppressLint;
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

@SuppressLint("InflateParams")
@SuppressWarnings("FieldCanBeLocal")
public class MyListView_tzgg_xx extends ListView {

    // 当前页码
    public int page = 1;
    // 加载状态，为1或3时不再触发加载
    public int loadState;
    private OnLoadListener loadListener;
    ImageView footerImage;
    TextView footerText;
    AnimationDrawable footerAnimation;

    public MyListView_tzgg_xx(Context context, AttributeSet attrs) {
        super(context, attrs);
        View footerView = LayoutInflater.from(context).inflate(R.layout.notice_listview_xml, null);
        footerImage = footerView.findViewById(R.id.notice_reflash_listview_img);
        footerText = footerView.findViewById(R.id.notice_reflash_listview_tv);
        // The footer layout's image must have an AnimationDrawable background, or this cast fails
        // during construction.
        footerAnimation = (AnimationDrawable) footerImage.getBackground();
        addFooterView(footerView);
        setOnScrollListener(scrollListener);
    }

    public OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // 列表中只有底部视图时不加载
            if (totalItemCount <= 1)
                return;
            // The bottom is reached when the last visible row is the last row, for example 5 first
            // plus 6 visible equals a total of 11. The footer counts in the total.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // 已滚动到底部
                if (loadState == 1 || loadState == 3)
                    return;
                if (loadListener != null) {
                    // showLoading runs before onLoad, so the listener already sees the next page
                    // number (1 becomes 2). loadState 1 then stops repeated onScroll calls from
                    // loading again.
                    showLoading();
                    loadListener.onLoad();
                }
            }
        }
    };

    public interface OnLoadListener {
        void onLoad();
    }

    public void showLoading() {
        footerAnimation.start();
        page++;
        loadState = 1; // 标志为正在加载
        footerImage.setVisibility(View.VISIBLE);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
