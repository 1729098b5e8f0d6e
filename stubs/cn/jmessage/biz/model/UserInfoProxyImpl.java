// Stands in for JMessage's internal UserInfoProxyImpl (the JMessage IM SDK is not on Maven Central): a UserInfo
// known only by its id until the full info arrives.
package cn.jmessage.biz.model;

import cn.jpush.im.android.api.model.UserInfo;

public class UserInfoProxyImpl extends UserInfo {

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
