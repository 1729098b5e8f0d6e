// Stands in for JMessage's cn.jpush.im.android.api.enums.MessageDirect (the IM SDK is not on Maven Central). Plain
// stand-in: whether a message was sent or received.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
