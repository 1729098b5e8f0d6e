/*
 * Exposes a list of strings to a wheel, with the count taken from the numeric bounds rather than
 * from the list size. Index 0 maps to items.get(0), not to minValue.
 */
package app.picker;

import java.util.List;

/**
 * The simple List wheel adapter
 *
 */
public class ListWheelAdapter implements WheelAdapter {

    // items
    private int minValue;
    private int maxValue;
    List<String> items;
    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public ListWheelAdapter(int minValue, int maxValue,List<String> items) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The upper bound is exclusive: min 0 and max 5 give 5 items, indices 0 to 4. The list
        // must hold at least that many entries.
        return (maxValue - minValue);
    }


    @Override
    public int getMaxTextLength() {
        // Width comes from the digit count of the bounds, not from the item strings.
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue)))
                .length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            return items.get(index);
        }
        return null;
    }
}
