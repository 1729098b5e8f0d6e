/*
 * OkHttp callback, running on an OkHttp thread, that streams a successful response body into
 * "temp"+fileName inside directory. When the body has been fully written, it posts a
 * FileRenameTask to the manager's main handler to give the file its final name. Network errors,
 * non-success statuses and write exceptions each end in the caller's onFailure.
 */
package app.util;

import config.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FileResponseCallback implements Callback {

    final String fileName;
    

    final String directory;
    
    final DownloadManager.DownloadCallback callback;
    
    final DownloadManager manager;

    FileResponseCallback(DownloadManager manager, String directory, String fileName, DownloadManager.DownloadCallback callback) {
        this.manager = manager;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On a network failure, any temp file left by an earlier attempt with the same name is
        // removed.
        File file = new File(this.directory, "temp" + this.fileName);
        if (file.exists()) {
            file.delete();
        }
        this.callback.onFailure();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = null;
        byte[] buffer = new byte[2048];
        FileOutputStream fileOutputStream = null;
        try {
            // A non-2xx status closes the response and fails before any file is created.
            if (!response.isSuccessful()) {
                response.close();
                this.callback.onFailure();
                return;
            }
            inputStream = response.body().byteStream();
            // For fileName "x.apk" the temp file is "tempx.apk" in the same directory, so the
            // later rename stays inside that directory.
            File file = new File(this.directory, "temp" + this.fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            // Posting only after the read loop ends and flush returns means the rename sees the
            // complete body.
            manager.mainHandler.post(new FileRenameTask(this, file));
        } catch (Exception e) {
            // An exception while reading or writing calls onFailure without posting the rename, so
            // the row stays flagged "f".
            Logger.e("下载异常", e.getMessage());
            this.callback.onFailure();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
