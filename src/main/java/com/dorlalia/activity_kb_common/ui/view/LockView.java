package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock: the user connects points by dragging; the pattern is the points' numbers
 * (1-9) in order. Fewer than four points is reported as too short. reset() clears the drawing
 * (callers may run it off the main thread and then postInvalidate()).
 */
public class LockView extends View {

    public interface PatternChangeListener {
        void onPatternComplete(String pattern);

        void onPatternTooShort();

        void onPatternStarted(boolean isStart);
    }

    private static final int MIN_POINTS = 4;

    private PatternChangeListener listener;
    private final List<Integer> selected = new ArrayList<Integer>();
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean editable = true;
    private boolean error;
    private float touchX;
    private float touchY;
    private boolean drawing;

    public LockView(Context context) {
        this(context, null);
    }

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPatternChangeListener(PatternChangeListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public synchronized void reset() {
        selected.clear();
        error = false;
        drawing = false;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        float left = (getWidth() - cellSize() * 3) / 2f;
        return left + cellSize() * (index % 3) + cellSize() / 2f;
    }

    private float centerY(int index) {
        float top = (getHeight() - cellSize() * 3) / 2f;
        return top + cellSize() * (index / 3) + cellSize() / 2f;
    }

    private int pointAt(float x, float y) {
        float radius = cellSize() / 4f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = error ? Color.RED : Color.rgb(0x2A, 0x9B, 0xF0);
        float radius = cellSize() / 4f;
        for (int i = 0; i < 9; i++) {
            pointPaint.setStyle(selected.contains(i) ? Paint.Style.FILL : Paint.Style.STROKE);
            pointPaint.setColor(selected.contains(i) ? color : Color.GRAY);
            canvas.drawCircle(centerX(i), centerY(i), selected.contains(i) ? radius / 2f : radius / 3f, pointPaint);
        }
        linePaint.setColor(color);
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), linePaint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStarted(true);
                }
                addPoint();
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                final int count;
                final StringBuilder pattern = new StringBuilder();
                synchronized (this) {
                    count = selected.size();
                    for (int point : selected) {
                        pattern.append(point + 1);
                    }
                    if (count > 0 && count < MIN_POINTS) {
                        error = true;
                    }
                }
                if (count == 0) {
                    break;
                }
                if (count < MIN_POINTS) {
                    invalidate();
                    if (listener != null) {
                        listener.onPatternTooShort();
                    }
                } else if (listener != null) {
                    listener.onPatternComplete(pattern.toString());
                }
                break;
        }
        invalidate();
        return true;
    }

    private synchronized void addPoint() {
        int point = pointAt(touchX, touchY);
        if (point >= 0 && !selected.contains(point)) {
            selected.add(point);
        }
    }
}
