package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.SELDETO.NDKTools;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.net.call.HttpCall;
import app.request.sign.RequestSigner;
import config.AppConfig;
import app.util.MenuDispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test support: a MockWebServer as the school's server behind a stored login, answering each request
 * by its step (or action, or the end of its path), or, after {@link #inOrder}, with the bodies the test
 * hands {@link #answer} in turn; the ways a screen is reached (a menu tap through MenuDispatcher, a
 * calling screen's Intent); and small view helpers (rows, texts, taps, dialogs, pickers). A signed
 * request carries only RequestSigner's "error" parameters on the wire; the {@link Signer} shadow notes
 * the plain parameters the code hands to the signer and then signs as before, so a test reads what
 * was sent, each signed request on the wire paired with the parameters signed for it by the echo it
 * carries. Use with {@code @Config(shadows = MockSchool.Signer.class)}.
 */
public final class MockSchool {
    /** The plain parameters the code signed, by the echo (a random word) of the signed output that goes on the wire with them. */
    static final Map<String, Map<String, String>> SIGNED = new LinkedHashMap<>();
    /** Those taken, by echo, so the same signed request sent again (a picture fetched again) reads them again. */
    static final Map<String, Map<String, String>> TAKEN = new HashMap<>();
    private static final java.util.regex.Pattern ECHO = java.util.regex.Pattern.compile("(?:\\becho=|name=\"echo\"(?:\r\n[^\r\n]+)*\r\n\r\n|<param2>)(\\w+)");

    @Implements(NDKTools.class)
    public static class Signer {
        @Implementation
        protected static String getStringFromNDKZDY(String params, String key, String type) {
            Map<String, String> plain = parse(params);
            String signed = Shadow.directlyOn(NDKTools.class, "getStringFromNDKZDY", ClassParameter.from(String.class, params),
                    ClassParameter.from(String.class, key), ClassParameter.from(String.class, type));
            String[] parts = signed.split("&&&&&&");
            synchronized (SIGNED) {
                // the login screens also sign the bare login key (no key=value): that goes out as no request
                if (!plain.isEmpty()) SIGNED.put(parts.length > 3 ? parts[3] : String.valueOf(SIGNED.size()), plain);
            }
            return signed;
        }
    }

    /**
     * Notes the plain parameters a SOAP call hands to RequestSigner's fixed-key signing (as signed: null as "", decoded
     * once as the signed text of a form request is), under the param2 (their hash) its envelope carries.
     */
    @Implements(RequestSigner.class)
    public static class FixedKeySigner {
        @Implementation
        protected static Map<String, String> encryptWithFixedKey(Map<String, String> params) {
            Map<String, String> signed = Shadow.directlyOn(RequestSigner.class, "encryptWithFixedKey", ClassParameter.from(Map.class, params));
            Map<String, String> plain = new LinkedHashMap<>();
            params.forEach((key, value) -> plain.put(key, decode(value == null ? "" : value)));
            synchronized (SIGNED) {
                SIGNED.put(signed.get("param2"), plain);
            }
            return signed;
        }
    }

    public final MockWebServer server = new MockWebServer();
    /** What each request that reached the server was sent (its plain parameters and "path"), in order. */
    public final List<Map<String, String>> sent = new ArrayList<>();
    /** The raw body of each of those requests, in the same order (a multipart body with its file parts). */
    public final List<String> bodies = new ArrayList<>();
    private final Map<String, List<String>> replies = new HashMap<>();
    /** Requests held at the server until the test answers them (see inOrder), of all schools. */
    private static final AtomicInteger HELD = new AtomicInteger();
    /** The bodies answer() hands to held requests in turn; toAll answers every one while answerAll() runs. */
    private final List<String> inTurn = new ArrayList<>();
    private volatile String toAll;
    private volatile int answeredAll;
    private volatile boolean ordered, closed;
    private String managerUrl;

    private MockSchool(String usertype) throws Exception {
        SIGNED.clear();
        TAKEN.clear();
        // The system creates the manifest's providers as the app starts; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorlalia.activity_kb_common.com.squareup.picasso");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String query = request.getRequestUrl().query();
                // A signed GET carries its signed parameters in the query, a POST in its body.
                String body = request.getBody().readUtf8();
                String form = (query == null ? "" : query) + "&" + body;
                Map<String, String> params;
                if (form.contains("xqerSign=") || form.contains("param=error") || form.contains("name=\"param\"")) {
                    params = takeSigned(form);
                } else {
                    params = parse(form);
                }
                String path = request.getRequestUrl().encodedPath();
                params.put("path", path);
                synchronized (sent) {
                    sent.add(params);
                    bodies.add(body);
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
                return ordered ? inTurn() : new MockResponse().setResponseCode(404);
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

    /** The parameters of the last request sent with this action and step. */
    public Map<String, String> sent(String action, String step) {
        settle();
        synchronized (sent) {
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (action.equals(sent.get(i).get("action")) && step.equals(sent.get(i).get("step"))) return sent.get(i);
            }
        }
        throw new AssertionError("no request " + action + "/" + step + " in " + sent);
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

    /**
     * From now on a request that no keyed reply answers waits at the server for {@link #answer} instead of failing:
     * the test answers each request the screen sends, in the order they arrive (requests go one at a time).
     */
    public MockSchool inOrder() {
        ordered = true;
        return this;
    }

    private MockResponse inTurn() throws InterruptedException {
        HELD.incrementAndGet();
        while (!closed) {
            synchronized (inTurn) {
                String body = toAll != null ? toAll : inTurn.isEmpty() ? null : inTurn.remove(0);
                if (body != null) {
                    if (toAll != null) answeredAll++;
                    HELD.decrementAndGet();
                    return new MockResponse().setBody(body);
                }
            }
            Thread.sleep(10);
        }
        HELD.decrementAndGet();
        return new MockResponse().setResponseCode(503); // left unanswered at the end of the test
    }

    /** Answers the request the screen sent (or sends next) with body, and lets the screen handle the reply. */
    public void answer(String body) throws InterruptedException {
        synchronized (inTurn) {
            inTurn.add(body);
        }
        for (int i = 0; i < 500; i++) {
            synchronized (inTurn) {
                if (inTurn.isEmpty()) break;
            }
            if (i == 499) throw new AssertionError("the app sent no request; sent: " + sent);
            Thread.sleep(10);
        }
        settle();
    }

    /**
     * Answers every request the screen has sent with body, for requests sent together whose number is not fixed (a
     * base screen's notice query beside the screen's own, which the one-second reply cache may answer itself).
     */
    public void answerAll(String body) throws InterruptedException {
        okhttp3.Dispatcher calls = client().dispatcher();
        answeredAll = 0;
        toAll = body;
        // The main thread runs nothing meanwhile, so no reply's callback sends another request.
        for (int i = 0; i < 500 && (answeredAll == 0 || calls.runningCallsCount() + calls.queuedCallsCount() > 0); i++) {
            Thread.sleep(10);
        }
        toAll = null;
        if (answeredAll == 0) throw new AssertionError("the app sent no request; sent: " + sent);
        settle();
    }

    /** Makes this server the central (manager) server too, as the setting points it, until close. */
    public MockSchool central() {
        managerUrl = AppConfig.managerUrl;
        AppConfig.managerUrl = server.url("/manager/").toString();
        return this;
    }

    /** Lets what the screen posted run (ButterKnife re-enables its clicks, shared by all screens, on the next frame), then stops the server. */
    public void close() throws Exception {
        settle();
        closed = true;
        server.shutdown();
        settle(); // the requests left unanswered end here, and their screens take the failure in this test, not the next
        if (managerUrl != null) AppConfig.managerUrl = managerUrl;
    }

    /**
     * The plain parameters signed for the signed request whose query and body are these: those noted under
     * the echo it carries (as a form field or multipart part; a SOAP envelope's param2; again when it is sent again), else the oldest noted; empty when none is
     * left. The start's server takes them this way too.
     */
    public static Map<String, String> takeSigned(String wire) {
        java.util.regex.Matcher echo = ECHO.matcher(wire);
        synchronized (SIGNED) {
            String id = echo.find() ? echo.group(1) : null;
            if (id != null && !SIGNED.containsKey(id) && TAKEN.containsKey(id)) return new HashMap<>(TAKEN.get(id));
            String key = id != null && SIGNED.containsKey(id) ? id : SIGNED.isEmpty() ? null : SIGNED.keySet().iterator().next();
            Map<String, String> plain = key == null ? null : SIGNED.remove(key);
            if (plain != null && id != null) TAKEN.put(id, plain);
            return plain == null ? new HashMap<String, String>() : plain;
        }
    }

    static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value; // kept as sent
        }
    }

    /**
     * Runs the main looper until no request is in flight (but those held for the test), no thread the app started is
     * still running (a screen that hands a reply to a thread of its own, which posts it back) and nothing is left to
     * run (at most 5 s).
     */
    public static void settle() {
        okhttp3.Dispatcher calls = client().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int held = HELD.get(); // a held request waits for the test: the others wait behind it
            // the threads first: one that has ended has posted what it posts
            if (!appThreadRunning() && calls.runningCallsCount() == held && (held > 0 || calls.queuedCallsCount() == 0)
                    && shadowOf(Looper.getMainLooper()).isIdle()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Whether a thread the app's code started (new Thread(), so named "Thread-n") runs or waits for a lock. */
    private static boolean appThreadRunning() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            Thread.State state = threads[i].getState();
            if (threads[i].getName().startsWith("Thread-") && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) return true;
        }
        return false;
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

    /** Taps an entry of the home page's title menu (Main's "sy" page, its blue button) and returns the screen it starts. */
    public static Intent homeMenu(int item) throws ClassNotFoundException {
        Main main = open(Main.class);
        main.getSupportFragmentManager().findFragmentByTag("sy").getView().findViewById(R.id.blue).performClick();
        touchInPopup(item);
        return next(main);
    }

    /** Taps the menu item with this module code from a screen (as Home_F does) and returns that screen, for a menu that asks the server first. */
    public static Activity menuHost(String dm, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuDispatcher.dispatchMenuItem(host, new CustMenuItem(dm, name, "", null, null));
        return host;
    }

    /** The school's 教务 module version, as a login reply's moduleVerInfo leaves it (ModuleVersionChecker reads it). */
    public static void jwModule(String moduleversion, String ver) {
        new storage.LocalStore(RuntimeEnvironment.getApplication()).setModuleVerInfo(
                "[{\"modulecode\":\"jw\",\"moduleversion\":\"" + moduleversion + "\",\"ver\":\"" + ver + "\"}]");
    }

    /** Waits until the app's reply cache (one second, app.util.CacheStore) no longer answers a request it answered before. */
    public static void pastReplyCache() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** A reply written with single quotes for JSON's double quotes. */
    public static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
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
        Main main = Robolectric.buildActivity(Main.class).setup().get();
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

    /** Hands the result the called screen set back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Intent started, Activity called) {
        shadowOf(caller).receiveResult(started, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /** Clicks the view and lets the requests it sends go. */
    public static void click(View v) {
        v.performClick();
        settle();
    }

    /** Taps the view id (e.g. R.id.positiveButton) in the dialog shown last, and lets its requests go. */
    public static void inDialog(int id) {
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Taps the view id in the popup window shown last (e.g. a date picker's R.id.tv_ensure), and lets its requests go. */
    public static void inPopup(int id) {
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** Touches (down, then up) the view id in the popup window shown last, for a menu whose entries answer touches. */
    public static void touchInPopup(int id) {
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The latest dialog shown that holds a view of this id (a loading dialog may have come after it). */
    public static android.app.Dialog dialogWith(int id) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shown with view " + id);
    }

    /** The message of the app's prompt dialog (CustomDialog) shown last and still showing, or null. */
    public static String dialogMessage() {
        settle();
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.widget.TextView message = shown.get(i).findViewById(R.id.message);
            if (message != null && shown.get(i).isShowing()) return message.getText().toString();
        }
        return null;
    }

    /** Picks entry position in the ListPickerDialog the screen shows last (a list, or a row of buttons), and lets its requests go. */
    public static void pick(Activity screen, int position) {
        android.widget.ListView list = null;
        List<View> buttons = new ArrayList<>();
        for (View v : all(screen.getWindow().getDecorView())) {
            if (v.getId() == R.id.alertButtonListView) list = (android.widget.ListView) v;
            if (v.getId() == R.id.content_container) {
                buttons.clear();
                list = null;
            }
            if (v.getId() == R.id.tvAlert) buttons.add(v);
        }
        if (list != null) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        } else if (buttons.size() > position) {
            buttons.get(position).performClick();
        } else {
            throw new AssertionError("no picker shown");
        }
        settle();
    }

    /** Picks row i of the filter popup a screen shows (its list thsmnr, whose rows are tapped on nr_item). */
    public static void pickFilter(Activity screen, int i) {
        row(screen, R.id.thsmnr, i).findViewById(R.id.nr_item).performClick();
    }

    /** Taps the shown text (a button, a picker entry or a list row) as a user does, and lets its requests go. */
    public static void tap(Activity screen, String label) throws InterruptedException {
        settle();
        View found = shown(screen.getWindow().getDecorView(), label);
        if (found == null) throw new AssertionError("nothing shows " + label);
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        quiet();
    }

    /** Whether the screen shows this text. */
    public static boolean shows(Activity screen, String label) {
        return shown(screen.getWindow().getDecorView(), label) != null;
    }

    /** The shown text view under root with exactly this text, the topmost first, or null. */
    private static View shown(View v, String label) {
        if (v instanceof android.widget.TextView && label.equals(((android.widget.TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((android.view.ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the requests go, then waits until the main thread stays quiet (some screens post back from a thread of their own). */
    public static void quiet() throws InterruptedException {
        settle();
        for (int quiet = 0, turns = 0; quiet < 5 && turns < 250; turns++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
                Thread.sleep(20);
            } else {
                quiet = 0;
                settle();
            }
        }
    }

    /** Every view under root, depth first. */
    public static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) views.addAll(all(((android.view.ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /** Every view with this id under root (e.g. each input of a row), depth first. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View root, int id) {
        List<T> found = new ArrayList<>();
        for (View v : all(root)) {
            if (v.getId() == id) found.add((T) v);
        }
        return found;
    }

    /** The text of the TextView id under the view (a screen's window, a dialog's, or a row). */
    public static String text(View in, int id) {
        return ((android.widget.TextView) in.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id on a screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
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

    /** The (first) header row of the screen's list listId (ListView.addHeaderView). */
    public static View header(Activity screen, int listId) {
        AdapterView<?> list = screen.findViewById(listId);
        return list.getAdapter().getView(0, null, list);
    }

    /** Row i of the screen's list listId as its own adapter draws it. */
    public static View row(Activity screen, int listId, int i) {
        return row((AdapterView<?>) screen.findViewById(listId), i);
    }
}
