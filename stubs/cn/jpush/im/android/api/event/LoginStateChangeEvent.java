// Stands in for JMessage's cn.jpush.im.android.api.event.LoginStateChangeEvent (the IM SDK is not on Maven
// Central). Plain stand-in: why the IM login of the user ended; with no IM server none is ever posted.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

public class LoginStateChangeEvent {
    public enum Reason {
        user_password_change,
        user_logout,
        user_deleted,
        user_disabled,
        user_login_status_unexpected
    }

    private final UserInfo myInfo;
    private final Reason reason;

    public LoginStateChangeEvent(UserInfo myInfo, Reason reason) {
        this.myInfo = myInfo;
        this.reason = reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }

    public Reason getReason() {
        return reason;
    }
}
