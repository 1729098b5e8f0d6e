// Stands in for JMessage's cn.jpush.im.android.api.model.Conversation (the JMessage IM SDK is not on Maven
// Central). Plain stand-in: an IM conversation; with no IM server none is ever opened.
package cn.jpush.im.android.api.model;

public abstract class Conversation {
}
