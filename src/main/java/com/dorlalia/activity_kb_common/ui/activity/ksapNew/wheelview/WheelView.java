package com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import app.picker.OnWheelChangedListener;
import app.picker.WheelAdapter;
import com.dorlalia.activity_kb_common.callback.IntCallback;

/**
 * Vertical wheel of text items (the year, month, day, hour and minute wheels of the date pickers).
 * Dragging or flinging scrolls it, it settles on the nearest item, the middle row is the current
 * item and the label is drawn after it. textSize is in pixels and is set by the pickers.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    public int textSize = 24;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean cyclic = false;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private int lastScrollY;
    private float scrollOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFCCCCCC);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolling = true;
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                int max = getItemHeight() * getItemCount();
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -max, max);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        if (currentItem >= getItemCount()) {
            currentItem = Math.max(0, getItemCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Text size in sp (the item height follows it).
     */
    public void setTextSize(float size) {
        textSize = (int) (size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    /**
     * Reports the new current item to the callback whenever it changes.
     */
    public void setOnItemSelectedListener(final IntCallback callback) {
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                callback.onIndexChanged(newValue);
            }
        });
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int getItemHeight() {
        return Math.max(1, textSize * 2);
    }

    /**
     * Moves the wheel by delta pixels; every whole item height passed changes the current item.
     * A non-cyclic wheel stops at its first and last items.
     */
    private void doScroll(float delta) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollOffset += delta;
        int steps = (int) (scrollOffset / itemHeight);
        int target = currentItem - steps;
        if (!cyclic) {
            if (target < 0) {
                steps = currentItem;
                target = 0;
                scrollOffset = Math.min(scrollOffset, steps * itemHeight);
            } else if (target >= count) {
                steps = currentItem - (count - 1);
                target = count - 1;
                scrollOffset = Math.max(scrollOffset, steps * itemHeight);
            }
        }
        scrollOffset -= steps * itemHeight;
        setCurrentItem(target);
        invalidate();
    }

    private void justify() {
        if (Math.abs(scrollOffset) >= 1) {
            lastScrollY = 0;
            int distance = (int) -scrollOffset;
            if (Math.abs(scrollOffset) > getItemHeight() / 2f) {
                distance += scrollOffset > 0 ? getItemHeight() : -getItemHeight();
            }
            scroller.startScroll(0, 0, 0, distance, 300);
        } else {
            scrollOffset = 0;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scrolling = false;
            if (scroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished() && !scrolling) {
                justify();
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            itemPaint.setTextSize(textSize);
            int chars = adapter == null ? 2 : Math.max(2, adapter.getMaxTextLength());
            int wanted = (int) (itemPaint.measureText("0") * chars + itemPaint.measureText(label == null ? "" : label))
                    + getPaddingLeft() + getPaddingRight() + textSize;
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(width, wanted) : wanted;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        itemPaint.setTextSize(textSize);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            itemPaint.setColor(i == 0 && Math.abs(scrollOffset) < itemHeight / 2f
                    ? Color.BLACK : Color.argb((int) (255 * (1 - distance * 0.7f)), 0x66, 0x66, 0x66));
            float baseline = y - (itemPaint.descent() + itemPaint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, itemPaint);
            if (i == 0 && label != null && label.length() > 0) {
                itemPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centerX + itemPaint.measureText(text) / 2 + textSize / 4f, baseline, itemPaint);
                itemPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }
}
