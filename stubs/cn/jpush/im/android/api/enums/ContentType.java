// Stands in for JMessage's cn.jpush.im.android.api.enums.ContentType (the IM SDK is not on Maven Central). Plain
// stand-in: the kinds of message content.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, location, video, file, custom, eventNotification, prompt, unknown
}
