package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.SELDETO.NDKTools;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.net.call.HttpCall;
import app.util.MenuDispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test support: a MockWebServer as the school's server behind a stored login, answering each request
 * by its step (or action, or the end of its path), and the ways a screen is reached (a menu tap
 * through MenuDispatcher, a calling screen's Intent). A signed request carries only RequestSigner's
 * "error" parameters on the wire; the {@link Signer} shadow notes the plain parameters the code hands
 * to the signer and then signs as before, so a test reads what was sent. Requests go one at a time,
 * so each signed request on the wire pairs with the parameters signed for it.
 * Use with {@code @Config(shadows = MockSchool.Signer.class)}.
 */
public final class MockSchool {
    static final List<Map<String, String>> SIGNED = new ArrayList<>();

    @Implements(NDKTools.class)
    public static class Signer {
        @Implementation
        protected static String getStringFromNDKZDY(String params, String key, String type) {
            Map<String, String> plain = parse(params);
            synchronized (SIGNED) {
                // the login screens also sign the bare login key (no key=value): that goes out as no request
                if (!plain.isEmpty()) SIGNED.add(plain);
            }
            return Shadow.directlyOn(NDKTools.class, "getStringFromNDKZDY", ClassParameter.from(String.class, params),
                    ClassParameter.from(String.class, key), ClassParameter.from(String.class, type));
        }
    }

    public final MockWebServer server = new MockWebServer();
    /** What each request that reached the server was sent (its plain parameters and "path"), in order. */
    public final List<Map<String, String>> sent = new ArrayList<>();
    private final Map<String, List<String>> replies = new HashMap<>();

    private MockSchool(String usertype) throws Exception {
        SIGNED.clear();
        // The system creates the manifest's providers as the app starts; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorlalia.activity_kb_common.com.squareup.picasso");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String query = request.getRequestUrl().query();
                // A signed GET carries its signed parameters in the query, a POST in its body.
                String form = (query == null ? "" : query) + "&" + request.getBody().readUtf8();
                Map<String, String> params;
                if (form.contains("xqerSign=") || form.contains("param=error") || form.contains("name=\"param\"")) {
                    params = takeSigned();
                } else {
                    params = parse(form);
                }
                String path = request.getRequestUrl().encodedPath();
                params.put("path", path);
                synchronized (sent) {
                    sent.add(params);
                }
                String[] keys = {params.get("step"), params.get("action"), path.substring(path.lastIndexOf('/') + 1), path};
                synchronized (replies) {
                    for (String key : keys) {
                        List<String> queue = key == null ? null : replies.get(key);
                        if (queue != null && !queue.isEmpty()) {
                            return new MockResponse().setBody(queue.size() > 1 ? queue.remove(0) : queue.get(0));
                        }
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        StoredLogin.as(usertype, server);
        client();
    }

    public static MockSchool student() throws Exception {
        return new MockSchool("STU");
    }

    public static MockSchool teacher() throws Exception {
        return new MockSchool("TEA");
    }

    /** Answers requests with this step (or action, file name or path) with body; several answer in turn, the last repeats. */
    public MockSchool reply(String key, String... bodies) {
        synchronized (replies) {
            List<String> queue = replies.get(key);
            if (queue == null) replies.put(key, queue = new ArrayList<>());
            for (String b : bodies) queue.add(b);
        }
        return this;
    }

    /** The parameters of the last request sent with this step (or action, or file name). */
    public Map<String, String> sent(String key) {
        settle();
        synchronized (sent) {
            for (int i = sent.size() - 1; i >= 0; i--) {
                Map<String, String> p = sent.get(i);
                if (key.equals(p.get("step")) || key.equals(p.get("action")) || p.get("path").endsWith("/" + key)) return p;
            }
        }
        throw new AssertionError("no request " + key + " in " + sent);
    }

    /** Whether a request with this step (or action, or file name) was sent. */
    public boolean asked(String key) {
        try {
            sent(key);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Lets what the screen posted run (ButterKnife re-enables its clicks, shared by all screens, on the next frame), then stops the server. */
    public void close() throws Exception {
        settle();
        server.shutdown();
    }

    /**
     * The plain parameters signed for the next signed request on the wire, in order (empty when none is
     * left). The start's server takes them this way too, after {@link #oneAtATime()}.
     */
    public static Map<String, String> takeSigned() {
        synchronized (SIGNED) {
            return SIGNED.isEmpty() ? new HashMap<String, String>() : SIGNED.remove(0);
        }
    }

    /** Sends the app's requests one at a time on the shared client, so each signed request pairs with its parameters. */
    public static void oneAtATime() {
        client();
    }

    static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // kept as sent
            }
            map.put(pair.substring(0, eq), value);
        }
        return map;
    }

    /** Runs the main looper until no request is in flight and nothing is left to run (at most 5 s). */
    public static void settle() {
        okhttp3.Dispatcher calls = client().dispatcher();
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

    /** Runs the main looper until done holds (for work outside the app's request client: downloads, okhttputils), at most 5 s. */
    public static void until(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("not done in 5 s");
    }

    /** Lets this much time pass on the main thread (timers, delayed posts), then settles. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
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

    /** Taps the menu item with this module code (MenuDispatcher, as Home_F does) and returns the Intent it starts. */
    public static Intent menu(String dm, String name) {
        Application app = RuntimeEnvironment.getApplication();
        MenuDispatcher.dispatchMenuItem(app, new CustMenuItem(dm, name, "", null, null));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) throw new AssertionError("menu " + dm + " opened nothing");
        return next;
    }

    /** Opens the screen an Intent names, as the system would, and lets its first requests go. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens a screen by its own Intent with these extras (name, value pairs). */
    public static <T extends Activity> T open(Class<T> type, String... extras) throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(intent);
    }

    /** Opens Main as the login leaves it, taps the navigation item (R.id.nav_item_sy, _kb, _lt, _czt, _me) and returns its tab. */
    @SuppressWarnings("unchecked")
    public static <T extends androidx.fragment.app.Fragment> T tab(int navItem) {
        com.dorlalia.activity_kb_common.ui.activity.frame.Main main = Robolectric.buildActivity(
                com.dorlalia.activity_kb_common.ui.activity.frame.Main.class).setup().get();
        settle();
        main.findViewById(navItem).performClick();
        settle();
        return (T) main.getSupportFragmentManager().findFragmentByTag(main.currentPage);
    }

    /** The screen an activity started last. */
    public static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from);
        return next;
    }

    /** The first view of this class under root (depth first), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of all text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        if (root instanceof android.widget.TextView) all.add(((android.widget.TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) all.addAll(texts(group.getChildAt(i)));
        }
        return all;
    }

    /** The text view under root showing exactly this text, or null. */
    public static android.widget.TextView withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown on a screen. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The list's own adapter (without the header and footer rows a list view adds). */
    public static android.widget.Adapter adapter(AdapterView<?> list) {
        android.widget.Adapter a = list.getAdapter();
        return a instanceof android.widget.WrapperListAdapter ? ((android.widget.WrapperListAdapter) a).getWrappedAdapter() : a;
    }

    /** The number of rows of a list's own adapter. */
    public static int count(AdapterView<?> list) {
        return adapter(list).getCount();
    }

    /** Row i of a list as its own adapter draws it. */
    public static View row(AdapterView<?> list, int i) {
        return adapter(list).getView(i, null, list);
    }
}
