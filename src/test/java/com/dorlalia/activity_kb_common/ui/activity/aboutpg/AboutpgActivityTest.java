package com.dorlalia.activity_kb_common.ui.activity.aboutpg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.me.MeFragment;
import config.StorageConfig;
import testing.MockSchool;

/** 关于 (the me tab's about row): the version check against the central server, the intro video, the help centre. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class AboutpgActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void aboutShowsANewVersionTheVideoAndHelp() throws Exception {
        school = MockSchool.student().reply("wapCheckVersion.jsp", "{\"versioncode\":\"180\",\"updateDownloadUrl\":\"http://example.invalid/x.apk\","
                + "\"versionname\":\"2.7\",\"newFeature\":\"课表小部件改进\"}")
                .reply("getXqerVideo", "{\"url\":\"http://example.invalid/intro.mp4\"}");
        school.central();
        MeFragment me = MockSchool.tab(R.id.nav_item_me);
        me.getView().findViewById(R.id.yyfx_layout).performClick();
        AboutpgActivity screen = MockSchool.open(MockSchool.next(me.getActivity()));
        View hint = screen.findViewById(R.id.fxxbb);
        MockSchool.until(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("getXiqueerVer", school.sent("wapCheckVersion.jsp").get("action"));
        assertEquals("Android V2.6.451", ((TextView) screen.findViewById(R.id.appversion)).getText().toString());

        screen.findViewById(R.id.checkupdate).performClick();
        assertEquals("课表小部件改进", MockSchool.dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();

        screen.findViewById(R.id.cpjs).performClick();
        MockSchool.settle();
        Intent video = MockSchool.next(screen);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://example.invalid/intro.mp4", video.getDataString());

        screen.findViewById(R.id.help).performClick();
        HelppgActivity help = MockSchool.open(MockSchool.next(screen));
        help.findViewById(R.id.about3).performClick();
        TextActivity text = MockSchool.open(MockSchool.next(help));
        assertEquals("账号体系介绍", ((TextView) text.findViewById(R.id.Titletext)).getText().toString());
    }

    /** 确定 downloads the package and hands it on; the update dialog, whose buttons the download hid, then closes. */
    @Test
    public void aDownloadedUpdateClosesTheDialog() throws Exception {
        school = MockSchool.student();
        school.reply("wapCheckVersion.jsp", "{\"versioncode\":\"180\",\"updateDownloadUrl\":\"" + school.server.url("/x.apk") + "\"}").reply("x.apk", "apk");
        school.central();
        StorageConfig.rootDir = Environment.getExternalStorageDirectory().getPath();
        AboutpgActivity screen = MockSchool.open(AboutpgActivity.class);
        MockSchool.until(() -> screen.findViewById(R.id.fxxbb).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.checkupdate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MockSchool.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The latest version: no hint, and 检查更新 opens nothing. */
    @Test
    public void theLatestVersionShowsNoHint() throws Exception {
        school = MockSchool.student().reply("wapCheckVersion.jsp", "{\"versioncode\":\"177\"}");
        school.central();
        AboutpgActivity screen = MockSchool.open(AboutpgActivity.class);
        MockSchool.until(() -> school.asked("wapCheckVersion.jsp"));
        MockSchool.settle();
        assertEquals(View.GONE, screen.findViewById(R.id.fxxbb).getVisibility());
        int dialogs = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.checkupdate).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
