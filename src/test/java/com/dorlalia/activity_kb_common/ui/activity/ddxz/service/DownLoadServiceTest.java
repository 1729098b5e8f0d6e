package com.dorlalia.activity_kb_common.ui.activity.ddxz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.view.View;

import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import config.StorageConfig;
import net.zendezo.FileInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testing.MockSchool;

/**
 * The app-update download service: the login screen binds it when the central server offers a new version and
 * registers its reply messenger; a task started over the service's messenger (message 3, which nothing in this
 * version sends) is sized, downloaded by range and reported back to the login screen, which announces it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class DownLoadServiceTest {
    private final MockWebServer files = new MockWebServer();
    private MockSchool school;

    @After
    public void close() throws Exception {
        files.shutdown();
        school.close();
    }

    /** A file server as a download site answers: the whole file (200), or the asked range (206). */
    private void serve(final byte[] apk) {
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                if (range == null) return new MockResponse().setBody(new okio.Buffer().write(apk));
                String[] ends = range.substring("bytes=".length()).split("-");
                int from = Integer.parseInt(ends[0]);
                int to = Math.min(Integer.parseInt(ends[1]), apk.length - 1);
                return new MockResponse().setResponseCode(206).setBody(new okio.Buffer().write(apk, from, to - from + 1));
            }
        });
    }

    @Test
    public void aNewVersionBindsTheServiceWhichDownloadsAStartedTask() throws Exception {
        school = MockSchool.student().reply("wapCheckVersion.jsp", "{\"versioncode\":\"180\",\"forceupdate\":\"0\","
                + "\"updateDownloadUrl\":\"http://example.invalid/x.apk\",\"newFeature\":\"新版课表\"}");
        school.central();
        byte[] apk = new byte[1000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        serve(apk);
        Application app = RuntimeEnvironment.getApplication();
        DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class),
                service.onBind(new Intent(app, DownLoadService.class)));

        LoginActivity login = MockSchool.open(LoginActivity.class);
        View popup = login.findViewById(R.id.screen_login_genxin_popup);
        MockSchool.until(() -> popup.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(app).getBoundServiceConnections().size() > 0);

        FileInfo task = new FileInfo();
        task.id = 1;
        task.url = files.url("/xiqueer.apk").toString();
        task.fileName = "xiqueer.apk";
        task.savePath = StorageConfig.rootDir + "/Boohee/";
        new File(task.savePath).mkdirs();
        new Messenger(service.onBind(new Intent(app, DownLoadService.class))).send(Message.obtain(null, 3, task));
        MockSchool.until(() -> "xiqueer.apk下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, task.length);
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(task.savePath, "xiqueer.apk").toPath())));
    }
}
