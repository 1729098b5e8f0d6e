/*
 * Image view that outlines a four-cornered region in red. centerRect holds the corners as x,y
 * pairs, and onDraw traces them into a closed path before calling the ImageView drawing.
 * setCenterRect stores the array and requests a redraw, while setMfloat only stores it. The
 * constructor reads the screen size into viewWidth and viewHeight, which are only logged.
 */
package com.dorlalia.activity_kb_common.ui.others;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import config.DensityUtil;

import config.Logger;

@SuppressLint("AppCompatCustomView")
public class OverlayerView extends ImageView {
    private static final String TAG = OverlayerView.class.getSimpleName();

    /**
     * Needs at least 8 values, x0,y0 through x3,y3, in view pixels; the array is kept by
     * reference, so later changes by the caller show at the next draw.
     */
    private float[] centerRect; // 识别区域
    private Paint strokePaint; // 边缘画笔
    private Paint fillPaint; // 填充画笔
    private Path hitPath;

    private Paint whitePaint;
    private Path polygonPath;
    private Path rectPath;
    private Path linePath;
    private Path clipPath;
    private Context context ;
    int viewWidth;
    int viewHeight;
    public OverlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        this.context = context;
        Point point = DensityUtil.getScreenSize(context);
        viewWidth = point.x;
        viewHeight = point.y;
        Logger.e("bbb", viewWidth + "" + viewHeight);
    }

    private void initPaints() {
        // 初始化红色画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);

        // 初始化填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.YELLOW);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(100);



        whitePaint=new Paint();
        polygonPath=new Path();



        clipPath=new Path();
        // 初始化Paths
        hitPath = new Path();
        rectPath=new Path();
        linePath=new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.e(TAG, "onDraw...");
        // Returning here also skips super.onDraw, so the drawable itself is not painted while
        // centerRect is null.
        if (centerRect == null) return;
        for (int i = 0; i < centerRect.length; i++) {
            Logger.e(TAG, "onDraw: " + centerRect[i]);
        }
        Logger.e(TAG, "onDraw...");
        polygonPath.reset();
        // For example {0,0,100,0,100,50,0,50} traces a 100 by 50 rectangle and ends back at its
        // first corner.
        polygonPath.moveTo(centerRect[0], centerRect[1]);
        polygonPath.lineTo(centerRect[2], centerRect[3]);
        polygonPath.lineTo(centerRect[4], centerRect[5]);
        polygonPath.lineTo(centerRect[6], centerRect[7]);
        polygonPath.lineTo(centerRect[0], centerRect[1]);
        canvas.drawPath(polygonPath, strokePaint); // 绘制边缘


        whitePaint.setColor(Color.WHITE);
        whitePaint.setAlpha(150);
        super.onDraw(canvas);
    }

    /**
     * postInvalidate may be called from any thread, so the new thread just schedules onDraw on the
     * UI thread.
     */
    public void setCenterRect(float[] centerRect) {
        Logger.e(TAG, "setCenterRect...");
        this.centerRect = centerRect;
        new Thread(new Runnable() {
            @Override
            public void run() {
                //更新绘制红框
                postInvalidate();
            }
        }).start();
    }

    public float[] getMfloat() {
        return centerRect;
    }

    /**
     * Replaces the corners without asking for a redraw; they appear at the next draw.
     */
    public void setMfloat(float[] centerRect) {
        this.centerRect = centerRect;
    }
}
