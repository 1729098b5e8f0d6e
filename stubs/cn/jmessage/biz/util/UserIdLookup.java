// Stands in for JMessage's internal cn.jmessage.biz.util.UserIdLookup (the JMessage IM SDK is not on Maven
// Central). Plain stand-in: user ids come from the IM server, which is not available, so each lookup answers
// "not connected".
package cn.jmessage.biz.util;

import java.util.List;

public final class UserIdLookup {

    public interface UserIdCallback {
        void gotResult(int responseCode, String responseMessage, List<Long> ids);
    }

    private UserIdLookup() {
    }

    public static void getUserIds(String username, String appKey, UserIdCallback callback) {
        callback.gotResult(ApiUtils.ERROR_NOT_CONNECTED, "IM server not available", null);
    }
}
