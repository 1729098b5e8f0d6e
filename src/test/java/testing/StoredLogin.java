package testing;

import android.content.Context;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Test support: a login stored the way LoginActivity stores a successful getLoginInfoNew reply
 * (AppConfig.saveLoginInfo with "bind_jw_success"), with the school's serviceUrl pointed at a test
 * server.
 */
public final class StoredLogin {
    private StoredLogin() {
    }

    /** usertype "STU", "TEA" or "NST"; returns the serviceUrl stored (the server's base, no trailing slash). */
    public static String as(String usertype, MockWebServer server) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String serviceUrl = server.url("/").toString().replaceAll("/$", "");
        JSONObject reply = new JSONObject()
                .put("flag", "0").put("msg", "ok").put("usertype", usertype).put("rzfs", "0")
                .put("userid", "10001_" + usertype.toLowerCase() + "1").put("xm", "测试用户").put("token", "t0ken")
                .put("grantmodule", "").put("uuid", "").put("xqzh", "").put("xqzhstate", "")
                .put("xxmc", "测试学院").put("serviceurl", serviceUrl).put("xxdm", "10001").put("xqdlzh", "");
        AppConfig.saveLoginInfo(reply, app, "secret", "bind_jw_success");
        AppConfig.loadPersonMessage(app);
        return serviceUrl;
    }

    public static String student(MockWebServer server) throws Exception {
        return as("STU", server);
    }

    public static String teacher(MockWebServer server) throws Exception {
        return as("TEA", server);
    }
}
