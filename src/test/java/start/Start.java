package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.SchoolServer;
import testing.MockSchool;

/**
 * The start (README, "Start"): the stand-in school server on a free local port with its data folders (the
 * arguments, the first holding a file answering, or the shipped one), the central-server and work-expense settings pointed at it, then the app under
 * Robolectric as Android starts it (the manifest's Application and content providers, the launcher intent; the
 * services it starts or binds; the phone's gallery), driven by commands read from standard input: show, place, tap, drag, type, enter,
 * back, wait, shot, allow, gallery, quit. After each command it prints the screen in front.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        serve(args);
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The stand-in school server on a free local port, answering from the folders (the first holding a file answering,
     * or the shipped one), and the settings pointed at it: the central server, the work-expense service, and Robolectric's
     * real bound services (bindService creates the service and hands its onBind binder on).
     */
    public static void serve(String... args) throws java.io.IOException {
        String[] folders = args.length > 0 ? args : new String[] {"stubs/server/data"};
        SchoolServer server = new SchoolServer(java.util.Arrays.stream(folders).map(File::new).toArray(File[]::new));
        System.out.println("[server] " + server.url + " answers from " + String.join(", ", folders));
        System.setProperty("manager.url", server.url + "/manager/");
        System.setProperty("workexpense.url", server.url + "/android/workexpense.asmx");
        System.setProperty("robolectric.bindRealServices", "true");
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
     * only RequestSigner's "error" parameters and its echo: the server takes the plain ones the signer noted for
     * that echo (MockSchool.Signer).
     */
    @RunWith(Runner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = {MockSchool.Signer.class, MockSchool.FixedKeySigner.class})
    public static class Session {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private final Application app = RuntimeEnvironment.getApplication();
        private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        private int toastsShown;
        /** Whether the screen is printed with each view's place and size (place). */
        private boolean places;
        /** The permission requests answered, so that allow answers each once. */
        private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
        /** The activity in front when the all-files-access settings were asked for and not yet answered, else null. */
        private Activity filesAccessAsker;
        /**
         * On a walk (the system property start.walk holds the commands, one a line, read in place of standard input), the
         * faults met, each with its command: a command that fails (a view not found), a view touched that has no size,
         * whose centre lies off the screen or out of its shown part, that a window covers or that the touch does not reach;
         * else null.
         */
        private final List<String> faults = System.getProperty("start.walk") == null ? null : new ArrayList<>();
        private String command;
        /** Whether the touch's down reached the view touched (its touch listener, wrapped on a walk, was called). */
        private boolean reached;

        @Test
        public void run() throws Exception {
            // Time passes only as a command lets it (wait; a frame for each screen opened or shot), so
            // animations and timers run as they would over that time.
            ShadowChoreographer.setPaused(true);
            SchoolServer.signed = MockSchool::takeSigned;
            // Android creates the manifest's content providers as the app starts.
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
            // The phone has its shared storage (as /storage/emulated/0): the user's external storage, with the public
            // folders (Pictures…) in it; all-files access to it is off until "allow" answers the settings asking for it.
            File shared = Environment.getExternalStorageDirectory();
            ShadowEnvironment.addExternalDir(shared.getAbsolutePath());
            ShadowEnvironment.setExternalStoragePublicDirectory(shared.toPath());
            filesAccess(AppOpsManager.opToDefaultMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE));
            // and the phone has its media store, whose gallery is empty until "gallery" puts a picture in
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
            // The framework's clock shows the day and time the app reads from the JVM's (a date picker's today, its
            // earliest day); before each command it catches up with the time the replies and waits took.
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            BufferedReader in = new BufferedReader(faults != null ? new java.io.StringReader(System.getProperty("start.walk"))
                    : new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                String[] word = line.trim().split("\\s+", 3);
                command = line.trim();
                System.out.println("> " + line.trim());
                long behind = System.currentTimeMillis() - SystemClock.uptimeMillis();
                if (behind > 0) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
                }
                try {
                    if (word[0].equals("tap")) {
                        touch(find(line.trim().substring(4).trim()));
                    } else if (word[0].equals("type")) {
                        View input = find(word[1]);
                        if (touch(input)) {
                            ((TextView) input).setText(word.length > 2 ? word[2] : "");
                        }
                    } else if (word[0].equals("drag")) {
                        String view = line.trim().substring(5).trim();
                        drag(find(view.substring(0, view.lastIndexOf(' ')).trim()), Float.parseFloat(view.substring(view.lastIndexOf(' ') + 1)));
                    } else if (word[0].equals("enter")) {
                        enter(find(line.trim().substring(5).trim()));
                    } else if (word[0].equals("back")) {
                        back();
                    } else if (word[0].equals("wait")) {
                        for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(word[1]) * 1000); System.currentTimeMillis() < end; ) {
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                            settle();
                            Thread.sleep(50);
                        }
                    } else if (word[0].equals("shot")) {
                        shot(new File(word[1]));
                    } else if (word[0].equals("allow")) {
                        allow();
                    } else if (word[0].equals("gallery")) {
                        gallery(new File(word[1]));
                    } else if (word[0].equals("place")) {
                        places = true;
                    } else if (!word[0].equals("show")) {
                        System.out.println("commands: show, place, tap <id name, text or hint>[#n], drag <id name, text or hint>[#n] <dy>, type <id name or hint>[#n] <text>, enter <id name or hint>[#n], back, wait <seconds>, shot <file.png>, allow, gallery <file.png>, quit");
                    }
                    settle();
                } catch (Throwable e) {
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    System.out.println("! " + cause + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
                    fault(String.valueOf(cause));
                }
                show();
                places = false;
            }
            if (faults != null && !faults.isEmpty()) {
                throw new AssertionError("the walk met " + faults.size() + " faults:\n" + String.join("\n", faults));
            }
        }

        /** Notes a fault of the command on a walk. */
        private void fault(String why) {
            if (faults != null) {
                faults.add(command + ": " + why);
            }
        }

        private Activity front() {
            return stack.get(stack.size() - 1).get();
        }

        /** Starts an activity of the app as Android would; an intent for another app is only printed. */
        private void open(Intent intent) throws Exception {
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("[started outside the app] " + intent);
                if (Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction())
                        || Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction())) {
                    filesAccessAsker = front();
                }
                return;
            }
            if (!stack.isEmpty()) {
                focus(stack.get(stack.size() - 1).pause(), false);
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(focus(Robolectric.buildActivity(type, intent).setup(), true));
        }

        /** As on a device, the activity in front has the window's focus (onWindowFocusChanged), once its shown window is laid out. */
        private ActivityController<? extends Activity> focus(ActivityController<? extends Activity> activity, boolean has) {
            if (has) {
                frame();
            }
            return activity.get().getWindow().getDecorView().isAttachedToWindow() ? activity.windowFocusChanged(has) : activity;
        }

        /** Runs what is due on the main looper, opens the activities started, starts the services started, closes the finished activities. */
        private void settle() throws Exception {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null) {
                    open(started);
                    continue;
                }
                Intent service = shadowOf(app).getNextStartedService();
                if (service != null && service.getComponent() != null && service.getComponent().getPackageName().equals(app.getPackageName())) {
                    ServiceController<? extends Service> controller = services.get(service.getComponent().getClassName());
                    if (controller == null) {
                        controller = Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
                        services.put(service.getComponent().getClassName(), controller);
                    }
                    controller.withIntent(service).startCommand(0, i);
                    continue;
                } else if (service != null) {
                    System.out.println("[started outside the app] " + service);
                    continue;
                }
                int finished = -1;
                for (int j = stack.size() - 1; j >= 0; j--) {
                    if (stack.get(j).get().isFinishing()) {
                        finished = j;
                    }
                }
                if (finished < 0) {
                    drawFrame();
                    return;
                }
                ActivityController<? extends Activity> done = stack.remove(finished);
                // as Android destroys an activity: its window goes, and with it the windows it leaves behind, those
                // on its window (pop-ups) and those on its token (dialogs)
                android.os.IBinder window = done.get().getWindow().getDecorView().getWindowToken(), token = done.get().getWindow().getAttributes().token;
                // as a phone does: the closing one pauses, the one beneath takes its result and resumes, then the closing one
                // stops and is destroyed
                done.pause();
                if (finished > 0 && finished == stack.size()) {
                    try {
                        shadowOf(front()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                    focus(stack.get(stack.size() - 1).resume(), true);
                }
                done.stop().destroy();
                Object manager = windowManager();
                for (android.os.IBinder left : new android.os.IBinder[] {window, token}) {
                    if (left != null) {
                        ReflectionHelpers.callInstanceMethod(manager, "closeAll", ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, left),
                                ReflectionHelpers.ClassParameter.from(String.class, done.get().getClass().getName()), ReflectionHelpers.ClassParameter.from(String.class, "Activity"));
                    }
                }
            }
        }

        /** WindowManagerGlobal, which holds the app's windows. */
        private Object windowManager() {
            return ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        }

        /** The front activity's window, then the shown windows over it (dialogs, pop-ups), bottom to top, as the window manager holds them. */
        private List<View> windows() {
            List<View> windows = new ArrayList<>();
            if (stack.isEmpty()) {
                return windows;
            }
            Object manager = windowManager();
            List<View> added = new ArrayList<>(ReflectionHelpers.<List<View>>getField(manager, "mViews"));
            View activity = front().getWindow().getDecorView();
            if (!added.contains(activity)) {
                return windows;
            }
            windows.add(activity);
            for (View window : added) {
                // a dialog the activity showed before its own window was added (in onCreate) carries the activity's token and lies over it
                if (window != activity && window.getVisibility() == View.VISIBLE && stack.stream().noneMatch(shown -> shown.get().getWindow().getDecorView() == window)
                        && (added.indexOf(window) > added.indexOf(activity) || params(window).token == front().getWindow().getAttributes().token)) {
                    windows.add(window);
                }
            }
            return windows;
        }

        private void show() {
            System.out.println("== " + (stack.isEmpty() ? "no activity" : front().getClass().getName()));
            List<View> windows = windows();
            for (int i = 0; i < windows.size(); i++) {
                View window = windows.get(i == 0 ? 0 : windows.size() - i); // the activity, then the others topmost first
                if (i > 0) {
                    System.out.println("  -- " + kind(window));
                }
                print(window, "  ");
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
                String at = "";
                if (places) {
                    int[] xy = new int[2];
                    view.getLocationInWindow(xy);
                    Rect window = place(view.getRootView());
                    at = " @" + (window.left + xy[0]) + "," + (window.top + xy[1]) + " " + view.getWidth() + "x" + view.getHeight();
                }
                System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " " + id) + at + (text.isEmpty() ? "" : " " + text.replace("\n", "\\n")));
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

        /**
         * The n-th shown view (key "name#n"; the first without "#n") whose id name, else whose text (its hint where it has
         * none), is the name (the topmost window first). An id name means the app's view (R.id) first, then the framework's (android.R.id).
         */
        private View find(String key) {
            boolean nth = key.matches(".+#\\d+");
            int n = nth ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
            String name = nth ? key.substring(0, key.lastIndexOf('#')) : key;
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            List<View> found = new ArrayList<>();
            List<View> windows = windows();
            for (int pass = id != 0 ? 0 : 1; pass < 2 && found.size() < n; pass++) { // the app's id, then any id of that name
                found.clear();
                for (int i = windows.size() - 1; i >= 0; i--) {
                    find(windows.get(i), name, pass == 0 ? id : 0, found);
                }
            }
            if (found.size() < n) {
                throw new IllegalArgumentException("no view shown with id name, text or hint " + key);
            }
            return found.get(n - 1);
        }

        private void find(View view, String key, int id, List<View> found) {
            if (!view.isShown()) {
                return;
            }
            if ((id != 0 ? view.getId() == id : key.equals(name(view))) || view instanceof TextView && key.equals(String.valueOf(((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint()))) {
                found.add(view);
                return;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), key, id, found);
            }
        }

        /**
         * Scrolls the view into sight and touches its centre through its window (down, then up), as a finger does; 0.4 s
         * passes. A window over it that takes the touch (one that is focusable and touch-modal, as a dialog is, or one
         * whose area holds the point) covers it: then nothing is touched and false is answered.
         */
        private boolean touch(View view) {
            float[] at = reach(view);
            if (at == null) {
                return false;
            }
            long down = SystemClock.uptimeMillis();
            View.OnTouchListener own = listen(view);
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
                view.getRootView().dispatchTouchEvent(event);
                event.recycle();
            }
            heard(view, own);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return true;
        }

        /**
         * Drags the view as a finger does: down at its centre, moves dy pixels of the screen (negative: up) at an even pace
         * over 0.3 s, a move a frame (16 ms), and up where it stopped, all through its window, so a fast drag flings; then
         * 1.5 s passes a frame at a time, so a fling or a wheel's settling comes to rest. Not when the view is covered.
         */
        private void drag(View view, float dy) {
            float[] at = reach(view);
            if (at == null) {
                return;
            }
            long down = SystemClock.uptimeMillis();
            View.OnTouchListener own = listen(view);
            for (int step = 0; step <= 20; step++) {
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step == 0 ? MotionEvent.ACTION_DOWN
                        : step < 20 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, at[0], at[1] + dy * Math.min(step, 19) / 19, 0);
                view.getRootView().dispatchTouchEvent(event);
                event.recycle();
                if (step == 0) {
                    heard(view, own);
                }
                if (step < 19) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    drawFrame();
                }
            }
            for (int frame = 0; frame < 94; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawFrame();
            }
        }

        /**
         * Scrolls the view into sight and answers its centre in its window, or null where a window over it takes the touch
         * (printed as covered).
         */
        private float[] reach(View view) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a scroll comes to rest
            int[] at = new int[2];
            view.getLocationInWindow(at);
            List<View> windows = windows();
            Rect own = place(view.getRootView());
            int x = own.left + at[0] + view.getWidth() / 2, y = own.top + at[1] + view.getHeight() / 2;
            Rect shown = new Rect(), screen = place(front().getWindow().getDecorView());
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                fault("it has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
            } else if (!screen.contains(x, y) || !view.getGlobalVisibleRect(shown) || !shown.contains(x - own.left, y - own.top)) {
                fault("its centre " + x + "," + y + " lies off the screen or out of its shown part " + shown);
            }
            for (View window : windows.subList(windows.indexOf(view.getRootView()) + 1, windows.size())) {
                int flags = params(window).flags;
                if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (place(window).contains(x, y)
                        || (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0)) {
                    String covered = "covered by the " + kind(window) + label(window);
                    System.out.println(covered);
                    fault(covered);
                    return null;
                }
            }
            return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
        }

        /**
         * On a walk, wraps the view's touch listener (View.ListenerInfo's) so that it notes whether a touch's down reaches the
         * view's dispatchTouchEvent (a view over it that takes the touch keeps it away); answers the view's own listener.
         */
        private View.OnTouchListener listen(View view) {
            reached = false;
            if (faults == null) {
                return null;
            }
            View.OnTouchListener own = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(view, "getListenerInfo"), "mOnTouchListener");
            view.setOnTouchListener((touched, event) -> {
                reached |= event.getActionMasked() == MotionEvent.ACTION_DOWN;
                return own != null && own.onTouch(touched, event);
            });
            return own;
        }

        /** On a walk, puts the view's own touch listener back and notes a fault where the touch's down did not reach the view (an enabled one). */
        private void heard(View view, View.OnTouchListener own) {
            if (faults != null) {
                view.setOnTouchListener(own);
                if (!reached && view.isEnabled()) {
                    fault("the touch at its centre does not reach it");
                }
            }
        }

        /**
         * Presses the soft keyboard's action key on the input, once a tap has focused it, through the input's own connection as a
         * keyboard does: a multi-line input, or one with IME_FLAG_NO_ENTER_ACTION, gets a new line, any other its editor action.
         */
        private void enter(View input) {
            if (!touch(input)) {
                return;
            }
            EditorInfo editor = new EditorInfo();
            InputConnection connection = input.onCreateInputConnection(editor);
            if (connection == null) {
                System.out.println("[keyboard] none: the view takes no typing");
            } else if ((editor.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0 || (editor.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                System.out.println("[keyboard] new line");
                connection.commitText("\n", 1);
            } else {
                int action = editor.imeOptions & EditorInfo.IME_MASK_ACTION;
                System.out.println("[keyboard] action " + new String[] {"unspecified", "none", "go", "search", "send", "next", "done", "previous"}[action]);
                connection.performEditorAction(action);
            }
        }

        /** Presses back (key down, then up) in the topmost window that takes keys: a dialog or a focusable pop-up, else the activity. */
        private void back() {
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0; i--) {
                if (i == 0 || (params(windows.get(i)).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    windows.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    windows.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    return;
                }
            }
        }

        /**
         * Answers the all-files-access settings the app opened, as a user switches the access on there (the app op
         * MANAGE_EXTERNAL_STORAGE allowed, so Environment.isExternalStorageManager answers true); else the pending
         * permission request of the topmost activity that asked, as a user taps 允许 in Android's dialog: the permissions
         * asked for are granted, and the activity gets its onRequestPermissionsResult with the request's code (a
         * fragment's request reaches the fragment through its activity, as on a phone).
         */
        private void allow() {
            if (filesAccessAsker != null) {
                filesAccess(AppOpsManager.MODE_ALLOWED);
                System.out.println("[allowed] all-files access (MANAGE_EXTERNAL_STORAGE) for " + filesAccessAsker.getClass().getSimpleName());
                filesAccessAsker = null;
                return;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity asking = stack.get(i).get();
                ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
                if (request != null && answered.add(request)) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    int[] granted = new int[request.requestedPermissions.length];
                    Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                    asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                    System.out.println("[allowed] " + String.join(", ", request.requestedPermissions) + " for " + asking.getClass().getSimpleName());
                    return;
                }
            }
            System.out.println("[allowed] nothing: no permission request is pending");
        }

        /** Sets the app's all-files access (the app op MANAGE_EXTERNAL_STORAGE), as the phone's settings do. */
        private void filesAccess(int mode) {
            app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), mode);
        }

        /**
         * Puts the PNG into the phone's gallery, as a camera or a download does: the file is copied into the shared
         * Pictures folder and added to the media store's images (its path, type and time), so the pickers that query
         * MediaStore.Images list it, newest first.
         */
        private void gallery(File png) throws Exception {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            File copy = new File(pictures, png.getName());
            Files.copy(png.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, copy.getAbsolutePath());
            image.put(MediaStore.Images.Media.DISPLAY_NAME, copy.getName());
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            System.out.println("[gallery] " + app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image) + " " + copy);
        }

        private void frame() {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }

        /**
         * Lets each view go on with the scroll it moves as a frame is drawn (computeScroll, as the display's draw calls it), so a
         * pager settles on the page a tab chose.
         */
        private void drawFrame() {
            for (View window : windows()) {
                computeScroll(window);
            }
        }

        private void computeScroll(View view) {
            view.computeScroll();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    computeScroll(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        private void shot(File file) throws Exception {
            frame();
            View screen = front().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View window : windows()) {
                Rect at = place(window);
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[shot] " + file);
        }

        /**
         * Where the window manager puts the window on the screen: by its gravity and offset (a dialog centred, a pop-up at its
         * anchor), moved back onto the screen where the offset puts it past an edge, unless it asks for no limits.
         */
        private Rect place(View window) {
            View screen = front().getWindow().getDecorView();
            Rect at = new Rect(), display = new Rect(0, 0, screen.getWidth(), screen.getHeight());
            int gravity = Gravity.getAbsoluteGravity(params(window).gravity, window.getLayoutDirection());
            Gravity.apply(gravity, window.getWidth(), window.getHeight(), display, params(window).x, params(window).y, at);
            if ((params(window).flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
                Gravity.applyDisplay(gravity, display, at);
            }
            return at;
        }

        private WindowManager.LayoutParams params(View window) {
            return (WindowManager.LayoutParams) window.getLayoutParams();
        }

        private String kind(View window) {
            return window.getClass().getName().contains("Popup") ? "pop-up" : "dialog";
        }

        /** The window's first shown text, to tell it by ("" if it has none). */
        private String label(View view) {
            String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
            for (int i = 0; text.isEmpty() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                text = ((ViewGroup) view).getChildAt(i).isShown() ? label(((ViewGroup) view).getChildAt(i)) : "";
            }
            return text;
        }
    }

    /**
     * The phone's media store (authority "media") as the start keeps it: one table of images, with the columns pickers
     * ask for (MediaStore.Images.Media's _data, _display_name, mime_type, date_added, date_modified); a query takes its
     * projection, selection and order as asked, an insert adds a picture and tells the observers.
     */
    public static class Gallery extends ContentProvider {
        private SQLiteDatabase images;

        @Override
        public boolean onCreate() {
            images = SQLiteDatabase.create(null);
            images.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return images.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri added = Uri.withAppendedPath(uri, String.valueOf(images.insert("images", null, values)));
            getContext().getContentResolver().notifyChange(added, null);
            return added;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return images.delete("images", selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return images.update("images", values, selection, selectionArgs);
        }
    }
}
