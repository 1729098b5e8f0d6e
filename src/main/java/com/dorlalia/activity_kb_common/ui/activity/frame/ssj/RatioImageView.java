/*
 * ImageView whose measured height can be fixed at width divided by ratio. The ratio comes from a
 * styled attribute or from setRatio. The drawable is tinted grey while the view is pressed.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.StyleableAttrs;

/**
 * 控制图片宽高比 注册自定义属性
 */
public class RatioImageView extends ImageView {

    /**
     * 0 means no ratio, so the parent's height spec is used as is.
     */
    private float ratio = 0.0f;

    /**
     * This constructor does not read the ratio attribute, so ratio stays 0 until setRatio is
     * called.
     */
    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,StyleableAttrs.RATIO_ATTRS);
        ratio = a.getFloat(0,0);//0：索引值 0：默认值
        a.recycle();
    }

    public RatioImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 300 with ratio 1.5 gives an exact height of 200. The cast truncates
        // fractions.
        super.onMeasure(widthMeasureSpec, ratio != 0.0f ? MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // mutate keeps the grey filter from reaching other views that share this
                    // drawable's state.
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            // Cancel also clears the filter, so an interrupted press does not leave the image
            // grey.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                drawable = getDrawable();
                if (drawable != null) {
                    drawable.mutate().clearColorFilter();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * This does not request a layout; the new ratio applies at the next measure.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
