// Stands in for JMessage's cn.jpush.im.android.api.model.Message (the JMessage IM SDK is not on Maven Central).
// Plain stand-in: an IM message with its content, status and direction; with no IM server none is ever received.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

public abstract class Message {
    protected MessageContent content;
    protected MessageStatus status;
    protected MessageDirect direct;

    public MessageDirect getDirect() {
        return direct;
    }
}
