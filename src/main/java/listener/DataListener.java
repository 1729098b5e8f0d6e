package listener;

/**
 * Hands the clicked row's bean (a SyJfxxSet, ZszfBean…) from a 网上缴费 option view back to its
 * screen.
 */
public interface DataListener {
    void onResult(Object o);
}
