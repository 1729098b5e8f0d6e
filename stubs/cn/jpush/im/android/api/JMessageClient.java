// Stands in for JMessage's cn.jpush.im.android.api.JMessageClient (the JMessage/JPush IM SDK is not on Maven
// Central). Plain stand-in: the IM server is not available here, so no user is ever logged in and no event is
// delivered to the registered receivers.
package cn.jpush.im.android.api;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JMessageClient {
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static boolean debugMode;

    private JMessageClient() {
    }

    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Nobody is logged in, so there is nothing to log out of. */
    public static void logout() {
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    public static String getSdkVersionString() {
        return "unavailable";
    }
}
