// Stands in for JMessage's internal GetUserSilenceInfoTask (the JMessage IM SDK is not on Maven Central). Plain
// stand-in: the request goes to the IM server, which is not available, so execute() answers "not connected".
package cn.jmessage.biz.httptask.task;

import cn.jmessage.biz.util.ApiUtils;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.SilenceInfo;

public class GetUserSilenceInfoTask {

    /** Where the user is silenced. */
    public enum Type { CHAT_ROOM }

    private final RequestCallback<SilenceInfo> callback;

    public GetUserSilenceInfoTask(Type type, long roomId, long userId, RequestCallback<SilenceInfo> callback, boolean isRunInUIThread) {
        this.callback = callback;
    }

    public void execute() {
        ApiUtils.invokeCallback(callback, ApiUtils.ERROR_NOT_CONNECTED, "IM server not available");
    }
}
