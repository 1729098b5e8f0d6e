/*
 * Overlay view that draws a box and the decoded text for each stored scan result. onDraw, under a
 * lock, derives per-axis scale factors from the canvas size and the source frame size, then asks
 * each ResultMark to draw itself. Each mark reads those scales back through its owner view to map
 * frame coordinates onto the canvas.
 */
package com.dorlalia.zxing.huawei.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 扫描结果view
 * 用于扫描结果的绘制
 *
 */
public class ScanResultView extends View {

    /**
     * 同步机制，防止资源抢占
     */
    private final Object lock = new Object();

    /**
     * x轴尺寸比例
     */
    protected float scaleX = 1;

    /**
     * y轴尺寸比例
     */
    protected float scaleY = 1;

    /**
     * 原始宽度
     */
    protected float sourceWidth;

    /**
     * 原始高度
     */
    protected float sourceHeight;

    /**
     * 检测结果集，用于保存扫描识别的结果
     */
    private final List<ResultMark> results = new ArrayList<>();

    public ScanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lock covers the scale update and the walk over results, so both are read as one
        // consistent state.
        synchronized (lock) {
            //设置缩放比例
            if (sourceWidth != 0 && sourceHeight != 0) {
                scaleX = canvas.getWidth() / sourceWidth;
                scaleY = canvas.getHeight() / sourceHeight;
            }

            //画扫描结果
            for (ResultMark ptResultData : results) {
                ptResultData.drawResult(canvas);
            }

        }
    }


    public static class ResultMark {

        /**
         * View whose scale factors toViewX and toViewY read.
         */
        private ScanResultView owner;
        /**
         * 用于绘制的HMS检测结果
         */
        private HmsScan scan;
        private Paint boxPaint;
        private Paint textPaint;

        /**
         * 绘制检测结果
         *
         * @param canvas 指定的画板
         */
        public void drawResult(Canvas canvas) {
            // A mark without a scan draws nothing.
            if (scan == null){
                return;
            }
            RectF src = new RectF(scan.getBorderRect());

            RectF destRect = new RectF();

            // Swaps the axes and mirrors x, turning the frame by 90 degrees: frame top and bottom
            // become canvas x measured from the right edge, and frame left and right become canvas
            // y. Example: width 1080, scaleX 2 and src.top 100 give left 880.
            destRect.left = canvas.getWidth() - toViewX(src.top);
            destRect.top = toViewY(src.left);
            destRect.right = canvas.getWidth() - toViewX((src.bottom));
            destRect.bottom = toViewY((src.right));
            canvas.drawRect(destRect,boxPaint);
            // The text is anchored at the mapped right and bottom corner.
            canvas.drawText(scan.getOriginalValue(),destRect.right,destRect.bottom,textPaint);
        }

        /**
         * 扫描结果的x轴转换为屏幕坐标系的x轴
         *
         * @param x 指定的x轴
         * @return 转换后的屏幕坐标系x轴
         */

        public float toViewX(float x) {
            // Uses the scale set in the owner's most recent onDraw.
            return x * owner.scaleX;
        }

        /**
         * 扫描结果的y轴转换为屏幕坐标系的y轴
         *
         * @param y 指定的y轴
         * @return 转换后的屏幕坐标系y轴
         */

        public float toViewY(float y) {
            return y * owner.scaleY;
        }
    }
}
