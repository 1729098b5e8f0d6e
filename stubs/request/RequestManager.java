// Stands in for the client of the IM server's HTTP API (BaseApplication.imHttpUrl, "http://imurl/common/"): avatar,
// current conversation and message history. The IM server is not part of this project and none of its request paths
// is named in the code. Plain stand-in: every call answers at once, status -1, that the IM service is not available,
// as a reply with nothing in it (NUM 0: no avatar, no history; flg not "success": conversation not set).
package request;

import android.content.Context;

import callback.HttpCallback;

public class RequestManager {
    private static final String NOT_AVAILABLE = "{\"NUM\":0,\"flg\":\"fail\",\"msg\":\"即时通讯服务不可用\"}";
    private static RequestManager instance;
    private final Api api = new Api();

    private RequestManager() {
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }

    public static class Api {
        public void fetchUserHead(String token, String userId, HttpCallback callback) {
            callback.getResult(-1, NOT_AVAILABLE);
        }

        public void setCurrentConversationId(String url, String fid, String tid, HttpCallback callback) {
            callback.getResult(-1, NOT_AVAILABLE);
        }

        public void getHistoryMessages(String url, String tid, String fid, String mtp, String crt, String count, HttpCallback callback) {
            callback.getResult(-1, NOT_AVAILABLE);
        }
    }
}
