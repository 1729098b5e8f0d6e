// Stands in for JMessage's internal GetChatRoomInfoTask (the JMessage IM SDK is not on Maven Central). Plain stand-in: the
// request goes to the IM server, which is not available, so execute() answers "not connected".
package cn.jmessage.biz.httptask.task;

import java.util.List;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jmessage.biz.util.ApiUtils;

public class GetChatRoomInfoTask {
    private final RequestCallback<List<ChatRoomInfo>> callback;

    public GetChatRoomInfoTask(Set<Long> roomIds, RequestCallback<List<ChatRoomInfo>> callback, boolean isRunInUIThread) {
        this.callback = callback;
    }

    public void execute() {
        ApiUtils.invokeCallback(callback, ApiUtils.ERROR_NOT_CONNECTED, "IM server not available");
    }
}
