package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.app.Activity;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import org.json.JSONObject;

/**
 * Reads the reply to a questionnaire/paper submit as the kaojuan submits read theirs (FbzSjwjActivity's
 * submitXt): flag "1" is 提交成功 and closes the screen, else the server's msg or 提交失败.
 */
public class SubmitCallback extends KaojuanRequest.Reply {

    public SubmitCallback(Activity activity) {
        super(activity);
    }

    @Override
    public void callback(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("flag") && object.getString("flag").trim().equals("1")) {
                ToastUtil.show(context, "提交成功");
                ((Activity) context).onBackPressed();
            } else if (object.has("msg")) {
                ToastUtil.show(context, object.getString("msg").trim());
            } else {
                ToastUtil.show(context, "提交失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, "提交失败");
        }
    }
}
