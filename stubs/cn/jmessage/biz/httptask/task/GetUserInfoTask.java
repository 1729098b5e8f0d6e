// Stands in for JMessage's internal GetUserInfoTask (the JMessage IM SDK is not on Maven Central). Plain stand-in: the
// request goes to the IM server, which is not available, so execute() answers "not connected".
package cn.jmessage.biz.httptask.task;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jmessage.biz.util.ApiUtils;

public class GetUserInfoTask {
    private final RequestCallback<UserInfo> callback;

    public GetUserInfoTask(long uid, RequestCallback<UserInfo> callback, boolean isRunInUIThread, boolean forceUpdate, boolean saveToCache) {
        this.callback = callback;
    }

    public void execute() {
        ApiUtils.invokeCallback(callback, ApiUtils.ERROR_NOT_CONNECTED, "IM server not available");
    }
}
