// Stands in for JMessage's internal message model (the JMessage IM SDK is not on Maven Central): a Message whose
// content and status the SDK updates.
package cn.jmessage.biz.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

public class InternalMessage extends Message {

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }
}
