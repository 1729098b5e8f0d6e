/*
 * Declares a single no-argument callback, onItemsChanged, for item changes.
 */
package app.message;

public interface UpdateListener {
    public void onItemsChanged();
}
