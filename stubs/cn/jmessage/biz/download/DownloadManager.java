// Stands in for JMessage's internal media DownloadManager (the JMessage IM SDK is not on Maven Central). Plain
// stand-in: no download ever starts (no IM server), so there is none to cancel.
package cn.jmessage.biz.download;

import cn.jmessage.biz.model.InternalMessage;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Cancels the download of mediaId for message; none is running. */
    public void cancelDownload(InternalMessage message, String mediaId) {
    }
}
