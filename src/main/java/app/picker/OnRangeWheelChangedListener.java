package app.picker;

import com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview.RangeWheelView;

/**
 * wheelview滚动监听类。
 */
public interface OnRangeWheelChangedListener {

    /**
     * RangeWheelView的item滚动方法。
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(RangeWheelView wheel, int oldValue, int newValue);
}
