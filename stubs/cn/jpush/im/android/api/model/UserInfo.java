// Stands in for JMessage's cn.jpush.im.android.api.model.UserInfo (the IM SDK is not on Maven Central). Plain
// stand-in: an IM user by name, with the local avatar file if one was downloaded.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    protected long userID;
    protected String userName;
    protected String avatarPath;

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    /** The avatar file, or null when none is on this device. */
    public File getAvatarFile() {
        return avatarPath == null ? null : new File(avatarPath);
    }
}
