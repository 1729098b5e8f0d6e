package com.dorlalia.activity_kb_common.ui.im.refresh_listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container for a PullableListView child: pulling the list down past its top
 * calls OnRefreshListener.onRefresh, pulling it up past its bottom calls onLoadMore; the caller
 * ends each with refreshFinish / loadmoreFinish (0 = succeeded).
 */
public class PullToRefreshLayout extends LinearLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private TextView header;
    private TextView footer;
    private float downY;
    private int pullDistance;
    private boolean pullingDown;
    private boolean pullingUp;
    private final int touchSlop;
    private final int triggerDistance;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = newIndicator(context);
        footer = newIndicator(context);
    }

    private TextView newIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header, 0);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    private PullableListView content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PullableListView) {
                return (PullableListView) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PullableListView list = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (list != null && dy > touchSlop && list.canPullDown()) {
                    pullingDown = true;
                    return true;
                }
                if (list != null && dy < -touchSlop && list.canPullUp()) {
                    pullingUp = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pullDistance = (int) Math.abs(event.getY() - downY) / 2;
                if (pullingDown) {
                    show(header, pullDistance, pullDistance >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                } else if (pullingUp) {
                    show(footer, pullDistance, pullDistance >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = pullDistance >= triggerDistance;
                if (pullingDown) {
                    if (trigger && listener != null) {
                        show(header, triggerDistance, "正在刷新...");
                        listener.onRefresh(this);
                    } else {
                        show(header, 0, "");
                    }
                } else if (pullingUp) {
                    if (trigger && listener != null) {
                        show(footer, triggerDistance, "正在加载...");
                        listener.onLoadMore(this);
                    } else {
                        show(footer, 0, "");
                    }
                }
                pullingDown = false;
                pullingUp = false;
                pullDistance = 0;
                return true;
        }
        return true;
    }

    private void show(TextView indicator, int height, String text) {
        indicator.setText(text);
        indicator.getLayoutParams().height = height;
        indicator.requestLayout();
    }

    private void finish(final TextView indicator, int refreshResult, String succeeded, String failed) {
        show(indicator, indicator.getLayoutParams().height, refreshResult == SUCCEED ? succeeded : failed);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                show(indicator, 0, "");
            }
        }, 500);
    }

    public void refreshFinish(int refreshResult) {
        finish(header, refreshResult, "刷新成功", "刷新失败");
    }

    public void loadmoreFinish(int refreshResult) {
        finish(footer, refreshResult, "加载成功", "加载失败");
    }
}
