/*
 * Downloads a URL into a file through one shared OkHttp client and records each download in the
 * table_file SQLite table. downloadToFile first writes a row flagged "f" and then enqueues the
 * request with a FileResponseCallback, which streams the body to a temp file on an OkHttp thread.
 * A FileRenameTask posted to mainHandler then renames the file and rewrites the row with "t".
 * Progress reaches the caller through a ProgressManager listener keyed by the URL string.
 */
package app.util;

import config.Logger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dorlalia.activity_kb_common.bean.MyDns;

import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import app.stats.FileDbHelper;

public class DownloadManager {
    private Context context;
    private OkHttpClient httpClient;
    /**
     * Lazily created singleton. Only the Context from the first getInstance call is kept.
     */
    private static DownloadManager instance;
    Handler mainHandler;

    private DownloadManager(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(SslUtil.createSslSocketFactory())
                .hostnameVerifier(SslUtil.createTrustAllVerifier());
        builder.dns(new MyDns());//拦截dns解析
        //注册监听
        httpClient = ProgressManager.getInstance().with(builder)
                .build();
        // The writable database stays open for the singleton's lifetime. FileResponseCallback and
        // FileRenameTask reach it through their manager reference.
        dbHelper = new FileDbHelper(context, "people.db", null, 10);
        database = dbHelper.getWritableDatabase();
    }

    SQLiteDatabase database;
    private FileDbHelper dbHelper;

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void downloadToFile(String url, String directory, String fileName, DownloadCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        Logger.d("下载路径" + url);
        // The first column joins directory and fileName with no separator, so "/a/b/" plus "x.apk"
        // gives "/a/b/x.apk". The directory must therefore end with a separator for the key to
        // read as a path. FileRenameTask writes the same key when it rewrites this row.
        database.execSQL("replace into table_file values(?, ?, ?, ?)", new Object[]{directory + "" + fileName, fileName, directory, "f"});


        httpClient.newCall(request).enqueue(new FileResponseCallback(this, directory, fileName, callback));

        //下载监听
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                callback.onProgress(progressInfo);
            }

            @Override
            public void onError(long id, Exception e) {
                callback.onFailure();
            }
        });
    }

    /**
     * onComplete is always called on the main thread. onFailure comes from an OkHttp thread when
     * the network or HTTP status fails, and from the main thread when the rename fails.
     */
    public interface DownloadCallback {
        void onComplete();

        void onFailure();

        void onProgress(ProgressInfo progressInfo);
    }
}
