package testing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.stats.FilePathDbHelper;
import app.util.MenuDispatcher;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a MockWebServer standing as the school's server behind a stored login, answering the
 * app's requests one by one in the order the screen sends them, and the ways a screen is reached
 * (a home menu tap through MenuDispatcher, a calling screen's Intent).
 * A signed request carries RequestSigner's "error" parameters on the wire, so what the code asked for
 * (action, step and values) is read from the app's own record of the request (CacheDbUtil's
 * table_filepath: the cache key "url?xqruserid=..&key=value.." with its action and step).
 */
public final class SchoolServer {
    public final MockWebServer server = new MockWebServer();
    private static final java.util.List<String> inFlight = new java.util.ArrayList<>();

    public static SchoolServer as(String usertype) throws Exception {
        SchoolServer school = new SchoolServer();
        inFlight.clear();
        StoredLogin.as(usertype, school.server);
        return school;
    }

    /** The school's 教务 module version, as a login reply's moduleVerInfo leaves it (ModuleVersionChecker reads it). */
    public static void jwModule(String moduleversion, String ver) {
        new storage.LocalStore(RuntimeEnvironment.getApplication()).setModuleVerInfo(
                "[{\"modulecode\":\"jw\",\"moduleversion\":\"" + moduleversion + "\",\"ver\":\"" + ver + "\"}]");
    }

    /** Answers the app's next request with body, waits for it, and runs the main thread until its callback ran. */
    public RecordedRequest reply(String body) throws Exception {
        int calls = calls();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("the app sent no request", request);
        // The keys of the requests now waiting for an answer (removed when it comes).
        inFlight.addAll(com.dorlalia.activity_kb_common.BaseApplication.requestTimes.keySet());
        server.enqueue(new MockResponse().setBody(body));
        // The app's request layer (app.net.call.HttpCall) posts its callback before its call ends.
        for (int i = 0; i < 500 && calls() >= calls; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    /**
     * Answers two requests sent at once with one body that holds what each parses (e.g. a screen's own
     * first request beside the base activity's 业务须知 request, oriYwxz/info, of a menu opened with
     * ywxzstatus "1": give body an empty "ywxz" list for it, see {@link #withNotice}).
     */
    public void replyBoth(String body) throws Exception {
        reply(body);
        reply(body);
    }

    /** body with an empty 业务须知 list added (oriYwxz/info's reply, {"ywxz":[...]}). */
    public static String withNotice(String body) {
        return "{\"ywxz\":[]," + body.substring(1);
    }

    /** Calls of the app's request layer not yet ended. */
    private static int calls() throws Exception {
        java.lang.reflect.Field client = Class.forName("app.net.call.HttpCall").getDeclaredField("CLIENT");
        client.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Waits (up to 5 s) for something to be posted to the main thread, then runs it. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The query the app recorded for its answered request action/step (the latest one), or null: from
     * CacheDbUtil's table_filepath, or else from the keys of BaseApplication.requestTimes seen while it
     * waited (for the actions whose records CacheDbUtil clears at once).
     */
    public static String sent(String action, String step) {
        Cursor c = new FilePathDbHelper(RuntimeEnvironment.getApplication(), "chache.db", null, 10).getReadableDatabase()
                .rawQuery("select filepath from table_filepath where actionpath=? and steppath=?", new String[]{action, step});
        String key = c.moveToLast() ? c.getString(0) : null;
        c.close();
        for (int i = inFlight.size() - 1; key == null && i >= 0; i--) {
            String k = inFlight.get(i);
            if (k.contains("&action=" + action + "&") && (k + "&").contains("&step=" + step + "&")) key = k;
        }
        return key;
    }

    /** Taps the home menu item dm (MenuDispatcher, as Home_F does) and returns the Intent it starts. */
    public static Intent menu(String dm, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuDispatcher.dispatchMenuItem(host, new CustMenuItem(dm, name, "", null, null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("menu " + dm + " opened nothing", next);
        return next;
    }

    /** Opens the screen the intent names (created, started, resumed). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Row i of a list as its adapter draws it (the rows carry their own click handlers). */
    public static android.view.View row(android.widget.AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The Intent the screen started last. */
    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    public void close() throws Exception {
        server.shutdown();
    }
}
