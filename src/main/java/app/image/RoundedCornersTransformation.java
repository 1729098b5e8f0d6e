/*
 * A Picasso transformation that redraws a bitmap with rounded corners, optionally inset by a
 * margin on every side, leaving the area outside the rounded rectangle transparent.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornersTransformation implements Transformation {

    private final float radius;
    private final float margin;

    public RoundedCornersTransformation(float radius) {
        this(radius, 0);
    }

    public RoundedCornersTransformation(float radius, float margin) {
        this.radius = radius;
        this.margin = margin;
    }

    /**
     * Picasso caches results by this key, so bitmaps with different radius or margin values are
     * stored separately.
     */
    @Override public String key() {
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // ARGB_8888 keeps an alpha channel, so the clipped corners can stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the source pixels into the rounded rectangle only; for a 100x100
        // source with margin 5 the rectangle spans 5 to 95 on both axes.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), 
            radius, radius, paint);

        // Picasso requires a transformation that returns a new bitmap to recycle its input.
        if (source != bitmap) {
            source.recycle();
        }

        return bitmap;
    }
}
