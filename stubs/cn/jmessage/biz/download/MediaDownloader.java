// Stands in for JMessage's internal MediaDownloader (the JMessage IM SDK is not on Maven Central). Plain stand-in:
// media come from the IM server, which is not available, so each download ends at once with "not connected".
package cn.jmessage.biz.download;

import cn.jmessage.biz.model.InternalMessage;
import cn.jmessage.biz.util.ApiUtils;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

public class MediaDownloader {

    /** What the downloaded file is checked against. */
    public static class DownloadParams {
        public Number crc32;
        public String hash;
    }

    public void download(InternalMessage message, String mediaId, DownloadParams params, DownloadCompletionCallback callback) {
        ApiUtils.invokeDownloadCallback(callback, ApiUtils.ERROR_NOT_CONNECTED, "IM server not available", null);
    }

    public void downloadVoice(InternalMessage message, String mediaId, DownloadCompletionCallback callback, boolean isAutoDownload) {
        download(message, mediaId, null, callback);
    }

    public void downloadVideo(InternalMessage message, String mediaId, DownloadParams params, DownloadCompletionCallback callback) {
        download(message, mediaId, params, callback);
    }

    public void downloadThumb(InternalMessage message, String mediaId, DownloadParams params, DownloadCompletionCallback callback) {
        download(message, mediaId, params, callback);
    }
}
