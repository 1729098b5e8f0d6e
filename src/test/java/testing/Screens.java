package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.dorlalia.activity_kb_common.R;

/**
 * Test support beside {@link School}: tapping what a screen shows by its text, the message of the
 * app's prompt dialog, and waiting for work a screen hands to a thread of its own.
 */
public final class Screens {
    private Screens() {
    }

    /** Lets the requests go, then waits until the main thread stays quiet (some screens post back from a thread of their own). */
    public static void quiet() throws InterruptedException {
        School.settle();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, turns = 0; quiet < 5 && turns < 250; turns++) {
            if (main.isIdle()) {
                quiet++;
                Thread.sleep(20);
            } else {
                quiet = 0;
                School.settle();
            }
        }
    }

    /** Taps the shown text (a button, a picker entry or a list row) as a user does, and lets its requests go. */
    public static void tap(Activity activity, String label) throws InterruptedException {
        School.settle();
        View found = find(activity.getWindow().getDecorView(), label);
        if (found == null) {
            throw new AssertionError("nothing shows " + label);
        }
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
    public static boolean shows(Activity activity, String label) {
        return find(activity.getWindow().getDecorView(), label) != null;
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

    /** The message of the app's prompt dialog (CustomDialog) shown last and still showing, or null. */
    public static String dialogMessage() {
        School.settle();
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
