/*
 * Handles the response to the evaluation-notice query and decides whether to open the evaluation
 * page at once or to show a notice first. Every path that shows no dialog starts the stored
 * intent: a flag other than "1", an empty msg, a parse failure or a request error. When a notice
 * exists, it is wrapped in a YwxzBean and placed in a non-cancelable NoticeDialog whose buttons
 * share this callback. A 500 ms NoticeCountdownTimer then shows the dialog.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Intent;

import com.dorlalia.activity_kb_common.bean.YwxzBean;

import network.HttpRequest;

import app.dialog.NoticeDialog;

import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

class NoticeCheckCallback implements HttpRequest.ResponseCallback {
    final ZspjActivity activity;
    final Intent intent;

    NoticeCheckCallback(ZspjActivity activity, Intent intent){
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public boolean validate(String jsonResult) {
        return false;
    }

    @Override
    public void callback(String jsonResult) {
        try {
            JSONObject json = new JSONObject(jsonResult);
            String flag = json.getString("flag");
            String msg = json.getString("msg");
            // For example {"flag":"1","msg":""} takes this branch; a missing flag or msg key
            // throws instead and reaches the catch, which also starts the page.
            if(!flag.equals("1") || msg.isEmpty()){
                activity.startActivity(intent);
            }else{
                // A missing time key throws here, so the page opens without any dialog.
                String time = json.getString("time");
                Logger.d(jsonResult);

                YwxzBean bean = new YwxzBean();
                bean.setXznr(msg);
                bean.setXsfs("1");// 显示方式
                bean.setFwmc("");
                bean.setType("1");
                bean.setDjssc(time);// 倒计时数秒
                bean.setFwdm("wsxkywxz");
                bean.setXxdm(AppConfig.currentUser.xxdm);

                if(json.has("url")){
                    bean.setUrl(json.getString("url"));
                }

                NoticeDialog dialog = new NoticeDialog.Builder(activity.context).setTitle("注意事项")
                        .setCourseId("wsxkywxz").setNotice(bean)
                        .setNegativeButton(new NoticeCancelListener(this))
                        .setPositiveButton("继续",new NoticeContinueListener(this))
                        .build();
                // With cancel disabled, the back key cannot dismiss the dialog, leaving the two
                // buttons as the way out.
                dialog.setCancelable(false);

                new NoticeCountdownTimer(this, 500, 500, dialog).start();
            }
        } catch (Exception e) {
            try {
                activity.startActivity(intent);
            } catch (Exception e1) {
                activity.startActivity(intent);
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void callbackError(Exception err) {
        activity.startActivity(intent);
    }
}
