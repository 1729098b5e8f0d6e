package callback;

/**
 * Told by a list adapter (SsjListAdapter.setScrollCallback) once its rows are laid out, so the host may scroll.
 */
public interface ScrollCallback {
    void onContentReady();
}
