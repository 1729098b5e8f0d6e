/*
 * Draws each bar's value label rotated by 90 degrees instead of horizontally. It overrides the one
 * label-drawing hook of the library's bar renderer and keeps the rest of its layout and animation.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarChart;

import config.Logger;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

// 在 BarChart 上添加数据标签
public class BarValueRenderer extends BarChartRenderer {
    public BarValueRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValue(Canvas canvas, String formattedValue, float x, float y, int color) {

        Logger.d("valueText=" + formattedValue);
        Logger.d("posX=" + x + ",posY=" + y);
        // The color passed in for this value is applied to the shared value paint before drawing,
        // so each label keeps its own color.
        mValuePaint.setColor(color);

        Matrix matrix = new Matrix();
        // The pivot is offset by +10 in x and -10 in y from the label anchor, so the turned text
        // lands beside that point instead of spinning around it.
        matrix.setRotate(90, x + 10, y - 10); // 旋转90度

        // save and restore keep the rotation to this one label; without them every later label and
        // chart element would inherit the matrix.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawText(formattedValue, x, y, mValuePaint);
        canvas.restore();
    }
}
