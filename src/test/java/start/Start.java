package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.SchoolServer;
import testing.MockSchool;

/**
 * The start (README, "Start"): the stand-in school server on a free local port with a data folder (the first
 * argument, or the shipped one), the central-server setting pointed at it, then the app under Robolectric as
 * Android starts it (the manifest's Application, the launcher intent), driven by commands read from standard
 * input: show, tap, type, back, wait, shot, quit. After each command it prints the screen in front.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        SchoolServer server = new SchoolServer(new File(args.length > 0 ? args[0] : "stubs/server/data"));
        System.out.println("[server] " + server.url + " answers from " + (args.length > 0 ? args[0] : "stubs/server/data"));
        System.setProperty("manager.url", server.url + "/manager/");
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's runner, leaving SchoolServer to the JVM's own class loader, so the session reaches the server's class. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> session) throws InitializationError {
            super(session);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass(SchoolServer.class).build();
        }
    }

    /**
     * The app's run: the activities in front of each other, as Robolectric holds them. A signed request carries
     * only RequestSigner's "error" parameters: the server takes the plain ones the signer noted (MockSchool.Signer),
     * in order, the requests going one at a time.
     */
    @RunWith(Runner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = MockSchool.Signer.class)
    public static class Session {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private final Application app = RuntimeEnvironment.getApplication();
        private int toastsShown;

        @Test
        public void run() throws Exception {
            // Time passes only as a command lets it (wait; a frame for each screen opened or shot), so
            // animations and timers run as they would over that time.
            ShadowChoreographer.setPaused(true);
            MockSchool.oneAtATime();
            SchoolServer.signed = MockSchool::takeSigned;
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                String[] word = line.trim().split("\\s+", 3);
                System.out.println("> " + line.trim());
                try {
                    if (word[0].equals("tap")) {
                        click(find(line.trim().substring(4).trim()));
                    } else if (word[0].equals("type")) {
                        ((TextView) find(word[1])).setText(word.length > 2 ? word[2] : "");
                    } else if (word[0].equals("back")) {
                        List<Dialog> dialogs = dialogs();
                        if (!dialogs.isEmpty()) {
                            dialogs.get(dialogs.size() - 1).onBackPressed();
                        } else {
                            front().onBackPressed();
                        }
                    } else if (word[0].equals("wait")) {
                        for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(word[1]) * 1000); System.currentTimeMillis() < end; ) {
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                            settle();
                            Thread.sleep(50);
                        }
                    } else if (word[0].equals("shot")) {
                        shot(new File(word[1]));
                    } else if (!word[0].equals("show")) {
                        System.out.println("commands: show, tap <id name or text>, type <id name> <text>, back, wait <seconds>, shot <file.png>, quit");
                    }
                    settle();
                } catch (Throwable e) {
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    System.out.println("! " + cause + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
                }
                show();
            }
        }

        private Activity front() {
            return stack.get(stack.size() - 1).get();
        }

        /** Starts an activity of the app as Android would; an intent for another app is only printed. */
        private void open(Intent intent) throws Exception {
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("[started outside the app] " + intent);
                return;
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            frame();
        }

        /** Runs what is due on the main looper, opens the activities started, closes the finished ones. */
        private void settle() throws Exception {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null) {
                    open(started);
                    continue;
                }
                int finished = -1;
                for (int j = stack.size() - 1; j >= 0; j--) {
                    if (stack.get(j).get().isFinishing()) {
                        finished = j;
                    }
                }
                if (finished < 0) {
                    return;
                }
                ActivityController<? extends Activity> done = stack.remove(finished);
                done.pause().stop().destroy();
                if (finished > 0 && finished == stack.size()) {
                    try {
                        shadowOf(front()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                    stack.get(stack.size() - 1).resume();
                }
            }
        }

        private List<Dialog> dialogs() {
            List<Dialog> dialogs = new ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    dialogs.add(dialog);
                }
            }
            return dialogs;
        }

        /** The activity's window, then the dialogs' windows in the order they were shown. */
        private List<View> windows() {
            List<View> windows = new ArrayList<>();
            if (!stack.isEmpty()) {
                windows.add(front().getWindow().getDecorView());
            }
            for (Dialog dialog : dialogs()) {
                windows.add(dialog.getWindow().getDecorView());
            }
            return windows;
        }

        private void show() {
            System.out.println("== " + (stack.isEmpty() ? "no activity" : front().getClass().getName()));
            List<View> windows = windows();
            for (int i = 0; i < windows.size(); i++) {
                if (i > 0) {
                    System.out.println("  -- dialog");
                }
                print(windows.get(i), "  ");
            }
            if (ShadowToast.shownToastCount() > toastsShown) {
                toastsShown = ShadowToast.shownToastCount();
                System.out.println("  -- toast: " + ShadowToast.getTextOfLatestToast());
            }
        }

        private void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String id = name(view);
            String text = "";
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                text = textView.getText().length() > 0 ? "\"" + textView.getText() + "\"" : textView.getHint() != null ? "[" + textView.getHint() + "]" : "";
            }
            if (id != null || !text.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " " + id) + (text.isEmpty() ? "" : " " + text.replace("\n", "\\n")));
                indent += "  ";
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }

        private String name(View view) {
            try {
                return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                return null;
            }
        }

        /** The shown view whose id name, else whose text, is the given one (the topmost window first). */
        private View find(String key) {
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0; i--) {
                View found = find(windows.get(i), key);
                if (found != null) {
                    return found;
                }
            }
            throw new IllegalArgumentException("no view shown with id name or text " + key);
        }

        private View find(View view, String key) {
            if (!view.isShown()) {
                return null;
            }
            if (key.equals(name(view)) || view instanceof TextView && key.equals(((TextView) view).getText().toString())) {
                return view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** Clicks the view, or the nearest clickable view or list row holding it (a row that takes clicks itself first). */
        private void click(View view) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable() || v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
            view.performClick();
        }

        private void frame() {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }

        private void shot(File file) throws Exception {
            frame();
            View screen = front().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View window : windows()) {
                canvas.save();
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[shot] " + file);
        }
    }
}
