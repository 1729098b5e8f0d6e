// Stands in for JMessage's internal GetChatRoomAdminListTask (the JMessage IM SDK is not on Maven Central). Plain stand-in: the
// request goes to the IM server, which is not available, so execute() answers "not connected".
package cn.jmessage.biz.httptask.task;

import java.util.List;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jmessage.biz.util.ApiUtils;

public class GetChatRoomAdminListTask {
    private final RequestCallback<List<UserInfo>> callback;

    public GetChatRoomAdminListTask(long roomId, RequestCallback<List<UserInfo>> callback, boolean isRunInUIThread) {
        this.callback = callback;
    }

    public void execute() {
        ApiUtils.invokeCallback(callback, ApiUtils.ERROR_NOT_CONNECTED, "IM server not available");
    }
}
