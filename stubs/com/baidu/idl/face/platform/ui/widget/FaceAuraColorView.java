// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (a view that draws simply): the colour-flash screen of the colour liveness
// check, a full colour background with two lines of tips.
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FaceAuraColorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipTop = "";
    private String tipSecond = "";
    private int colorBg = Color.WHITE;
    private int ringColor;
    private boolean ring;
    private boolean whiteText;

    public FaceAuraColorView(Context context) {
        super(context);
    }

    public FaceAuraColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the flash; with ring, a rim of ringColor is drawn round the middle. */
    public void start(boolean ring, int ringColor) {
        this.ring = ring;
        this.ringColor = ringColor;
        invalidate();
    }

    public void setColorBg(int color) {
        colorBg = color;
        invalidate();
    }

    public void setTipTopText(String text) {
        tipTop = text == null ? "" : text;
        invalidate();
    }

    public void setTipSecondText(String text) {
        tipSecond = text == null ? "" : text;
        invalidate();
    }

    /** White text over dark colours, black otherwise. */
    public void updateTextColor(boolean white) {
        whiteText = white;
        invalidate();
    }

    /** Stops the flash. */
    public void release() {
        ring = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(colorBg);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f * 0.9f;
        float r = getWidth() * 0.33f;
        if (ring) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.06f);
            paint.setColor(ringColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(whiteText ? Color.WHITE : Color.BLACK);
        paint.setTextSize(r * 0.14f);
        canvas.drawText(tipTop, cx, cy - r - r * 0.35f, paint);
        paint.setTextSize(r * 0.1f);
        canvas.drawText(tipSecond, cx, cy - r - r * 0.15f, paint);
    }
}
