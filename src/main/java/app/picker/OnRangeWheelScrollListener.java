package app.picker;

import com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview.RangeWheelView;

/**
 * wheelview的滚动监听类。
 */
public interface OnRangeWheelScrollListener {

    /**
     * RangeWheelView滚动开始方法。
     * @param wheel the wheel view
     */
    void onScrollingStarted(RangeWheelView wheel);

    /**
     * RangeWheelView滚动结束方法。
     * @param wheel the wheel view
     */
    void onScrollingFinished(RangeWheelView wheel);
}
