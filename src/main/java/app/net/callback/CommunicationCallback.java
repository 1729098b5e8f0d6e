package app.net.callback;

/**
 * Answer of the check whether the app's own server is reachable: its reply text, or the failure.
 */
public interface CommunicationCallback {
    void callback(String response);

    void callbackError(Exception e);
}
