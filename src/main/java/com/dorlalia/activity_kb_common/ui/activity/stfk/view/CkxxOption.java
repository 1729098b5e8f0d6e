/*
 * Inflates a row layout with one image and two text views, and reports each finished touch on it
 * to a SlideListener as either a horizontal slide or a click. The x position is kept on DOWN. On
 * UP, the signed difference from that position picks onSlide(1), onSlide(-1) or onClick().
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

import listener.SlideListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import config.DensityUtil;

public class CkxxOption extends LinearLayout {
    private ImageView ckImg;
    private TextView ckTxt;
    private TextView ckTxtRs;

    private float downX = 0;
    private float upX = 0;
    private float deltaX = 0;

    private SlideListener listener;

    private Context context;

    public CkxxOption(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public CkxxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public CkxxOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * With attachToRoot true, the layout's views become children of this LinearLayout, so the
     * lookups below search inside this option.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.stfk_ck_option, this, true);

        ckImg = (ImageView) view.findViewById(R.id.ckxx_img);
        ckTxt = (TextView)view.findViewById(R.id.ckxx_txt);
        ckTxtRs = (TextView) view.findViewById(R.id.ckxx_rs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action){
            case MotionEvent.ACTION_DOWN:{
                downX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP:{
                upX = event.getX();
                deltaX = upX - downX;
                // Example: if dp2px(context, 10) returned 30, down at x 100 and up at x 140 gives
                // deltaX 40, which exceeds 30 and is positive, so onSlide(1) fires. Up at x 120
                // gives 20, so onClick() fires. A gesture ending in CANCEL reaches neither branch.
                if (Math.abs(deltaX) > DensityUtil.dp2px(context, 10)){
                    if (deltaX > 0){
                        listener.onSlide(1);
                    }else {
                        listener.onSlide(-1);
                    }
                }else {
                    listener.onClick();
                }
            }
        }

        // Returning true for every event, DOWN included, keeps this view the target of the gesture
        // so the matching UP arrives here. A listener must be set by then, because it is called
        // with no null check.
        return true;
    }

    public ImageView getCkImg() {
        return ckImg;
    }

    public TextView getCkTxt() {
        return ckTxt;
    }

    public TextView getCkTxtRs() {
        return ckTxtRs;
    }

    /**
     * Only the reference held here changes; the child inflated into the layout stays in place.
     */
    public void setCkImg(ImageView ckImg) {
        this.ckImg = ckImg;
    }

    public void setCkTxt(TextView ckTxt) {
        this.ckTxt = ckTxt;
    }

    public void setCkTxtRs(TextView ckTxtRs) {
        this.ckTxtRs = ckTxtRs;
    }

    public void setListener(SlideListener listener){
        this.listener = listener;
    }
}
