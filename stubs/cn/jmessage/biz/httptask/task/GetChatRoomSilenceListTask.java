// Stands in for JMessage's internal GetChatRoomSilenceListTask (the JMessage IM SDK is not on Maven Central). Plain stand-in: the
// request goes to the IM server, which is not available, so execute() answers "not connected".
package cn.jmessage.biz.httptask.task;

import cn.jpush.im.android.api.callback.GetChatRoomSilencesCallback;
import cn.jmessage.biz.util.ApiUtils;

public class GetChatRoomSilenceListTask {
    private final GetChatRoomSilencesCallback callback;

    public GetChatRoomSilenceListTask(long roomId, int start, int end, GetChatRoomSilencesCallback callback, boolean isRunInUIThread) {
        this.callback = callback;
    }

    public void execute() {
        ApiUtils.invokeCallback(callback, ApiUtils.ERROR_NOT_CONNECTED, "IM server not available");
    }
}
