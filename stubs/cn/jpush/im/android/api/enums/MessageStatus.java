// Stands in for JMessage's cn.jpush.im.android.api.enums.MessageStatus (the IM SDK is not on Maven Central). Plain
// stand-in: the states of a message.
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_going, send_fail, send_success, receive_going, receive_fail, receive_success
}
