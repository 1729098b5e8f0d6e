package testing;

import android.content.Context;

import com.dorlalia.activity_kb_common.BaseApplication;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.net.call.HttpCall;
import butterknife.internal.DebouncingOnClickListener;
import config.AppConfig;
import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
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
        freshProcess();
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

    /**
     * What a fresh process starts with, where an earlier test in this JVM may have left otherwise: ButterKnife's
     * bound-click guard open (its re-opening is posted to the main looper, which is cleared between tests), no
     * request times of the one-second reply cache, no screen of an earlier test (never destroyed) still registered on
     * the default EventBus, and the shared OkHttp client with OkHttp's default limits and no call of an earlier test in
     * flight.
     */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        BaseApplication.requestTimes.clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        okhttp3.Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(HttpCall.class, "CLIENT")).dispatcher();
        calls.cancelAll();
        calls.setMaxRequests(64);
        calls.setMaxRequestsPerHost(5);
    }

    public static String student(MockWebServer server) throws Exception {
        return as("STU", server);
    }

    public static String teacher(MockWebServer server) throws Exception {
        return as("TEA", server);
    }
}
