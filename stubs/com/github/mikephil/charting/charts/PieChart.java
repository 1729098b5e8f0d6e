// Stands in for MPAndroidChart's PieChart (com.github.mikephil.charting; not on Maven Central). Plain stand-in (a
// renderer) that draws simply: the slices in their colours (a selected one moved out), the optional hole, each
// slice's value (its percentage of the total when asked) and label, and the legend over the chart at its
// alignment. A tap selects the slice under it and tells the listener; a drag turns the chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends PieRadarChartBase<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawCenterText = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!mRotateEnabled) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                setRotationAngle(getRotationAngle() + angleAt(e2.getX(), e2.getY())
                        - angleAt(e2.getX() + dx, e2.getY() + dy));
                return true;
            }
        });
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Whether each slice's label is written on it. */
    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Whether a centre text is drawn; the app sets none. */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** Size of the slice labels, in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    private PieDataSet dataSet() {
        return mData == null ? null : mData.getDataSet();
    }

    /** The pie's radius: the content area's half side, less room for a selected slice to move out. */
    private float radius(RectF content) {
        PieDataSet set = dataSet();
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        return Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
    }

    /** The angle of (x, y) around the centre, in degrees clockwise from 3 o'clock, 0..360. */
    private float angleAt(float x, float y) {
        MPPointF c = getCenterOffsets();
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        return (angle + 360f) % 360f;
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                if (h != null && (int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onTap(float x, float y) {
        PieDataSet set = dataSet();
        if (!mHighLightPerTapEnabled || set == null || mData.getYValueSum() <= 0f) {
            return;
        }
        RectF content = getContentRect();
        MPPointF c = getCenterOffsets();
        int index = -1;
        if (Math.hypot(x - c.x, y - c.y) <= radius(content)) {
            float angle = ((angleAt(x, y) - getRotationAngle()) % 360f + 360f) % 360f;
            float start = 0f;
            float total = mData.getYValueSum();
            for (int i = 0; i < set.getEntryCount(); i++) {
                start += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
                if (angle < start) {
                    index = i;
                    break;
                }
            }
        }
        // A tap beside the pie, or on the slice already selected, clears the selection.
        if (index < 0 || isHighlighted(index)) {
            highlightValues(null);
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        PieEntry entry = set.getEntryForIndex(index);
        Highlight h = new Highlight(index, entry.getY(), 0);
        highlightValues(new Highlight[]{h});
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(entry, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = dataSet();
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        RectF content = getContentRect();
        float radius = radius(content);
        float total = mData.getYValueSum();
        MPPointF c = getCenterOffsets();
        float phase = mAnimator.getPhaseY();
        if (total > 0f) {
            mPaint.setStyle(Paint.Style.FILL);
            float angle = getRotationAngle();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * phase;
                float shift = isHighlighted(i) ? dp(set.getSelectionShift()) : 0f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float sx = c.x + (float) Math.cos(mid) * shift;
                float sy = c.y + (float) Math.sin(mid) * shift;
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(new RectF(sx - radius, sy - radius, sx + radius, sy + radius), angle, sweep, true, mPaint);
                angle += sweep;
            }
            if (mDrawHole) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(c.x, c.y, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
                mPaint.setColor(mHoleColor);
                canvas.drawCircle(c.x, c.y, radius * mHoleRadiusPercent / 100f, mPaint);
            }
            drawValues(canvas, set, c, radius, total, phase);
        }
        drawLegend(canvas, set);
    }

    private void drawValues(Canvas canvas, PieDataSet set, MPPointF c, float radius, float total, float phase) {
        float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        float labelRadius = inner > 0f ? (radius + inner) / 2f : radius * 0.6f;
        float valueSize = dp(mData.getValueTextSize());
        float labelSize = dp(mEntryLabelTextSize);
        float angle = getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getY()) / total * 360f * phase;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            float x = c.x + (float) Math.cos(mid) * labelRadius;
            float y = c.y + (float) Math.sin(mid) * labelRadius;
            float value = mUsePercentValues ? Math.abs(entry.getY()) / total * 100f : entry.getY();
            mTextPaint.setColor(mData.getValueTextColor());
            mTextPaint.setTextSize(valueSize);
            canvas.drawText(mData.getValueFormatter().getFormattedValue(value), x, y, mTextPaint);
            if (mDrawEntryLabels && entry.getLabel() != null) {
                mTextPaint.setColor(mEntryLabelColor);
                mTextPaint.setTextSize(labelSize);
                canvas.drawText(entry.getLabel(), x, y + labelSize * 1.2f, mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        Legend legend = mLegend;
        if (!legend.isEnabled()) {
            return;
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(dp(legend.getTextSize()));
        text.setColor(legend.getTextColor());
        if (legend.getTypeface() != null) {
            text.setTypeface(legend.getTypeface());
        }
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float form = dp(legend.getFormSize());
        float formToText = dp(5f);
        Paint.FontMetrics fm = text.getFontMetrics();
        float lineHeight = Math.max(form, fm.descent - fm.ascent);
        float width = 0f;
        float height = 0f;
        int count = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label == null) {
                continue;
            }
            float w = form + formToText + text.measureText(label);
            if (vertical) {
                width = Math.max(width, w);
                height += (count > 0 ? dp(legend.getYEntrySpace()) : 0f) + lineHeight;
            } else {
                width += (count > 0 ? dp(legend.getXEntrySpace()) : 0f) + w;
                height = lineHeight;
            }
            count++;
        }
        if (count == 0) {
            return;
        }
        float margin = dp(5f);
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - getPaddingRight() - margin - width;
                break;
            case CENTER:
                x = (getWidth() - width) / 2f;
                break;
            default:
                x = getPaddingLeft() + margin;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + dp(legend.getYOffset());
                break;
            case CENTER:
                y = (getHeight() - height) / 2f;
                break;
            default:
                y = getHeight() - getPaddingBottom() - dp(legend.getYOffset()) - height;
        }
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label == null) {
                continue;
            }
            float top = y + (lineHeight - form) / 2f;
            formPaint.setColor(set.getColor(i));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, top + form / 2f, form / 2f, formPaint);
            } else if (legend.getForm() != Legend.LegendForm.NONE && legend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, top, x + form, top + form, formPaint);
            }
            canvas.drawText(label, x + form + formToText, y + (lineHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent, text);
            if (vertical) {
                y += lineHeight + dp(legend.getYEntrySpace());
            } else {
                x += form + formToText + text.measureText(label) + dp(legend.getXEntrySpace());
            }
        }
    }
}
