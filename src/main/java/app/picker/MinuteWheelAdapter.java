/*
 * Shows minute labels in 15-minute steps starting at minValue and wrapping at 60. The item count
 * comes from the inclusive bounds, not from the step size. Only the value 0 is zero-padded.
 */
package app.picker;

/**
 * Wheel adapter for minutes in 15-minute steps.
 */
public class MinuteWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public MinuteWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public MinuteWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemCount() {
        // Inclusive count: min 0 and max 3 give 4 items.
        return (maxValue - minValue) + 1 ;
    }


    @Override
    public int getMaxTextLength() {
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue)))
                .length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }

    @Override
    public String getItem(int index) {
        // Indices outside the count return null.
        if (index >= 0 && index < getItemCount()) {
            /**
             * 计算分钟的数值，每项间隔15分钟
             */
            int value = (minValue + index*15)%60;
            String text;
            // With min 0, index 1 gives 15, index 3 gives 45, and index 4 wraps to 0, shown as
            // "00". A value such as 5 stays unpadded.
            if (value == 0){
                text = "00";
            }else{
                text = String.valueOf(value);
            }

            return text;
        }
        return null;
    }
}
