// Stands in for JMessage's cn.jpush.im.android.api.model.ChatRoomInfo (the JMessage IM SDK is not on Maven
// Central). Plain stand-in: a chat room as the IM server describes it; with no server none is ever made.
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
}
