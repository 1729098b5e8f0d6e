package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.SELDETO.NDKTools;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.net.call.HttpCall;
import app.util.MenuDispatcher;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test support: a MockWebServer as the school's server that answers each request by its step (or
 * action), and the menu tap that opens a screen. A signed request carries only RequestSigner's
 * "error" parameters on the wire; the {@link Signer} shadow records the plain parameters the code
 * hands to the signer (still answering empty, as the signing stand-in does), so a test
 * can read what was sent. Requests run one at a time, so each request on the wire pairs with the
 * parameters signed for it. Use with {@code @Config(shadows = School.Signer.class)}.
 */
public class School {
    /** The parameters of each signed request, in the order signed. */
    static final List<Map<String, String>> SIGNED = new ArrayList<>();

    @Implements(NDKTools.class)
    public static class Signer {
        @Implementation
        protected static String getStringFromNDKZDY(String params, String key, String type) {
            Map<String, String> sent = new LinkedHashMap<>();
            for (String pair : params.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) sent.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            synchronized (SIGNED) {
                SIGNED.add(sent);
            }
            return "";
        }
    }

    public final MockWebServer server = new MockWebServer();
    /** What each request that reached the server was sent: its signed parameters, or {"path": …}. */
    public final List<Map<String, String>> sent = new ArrayList<>();
    private final Map<String, List<String>> replies = new HashMap<>();
    private int paired;

    public School() {
        SIGNED.clear();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                Map<String, String> params = new HashMap<>();
                if (body.contains("param=error")) {
                    synchronized (SIGNED) {
                        params = SIGNED.get(paired++);
                    }
                }
                params.put("path", request.getPath());
                synchronized (sent) {
                    sent.add(params);
                }
                String key = params.containsKey("step") ? params.get("step") : params.containsKey("action") ? params.get("action") : request.getPath();
                List<String> queue = replies.get(key);
                if (queue == null || queue.isEmpty()) return new MockResponse().setResponseCode(404);
                return new MockResponse().setBody(queue.size() > 1 ? queue.remove(0) : queue.get(0));
            }
        });
    }

    /** A reply written with single quotes for JSON's double quotes. */
    public static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /** Answers requests of this step (or action, or path) with body; several bodies answer in turn, the last one repeats. */
    public School reply(String step, String... bodies) {
        List<String> queue = replies.get(step);
        if (queue == null) replies.put(step, queue = new ArrayList<>());
        for (String b : bodies) queue.add(json(b));
        return this;
    }

    public School asStudent() throws Exception {
        StoredLogin.student(server);
        client();
        return this;
    }

    public School asTeacher() throws Exception {
        StoredLogin.teacher(server);
        client();
        return this;
    }

    /** The parameters of the last request sent with this step. */
    public Map<String, String> lastSent(String step) {
        settle();
        synchronized (sent) {
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (step.equals(sent.get(i).get("step"))) return sent.get(i);
            }
        }
        throw new AssertionError("no request with step " + step + " in " + sent);
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    public static void settle() {
        Dispatcher calls = client().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static OkHttpClient client() {
        try {
            Field f = HttpCall.class.getDeclaredField("CLIENT");
            f.setAccessible(true);
            OkHttpClient client = (OkHttpClient) f.get(null);
            client.dispatcher().setMaxRequests(1);
            return client;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the menu item with this module code (MenuDispatcher) and returns the screen it starts. */
    public static Intent menu(String dm, String name) {
        client();
        Application app = RuntimeEnvironment.getApplication();
        MenuDispatcher.dispatchMenuItem(app, new CustMenuItem(dm, name, "", null, null));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) throw new AssertionError("menu " + dm + " opened nothing");
        return next;
    }

    /** Opens the screen an Intent names, as the system would, and lets its first requests go. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        client();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Picks entry position in the ListPickerDialog the screen shows last (a list, or a row of buttons), and lets its requests go. */
    public static void pick(Activity screen, int position) {
        ListView list = null;
        List<View> buttons = new ArrayList<>();
        for (View v : all(screen.getWindow().getDecorView())) {
            if (v.getId() == com.dorlalia.activity_kb_common.R.id.alertButtonListView) list = (ListView) v;
            if (v.getId() == com.dorlalia.activity_kb_common.R.id.content_container) {
                buttons.clear();
                list = null;
            }
            if (v.getId() == com.dorlalia.activity_kb_common.R.id.tvAlert) buttons.add(v);
        }
        if (list != null) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        } else if (buttons.size() > position) {
            buttons.get(position).performClick();
        } else {
            throw new AssertionError("no picker shown; sent: " + SIGNED);
        }
        settle();
    }

    /** Every view under root, depth first. */
    public static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /** The first list under root (e.g. the one a PullDownView holds). */
    public static ListView listIn(View root) {
        for (View v : all(root)) {
            if (v instanceof ListView) return (ListView) v;
        }
        throw new AssertionError("no list under " + root);
    }

    /** Row i of a list as its adapter binds it (a ListView's header rows not counted). */
    public static View row(AdapterView<?> list, int i) {
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        return list.getAdapter().getView(headers + i, null, list);
    }

    /** The number of rows a list holds, headers and footers left out. */
    public static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and lets the requests it sends go. */
    public static void click(View v) {
        v.performClick();
        settle();
    }

    /** Taps the view id (e.g. R.id.positiveButton) in the dialog shown last, and lets its requests go. */
    public static void inDialog(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** Taps the view id in the popup window shown last (e.g. a date picker's R.id.tv_ensure), and lets its requests go. */
    public static void inPopup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        settle();
    }

    /** The screen an activity started last. */
    public static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from);
        return next;
    }
}
