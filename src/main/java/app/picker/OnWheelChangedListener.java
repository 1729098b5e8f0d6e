package app.picker;

import com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview.WheelView;

/**
 * wheelview滚动监听类。
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
