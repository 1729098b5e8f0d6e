/*
 * GridView that measures to its full content height instead of scrolling, and can report touches
 * that land outside every item to an optional listener.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class MyGridView extends GridView {
    private OnTouchInvalidPositionListener touchListener;

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 按内容撑开全部高度，不在内部滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can encode, used with AT_MOST, so every row is measured
        // and the grid is as tall as its content.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * 手指点击的不是可用区域
         *
         * @param motionEvent {@link MotionEvent}
         *                    .ACTION_DOWN、ACTION_UP...
         * @return 是否需要处理
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    /**
     * 设置空白区域触摸监听器
     *
     * @param touchListener 用到的监听器
     */
    public void setOnTouchInvalidPositionListener(
            OnTouchInvalidPositionListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, the grid behaves like a plain GridView.
        if (touchListener == null) {
            return super.onTouchEvent(event);
        }
        // 这里不处理不可用的Item的Touch事件
        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }
        // 获取触摸的坐标，并判断是否是可用的
        if (pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            // 走到这里，说明，手指点击的是不可用的区域
            super.onTouchEvent(event);
            // The grid still handles the event first. The listener's return value then decides
            // whether the blank-area touch counts as consumed.
            return touchListener.onTouchInvalidPosition(event.getActionMasked());
        }
        // Touches on an item go through normal GridView handling, so item clicks still work.
        return super.onTouchEvent(event);
    }
}
