package testing;

import android.content.Context;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Test support: a login stored the way the login screen leaves one: the school as RegisterActivity
 * saves it ("personMessage" xxmc, serviceurl, xxdm, gkksh, rzfs, mode), the privacy agreement
 * (AllTopic topic "1"), and the successful getLoginInfoNew reply as LoginActivity stores it
 * (AppConfig.saveLoginInfo with "bind_jw_success"), with the school's serviceUrl pointed at a test
 * server.
 */
public final class StoredLogin {
    private StoredLogin() {
    }

    /** usertype "STU", "TEA" or "NST"; returns the serviceUrl stored (the server's base with its trailing slash, as the
     * code joins it: serviceUrl + "/wap/..." and serviceUrl + "wap/..."). */
    public static String as(String usertype, MockWebServer server) throws Exception {
        // ButterKnife's bound clicks share one static "enabled" flag that a main-thread post turns back on; a test
        // that ends right after such a click leaves it off, and every bound click of the later tests is ignored.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Context app = RuntimeEnvironment.getApplication();
        String serviceUrl = server.url("/").toString();
        app.getSharedPreferences("personMessage", 0).edit().putString("xxmc", "测试学院").putString("serviceurl", serviceUrl)
                .putString("xxdm", "10001").putString("gkksh", "0").putString("rzfs", "APP_JW").putString("mode", "0100").commit();
        app.getSharedPreferences("AllTopic", 0).edit().putString("topic", "1").commit();
        JSONObject reply = new JSONObject()
                .put("flag", "0").put("msg", "ok").put("usertype", usertype).put("rzfs", "APP_JW")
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
