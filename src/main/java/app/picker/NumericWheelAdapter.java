/*
 * Labels wheel positions with consecutive integers from minValue to maxValue inclusive. In amPm
 * mode it instead shows a morning or afternoon marker chosen by index parity. Numbers 0 to 9 get a
 * leading zero unless a format string is given, in which case the format decides the text.
 */
package app.picker;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {


    // Values
    private int minValue;
    private int maxValue;

    private boolean amPm;

    // format
    private String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        // amPm mode is switched on only by the boolean constructor.
        amPm = false;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * Constructor
     *
     * @param amPm 是否显示上、下午
     */
    public NumericWheelAdapter(int minValue, int maxValue, boolean amPm) {
        this.amPm = amPm;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = null;
    }


    public int getItemCount() {
        // Inclusive count: 0 to 23 gives 24 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaxTextLength() {
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue)))
                .length();
        // A minus sign adds one character to the width.
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }

    @Override
    public String getItem(int index) {
        // The marker depends only on parity: even indexes give "上" (morning) and odd indexes give
        // "下" (afternoon). This check runs before the range check.
        if (amPm) {
            return index % 2 == 1 ?	"下":"上";
        }

        if (index >= 0 && index < getItemCount()) {
            int value = minValue + index;
            String tmpStr = String.valueOf(value);

            // For example, min 0 and index 7 give "07". Negative values and values from 10 up are
            // left as they are.
            if (value >= 0 && value < 10){
                tmpStr = "0"+tmpStr;
            }
            // A non-null format replaces the padded text; for example, "%d" shows 7 as "7".
            return format != null ? String.format(format, value) : tmpStr ;
        }
        return null;
    }
}
