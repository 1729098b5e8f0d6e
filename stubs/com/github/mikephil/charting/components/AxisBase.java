// Stands in for MPAndroidChart's AxisBase (com.github.mikephil.charting; not on Maven Central). Holds an axis's
// label settings and the label values a renderer computes into it.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    /** Label values, filled by the axis renderer. */
    public float[] mEntries = new float[]{};
    /** Label positions half a step after each value, when labels are centred. */
    public float[] mCenteredEntries = new float[]{};
    public int mEntryCount;
    /** Decimal places of the labels. */
    public int mDecimals;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;

    protected int mLabelCount = 6;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected boolean mCenterAxisLabels = false;
    protected boolean mForceLabels = false;
    protected boolean mDrawLabels = true;
    protected List<LimitLine> mLimitLines = new ArrayList<>();

    public int getLabelCount() {
        return mLabelCount;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels && mEntryCount > 0;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    /** The label of entry index, with the axis's decimal places; "" past the entries. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return new DefaultValueFormatter(mDecimals).getFormattedValue(mEntries[index]);
    }
}
