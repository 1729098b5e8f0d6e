// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (a view that draws simply): a white screen with a round frame for the face,
// the progress of the actions on its rim, and two lines of tips above it.
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FaceDetectRoundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipTop = "";
    private String tipSecond = "";
    private int processDone;
    private int processTotal = 1;
    private boolean qualityEnd;
    private boolean showShade;
    private boolean activeLive;

    public FaceDetectRoundView(Context context) {
        super(context);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipTopText(String text) {
        tipTop = text == null ? "" : text;
        invalidate();
    }

    public void setTipSecondText(String text) {
        tipSecond = text == null ? "" : text;
        invalidate();
    }

    /** done of total actions are finished. */
    public void setProcessCount(int done, int total) {
        processDone = done;
        processTotal = Math.max(1, total);
        invalidate();
    }

    /** Whether the face passed the quality checks (the rim turns green). */
    public void setQualityEnd(boolean end) {
        qualityEnd = end;
        invalidate();
    }

    /** Whether the frame is dimmed while a guide animation plays. */
    public void setIsShowShade(boolean show) {
        showShade = show;
        invalidate();
    }

    /** Whether the check asks for actions (the progress rim is drawn). */
    public void setIsActiveLive(boolean active) {
        activeLive = active;
        invalidate();
    }

    public float getCircleCenterY() {
        return getHeight() / 2f * 0.9f;
    }

    /** Radius of the round frame. */
    public float getRound() {
        return getWidth() * 0.33f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getCircleCenterY();
        float r = getRound();
        Path mask = new Path();
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addCircle(cx, cy, r, Path.Direction.CCW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(mask, paint);
        if (showShade) {
            paint.setColor(0x66000000);
            canvas.drawCircle(cx, cy, r, paint);
        }
        float stroke = r * 0.04f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r + stroke, paint);
        if (activeLive || qualityEnd) {
            paint.setColor(qualityEnd ? Color.rgb(0, 186, 242) : Color.rgb(255, 152, 0));
            RectF oval = new RectF(cx - r - stroke, cy - r - stroke, cx + r + stroke, cy + r + stroke);
            canvas.drawArc(oval, -90f, 360f * processDone / processTotal, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r * 0.14f);
        canvas.drawText(tipTop, cx, cy - r - r * 0.35f, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(r * 0.1f);
        canvas.drawText(tipSecond, cx, cy - r - r * 0.15f, paint);
    }
}
