package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.app.Activity;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

/**
 * Reads the reply to a questionnaire/paper submit as the kaojuan submits read theirs (FbzSjwjActivity's
 * submitXt): flag "1" is 提交成功 and closes the screen, else the server's msg or 提交失败.
 */
public class SubmitCallback implements HttpRequest.ResponseCallback {
    private Activity activity;

    public SubmitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean validate(String str) {
        return true;
    }

    @Override
    public void callback(String str) {
        try {
            JSONObject object = new JSONObject(str);
            if (object.has("flag") && object.getString("flag").trim().equals("1")) {
                ToastUtil.show(activity, "提交成功");
                activity.onBackPressed();
            } else if (object.has("msg")) {
                ToastUtil.show(activity, object.getString("msg").trim());
            } else {
                ToastUtil.show(activity, "提交失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callbackError(Exception e) {
        if (e instanceof JSONException) {
            ToastUtil.show(activity, "服务器无数据返回");
        } else {
            ToastUtil.show(activity, "网络链接失败");
        }
    }
}
