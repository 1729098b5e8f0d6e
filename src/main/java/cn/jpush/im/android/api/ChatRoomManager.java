/*
 * Routes the app's chat-room operations (listing rooms, entering and leaving, and managing admins,
 * blacklist and silenced members) to background HTTP tasks or to ChatRoomRequests. Every public
 * method first calls ApiUtils.checkInit with its own label from the shared strings array and
 * returns at once if that fails. Argument failures are reported through the caller's callback with
 * code 871301 and strings[0]. Two methods chain asynchronous steps: enterChatRoom fetches the
 * room's info before entering, and getChatRoomMemberSilence resolves a user ID before querying.
 * The strings array is filled by a static initializer when the class is initialized, so it is
 * ready before any method runs.
 */
package cn.jpush.im.android.api;

import cn.jmessage.biz.httptask.task.GetChatRoomAdminListTask;
import cn.jmessage.biz.httptask.task.GetChatRoomBlacklistTask;
import cn.jmessage.biz.httptask.task.GetChatRoomIDListByAppKeyTask;
import cn.jmessage.biz.httptask.task.GetChatRoomIDsByUserTask;
import cn.jmessage.biz.httptask.task.GetChatRoomInfoTask;
import cn.jmessage.biz.httptask.task.GetChatRoomSilenceListTask;
import cn.jmessage.biz.httptask.task.GetUserSilenceInfoTask;
import cn.jmessage.biz.request.ChatRoomRequests;
import cn.jmessage.biz.util.ApiUtils;
import cn.jmessage.biz.util.UserIdLookup;
import cn.jmessage.core.session.SessionManager;
import cn.jpush.im.android.api.callback.GetChatRoomSilencesCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.SilenceInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An utility class which provides methods related to chat room for app development.
 */
public final class ChatRoomManager {
    /**
     * 获取应用里的所有聊天室 id 和名称，包括当前用户没有加入的聊天室。
     *
     * @param pageStartIndex 起始的 index，必须大于等于 0
     * @param pageRequestCount 请求的聊天室数量，应该大于 0
     * @param callback 回调返回聊天室基本信息 ChatRoomInfo 列表
     */
    public static void getChatRoomListByApp(int pageStartIndex, int pageRequestCount,
                    RequestCallback<List<ChatRoomInfo>> callback ) {
        // When checkInit fails, the method returns and this code sends nothing further to
        // callback.
        if (!ApiUtils.checkInit(strings[7], callback)) {
            return;
        }
        // Start index 0 is allowed but a count of 0 is not: (0, 10) passes, while (-1, 10) and (0,
        // 0) both end with code 871301.
        if (pageStartIndex < 0 || pageRequestCount <= 0) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }

        // The task takes the count before the start index, the reverse of this method's parameter
        // order.
        new GetChatRoomIDListByAppKeyTask(pageRequestCount, pageStartIndex, callback, false).execute();
    }

    /**
     * 获取当前用户加入的所有聊天室 id 和名称
     *
     * @param callback 回调返回聊天室基本信息 ChatRoomInfo 列表
     */
    public static void getChatRoomListByUser(RequestCallback<List<ChatRoomInfo>> callback) {
        if (!ApiUtils.checkInit(strings[3], callback)) {
            return;
        }

        new GetChatRoomIDsByUserTask(callback, false).execute();
    }

    /**
     * 获取指定聊天室详细信息
     *
     * @param roomIds 聊天室 id 集合
     * @param callback 回调返回聊天室 ChatRoomInfo 列表
     */
    public static void getChatRoomInfos(Set<Long> roomIds,
                    RequestCallback<List<ChatRoomInfo>> callback) {
        if (!ApiUtils.checkInit(strings[5], callback)) {
            return;
        }
        // The same label, strings[5], serves both the init check and the emptiness check on
        // roomIds.
        if (!ApiUtils.checkNotEmpty(strings[5], roomIds)) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }

        new GetChatRoomInfoTask(roomIds, callback, false).execute();
    }

    /**
     * 进入聊天室，根据聊天室 id 新建聊天室会话 {@link cn.jpush.im.android.api.model.Conversation}
     *
     * @param roomId 聊天室 id
     * @param callback 回调返回进入的聊天室会话 Conversation
     */
    public static void enterChatRoom(long roomId, final RequestCallback<Conversation> callback) {
        if (!ApiUtils.checkInit(strings[4], callback)) {
            return;
        }
        // Room IDs must be strictly positive, so 0 is rejected along with negative values.
        if (roomId <= 0) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }

        // A one-element set lets the multi-room info task fetch just this room.
        Set<Long> ids = Collections.singleton(roomId);
        // This inner callback joins the two steps: the room's info must arrive before the enter
        // request can be built.
        new GetChatRoomInfoTask(ids, new RequestCallback<List<ChatRoomInfo>>(false) {
            @Override
            public final void gotResult(int responseCode, String responseMessage,
                        List<ChatRoomInfo> infos) {
                // On success the first entry, the single room asked for, is passed on with the
                // current session's uid.
                if (responseCode == 0) {
                    ChatRoomRequests.enterChatRoom(infos.get(0), SessionManager.getUid(),
                                    callback);
                } else {
                    // A failed info lookup is forwarded to the caller with its code and message
                    // unchanged.
                    ApiUtils.invokeCallback(callback, responseCode,
                                    responseMessage);
                }
            }
        }, false).execute();
    }

    /**
     * 离开聊天室。
     *
     * @param roomId 指定离开的房间 id
     * @param callback 回调用来接收离开房间结果
     */
    public static void leaveChatRoom(long roomId,BasicCallback callback) {
        if (!ApiUtils.checkInit(strings[12], callback)) {
            return;
        }
        if (roomId <= 0) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }

        // Leaving uses SessionManager.getUid(), while the admin, blacklist and silence methods use
        // ApiUtils.getCurrentUid().
        ChatRoomRequests.leaveChatRoom(roomId, SessionManager.getUid(),
                callback);
    }

    /**
     * 获取聊天室管理员列表
     *
     * @param roomId 聊天室 id
     * @param callback 回调返回聊天室管理员列表
     */
    public static void getChatRoomAdminList(long roomId, RequestCallback<List<UserInfo>> callback) {
        if (!ApiUtils.checkInit(strings[11], callback)) {
            return;
        }

        // Unlike enterChatRoom and leaveChatRoom, this method does not range-check roomId before
        // starting the task.
        new GetChatRoomAdminListTask(roomId, callback, false).execute();
    }

    /**
     * 获取聊天室黑名单列表
     *
     * @param roomId 聊天室 id
     * @param callback 回调返回黑名单列表
     */
    public static void getChatRoomBlacklist(long roomId, RequestCallback<List<UserInfo>> callback) {
        if (!ApiUtils.checkInit(strings[14], callback)) {
            return;
        }

        new GetChatRoomBlacklistTask(roomId, callback, false).execute();
    }

    /**
     * 获取聊天室内当前被禁言列表
     *
     * @param roomId 聊天室 id
     * @param start  从当前禁言列表的第 start 禁言用户开始返回数据
     * @param count  返回从 start 开始的 count 条数据
     * @param callback 回调返回被禁言列表，其中成员按照从新到旧排序
     */
    public static void getChatRoomSilencesFromNewest(long roomId, int start, int count,
                    GetChatRoomSilencesCallback callback) {
        if (!ApiUtils.checkInit(strings[1], callback)) {
            return;
        }
        if (start < 0 || count <= 0) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }

        // Start and count become an inclusive end index: start 5 with count 10 asks for positions
        // 5 through 14. A start near Integer.MAX_VALUE makes this int sum wrap around to a
        // negative value.
        new GetChatRoomSilenceListTask(roomId, start, start + count - 1, callback, false).execute();
    }

    /**
     * 获取聊天室内特定成员的禁言状态。
     *
     * @param roomId 聊天室 id
     * @param username  聊天室成员用户名
     * @param appKey 聊天室成员所属的 appKey
     * @param callback 回调返回聊天室成员的禁言状态
     */
    public static void getChatRoomMemberSilence(final long roomId, String username, String appKey,
                    final RequestCallback<SilenceInfo> callback) {
        if (!ApiUtils.checkInit(strings[15], callback)) {
            return;
        }
        // Username and appKey are not checked here; they go straight to the asynchronous ID
        // lookup.
        UserIdLookup.getUserIds(username, appKey, new UserIdLookup.UserIdCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage,
                            List<Long> ids) {
                // Success needs code 0 and at least one ID, and only the first ID is used.
                if ((responseCode == 0) && (ids != null) && (ids.size() > 0)) {
                    long userId = ids.get(0).longValue();
                    new GetUserSilenceInfoTask(GetUserSilenceInfoTask.Type.CHAT_ROOM,
                                    roomId, userId, callback, false).execute();
                } else {
                    // Any other lookup outcome is reported with the lookup's own code and message.
                    ApiUtils.invokeCallback(callback, responseCode,
                                    responseMessage);
                }
            }
        });
    }

    /** 向指定聊天室中添加某些用户为管理员
     *
     * @param roomId 聊天室 id
     * @param users 需要设置的管理员用户集合
     * @param callback 回调用来接收添加管理员结果
     */
    public static void addChatRoomAdmin(long roomId,List<UserInfo> users, BasicCallback callback) {
        if (!ApiUtils.checkInit(strings[6], callback)) {
            return;
        }
        // Users is wrapped in a one-element array for the varargs-style null check.
        if (!ApiUtils.checkNotNull(strings[6], new Object[]{users})) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }
        // An ArrayList keeps the users' order and any repeated IDs.
        List<Long> longs = new ArrayList<Long>();
        for(UserInfo user : users){
            longs.add(user.getUserID());
        }
        // The current user's uid goes with the request together with the target IDs.
        ChatRoomRequests.addAdmins(roomId, longs, ApiUtils.getCurrentUid(), callback);
    }

    /**
     * 从聊天室中删除管理员
     *
     * @param roomId 聊天室 id
     * @param users 管理员用户集合
     * @param callback 回调用来接收移除管理员结果
     */
    public static void delChatRoomAdmin(long roomId, List<UserInfo> users, BasicCallback callback) {
        if (!ApiUtils.checkInit(strings[10], callback)) {
            return;
        }
        // Uses the same null check and error path as addChatRoomAdmin.
        if (!ApiUtils.checkNotNull(strings[10], new Object[]{users})) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }
        // IDs are collected in list order, duplicates kept.
        List<Long> longs = new ArrayList<Long>();
        for(UserInfo user : users){
            longs.add(user.getUserID());
        }
        // Mirrors addAdmins with the delete request.
        ChatRoomRequests.delAdmins(roomId, longs, ApiUtils.getCurrentUid(), callback);
    }

    /**
     * 添加聊天室黑名单用户
     *
     * @param roomId 聊天室 id
     * @param users 需要添加到黑名单中的用户集合
     * @param callback 回调用来接收添加黑名单结果
     */
    public static void addChatRoomBlacklist(long roomId, List<UserInfo> users, BasicCallback callback) {
        if (!ApiUtils.checkInit(strings[8], callback)) {
            return;
        }
        // A null users list is rejected before any IDs are read.
        if (!ApiUtils.checkNotNull(strings[8], new Object[]{users})) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }
        // Converts each UserInfo to its numeric user ID for the request.
        List<Long> longs = new ArrayList<Long>();
        for(UserInfo user : users){
            longs.add(user.getUserID());
        }
        // The current uid is sent along with the blacklist additions.
        ChatRoomRequests.addBlacklist(roomId, longs, ApiUtils.getCurrentUid(), callback);
    }

    /**
     * 从黑名单中删除指定聊天室成员
     *
     * @param roomId 聊天室 id
     * @param users 需要从黑名单中移除的用户集合
     * @param callback 回调用来接收移除黑名单结果
     */
    public static void delChatRoomBlacklist(long roomId, List<UserInfo> users, BasicCallback callback) {
        if (!ApiUtils.checkInit(strings[9], callback)) {
            return;
        }
        // Same validation pattern as the other list-based member methods.
        if (!ApiUtils.checkNotNull(strings[9], new Object[]{users})) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }
        List<Long> longs = new ArrayList<Long>();
        for(UserInfo user : users){
            longs.add(user.getUserID());
        }
        // Removal is sent with the current uid, as with the addition.
        ChatRoomRequests.delBlacklist(roomId, longs, ApiUtils.getCurrentUid(), callback);
    }

    /**
     * 将指定聊天室成员加入禁言列表
     *
     * @param roomId 聊天室 id
     * @param users 需要禁言的聊天室成员集合
     * @param silenceDurationInMs 禁言的持续时间毫秒数，必须大于等于 0
     * @param callback 回调用来接收添加禁言结果
     */
    public static void addChatRoomSilence(long roomId, Collection<UserInfo> users, long silenceDurationInMs,
                    BasicCallback callback) {
        if (!ApiUtils.checkInit(strings[13], callback)) {
            return;
        }
        // A duration of 0 passes; only an empty users collection or a negative duration fails.
        if (!ApiUtils.checkNotEmpty(strings[13], users)
                        || silenceDurationInMs < 0L) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }
        // A HashSet drops repeated IDs: two UserInfo objects with the same ID become one entry,
        // unlike the list-based admin and blacklist methods.
        Set<Long> longs = new HashSet<Long>();
        for(UserInfo user : users){
            longs.add(user.getUserID());
        }
        // The duration in milliseconds is sent together with the ID set and the current uid.
        ChatRoomRequests.addSilence(roomId, silenceDurationInMs, longs, ApiUtils.getCurrentUid(), callback);
    }

    /**
     * 移除指定聊天室成员的禁言状态
     *
     * @param roomId 聊天室 id
     * @param users 需要移除禁言的用户集合
     * @param callback 回调用来接收移除禁言结果
     */
    public static void delChatRoomSilence(long roomId, Collection<UserInfo> users, BasicCallback callback) {
        if (!ApiUtils.checkInit(strings[2], callback)) {
            return;
        }
        // No duration applies here, so only the users collection is checked.
        if (!ApiUtils.checkNotEmpty(strings[2], users)) {
            ApiUtils.invokeCallback(callback, 871301, strings[0]);
            return;
        }
        // Duplicates collapse as in addChatRoomSilence.
        Set<Long> longs = new HashSet<Long>();
        for(UserInfo user : users){
            longs.add(user.getUserID());
        }
        // The request carries only the room, the deduplicated IDs and the current uid.
        ChatRoomRequests.delSilence(roomId, longs, ApiUtils.getCurrentUid(), callback);
    }

    /**
     * Holds sixteen entries. Index 0 is the shared invalid-argument message, and indexes 1 to 15
     * are each the label of exactly one public method.
     */
    private static final String[] strings;

    static {
        // Runs once when the class is initialized, before any static method can read strings.
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
        };
        // Results go into a fresh array that is assigned to the final field only after every entry
        // is converted.
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        strings = decoded;
    }

    /**
     * XORs every character with a five-value repeating key. The first character is
     * always processed, as in the original encoding routine.
     */
    private static String decode(String encoded) {
        // Works on a char array copy so that each character can be changed in place.
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // The key cycles with the index modulo 5: indexes 0 and 5 share the first key, indexes
            // 1 and 6 the second, and so on.
            switch (index % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 71;
                    break;
            }
            // XOR is its own inverse, so applying the same key sequence twice gives back the
            // input.
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
        // intern returns the pooled canonical String for these characters.
        return new String(chars).intern();
    }
}
