/*
 * Draws the image drawable through a mask bitmap supplied by a subclass, so only the drawable's
 * pixels under the mask's opaque areas stay visible. onDraw paints the drawable into an offscreen
 * layer, composites the cached mask over it in DST_IN mode, then restores the layer.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("DrawAllocation")
public abstract class MaskedImage extends ImageView {

    private static final Xfermode maskMode;

    static {
        maskMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    /**
     * Called lazily from onDraw. The result is cached and requested again only if missing or
     * recycled.
     */
    public abstract Bitmap createMask();

    private Bitmap maskBitmap;
    private Paint maskPaint;

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(maskMode);
            }
            // The layer confines DST_IN to the drawable just drawn. Without it, the mask would
            // also cut into whatever is already on the canvas beneath the view.
            final int restoreCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                    Canvas.ALL_SAVE_FLAG);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = createMask();
            }
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            canvas.restoreToCount(restoreCount);
        } catch (Exception ignored) {
        }
    }
}
