package com.dorlalia.activity_kb_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.dorlalia.activity_kb_common.ui.activity.frame.Main;

import storage.LocalStore;

/** The program's start: the manifest's BaseApplication, then the launcher's splash and where it goes next. */
@RunWith(RobolectricTestRunner.class)
public class LogoImageActivityTest {

    private Intent launchAfterSplash(Intent intent) {
        ActivityController<LogoImageActivity> controller = Robolectric.buildActivity(LogoImageActivity.class, intent).setup();
        // The next screen is chosen when the 200 ms fade-in ends.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(controller.get().isFinishing());
        return Shadows.shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void storedLoginOpenedFromAWidgetGoesStraightToMain() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // What a login of this version leaves behind: topic "1" and app version 177.
        app.getSharedPreferences("AllTopic", 0).edit().putString("topic", "1").commit();
        new LocalStore(app).setAppVersion("177");
        Intent widget = new Intent(app, LogoImageActivity.class).putExtra("sjkdg", "1");

        Intent next = launchAfterSplash(widget);

        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("sjkdg"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void aStoredLoginStartEndsAtTheFailedCertificateCheck() {
        // The native library is absent (Robolectric answers null), so the signing-certificate check fails:
        // the splash finishes and opens nothing.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("AllTopic", 0).edit().putString("topic", "1").commit();
        new LocalStore(app).setAppVersion("177");

        assertNull(launchAfterSplash(new Intent(app, LogoImageActivity.class)));
    }

    @Test
    public void withoutAStoredLoginOrAfterAVersionChangeTheLoginScreenOpens() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), launchAfterSplash(new Intent(app, LogoImageActivity.class)).getComponent().getClassName());

        // A login stored by another app version: the topic is cleared, so even a widget start asks for a login.
        app.getSharedPreferences("AllTopic", 0).edit().putString("topic", "1").commit();
        new LocalStore(app).setAppVersion("176");
        Intent next = launchAfterSplash(new Intent(app, LogoImageActivity.class).putExtra("sjkdg", "1"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("AllTopic", 0).getString("topic", "null"));
    }
}
