package listener;

/**
 * Told when a list has been scrolled to its last item (time to load the next page).
 */
public interface LastItemListener {
    void onLastItem();
}
