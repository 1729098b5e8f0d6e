// Stands in for JMessage's internal SessionManager (the JMessage IM SDK is not on Maven Central). Plain stand-in:
// no IM session is ever opened, so the uid of the session's user is 0.
package cn.jmessage.core.session;

public final class SessionManager {

    private SessionManager() {
    }

    public static long getUid() {
        return 0L;
    }
}
