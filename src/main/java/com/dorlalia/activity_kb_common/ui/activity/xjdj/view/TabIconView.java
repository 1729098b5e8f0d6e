/*
 * A tab icon that cross-fades between two bitmaps. `init` loads the normal and selected images and
 * sizes both to the same rectangle. `setFraction` or `setAlphaLevel` store an alpha level and
 * trigger a redraw. `onDraw` paints the normal image with the inverse of that alpha and the
 * selected image over it with the alpha itself, so the two opacities always add up to 255.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjdj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TabIconView extends AppCompatImageView {
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private Rect normalRect;
    private Rect selectedRect;
    private Paint paint;
    /**
     * Opacity of the selected bitmap, from 0 to 255; the normal bitmap is drawn with 255 minus
     * this value.
     */
    private int alpha = 0x00;

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置百分比
     */
    public final void setFraction(float f) {
        // The fraction maps inversely to alpha. For example, f = 0 gives 255 (only the selected
        // image shows), f = 1 gives 0 (only the normal image shows), and f = 0.5 gives 127.
        setAlphaLevel((int) ((1 - f) * 0xff));
    }

    /**
     * 设置透明百分比等级
     */
    public final void setAlphaLevel(int i) {
        alpha = i;
        invalidate();
    }

    /**
     * 初始化
     */
    public final void init(int normalDrawableId, int selectedDrawableId, int width, int height) {
        normalBitmap = loadBitmap(normalDrawableId);
        selectedBitmap = loadBitmap(selectedDrawableId);
        normalRect = new Rect(0, 0, width, height);
        selectedRect = new Rect(0, 0, width, height);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is created only in `init`, so until `init` runs nothing is drawn beyond the
        // base image view.
        if (paint == null) {
            return;
        }
        paint.setAlpha(0xff - alpha);
        // 绘制
        canvas.drawBitmap(normalBitmap, null, normalRect, paint);

        paint.setAlpha(alpha);
        canvas.drawBitmap(selectedBitmap, null, selectedRect, paint);
    }

    /**
     * 读取位图
     */
    private Bitmap loadBitmap(int drawableId) {
        return BitmapFactory.decodeResource(getResources(), drawableId);
    }
}
