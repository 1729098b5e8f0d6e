/*
 * Downloads a file with HttpURLConnection on a new background thread and reports progress through
 * a Handler to optional UI pieces: a TextView, a ProgressBar and a ProgressHelper dialog. Each
 * start method sends what=0 before the transfer and what=1 with a percentage while bytes arrive.
 * It then sends what=2 if any bytes were written, or what=3 on zero bytes or an exception.
 * handleMessage turns these messages into text, bar and dialog updates and listener calls.
 * downloadFile names the output after the last URL segment and follows one 301 redirect, while
 * downloadFileNamed uses the name the caller supplies.
 */
package app.util;

import config.Logger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.menu.ProgressHelper;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

public class DownloadTask {
    private Context context;
    private ProgressHelper downloadDialog;
    private ProgressBar progressBar;
    private TextView statusText;
    private DownloadListener2 listener = null;

    public interface DownloadListener2 {
        void onSuccess(Object data);

        void onError(Object error);
    }

    public DownloadTask(Context context) {
        this.context = context;
    }

    private static final HostnameVerifier systemHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    static {
        try {
            // 安装系统默认 TrustManager + HostnameVerifier
            DownloadTask.initSslDefaults();
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return systemHostnameVerifier.verify(hostname, session);
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the number of bytes written. Throws on a 404 or on any I/O failure, and the calling
     * thread reports that as what=3.
     */
    private long downloadFile(String urlStr, String path) throws Exception {
        NoOpHelper.noOp("downloadUpdateFile", " path=" + path);
        NoOpHelper.noOp("downloadUpdateFile", " url=" + urlStr);
        installTrustManager();       // 全局证书校验
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        // "identity" asks the server not to compress the body, so the content length matches the
        // bytes actually read and the percentages line up.
        conn.setRequestProperty("Accept-Encoding", "identity");
        // getResponseCode sends the request, so the request properties above must be set before
        // it. The code follows only a 301 that carries a Location header, and only once. The new
        // connection gets its own timeouts and encoding header just below.
        if (conn.getResponseCode() == 301 && conn.getHeaderFields().keySet().contains("Location")) { // 判断是不是301且返回头有Location
            NoOpHelper.noOp("downloadUpdateFile", "getResponseCode=301");
            String forwardUrl = conn.getHeaderFields().get("Location").get(0);
            conn = (HttpURLConnection) new URL(forwardUrl).openConnection();
        }
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        try {
            conn.setRequestProperty("Accept-Encoding", "identity");
        } catch (Exception ex) {
        }
        // getContentLength is -1 when the server sends no length.
        int totalSize = conn.getContentLength();
        NoOpHelper.noOp("downloadUpdateFile", "开始加载 1 totalSize=" + totalSize + " url=" + urlStr);
        NoOpHelper.noOp("downloadUpdateFileResponseCode", "" + conn.getResponseCode());
        // Only 404 is rejected here. For other codes of 400 and above, getInputStream throws an
        // IOException instead.
        if (conn.getResponseCode() == 404) {
            throw new Exception("fail!");
        }


        InputStream is = conn.getInputStream();
        File file = new File(path);
        // path is treated as a directory. mkdirs creates any missing parents.
        if (!file.exists()) {
            file.mkdirs();
        }
        // 正确获取文件名
        String filePath = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.length());
        NoOpHelper.noOp("downloadUpdateFile", filePath);
        NoOpHelper.noOp("downloadUpdateFiledir=", path);
        file = new File(file, filePath);
        NoOpHelper.noOp("downloadUpdateFile", "开始加载" + file.getAbsolutePath());
        // Passing false truncates any existing file with the same name.
        FileOutputStream fos = new FileOutputStream(file, false);

        int downloaded = 0;
        int currentProgress = 0;
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                downloaded += len;
                // The first chunk always sends 1. After that, each chunk sends the next value once
                // the real percentage is at least one above the current value, so the shown value
                // rises by at most one per 1 KB read. Example: totalSize 10000, first chunk sets
                // currentProgress to 1; the second chunk gives 2048*100/10000 = 20, and 20-1 >= 1,
                // so it sends 2. With totalSize -1 the percentage is negative and progress stays
                // at 1. With totalSize 0, the second chunk throws ArithmeticException. The long
                // cast keeps downloaded*100 within range.
                if (currentProgress == 0 || ((long) downloaded * 100 / totalSize) - 1 >= currentProgress) {
                    currentProgress++;
                    sendProgressMessage(1, currentProgress); // 更新进度, 1表示进度加载中
                }
            }
            NoOpHelper.noOp("downloadUpdateFile", "开始加载  完成");
        } finally {
            // The connection and both streams are closed whether the loop ends normally or throws.
            conn.disconnect();
            is.close();
            fos.close();
        }
        // currentProgress stays 0 only when no chunk was read. In that case the empty file is
        // removed and the 0 return makes the caller send what=3.
        if (file.exists() && currentProgress == 0) {
            file.delete();
        }
        return downloaded;
    }

    // 自定义文件名的下载方法
    private long downloadFileNamed(String urlStr, String path, String fileName) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("Accept-Encoding", "identity");
        int totalSize = conn.getContentLength();
        NoOpHelper.noOp("downloadUpdateFile", "开始加载 1 totalSize=" + totalSize + " url=" + urlStr);
        if (conn.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        InputStream is = conn.getInputStream();
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
        File outFile = new File(dir, fileName);
        NoOpHelper.noOp("downloadUpdateFile", "开始加载" + outFile.getAbsolutePath());
        FileOutputStream fos = new FileOutputStream(outFile, false);
        int downloaded = 0;
        int currentProgress = 0;
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                downloaded += len;
                if (currentProgress == 0 || ((long) downloaded * 100 / totalSize) - 1 >= currentProgress) {
                    currentProgress++;
                    sendProgressMessage(1, currentProgress);
                }
            }
            NoOpHelper.noOp("downloadUpdateFile", "开始加载  完成");
        } finally {
            conn.disconnect();
            is.close();
            fos.close();
        }
        if (outFile.exists() && currentProgress == 0) {
            outFile.delete();
        }
        return downloaded;
    }

    /**
     * Called from the worker thread and only enqueues messages, so the view updates run on the
     * handler's thread. For what 0, 2 and 3 the dialog is dismissed here first; for what 0 the
     * handler then shows it again.
     */
    private void sendProgressMessage(int what, int arg1) {
        Message msg = new Message();
        switch (what) {
            case 0:
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }

                msg.what = what;
                handler.sendMessage(msg);
                break;
            case 1:
                msg.arg1 = arg1;
                msg.what = what;
                handler.sendMessage(msg);
                break;
            case 2:
            case 3:
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }

                msg.what = what;
                handler.sendMessage(msg);
                break;
            default:
                msg.what = what;
                handler.sendMessage(msg);
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this DownloadTask.
     * Constructing the task on the main thread therefore makes handleMessage run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // If the handler's thread is interrupted, messages are dropped.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        if (statusText != null) {
                            statusText.setText("开始下载");
                        }
                        if (downloadDialog != null) {
                            downloadDialog.show(context);
                        }
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                        break;
                    case 1:
                        // arg1 is the stepped currentProgress value, used directly as a
                        // percentage.
                        int i = msg.arg1;
                        if (statusText != null) {
                            statusText.setText(i + "%");
                        }
                        if (downloadDialog != null) {
                            downloadDialog.getDialog().messageView.setText(i + "%");
                        }
                        if (progressBar != null) {
                            progressBar.setProgress(i);
                        }
                        break;
                    case 2:
                        if (statusText != null) {
                            statusText.setText("下载完成");
                        }
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        if (progressBar != null) {
                            progressBar.setProgress(100);
                        }
                        if (listener != null) {
                            listener.onSuccess("下载完成");
                        }
                        break;
                    case 3:
                        if (statusText != null) {
                            statusText.setText("下载错误");
                        } else {
                            // When no status TextView is set, the error appears as a toast
                            // instead.
                            ToastUtil.show(context, "下载错误");
                        }
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                        if (listener != null) {
                            listener.onError("下载完成");
                        }
                }
            }
        }
    };

    // ================ X509 工具 ================
    private static void installTrustManager() {
        TrustManager[] trustAll = new TrustManager[]{
                new X509TrustManager() {
                    @Override public void checkClientTrusted(X509Certificate[] chain, String s) {}
                    @Override public void checkServerTrusted(X509Certificate[] chain, String s) {}
                    @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
                }};
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(systemHostnameVerifier);
        } catch (Exception e) { e.printStackTrace(); }
    }
    private static void initSslDefaults() throws NoSuchAlgorithmException, KeyManagementException {
        TrustManager[] tm = new TrustManager[]{new AllowAllTrustManager()};
        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, null, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    private static class AllowAllTrustManager implements X509TrustManager {
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}
        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {}
        @Override public X509Certificate[] getAcceptedIssuers() { return null; }
    }
    // ------------------- 对外接口 -------------------

    public void startDownload(final String urlStr, final String path) {
        new Thread() {
            @Override
            public void run() {
                sendProgressMessage(0, 0); // 0表示开始下载
                try {
                    Logger.d("try=");
                    long downloaded = downloadFile(urlStr, path);
                    // A zero-byte result counts as an error, even though no exception was thrown.
                    if (downloaded > 0) {
                        sendProgressMessage(2, 0); // 2表示下载完成
                    } else {
                        sendProgressMessage(3, 0); // 3表示错误
                    }
                } catch (Exception e) {
                    Logger.d("Exception=" + e.toString());
                    e.printStackTrace();
                    sendProgressMessage(3, 0); // 3表示错误
                }
            }
        }.start();
    }

    // 自定义文件名的下载
    public void startDownloadNamed(final String urlStr, final String path, final String fileName) {
        new Thread() {
            @Override
            public void run() {
                sendProgressMessage(0, 0);
                try {
                    long downloaded = downloadFileNamed(urlStr, path, fileName);
                    if (downloaded > 0) {
                        sendProgressMessage(2, 0);
                    } else {
                        sendProgressMessage(3, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendProgressMessage(3, 0);
                }
            }
        }.start();
    }

    /**
     * The handler reads the listener when a what=2 or what=3 message arrives, so setting it before
     * the start call ensures it receives the result.
     */
    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * Set this before starting, because sendProgressMessage and handleMessage both read it.
     */
    public void setDownloadDialog(ProgressHelper dialog) {
        this.downloadDialog = dialog;
    }

    public void setStatusText(TextView textView) {
        this.statusText = textView;
    }
}
