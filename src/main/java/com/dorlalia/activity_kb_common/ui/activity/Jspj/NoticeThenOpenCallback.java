/*
 * Handles the reply to the notice check made before opening an evaluation screen. When the JSON
 * reply has flag "1" and a non-empty msg, it builds a YwxzBean from msg, time and an optional url.
 * It wraps that bean in a non-cancelable NoticeDialog whose buttons are NoticeCancelListener and
 * NoticeContinueListener, and shows it through a timer. In every other case, including parse
 * failures and request errors, it starts the intent straight away.
 */
package com.dorlalia.activity_kb_common.ui.activity.Jspj;

import android.content.Intent;

import com.dorlalia.activity_kb_common.bean.YwxzBean;

import network.HttpRequest.ResponseCallback;

import app.dialog.NoticeDialog;

import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

class NoticeThenOpenCallback implements ResponseCallback {
    final JspjActivity activity;
    final Intent intent;

    NoticeThenOpenCallback(JspjActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public boolean validate(String response) {
        return false;
    }

    @Override
    public void callback(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when flag or msg is missing, so such a reply goes to the catch and
            // opens the intent directly.
            String flag = json.getString("flag");
            String msg = json.getString("msg");
            if (flag.equals("1")&&!msg.isEmpty()) {
                String djssc = json.getString("time");
                Logger.d(response);
                YwxzBean bean = new YwxzBean();
                bean.setXznr(msg);
                bean.setXsfs("1");
                bean.setFwmc("");
                bean.setType("1");
                bean.setDjssc(djssc);
                bean.setFwdm("wsxkywxz");
                bean.setXxdm(AppConfig.currentUser.xxdm);
                if(json.has("url")){
                    bean.setUrl(json.getString("url"));
                }
                NoticeDialog mCustomDialog = new NoticeDialog.Builder(activity.context).setTitle("注意事项").setCourseId(
                        "wsxkywxz").setNotice(bean).setNegativeButton(new NoticeCancelListener(this)).setPositiveButton("继续",
                        new NoticeContinueListener(this)).build();
                // The back key cannot dismiss the dialog, so only its two buttons close it.
                mCustomDialog.setCancelable(false);
                // Total time and interval are both 500 ms, so onFinish shows the dialog about half
                // a second after start.
                NoticeCountdownTimer noticeCountdownTimer = new NoticeCountdownTimer(this, 500, 500, mCustomDialog);
                noticeCountdownTimer.start();
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            try{
                activity.startActivity(intent);
            }catch (Exception e1){
                activity.startActivity(intent);
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void callbackError(Exception error) {
        activity.startActivity(intent);
    }
}
