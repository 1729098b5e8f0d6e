package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.stats.FileDbHelper;
import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Downloads of attachments and the update apk: the file, its record in table_file, and the failure report. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static class Outcome implements DownloadManager.DownloadCallback {
        volatile String result;

        @Override
        public void onComplete() {
            result = "complete";
        }

        @Override
        public void onFailure() {
            result = "failure";
        }

        @Override
        public void onProgress(ProgressInfo progressInfo) {
        }

        String await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return result;
        }
    }

    // DownloadManager is a process-wide instance holding the database it opened first: one test.
    @Test
    public void downloadLandsUnderItsNameAndIsMarkedDoneOrReportsFailure() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String dir = tmp.getRoot().getPath() + "/";
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("PDF-CONTENT"));
        server.start();

        Outcome done = new Outcome();
        DownloadManager.getInstance(context).downloadToFile(server.url("/files/a.pdf").toString(), dir, "a.pdf", done);
        assertEquals("complete", done.await());

        assertEquals("PDF-CONTENT", new String(Files.readAllBytes(new File(dir, "a.pdf").toPath()), "UTF-8"));
        assertFalse(new File(dir, "tempa.pdf").exists());
        SQLiteDatabase db = new FileDbHelper(context, "people.db", null, 10).getReadableDatabase();
        Cursor row = db.rawQuery("select sfhc from table_file where filename=?", new String[]{dir + "a.pdf"});
        assertTrue(row.moveToFirst());
        assertEquals("t", row.getString(0));
        row.close();

        String gone = server.url("/files/b.pdf").toString();
        server.shutdown();
        Outcome failed = new Outcome();
        DownloadManager.getInstance(context).downloadToFile(gone, dir, "b.pdf", failed);
        assertEquals("failure", failed.await());
        assertFalse(new File(dir, "tempb.pdf").exists());
        assertFalse(new File(dir, "b.pdf").exists());
    }
}
