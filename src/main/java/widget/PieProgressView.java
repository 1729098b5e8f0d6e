package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * A square pie of the given size in pixels: a grey disc with the done part (sweepAngle degrees,
 * clockwise from the top) drawn over it in blue.
 */
public class PieProgressView extends View {

    private final int size;
    private final int sweepAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieProgressView(Context context, int size, int sweepAngle) {
        super(context);
        this.size = size;
        this.sweepAngle = sweepAngle;
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, size, size);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.parseColor("#1890FF"));
        canvas.drawArc(bounds, -90, sweepAngle, true, paint);
    }
}
