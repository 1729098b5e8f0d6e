// Stands in for JMessage's internal cn.jmessage.biz.ConnectionState (the JMessage IM SDK is not on Maven Central).
// Plain stand-in: there is no IM server here, so never connected.
package cn.jmessage.biz;

public final class ConnectionState {

    private ConnectionState() {
    }

    public static boolean isConnected() {
        return false;
    }
}
