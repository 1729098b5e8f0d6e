// Stands in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting; not on Maven Central). Turns a
// chart value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
