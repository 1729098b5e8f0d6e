/*
 * Draws a tab icon as a cross-fade between a base bitmap and an overlay bitmap, both scaled into
 * the same width-by-height rectangle at the view's top-left. initIcons must run first: it loads
 * both bitmaps and creates the paint, and until then onDraw draws only what the ImageView itself
 * holds. setOverlayProgress and setOverlayAlpha set one shared alpha value and trigger a redraw.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjsjxx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 定义默认icon，选中icon，大小，通过setOverlayAlpha改变透明度
 */
public class TabIconView extends AppCompatImageView {
    private Rect baseRect, overlayRect;//图片绘制区域
    private Paint paint; // 画笔
    /**
     * onDraw draws the base with 255 minus this value and the overlay with the value itself, so 0
     * shows only the base icon and 255 only the overlay.
     */
    private int overlayAlpha = 0;//透明度
    private Bitmap baseBitmap;//默认图片
    private Bitmap overlayBitmap;//选中图片

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setOverlayAlpha(int alpha) {
        overlayAlpha = alpha;
        invalidate();//重绘
    }

    private Bitmap loadBitmap(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    public final void setOverlayProgress(float progress) {
        // Progress runs the opposite way to the overlay: 0 gives alpha 255 (overlay fully shown)
        // and 1 gives 0; for example 0.25 gives (int)(255 * 0.75) = 191.
        setOverlayAlpha((int) (255 * (1f - progress)));
    }

    /**
     * @param id_image        默认图片
     * @param id_image_Select 选中的图片
     * @param width           宽度
     * @param height          高度
     */
    public final void initIcons(int id_image, int id_image_Select, int width, int height) {
        baseBitmap = loadBitmap(id_image);//默认图片
        overlayBitmap = loadBitmap(id_image_Select);//选中的图片

        baseRect = new Rect(0, 0, width, height);//默认图片大小
        overlayRect = new Rect(0, 0, width, height);//选中的图片大小

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//paint初始化
    }


    //绘制图片
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint and both bitmaps are set together in initIcons, so a null paint also means
        // there are no bitmaps to draw yet.
        if (paint == null) {
            return;//尚未初始化图标
        }

        paint.setAlpha(255 - overlayAlpha);
        canvas.drawBitmap(baseBitmap, null, baseRect, paint);// 绘制原图

        // The overlay is drawn after the base so it sits on top, and the two alphas sum to 255
        // while the fade runs.
        paint.setAlpha(overlayAlpha);
        canvas.drawBitmap(overlayBitmap, null, overlayRect, paint);
    }


}
