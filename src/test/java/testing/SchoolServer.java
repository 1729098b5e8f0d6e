package testing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.stats.FilePathDbHelper;
import app.util.MenuDispatcher;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.Dispatcher;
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
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private volatile String replyToAll;
    private volatile boolean closed;
    private final AtomicInteger answeredAll = new AtomicInteger();
    /** Keys of the requests seen waiting for their answer (BaseApplication.requestTimes), newest last. */
    private static final java.util.List<String> inFlight = new java.util.ArrayList<>();

    private SchoolServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                while (!closed) {
                    String all = replyToAll;
                    if (all != null) {
                        answeredAll.incrementAndGet();
                        return new MockResponse().setBody(all);
                    }
                    String body = replies.poll(20, TimeUnit.MILLISECONDS);
                    if (body != null) {
                        return new MockResponse().setBody(body);
                    }
                }
                return new MockResponse().setResponseCode(503); // a request left unanswered at the end
            }
        });
    }

    public static SchoolServer as(String usertype) throws Exception {
        SchoolServer school = new SchoolServer();
        inFlight.clear();
        client().dispatcher().cancelAll(); // no call an earlier test left in flight (its server gone) holds the request layer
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
        replies.add(body);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("the app sent no request", request);
        inFlight.addAll(com.dorlalia.activity_kb_common.BaseApplication.requestTimes.keySet());
        // The app's request layer (app.net.call.HttpCall) posts its callback before its call ends.
        for (int i = 0; i < 500 && calls() >= calls; i++) {
            Thread.sleep(10);
        }
        settle();
        return request;
    }

    /** Calls of the app's request layer not yet ended. */
    private static int calls() throws Exception {
        okhttp3.Dispatcher dispatcher = client().dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** The app's request layer's one client (app.net.call.HttpCall). */
    private static okhttp3.OkHttpClient client() throws Exception {
        java.lang.reflect.Field client = Class.forName("app.net.call.HttpCall").getDeclaredField("CLIENT");
        client.setAccessible(true);
        return (okhttp3.OkHttpClient) client.get(null);
    }

    /**
     * Answers every request already sent with body: for requests sent together whose order on the wire
     * is not fixed (a base screen's notice query, oriYwxz/info, beside the screen's first request, which
     * the app's one-second reply cache may or may not answer itself), with a body each of them can read.
     */
    public void replyAll(String body) throws Exception {
        answeredAll.set(0);
        replyToAll = body;
        assertNotNull("the app sent no request", server.takeRequest(5, TimeUnit.SECONDS));
        inFlight.addAll(com.dorlalia.activity_kb_common.BaseApplication.requestTimes.keySet());
        Thread.sleep(200); // the others sent with it arrive; the main thread runs nothing meanwhile
        replyToAll = null;
        for (int i = 1; i < answeredAll.get(); i++) {
            server.takeRequest();
        }
        settle();
    }

    /**
     * Waits until the app's reply cache (one second by default, see app.util.CacheStore) no longer answers
     * a request it answered before, so the screen's next fetch of the same list goes to the server.
     */
    public static void pastReplyCache() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** Waits (up to 5 s) for a reply's callback to be posted to the main thread, then lets what is on its way run. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The query the app recorded for its answered request action/step (the latest one), or null: from
     * CacheDbUtil's table_filepath, or else from the keys of BaseApplication.requestTimes seen while it
     * waited (for the actions whose records CacheDbUtil clears at once, e.g. oriKsap/addCustomer).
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
        Intent next = shadowOf(tap(dm, name)).getNextStartedActivity();
        assertNotNull("menu " + dm + " opened nothing", next);
        return next;
    }

    /** Taps the home menu item dm (MenuDispatcher, as Home_F does) and returns the host screen, for a menu that asks the server first. */
    public static Activity tap(String dm, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuDispatcher.dispatchMenuItem(host, new CustMenuItem(dm, name, "", null, null));
        return host;
    }

    /** Opens the screen the intent names (created, started, resumed). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Screens opened by this test; close() ends them, so their event-bus subscriptions do not outlive the test. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Row i of a list or grid as its adapter draws it (header rows count). */
    public static View row(Activity screen, int listId, int i) {
        AdapterView<?> list = screen.findViewById(listId);
        return list.getAdapter().getView(i, null, list);
    }

    /** Row i of a list or grid as its adapter draws it. */
    public static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The text a TextView under the view (a screen's window or a row) shows. */
    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The latest dialog shown that holds a view of this id (a loading dialog may have come after it). */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shown with view " + id);
    }

    /** Hands the result the called screen set back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Intent started, Activity called) {
        shadowOf(caller).receiveResult(started, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /** The Intent the screen started last. */
    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    public void close() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        closed = true;
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen whose teardown fails keeps its subscriptions; the next test does not depend on it
            }
        }
        opened.clear();
        server.shutdown();
    }
}
