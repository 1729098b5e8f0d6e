/*
 * Handles the server reply to submitEnrollment by reading flag and bz from the first element of
 * resultSet. For "del", and for "add" when flag is "1" and the bean's getIszszf() is "0", it shows
 * a toast and reloads with "sx"; an "add" with getIszszf() "1" instead opens a dialog whose
 * buttons start payment or reload. Any other flag shows bz.
 */
package com.dorlalia.activity_kb_common.ui.activity.djksbm;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DjksbmBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EnrollCallback implements HttpRequest.ResponseCallback {
    final DjksbmActivity activity;
    final String action;
    final DjksbmBean bean;

    @Override
    public void callback(String response) {
        try {
            JSONObject temp = new JSONObject(response);
            JSONArray datas = temp.getJSONArray("resultSet");
            // Only the first entry is read; an empty or missing resultSet throws JSONException,
            // which the catch below handles.
            JSONObject obj = (JSONObject) datas.get(0);
            String resultFlag = obj.getString("flag");
            String resultMessage = obj.getString("bz");
            if (action.equals("add")) {
                if (resultFlag.equals("1")) {
                    // getIszszf() values other than "1" and "0" show nothing and do not reload.
                    if (bean.getIszszf().equals("1")) {
                        CustomDialog dialog = new CustomDialog.Builder(activity.context)
                                .setMessage(activity.context.getResources().getString(R.string.djksbm_bmcg))
                                .setPositiveButton("交费", new PayOnConfirmListener(this))
                                .setNegativeButton(activity.context.getResources().getString(R.string.cancel_qx), new ReloadOnCancelListener(this))
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else if (bean.getIszszf().equals("0")) {
                        ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.bmcg));
                        activity.loadEnrollList("sx");
                    }
                } else {
                    ToastUtil.show(activity.context, resultMessage);
                }
            }else if(action.equals("del")){
                if (resultFlag.equals("1")) {
                    ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.qxbmcg));
                    activity.loadEnrollList("sx");
                }else{
                    ToastUtil.show(activity.context, resultMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackError(e);
            activity.loadEnrollList("sx");
        }
    }

    @Override
    public void callbackError(Exception e) {
        if(e instanceof JSONException){
            ToastUtil.show(activity.context,activity.context.getResources().getString(R.string.zwsj));
        }else{
            ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.wlljcw));
        }
    }

    @Override
    public boolean validate(String response) {
        return true;
    }

    EnrollCallback(DjksbmActivity activity,String action,DjksbmBean bean) {
        this.activity = activity;
        this.action = action;
        this.bean = bean;
    }
}
