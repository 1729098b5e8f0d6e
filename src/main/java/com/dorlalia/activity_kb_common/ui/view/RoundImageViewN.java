/*
 * Draws its image as a rounded rectangle with an optional stroked border. Every image setter turns
 * its source into a Bitmap, using drawableToBitmap for drawables. updateShader then wraps the
 * bitmap in a clamped BitmapShader and sizes the border and image rectangles from the view. It
 * then calls updateMatrix, which centre-crops the bitmap into drawableRect, and onDraw fills the
 * view with that shader using cornerRadius. ready and pendingSetup defer updateShader until the
 * constructor has read its attributes. updateShader runs again on a size change and on a border
 * width or overlay change.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.StyleableAttrs;

/**
 * 自定义的ImageView，实现图片切圆角，继承自 ImageView
 */
public class RoundImageViewN extends ImageView {

    /**
     * The constant BITMAP_CONFIG.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * The Bitmap.
     */
    private Bitmap bitmap;
    /**
     * Area the bitmap is scaled into: the whole view when borderOverlay is true, otherwise the
     * view inset by borderWidth on every side.
     */
    private final RectF drawableRect = new RectF();
    private final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * The Border color.
     */
    private int borderColor = Color.BLACK;
    /**
     * Stroke width in pixels; 0 makes onDraw skip the border entirely.
     */
    private int borderWidth = 0;
    private BitmapShader shader;
    /**
     * The Color filter.
     */
    private ColorFilter colorFilter;
    /**
     * Bitmap size copied in updateShader and read by updateMatrix.
     */
    private int bitmapHeight;
    private int bitmapWidth;

    /**
     * The Corner radius.
     */
    private float cornerRadius;
    /**
     * The Border overlay.
     */
    private boolean borderOverlay;
    /**
     * ready becomes true only in initDefaults at the end of the constructor; until then
     * updateShader only sets pendingSetup, so the shader is built once the border attributes are
     * known.
     */
    private boolean ready;
    private boolean pendingSetup;

    /**
     * getWidth and getHeight are still 0 when these initialisers run, so both rectangles start
     * empty; onDraw sets their right and bottom to the current size before every draw.
     */
    private RectF imageRect = new RectF(0, 0, getWidth(), getHeight());
    private RectF borderRectF = new RectF(0, 0, getWidth(), getHeight());
    /**
     * Instantiates a new Round image view n.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public RoundImageViewN(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns a BitmapDrawable's own bitmap as is; any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, and null input or an OutOfMemoryError gives null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, like any drawable without intrinsic size, gets a 2x2 bitmap; the
                // CLAMP shader stretches its colour across the whole view.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Last constructor step: marks the view ready, sets a 5dp radius truncated to whole pixels (15
     * at density 3.0), and builds any shader an earlier image setter asked for.
     */
    private void initDefaults() {
        ready = true;
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics());

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    /**
     * A null bitmap returns before touching either paint, so the paints keep whatever shader and
     * settings they already had.
     */
    private void updateShader() {
        if (!ready) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Before layout the size is 0 by 0; onSizeChanged reruns this method once a real size is
        // known.
        borderRect.set(0, 0, getWidth(), getHeight());

        drawableRect.set(borderRect);
        // A 100x100 view with borderWidth 4 gives a 92x92 image area starting at (4, 4).
        if (!borderOverlay) {
            drawableRect.inset(borderWidth, borderWidth);
        }

        updateMatrix();
        invalidate();
    }

    /**
     * Centre-crop: scales the bitmap until it covers drawableRect in both directions, then centres
     * the overflow along the longer side.
     */
    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying: a 200x100 bitmap in a 100x100 rect gives
        // 200*100 > 100*100, so scale = 100/100 = 1 and dx = (100 - 200)*0.5 = -50, cutting 50
        // pixels off each side.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The int cast truncates dx + 0.5, so -50 becomes -49 and 10.3 becomes 10; adding the
        // drawableRect origin moves the image clear of an inset border.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);

        // shader is non-null here because updateShader, the only caller, creates it first.
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        imageRect.right = getWidth();
        imageRect.bottom = getHeight();
        borderRectF.right = getWidth();
        borderRectF.bottom = getHeight();

        canvas.drawRoundRect(imageRect, cornerRadius, cornerRadius, bitmapPaint);
        if (borderWidth != 0) {
            canvas.drawRoundRect(borderRectF, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * Sets the border color.
     *
     * @param borderColor The color of the border.
     */
    public void setBorderColor(int borderColor) {
        // Only the paint colour changes, so a redraw is enough and the shader is not rebuilt.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Sets the border color.
     *
     * @param borderColorRes The color resource of the border.
     */
    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    /**
     * Sets the border overlay.
     *
     * @param borderOverlay The overlay of the border.
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        // Overlay changes the size of drawableRect, so the shader matrix must be recomputed.
        updateShader();
    }

    /**
     * Sets the border width.
     *
     * @param borderWidth The width of the border.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // True throws; false is not passed on to ImageView, so this call never changes the
        // superclass setting.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference, so an equal but distinct filter object still replaces the current
        // one.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        bitmapPaint.setColorFilter(colorFilter);
        invalidate();
    }

    /**
     * Set Corner redius.
     *
     * @param radius
     */
    public void setCornerRadius(float radius) {
        if (cornerRadius == radius) {
            return;
        }
        cornerRadius = radius;
        // The radius is read only in onDraw, so a redraw is enough.
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // getDrawable returns what super has just resolved from the resource, so super must run
        // first.
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * Instantiates a new Round image view n.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyle     the def style
     */
    public RoundImageViewN(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indices: 0 border colour, 1 border overlay, 2 border width in pixels; defaults are
        // black, false and 0.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ROUND_IMAGE_VIEW, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(2, 0);
        borderColor = a.getColor(0, Color.BLACK);
        borderOverlay = a.getBoolean(1, false);

        a.recycle();

        // Must stay last so an image set during the superclass constructor is shaded with the
        // border values read above.
        initDefaults();
    }

    /**
     * Gets border color.
     *
     * @return the border color
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Gets border width.
     *
     * @return the border width
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Gets corner radius.
     *
     * @return the corner radius
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Sets image view.
     *
     * @param iv the iv
     */
    public void setImageView(ImageView iv) {
        // Uses the other view's drawing cache as the bitmap without changing this view's drawable,
        // so onDraw still returns early if getDrawable is null.
        bitmap = iv.getDrawingCache();
        updateShader();
    }
}
