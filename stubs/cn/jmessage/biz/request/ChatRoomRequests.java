// Stands in for JMessage's internal chat room requests (the JMessage IM SDK is not on Maven Central). Plain
// stand-in: chat rooms live on the IM server, which is not available, so each request answers "not connected".
package cn.jmessage.biz.request;

import java.util.Collection;

import cn.jmessage.biz.util.ApiUtils;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

public final class ChatRoomRequests {

    private ChatRoomRequests() {
    }

    private static void unavailable(BasicCallback callback) {
        ApiUtils.invokeCallback(callback, ApiUtils.ERROR_NOT_CONNECTED, "IM server not available");
    }

    public static void enterChatRoom(ChatRoomInfo info, long uid, RequestCallback<Conversation> callback) {
        unavailable(callback);
    }

    public static void leaveChatRoom(long roomId, long uid, BasicCallback callback) {
        unavailable(callback);
    }

    public static void addAdmins(long roomId, Collection<Long> userIds, long uid, BasicCallback callback) {
        unavailable(callback);
    }

    public static void delAdmins(long roomId, Collection<Long> userIds, long uid, BasicCallback callback) {
        unavailable(callback);
    }

    public static void addBlacklist(long roomId, Collection<Long> userIds, long uid, BasicCallback callback) {
        unavailable(callback);
    }

    public static void delBlacklist(long roomId, Collection<Long> userIds, long uid, BasicCallback callback) {
        unavailable(callback);
    }

    public static void addSilence(long roomId, long durationMs, Collection<Long> userIds, long uid, BasicCallback callback) {
        unavailable(callback);
    }

    public static void delSilence(long roomId, Collection<Long> userIds, long uid, BasicCallback callback) {
        unavailable(callback);
    }
}
