/*
 * Pull-to-refresh header that receives state changes from VRefreshLayout and updates an image and
 * a status label. State 0 resets it, state 1 scales and shifts the image in proportion to the pull
 * distance, and states 2 and 3 start a frame animation. The animation field records whether the
 * animation is running, so it starts once per refresh and is stopped at reset.
 */
package com.dorlalia.activity_kb_common.ui.yinlian.Widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import config.DensityUtil;

public class HeaderView extends RelativeLayout implements VRefreshLayout.RefreshStateListener {

    private ImageView peopleImage;
    private TextView statusText;
    private AnimationDrawable animation;

    public HeaderView(Context context) {
        this(context,null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.header_jd,this,true);
        peopleImage = (ImageView)this.findViewById(R.id.iv_people);
        statusText = (TextView) this.findViewById(R.id.tv_status);
    }

    @Override
    public void onRefreshStateChanged(VRefreshLayout parent, VRefreshLayout.RefreshState refreshState, int state) {

        // 0：复位，1：下拉中，2、3：播放刷新动画
        switch (state){
            case 0:
                // Reset shrinks the image to 10% rather than zero, so a small figure stays visible
                // at rest.
                peopleImage.setScaleX(0.1f);
                peopleImage.setScaleY(0.1f);
                peopleImage.setTranslationX(0);
                peopleImage.setImageResource(R.drawable.app_loading0);
                statusText.setText(R.string.pull_to_refresh);
                if (animation != null) {//停掉动画
                    animation.stop();
                    // Clearing the reference lets the next refresh load and start a fresh
                    // animation drawable.
                    animation = null;
                }
                break;
            case 1:
                // Pull progress is clamped to 1: at offset 50 of 100 the scale is 0.5 and the
                // shift is 9dp, while any pull beyond the maximum stays at 1.
                float scale = Math.min(1,refreshState.getCurrentOffset() / (float)refreshState.getMaxOffset());
                peopleImage.setScaleX(scale);
                peopleImage.setScaleY(scale);
                peopleImage.setTranslationX(DensityUtil.dp2px(getContext(),18) * scale);
                // The label switches to the release prompt only once the pull reaches the full
                // maximum offset.
                if (scale >= 1){
                    statusText.setText(R.string.release_to_refresh);
                }else {
                    statusText.setText(R.string.pull_to_refresh);
                }
                break;
            case 2:
            case 3:
                // Repeated state 2 or 3 callbacks do not restart the animation, because it is
                // created only while the field is null.
                if (animation == null) {
                    statusText.setText(R.string.refreshing);
                    peopleImage.setImageResource(R.drawable.anim_jd_people);
                    animation = (AnimationDrawable) peopleImage.getDrawable();
                    animation.start();
                }
                break;
        }
    }
}
