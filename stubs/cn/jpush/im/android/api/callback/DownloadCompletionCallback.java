// Stands in for JMessage's cn.jpush.im.android.api.callback.DownloadCompletionCallback (the IM SDK is not on Maven
// Central). Plain stand-in: the end of a media download, with the file when it succeeded.
package cn.jpush.im.android.api.callback;

import java.io.File;

import cn.jpush.im.api.BasicCallback;

public abstract class DownloadCompletionCallback extends BasicCallback {
    public DownloadCompletionCallback() {
    }

    public DownloadCompletionCallback(boolean isRunInUIThread) {
        super(isRunInUIThread);
    }

    public abstract void onComplete(int responseCode, String responseMessage, File file);

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        onComplete(responseCode, responseMessage, null);
    }
}
