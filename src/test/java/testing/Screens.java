package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.dorlalia.activity_kb_common.R;

import com.dorlalia.activity_kb_common.bean.CustMenuItem;

import app.util.MenuDispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test support: opens a screen the way the program does (a menu item through MenuDispatcher, or a
 * calling screen's Intent) and lets the school's MockWebServer answer the requests it sends.
 */
public final class Screens {
    private Screens() {
    }

    /** The Intent MenuDispatcher starts for a tap on the menu item dm (named name). */
    public static Intent menu(String dm, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustMenuItem item = new CustMenuItem();
        item.setDm(dm);
        item.setMenuName(name);
        MenuDispatcher.dispatchMenuItem(host, item);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Opens the screen the Intent names, as the system does (create, start, resume). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Queues the server's next reply (a JSON text, as the code parses it). */
    public static void reply(MockWebServer server, String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /** Takes the next request the screen sent and lets its answer reach the screen. */
    public static RecordedRequest answered(MockWebServer server) throws InterruptedException {
        return answered(server, 1);
    }

    /** Takes the next n requests (sent together) and lets their answers reach the screen; returns the last. */
    public static RecordedRequest answered(MockWebServer server, int n) throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < n; i++) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
            if (request == null) {
                throw new AssertionError("the screen sent no request");
            }
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        while (main.isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // Then until the main thread stays quiet: some screens hand an answer to a thread of
        // their own that posts back, or wait for a second answer.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            if (main.isIdle()) {
                quiet++;
                Thread.sleep(20);
            } else {
                quiet = 0;
                idle();
            }
        }
        return request;
    }

    /** Runs what is due on the main thread, and what that posts in turn. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Text of the TextView id inside v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list's own adapter (without the header and footer rows a list view adds). */
    public static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Row position of a ListView, laid out by its own adapter. */
    public static View row(ListView list, int position) {
        return rows(list).getView(position, null, list);
    }

    /** Taps the shown text (a button, a picker entry or a list row) as a user does. */
    public static void tap(Activity activity, String label) {
        idle();
        View found = find(activity.getWindow().getDecorView(), label);
        if (found == null) {
            throw new AssertionError("nothing shows " + label);
        }
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        idle();
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message of the app's prompt dialog (CustomDialog) shown last and still showing. */
    public static String dialogMessage() {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(R.id.message);
            if (message != null && shown.get(i).isShowing()) {
                return message.getText().toString();
            }
        }
        return null;
    }
}
