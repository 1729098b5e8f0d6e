package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形头像：MaskedImage 以一个铺满视图的圆形作遮罩，只显示圆内的图片。
 */
public class CircularImage extends MaskedImage {

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return mask;
    }
}
