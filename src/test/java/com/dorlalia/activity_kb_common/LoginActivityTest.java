package com.dorlalia.activity_kb_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dorlalia.activity_kb_common.ui.activity.czt.CztActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.Home_F;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.frame.WeekCourseFragment;

import androidx.fragment.app.Fragment;

import app.me.MeFragment;
import app.util.NameMasker;
import config.AppConfig;
import config.StorageConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import push.message.MessageListFragment;

/**
 * The login job: from the splash with no stored login, through the school chooser (the manager's
 * getAgentByXxdm) and the login screen (the school's getLoginInfoNew) to Main.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final String managerUrl = AppConfig.managerUrl;
    private volatile String loginReply;
    private volatile String schoolMode = "0100";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                try {
                    if (path.startsWith("/manager/") && path.contains("wapController.jsp")) {
                        JSONObject school = new JSONObject().put("xxmc", "测试学院").put("xxdm", "10001")
                                .put("serviceUrl", server.url("/school/").toString()).put("pinyin", "ceshixueyuan")
                                .put("gkksh", "0").put("rzfs", "APP_JW").put("mode", schoolMode);
                        return new MockResponse().setBody(new JSONArray().put(school).toString());
                    }
                    if (path.contains("wapCheckVersion.jsp")) {
                        return new MockResponse().setBody("{\"versioncode\":\"177\",\"forceupdate\":\"0\"}");
                    }
                    if (path.startsWith("/school//wap/wapController.jsp") && loginReply != null) {
                        String reply = loginReply;
                        loginReply = null;
                        return new MockResponse().setBody(reply);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        AppConfig.managerUrl = server.url("/manager/").toString();
    }

    @After
    public void tearDown() throws Exception {
        AppConfig.managerUrl = managerUrl;
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Splash without a stored login, the login screen, its privacy popup agreed to, a school chosen by code. */
    private LoginActivity loginScreenWithSchool() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LogoImageActivity splash = Robolectric.buildActivity(LogoImageActivity.class, new Intent(app, LogoImageActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        LoginActivity login = next(splash, LoginActivity.class);
        login.findViewById(R.id.screen_login_ys_popup_but_ok).performClick();

        login.findViewById(R.id.register_tv).performClick();
        final RegisterActivity chooser = next(login, RegisterActivity.class);
        ((EditText) chooser.findViewById(R.id.register_xxdm)).setText("10001");
        chooser.findViewById(R.id.register_search).performClick();
        final ListView schools = (ListView) chooser.findViewById(R.id.register_one);
        idleUntil(() -> schools.getAdapter().getCount() == 1);
        shadowOf(schools).populateItems();
        TextView row = (TextView) schools.getChildAt(0).findViewById(R.id.textView_school_name);
        assertEquals("测试学院", row.getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());
        assertEquals("测试学院", ((TextView) login.findViewById(R.id.register_tv)).getText().toString());
        return login;
    }

    private void tryLogin(LoginActivity login, String account, String password) {
        ((TextView) login.findViewById(R.id.login_user2)).setText(account);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void chooseSchoolAndLogInOpensMain() throws Exception {
        LoginActivity login = loginScreenWithSchool();
        loginReply = new JSONObject().put("flag", "0").put("msg", "ok").put("usertype", "STU").put("rzfs", "APP_JW")
                .put("userid", "10001_stu1").put("xm", "张三").put("token", "t0ken").put("grantmodule", "")
                .put("xxmc", "测试学院").put("serviceurl", server.url("/school/").toString()).put("xxdm", "10001").toString();
        tryLogin(login, "stu1", "secret");
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Main main = next(login, Main.class);
        assertEquals("10001_stu1", AppConfig.currentUser.userid);
        assertEquals("张三", AppConfig.currentUser.xm);
        assertEquals(server.url("/school/").toString(), AppConfig.currentUser.serviceUrl);
        // Main's tabs: home first, then each one its navigation item opens; the me tab shows the user.
        int[] navItems = {R.id.nav_item_sy, R.id.nav_item_kb, R.id.nav_item_lt, R.id.nav_item_czt, R.id.nav_item_me};
        Class<?>[] tabs = {Home_F.class, WeekCourseFragment.class, CztActivity.class, MessageListFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(navItems[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(main.currentPage);
            assertTrue(tabs[i].isInstance(tab));
            assertTrue(tab.isVisible());
        }
        TextView name = (TextView) main.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.xingmin);
        assertEquals(NameMasker.maskName("张三", "OpenTxlb"), name.getText().toString());
    }

    /** A school whose mode code enables no login kind gets the account login, as "0000" does. */
    @Test
    public void aSchoolEnablingNoLoginKindShowsTheAccountLogin() throws Exception {
        schoolMode = "1000";
        LoginActivity login = loginScreenWithSchool();
        assertEquals(login.getString(R.string.login_mode_ea_system), ((TextView) login.findViewById(R.id.login_user2)).getHint().toString());
    }

    /** A login handed over with account and school code, whose school's mode is empty, is sent as under "0100". */
    @Test
    public void aHandedOverLoginToASchoolWithAnEmptyModeIsSent() throws Exception {
        schoolMode = "";
        loginReply = new JSONObject().put("flag", "1").put("msg", "密码错误").toString();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("zh", "stu1").putExtra("mm", "wrong").putExtra("xxdm", "10001")).setup().get();
        login.findViewById(R.id.screen_login_ys_popup_but_ok).performClick();
        idleUntil(() -> "密码错误".equals(latestDialogMessage()));
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        LoginActivity login = loginScreenWithSchool();
        loginReply = new JSONObject().put("flag", "1").put("msg", "密码错误").toString();
        tryLogin(login, "stu1", "wrong");
        idleUntil(() -> "密码错误".equals(latestDialogMessage()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** Back from the unknown-sources settings, a downloaded file not signed as this app is not handed to the installer. */
    @Test
    public void backFromInstallSettingsAForeignPackageIsNotInstalled() throws Exception {
        LoginActivity login = loginScreenWithSchool();
        StorageConfig.rootDir = Environment.getExternalStorageDirectory().getPath();
        File apk = new File(StorageConfig.rootDir + "/Boohee/xiqueer.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "not this app".getBytes("UTF-8"));
        login.onActivityResult(10086, Activity.RESULT_OK, null);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = loginScreenWithSchool();
        int before = server.getRequestCount();
        tryLogin(login, "stu1", "");
        assertEquals(login.getString(R.string.user_mpd), latestDialogMessage());
        assertEquals(before, server.getRequestCount());
    }
}
