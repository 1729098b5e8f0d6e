/*
 * Cross-fades between two icon bitmaps to show a selection change. initBitmaps decodes the
 * unselected and selected resources and gives both the same destination box, and setProgress or
 * setBlendProgress stores the blend and redraws. onDraw paints the unselected icon at alpha 255
 * minus the blend, then the selected one on top at the blend. initBitmaps must be called first, or
 * onDraw skips the icons.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * description：选中状态改变的图标
 */
public class TabIconView extends AppCompatImageView {
    // 未选中时的图标
    private Bitmap startBitmap;
    // 选中时的图标
    private Bitmap endBitmap;
    private Rect startRect;
    private Rect endRect;
    private Paint paint;
    /**
     * Alpha used for the selected icon; the unselected icon gets 255 minus this value.
     */
    private int blendProgress = 0;

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    public final void setProgress(float progress) {
        // Inverts the fraction: progress 1 gives blend 0 (only the unselected icon), 0 gives 255,
        // and 0.5 gives 127 after truncation.
        setBlendProgress((int) ((1 - progress) * 255));
    }

    public final void setBlendProgress(int blend) {
        blendProgress = blend;
        invalidate();
    }

    public final void initBitmaps(int notSelected, int resIdSelected, int outWidth, int outHigh) {
        startBitmap = loadBitmap(notSelected);
        endBitmap = loadBitmap(resIdSelected);
        // Both icons are scaled into the same box at the view's top-left so they overlay exactly.
        startRect = new Rect(0, 0, outWidth, outHigh);
        endRect = new Rect(0, 0, outWidth, outHigh);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            return;
        }

        // draw start
        paint.setAlpha(255 - blendProgress);
        canvas.drawBitmap(startBitmap, null, startRect, paint);

        // draw end
        paint.setAlpha(blendProgress);
        canvas.drawBitmap(endBitmap, null, endRect, paint);
    }
}
