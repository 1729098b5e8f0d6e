package app.adapter2;

/**
 * A read-only source of list items by index (BoundedList is one).
 */
public interface ItemSource {
    int size();

    Object getItem(int index);

    int indexOf(Object item);
}
