/*
 * A single no-argument callback that runs when an action happens.
 */
package callback;

public interface ActionCallback {
    void onAction();
}
