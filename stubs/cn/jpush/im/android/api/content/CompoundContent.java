// Stands in for JMessage's cn.jpush.im.android.api.content.CompoundContent (the JMessage IM SDK is not on Maven
// Central). The content of a message made of several uploaded objects (a video and its thumbnail).
package cn.jpush.im.android.api.content;

import java.util.List;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.subcontent.UploadObject;
import cn.jpush.im.android.api.model.Message;

public abstract class CompoundContent extends MessageContent implements Cloneable {

    public abstract void setUploadFinish(boolean uploadSuccess);

    public abstract boolean isUploadFinished();

    /** The objects to upload when the message is sent. */
    public abstract List<UploadObject> ObjectsNeedUpload();

    /** Fetches what a received message shows at once. */
    public abstract void autoDownloadWhenMsgReceived(Message msg, DownloadCompletionCallback callback);

    /** Drops the local paths and upload state before the content is sent again. */
    public abstract void clearLocalInfosWhenSend();

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
