package alertview;

import android.view.Gravity;

import com.dorlalia.activity_kb_common.R;

/**
 * Enter and exit animations of the bottom sheets and centred alerts (ListPickerDialog, AlertView2,
 * BasePickerView): a sheet at the bottom slides in and out, anything else fades.
 */
public class AnimRes {
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        if (gravity == Gravity.BOTTOM) {
            return isInAnimation ? R.anim.anim_bottom_in : R.anim.anim_bottom_out;
        }
        return isInAnimation ? R.anim.fade_in : R.anim.fade_out;
    }
}
