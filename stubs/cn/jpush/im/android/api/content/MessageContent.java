// Stands in for JMessage's cn.jpush.im.android.api.content.MessageContent (the JMessage IM SDK is not on Maven
// Central). The base of a message's content: its type, and how a content updates its message once a download ends.
package cn.jpush.im.android.api.content;

import cn.jmessage.biz.model.InternalMessage;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

public abstract class MessageContent {
    protected ContentType contentType;

    public ContentType getContentType() {
        return contentType;
    }

    /** Whether the media of a received message are fetched at once. */
    public abstract boolean needAutoDownloadWhenRecv();

    /** Stops a download of this content for message. */
    public abstract void cancelDownload(Message message);

    protected void updateMessageContent(Message message, MessageContent content) {
        if (message instanceof InternalMessage) {
            ((InternalMessage) message).setContent(content);
        }
    }

    protected void updateMessageStatus(Message message, MessageStatus status) {
        if (message instanceof InternalMessage) {
            ((InternalMessage) message).setStatus(status);
        }
    }
}
