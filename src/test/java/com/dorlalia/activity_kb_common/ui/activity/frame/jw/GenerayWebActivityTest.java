package com.dorlalia.activity_kb_common.ui.activity.frame.jw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.DtdwActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.MenuDispatcher;
import config.AppConfig;
import testing.MockSchool;

/** The in-app browser for H5 menus: an HTML menu item, and a module page (WebActivity) for a code with no native screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class GenerayWebActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    static String loaded(GenerayWebActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.ggfw_xxtz_web)).getLastLoadedUrl();
    }

    /** An HTML service opens its link through the school's signed third-party jump, titled with the menu's name. */
    @Test
    public void webContainerOpensAnHtmlMenu() throws Exception {
        school = MockSchool.student();
        Application app = RuntimeEnvironment.getApplication();
        MenuDispatcher.openMenuItem(app, new CustMenuItem("h5_ks", "考试报名", "http://h5.example.invalid/ks", null, null, "HTML", null));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(GenerayWebActivity.class.getName(), web.getComponent().getClassName());
        GenerayWebActivity screen = MockSchool.open(web);
        assertEquals("考试报名", ((TextView) screen.findViewById(R.id.Titletext)).getText().toString());
        assertTrue(loaded(screen), loaded(screen).startsWith(AppConfig.currentUser.serviceUrl + "/wap/authorizeThird.jsp?&param="));
    }

    /** The page asks for the location (sysGetLocation); with no fix (no device here) confirming answers it with the failed code "6", not a place at 0,0. */
    @Test
    public void webPageLocationWithoutAFixAnswersFailed() throws Exception {
        school = MockSchool.student();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        MenuDispatcher.openMenuItem(app, new CustMenuItem("h5_ks", "考试报名", "http://h5.example.invalid/ks", null, null, "HTML", null));
        GenerayWebActivity screen = MockSchool.open(shadowOf(app).getNextStartedActivity());
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.ggfw_xxtz_web)).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "sysGetLocation", "{}", "cb_1");
        MockSchool.settle();
        Intent pick = MockSchool.next(screen);
        DtdwActivity map = MockSchool.open(pick);
        map.findViewById(R.id.btn_tjkq).performClick();
        MockSchool.settle();
        assertTrue(map.isFinishing());
        MockSchool.returnResult(screen, pick, map);
        MockSchool.settle();
        assertTrue(loaded(screen), loaded(screen).contains("\\\"code\\\":\\\"6\\\""));
    }

    /** A page's own location request (navigator.geolocation) is answered only once the user allows it, and not kept. */
    @Test
    public void webPageGeolocationWaitsForTheUser() throws Exception {
        school = MockSchool.student();
        Application app = RuntimeEnvironment.getApplication();
        MenuDispatcher.openMenuItem(app, new CustMenuItem("h5_ks", "考试报名", "http://h5.example.invalid/ks", null, null, "HTML", null));
        GenerayWebActivity screen = MockSchool.open(shadowOf(app).getNextStartedActivity());
        List<Object> answers = new ArrayList<>();
        shadowOf((WebView) screen.findViewById(R.id.ggfw_xxtz_web)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("http://h5.example.invalid", (origin, allow, retain) -> answers.addAll(Arrays.asList(origin, allow, retain)));
        assertEquals(Arrays.asList(), answers);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(Arrays.asList("http://h5.example.invalid", true, false), answers);
    }

    /** A module code with no native screen opens its linkFile (a server path) in the module web page, through the same jump. */
    @Test
    public void webModuleOpensTheModulesPage() throws Exception {
        school = MockSchool.student();
        Application app = RuntimeEnvironment.getApplication();
        MenuDispatcher.dispatchMenuItem(app, new CustMenuItem("xsda_h5", "学生档案", "/wap/webapp/valvotor/entrance/xg/xsda.html", null, null));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/wap/webapp/valvotor/entrance/xg/xsda.html", web.getStringExtra("linkFile"));
        WebActivity screen = MockSchool.open(web);
        assertEquals("学生档案", ((TextView) screen.findViewById(R.id.Titletext)).getText().toString());
        assertTrue(loaded(screen).startsWith(AppConfig.currentUser.serviceUrl + "/wap/authorizeThird.jsp?&param="));
    }
}
