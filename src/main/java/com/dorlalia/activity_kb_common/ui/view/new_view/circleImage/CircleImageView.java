/*
 * Clips its image to an oval that fills the view by giving BaseImageView an opaque oval mask from
 * getBitmap.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.circleImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An anti-aliased black oval in a w by h transparent bitmap. The color matters only through
     * its full alpha, and equal w and h give a circle.
     */
    public static Bitmap createCircleBitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawOval(new RectF(0, 0, w, h), paint);

        return bitmap;
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap getBitmap() {
        // Built at the view's current size to match the bitmap BaseImageView draws into.
        return createCircleBitmap(getWidth(), getHeight());
    }
}
