// Stands in for JMessage's internal UserInfoManager (the JMessage IM SDK is not on Maven Central). Plain stand-in:
// user infos are cached from the IM server, which is not available, so the cache stays empty.
package cn.jmessage.biz.manager;

import cn.jpush.im.android.api.model.UserInfo;

public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The cached info of user uid, or null: nothing is cached. */
    public UserInfo getCachedUserInfo(long uid) {
        return null;
    }
}
