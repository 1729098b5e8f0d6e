/*
 * Picasso transformation that crops a bitmap to its centered square and redraws it as an
 * anti-aliased circle, recycling the intermediate bitmaps.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.circleImage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

    @Override public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        // Offsets center the crop, e.g. 300x200 gives size 200, x 50, y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap may return the source itself when no crop is needed; recycling it then
        // would free the square still in use.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // The circle has been drawn into bitmap, so the square is no longer needed.
        squaredBitmap.recycle();
        return bitmap;
    }

    /**
     * Picasso includes this key in its cache keys for transformed images.
     */
    @Override public String key() {
        return "circle";
    }
}
