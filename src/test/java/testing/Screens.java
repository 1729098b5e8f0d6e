package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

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
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("the screen sent no request");
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        while (main.isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // Some screens hand the answer to a thread of their own that posts back to the main thread.
        do {
            idle();
            Thread.sleep(30);
        } while (!main.isIdle() && System.currentTimeMillis() < end);
        idle();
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
}
