/*
 * An ImageView base that shows its drawable only through a mask that subclasses supply from
 * getBitmap. onDraw renders the drawable into an offscreen bitmap the size of the view and keeps
 * it only where the mask is opaque. The result is cached through a weak reference and drawn onto a
 * saved layer. invalidate drops the cache and recycles the mask, so the next draw rebuilds both.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.circleImage;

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

import java.lang.ref.WeakReference;

import config.Logger;

public abstract class BaseImageView extends ImageView {

    private static final String TAG = BaseImageView.class.getSimpleName();

    /**
     * DST_IN keeps the destination pixels (the drawable) only where the source mask has alpha,
     * scaled by that alpha.
     */
    private static final Xfermode maskXfermode;
    protected Context context;
    private Paint paint;
    /**
     * Weakly held masked result. Once the garbage collector clears it, the next onDraw renders it
     * again.
     */
    private WeakReference<Bitmap> bitmapRef;
    /**
     * Mask from getBitmap, held strongly and fetched again only when it is missing or recycled.
     */
    private Bitmap lastBitmap;

    static {
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initialize(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void invalidate() {
        // Clearing the cache makes the next onDraw render the drawable again, picking up a changed
        // image.
        bitmapRef = null;
        if (lastBitmap != null) {
            lastBitmap.recycle();
        }
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (this.isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        // An offscreen layer over the whole view holds this frame's drawing. restoreToCount in
        // finally pops it even when drawing throws.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        try {

            Bitmap bitmap = bitmapRef != null ? bitmapRef.get() : null;
            if (bitmap == null || bitmap.isRecycled()) {
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // A zero width or height makes createBitmap throw. The catch below logs this,
                    // and nothing is drawn.
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bitmap);
                    drawable.setBounds(0, 0, getWidth(), getHeight());
                    drawable.draw(canvas2);

                    if (lastBitmap == null || lastBitmap.isRecycled()) {
                        lastBitmap = getBitmap();
                    }

                    // reset clears any earlier mode before the mask pass. Filtering is off because
                    // the mask and target are drawn at the same origin and unscaled.
                    paint.reset();
                    paint.setFilterBitmap(false);
                    paint.setXfermode(maskXfermode);
                    canvas2.drawBitmap(lastBitmap, 0, 0, paint);

                    bitmapRef = new WeakReference<>(bitmap);
                }

            }
            if (bitmap != null) {
                // The mask mode is cleared so the cached result is drawn with ordinary blending.
                paint.setXfermode(null);
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        } catch (Exception e) {
            // On failure a garbage collection is requested and the error is logged with the view
            // id. That frame shows no image.
            System.gc();
            Logger.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));

        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Returns a mask the size of the view. Its alpha decides which drawable pixels stay visible.
     */
    public abstract Bitmap getBitmap();
}
