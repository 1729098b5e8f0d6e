package app.picker;

import com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview.WheelView;

/**
 * wheelview的滚动监听类。
 */
public interface OnWheelScrollListener {

    /**
     * 滚动开始方法。
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束方法。
     */
    void onScrollingFinished(WheelView wheel);
}
