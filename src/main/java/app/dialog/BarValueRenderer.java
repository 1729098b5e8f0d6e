package app.dialog;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarChart;

import config.Logger;
import m1.a_2;
import radar.render.b_2;
import app.zoom.j_2;

// 在 BarChart 上添加数据标签
public class BarValueRenderer extends b_2 {
    public BarValueRenderer(BarChart chart, a_2 animator, j_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void k(Canvas canvas, String formattedValue, float x, float y, int color) {

        Logger.d("valueText=" + formattedValue);
        Logger.d("posX=" + x + ",posY=" + y);
        f.setColor(color);

        Matrix matrix = new Matrix();
        matrix.setRotate(90, x + 10, y - 10); // 旋转90度

        canvas.save();
        canvas.concat(matrix);
        canvas.drawText(formattedValue, x, y, f);
        canvas.restore();
    }
}
