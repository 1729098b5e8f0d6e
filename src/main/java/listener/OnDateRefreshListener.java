package listener;

/**
 * Told when a condition of a ZdyKjView filter has changed and the shown data must be refreshed.
 */
public interface OnDateRefreshListener {
    void onDateRefresh();
}
