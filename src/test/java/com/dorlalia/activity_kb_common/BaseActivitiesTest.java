package com.dorlalia.activity_kb_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import com.dorlalia.activity_kb_common.ui.activity.hydxbksq.HydxBksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksap.KsapTxsjActivity;
import com.dorlalia.activity_kb_common.ui.activity.newBjkb.NewBjkbActivity;
import com.dorlalia.activity_kb_common.ui.activity.taltevio.TaltevioXnxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.webxx.WebxxActivity;
import com.dorlalia.activity_kb_common.ui.others.BaseFragmentActivity;

import okhttp3.mockwebserver.MockWebServer;
import testing.StoredLogin;

/** The base activities' window titles and the shared overlay the screens rest on, each screen opened bare. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivitiesTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void storeLogin() throws Exception {
        StoredLogin.student(server);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The title is shown in the window's title bar, not in the screen's content. */
    private static void assertTitle(String expected, TextView title) {
        assertEquals(expected, title.getText().toString());
        assertTrue(title.isShown());
        for (View v = title; v.getParent() instanceof View; v = (View) v.getParent()) {
            assertTrue(v.getId() != android.R.id.content);
        }
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void eachBaseActivityKindShowsItsTitle() {
        assertTitle("提醒时间", open(KsapTxsjActivity.class).tvTitle);        // ValvotorBtnActivity, title_btn
        assertTitle("补考申请", open(HydxBksqActivity.class).titleText);      // ValvotorBtnActivityRe, title_btn
        assertTitle("WEB消息", open(WebxxActivity.class).tvTitle);           // ValvotorActivity, main_title
        assertTitle("班级课表", open(NewBjkbActivity.class).tvTitle);         // ValvotorFragmentActivity, main_title
    }

    /** WeChat's signature passes, for the share of a screenshot. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
    public static class WeChatSigned {
        @Implementation
        protected static boolean validateAppSignature(Context context, Signature[] signatures, boolean check) {
            return true;
        }
    }

    /** With screenshot sharing on and WeChat installed, a screen watches for screenshots while it is in front. */
    @Test
    @Config(shadows = WeChatSigned.class)
    public void aScreenWatchesForScreenshotsWhileInFront() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        BaseApplication.screenShotShare = "1";
        try {
            open(WebxxActivity.class);
            assertFalse(shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
        } finally {
            BaseApplication.screenShotShare = "0";
        }
    }

    /** The IM base screen's message thread ends with the screen. */
    @Test
    public void theImBaseScreenEndsItsMessageThreadWhenDestroyed() throws Exception {
        org.robolectric.android.controller.ActivityController<BaseFragmentActivity> screen =
                Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        Thread thread = BaseFragmentActivity.messageHandler.getLooper().getThread();
        screen.pause().stop().destroy();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    /** The app going to the background after the IM connection could not be made (no IM address) leaves the screen running. */
    @Test
    public void theImBaseScreenTakesTheBackgroundBroadcastWithNoConnection() {
        BaseFragmentActivity.webSocketClient = null;
        Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        assertTrue(BaseFragmentActivity.webSocketClient == null);
        BaseApplication.broadcastManager.sendBroadcast(new Intent("enter_app").putExtra("flag", "background"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aListPickerShowsOverTheScreen() {
        // The study-type picker (ListPickerDialog over layout_alertview) opens with the screen.
        Activity screen = open(TaltevioXnxqActivity.class);
        View content = screen.findViewById(android.R.id.content);
        assertTrue(showsText(content, "主修"));
        assertTrue(showsText(content, "辅修"));
    }
}
