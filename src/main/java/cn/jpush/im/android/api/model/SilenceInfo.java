/*
 * Holds one user's silence period parsed from JSON, with start and end times read from the "begin"
 * and "end" keys plus the user's uid. Static helpers convert between JSON and single instances or
 * collections, and the collection parser hands each element to the single-item parser. User
 * details are looked up lazily by uid.
 */
package cn.jpush.im.android.api.model;

import cn.jmessage.common.log.Logger;
import cn.jmessage.common.json.JsonUtil;
import cn.jmessage.biz.manager.UserInfoManager;
import cn.jmessage.biz.model.UserInfoProxyImpl;
import cn.jmessage.biz.httptask.task.GetUserInfoTask;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class SilenceInfo {

    private static final String errorLogPrefix = "";
    private static final String TAG = SilenceInfo.class.getSimpleName();
    @SerializedName("begin")
    @Expose
    protected long silenceStartTime;
    @SerializedName("end")
    @Expose
    protected long silenceEndTime;
    @Expose
    protected long uid;
    protected UserInfo userInfo;

    public long getUserID() {
        return uid;
    }

    public long getSilenceStartTime() {
        return silenceStartTime;
    }

    public long getSilenceEndTime() {
        return silenceEndTime;
    }

    public UserInfo getUserInfo() {
        // The cache is checked on every call, so a cached entry replaces the stored one. A miss
        // keeps the stored value, including an earlier placeholder, so a second background fetch
        // is not started.
        UserInfo cachedUserInfo = UserInfoManager.getInstance().getCachedUserInfo(uid);
        userInfo = cachedUserInfo == null ? userInfo : cachedUserInfo;
        if (userInfo == null) {
            // Use a placeholder holding only the uid and fetch the full info in the background
            UserInfoProxyImpl userInfoProxy = new UserInfoProxyImpl();
            userInfoProxy.setUserID(uid);
            userInfo = userInfoProxy;
            new GetUserInfoTask(uid, null, true, false, true).execute();
        }
        return userInfo;
    }

    /**
     * Returns null instead of throwing when parsing fails, after logging the error.
     */
    public static SilenceInfo fromJson(String json) {
        SilenceInfo silenceInfo = null;
        try {
            silenceInfo = JsonUtil.fromJson(json, SilenceInfo.class);
        } catch (Exception e) {
            Logger.error(TAG, errorLogPrefix + e.getMessage());
            e.printStackTrace();
        }
        return silenceInfo;
    }

    public static String collectionToJson(Collection<SilenceInfo> silenceInfoCollection) {
        return JsonUtil.toJson(silenceInfoCollection);
    }

    public String toJson() {

        return JsonUtil.toJson(this);
    }

    /**
     * Each element goes through fromJson, so a malformed element may come back as null.
     */
    public static Collection<SilenceInfo> fromJsonToCollection(String json) {
        return JsonUtil.fromJsonToCollection(json, new JsonUtil.ItemParser<SilenceInfo>() {

            @Override
            public SilenceInfo fromJson(String content) {
                return SilenceInfo.fromJson(content);
            }
        });
    }


}
