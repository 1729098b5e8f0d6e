// Stands in for JMessage's cn.jpush.im.android.api.callback.GetChatRoomSilencesCallback (the JMessage IM SDK is
// not on Maven Central). Plain stand-in: the answer of a chat room's silence list request.
package cn.jpush.im.android.api.callback;

import java.util.List;

import cn.jpush.im.android.api.model.SilenceInfo;
import cn.jpush.im.api.BasicCallback;

public abstract class GetChatRoomSilencesCallback extends BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage, List<SilenceInfo> silenceInfos, int total);

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        gotResult(responseCode, responseMessage, null, 0);
    }
}
