// Stands in for the Baidu face liveness SDK (not on Maven Central). Small working replacement: the liveness screens' window look and their countdown views.
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.utils.DensityUtils;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Lets the screen draw under a see-through status bar. */
    public static void changeTheme(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Puts the countdown icon and text at the top right of the round frame. */
    public static void addTimeView(Context context, RelativeLayout layout, ImageView timeImage, TextView timeText,
                                   FaceDetectRoundView roundView) {
        int top = (int) (roundView.getCircleCenterY() - roundView.getRound());
        int size = DensityUtils.dip2px(context, 20);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(size, size);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.setMargins(0, Math.max(0, top), DensityUtils.dip2px(context, 60), 0);
        timeImage.setId(View.generateViewId());
        layout.addView(timeImage, imageParams);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.RIGHT_OF, timeImage.getId());
        textParams.addRule(RelativeLayout.ALIGN_TOP, timeImage.getId());
        timeText.setTextColor(Color.DKGRAY);
        layout.addView(timeText, textParams);
    }
}
