/*
 * Builds a submit screen from two JSON arrays passed in the starting intent. Each array is parsed
 * into beans, shown through its own adapter and list, and its course codes are joined into a
 * comma-separated string. The submit text asks for confirmation, and only the positive button
 * calls submitApplication, which sends both strings with the current user's identity as a GET
 * request. A response flag of 1 posts a HydxPass event and leaves the screen; any other flag shows
 * the server's message.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.HydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdntdkcBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdxdkcBean;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter.NtdkcAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter.XdkcAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 提交课程替代申请
 */
public class TjsqkctdActivity extends ValvotorBtnActivity implements XdkcAdapter.XdkcListener, NtdkcAdapter.NtdkcListener {

    @Bind(R.id.tjsqkctd_list_xdkc)
    MyListview mTjsqkctdListXdkc;
    @Bind(R.id.tjsqkctd_list_ntdkc)
    MyListview mTjsqkctdListNtdkc;
    @Bind(R.id.kctdsq_text_tj)
    TextView mKctdsqTextTj;
    @Bind(R.id.activity_kctdsq_sq)
    LinearLayout mActivityKctdsqSq;

    private Context context;
    private XdkcAdapter xdkcAdapter;
    private List<XdxdkcBean> xdkcList;
    private NtdkcAdapter ntdkcAdapter;
    private List<XdntdkcBean> ntdkcList;
    /**
     * kcdmCodes and ntdkcdmCodes start empty so the first appended code gets no leading comma.
     * onCreate fills them once, and submitApplication only reads them.
     */
    private String xdkcJson = "", ntdkcJson = "",kcdmCodes = "",ntdkcdmCodes = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjsqkctd);
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("申请课程替代");

        // The extras json1 and json2 must each hold JSON array text: getAsJsonArray throws
        // IllegalStateException for any other JSON value, and onCreate does not catch it.
        xdkcJson = getIntent().getStringExtra("json1");
        ntdkcJson = getIntent().getStringExtra("json2");
        Logger.d(xdkcJson);
        Logger.d(ntdkcJson);
        JsonParser jsonParser = new JsonParser();
        JsonArray xdjsonArray = jsonParser.parse(xdkcJson).getAsJsonArray();
        JsonArray ntdjsonArray = jsonParser.parse(ntdkcJson).getAsJsonArray();
        Gson gson = new Gson();
        xdkcList = new ArrayList<>();
        ntdkcList = new ArrayList<>();
        // Each element becomes an XdxdkcBean whose kcdm is appended, with a comma only once the
        // string is non-blank. For codes A, B, C the passes give "A", then "A,B", then "A,B,C".
        for (JsonElement i : xdjsonArray) {
            XdxdkcBean bean = gson.fromJson(i, XdxdkcBean.class);
            if(kcdmCodes.trim().length()>0){
                kcdmCodes = kcdmCodes + ",";
            }
            kcdmCodes = kcdmCodes + bean.getKcdm();
            xdkcList.add(bean);
        }

        // The same joining fills ntdkcdmCodes. An empty array leaves both the string and the list
        // empty.
        for (JsonElement i : ntdjsonArray) {
            XdntdkcBean bean = gson.fromJson(i, XdntdkcBean.class);
            if(ntdkcdmCodes.trim().length()>0){
                ntdkcdmCodes = ntdkcdmCodes + ",";
            }
            ntdkcdmCodes = ntdkcdmCodes + bean.getKcdm();
            ntdkcList.add(bean);
        }

        // The activity serves as listener for both adapters through the XdkcListener and
        // NtdkcListener interfaces it implements.
        xdkcAdapter = new XdkcAdapter(context, this);
        mTjsqkctdListXdkc.setAdapter(xdkcAdapter);
        xdkcAdapter.replaceItems(xdkcList);

        ntdkcAdapter = new NtdkcAdapter(context, this);
        mTjsqkctdListNtdkc.setAdapter(ntdkcAdapter);
        ntdkcAdapter.replaceItems(ntdkcList);
    }



    @OnClick(R.id.kctdsq_text_tj)
    public void onClick() {
        // The positive button dismisses the dialog before submitting; the negative one only
        // dismisses it, so nothing is sent.
        CustomDialog tdialog = new CustomDialog.Builder(context).setMessage("你确定要提交课程替代申请？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                submitApplication();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).create();
        // Not cancelable, so the user must pick one of the two buttons.
        tdialog.setCancelable(false);
        tdialog.show();
    }

    private void submitApplication() {
        // The URL is built under the logged-in user's service URL. The request carries fixed
        // action and step values and the two joined code strings as kcdms and ntdkcdms.
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> getParams = new HashMap<String, String>();
        getParams.put("userId", AppConfig.currentUser.userid);
        getParams.put("usertype", AppConfig.currentUser.usertype);
        getParams.put("action", "oriHd_kctd");
        getParams.put("step", "getKctd_tjsq_hd");
        getParams.put("xh", AppConfig.getStudentNumber());
        getParams.put("kcdms", kcdmCodes);
        getParams.put("ntdkcdms", ntdkcdmCodes);

        HttpRequest.HttpMode uType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(requestUrl);
        httpRequest.setParams(getParams);
        httpRequest.setMethod("GET");
        /*设置回调*/
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Accepts any result string; success is judged in callback from the flag field.
                return true;
            }
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = null;
                    // getString throws when flag is missing. Such a response ends in the catch
                    // below, which tells the user; a missing msg is read as empty.
                    flag = jsonObject.getString("flag");
                    flag = flag == null ? "" : jsonObject.getString("flag").trim();
                    String msg = jsonObject.optString("msg", "").trim();
                    // Only a flag of exactly 1 after trimming counts as success. Any other value
                    // shows msg, which may be empty.
                    if (flag.trim().equals("1")) {
                        // The event goes out before any dialog appears. A non-blank rid is shown
                        // in a dialog whose button then calls onBackPressed; without one the
                        // screen closes at once.
                        EventBus.getDefault().post(new HydxPass("1", "1"));
                        //提示申请成功
                        if(jsonObject.has("rid")&&jsonObject.getString("rid")!=null&&jsonObject.getString("rid").trim().length()>0){
                            CustomDialog dialog = new CustomDialog.Builder(context).setMessage("提交成功（申请编号："+jsonObject.getString("rid")+"）").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                    TjsqkctdActivity.this.onBackPressed();
                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }else{
                            TjsqkctdActivity.this.onBackPressed();
                        }
                    } else {
                        ToastUtil.show(context, msg);
                    }

                } catch (Exception e) {
                    // Any other JSON failure, such as a body that is not a JSON object, ends here
                    // with a fixed error toast instead of msg.
                    Logger.e("TEST", e.toString());
                    ToastUtil.show(context, "返回数据异常");
                }

            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        /*方法执行*/
        httpRequest.send(context, "hydx", uType);
    }

}
