package app.callback;

/**
 * Told when a piece of work has finished; no result is passed.
 */
public interface VoidCallback {
    void onComplete();
}
