package com.dorlalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;

/** The privacy policy page (nothing in the tree opens it; opened by its own Intent): the central server's policy in a web view. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @Test
    public void privacyDocLoadsThePolicy() {
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.weiview);
        assertEquals(AppConfig.managerUrl + "/_data/PrivacyPolicy.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("云雀隐私保护政策", ((android.widget.TextView) screen.findViewById(R.id.Titletext)).getText().toString());
    }
}
