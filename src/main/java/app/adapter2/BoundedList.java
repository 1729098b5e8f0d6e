/*
 * Wraps an ArrayList as an ItemSource: size and indexOf pass straight through to the list, and
 * index lookups return the element or an empty string.
 */
package app.adapter2;

import java.util.ArrayList;

public class BoundedList<T> implements ItemSource {
    private ArrayList<T> items = new ArrayList<T>();
    private int columns;

    public BoundedList(ArrayList<T> items, int columns) {
        this.items = items;
        this.columns = columns;
    }

    public BoundedList(ArrayList<T> items) {
        this(items, 4);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // A negative or past-end index returns "" rather than throwing IndexOutOfBoundsException,
        // so callers get a non-null value for any int.
        if (index < 0 || index >= items.size())
            return "";
        return items.get(index);
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }

}
