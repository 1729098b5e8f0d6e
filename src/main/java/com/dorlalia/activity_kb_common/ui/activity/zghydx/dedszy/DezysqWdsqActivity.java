/*
 * Shows one second- or third-major application that arrives as JSON through the intent, and lets
 * the user cancel it. onCreate reads the "json" and "type" extras, sets the titles from the type,
 * parses the JSON into a DezylbHeartBean and fills the views through showApplication. Only status
 * "0" wires a CancelClickListener, whose confirm path calls cancelApplication. That method sends a
 * GET request; on a success flag it posts a HydxPass event and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean.DezylbHeartBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.HydxPass;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.DrawableUtil;

import network.HttpRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第二、三专业申请--我的申请
 *
 */
public class DezysqWdsqActivity extends ValvotorBtnActivity{
    @Bind(R.id.wdsq_text_bynj)
    TextView mWdsqTextBynj;//毕业年级
    @Bind(R.id.wdsq_text_sjqd)
    TextView mWdsqTextSjqd;//申请第二/三毕业专业时间区段
    @Bind(R.id.wdsq_text_rxnf)
    TextView mWdsqTextRxnf;
    @Bind(R.id.wdsq_text_sqbh)
    TextView mWdsqTextSqbh;//申请编号
    @Bind(R.id.wdsq_text_szxy)
    TextView mWdsqTextSzxy;//院系
    @Bind(R.id.wdsq_text_sznj)
    TextView mWdsqTextSznj;//年级
    @Bind(R.id.wdsq_text_szzyfx)
    TextView mWdsqTextSzzyfx;//方向
    @Bind(R.id.wdsq_text_sqxy)
    TextView mWdsqTextSqxy;//申请院系
    @Bind(R.id.wdsq_text_sqnj)
    TextView mWdsqTextSqnj;//申请年级
    @Bind(R.id.wdsq_text_sqzyfx)
    TextView mWdsqTextSqzyfx;//申请方向
    @Bind(R.id.wdsq_text_sqsj)
    TextView mWdsqTextSqsj;//申请时间
    @Bind(R.id.wdsq_text_sqlb)
    TextView mWdsqTextSqlb;//申请类别
    @Bind(R.id.wdsq_text_sqzt)
    TextView mWdsqTextSqzt;//申请状态
    @Bind(R.id.wdsq_text_qx)
    TextView mWdsqTextQx;//取消申请
    @Bind(R.id.wdsq_title_sjqd)
    TextView mWdsqTitleSjqd;
    /**
     * Raw application JSON from the "json" extra; it is parsed once in onCreate.
     */
    private String json = "";
    /**
     * Set to this activity in onCreate; used for dialogs, drawables, toasts and the HTTP request.
     */
    Context context;
    /**
     * The "type" extra. "2" or "3" selects the title text, and the value is sent back as the drds
     * parameter.
     */
    private String requestType;
    /**
     * Used in the cancel dialog text for non-minor requests; onCreate sets it only for type "2" or
     * "3".
     */
    String degreeTitle;

    /**
     * 展示某人的第二三专业申请信息
     */
    private void showApplication(DezylbHeartBean item) {
        mWdsqTextBynj.setText(item.getBynj());
        mWdsqTextSjqd.setText(item.getQssj() + " 至 " + item.getJssj());
        mWdsqTextRxnf.setText(item.getGdrxnjmc());
        mWdsqTextSqbh.setText(item.getSq_bh());
        mWdsqTextSzxy.setText(item.getDq_yxbmc());
        mWdsqTextSznj.setText(item.getDq_nj() + "/" + item.getDq_zymc());
        mWdsqTextSzzyfx.setText(item.getDq_zyfxmc());
        mWdsqTextSqxy.setText(item.getSq_yxbmc());
        mWdsqTextSqnj.setText(item.getSq_nj() + "/" + item.getSq_zymc());
        mWdsqTextSqzyfx.setText(item.getSq_zyfxmc());
        mWdsqTextSqsj.setText(item.getSq_sj());
        mWdsqTextSqlb.setText(item.getSq_szy_fymc());
        mWdsqTextSqzt.setText(item.getSq_ztmc());

        // Only status "0" makes the cancel view clickable and blue. Status "1" just turns it grey,
        // and a null or any other status leaves it as the layout defined it.
        if (item.getSq_zt() != null && item.getSq_zt().equals("0")) {
            mWdsqTextQx.setOnClickListener(new CancelClickListener(this,item));
            mWdsqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        } else if (item.getSq_zt() != null && item.getSq_zt().equals("1")) {
        mWdsqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
}
    }


    /**
     * 调取取消第二三专业申请接口
     */
    final void cancelApplication(final DezylbHeartBean bean) {

        // The parameters identify the user and the student number from AppConfig, then the
        // application by graduation year, major code, request type and sq_szy_fy.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqdrdszy");
        params.put("step", "doSqdrdszy_cancel_hd");
        params.put("xh", AppConfig.getXh());
        params.put("bynj", bean.getBynj());
        params.put("zydm", bean.getSq_zydm());
        params.put("drds", requestType);
        params.put("szy_fy", bean.getSq_szy_fy());

        HttpRequest.HttpMode mode;
        mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Success requires a "flag" field equal to "1". The code then posts a
                    // HydxPass("1","1") event and finishes this screen.
                    if (json.has("flag") && json.getString("flag") != null && json.getString("flag").equals("1")) {
                        EventBus.getDefault().post(new HydxPass("1","1"));
                        DezysqWdsqActivity.this.finish();
                    } else {
                        // On failure the toast shows the server's non-blank "msg", otherwise a
                        // generic failure message. A body that is not JSON lands in the catch
                        // below and shows the same generic toast.
                        if (json.has("msg") && json.getString("msg") != null && json.getString("msg").trim().length() > 0) {
                            ToastUtil.show(context,json.getString("msg"));
                        } else {
                            ToastUtil.show(context, "取消失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "取消失败");
                }

            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data from the server; any other error is
                // reported as a network failure.
                if (e instanceof JSONException)
                    ToastUtil.show(context,"服务器无数据返回");
                else
                    ToastUtil.show(context,"网络链接失败");

            }

            @Override
            public boolean validate(String s) {
                // Accepting every response sends all bodies to callback, where the flag check
                // decides the outcome.
                return true;
            }
        });
        request.execute(context, "zghydx", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dezysq_wdsq);
        // Binding must follow setContentView so the views exist. context is set before
        // showApplication, which needs it for drawables.
        ButterKnife.bind(this);
        context=this;
        HideRightAreaBtn();
        json = getIntent().getStringExtra("json");
        requestType=getIntent().getStringExtra("type");
        // The type extra must be present because it is trimmed here. Values other than "2" or "3"
        // leave degreeTitle and both titles unset.
        if (requestType.trim().equals("2")){
            degreeTitle="第二毕业专业";
            tvTitle.setText("申请第二毕业专业-我的申请");
            mWdsqTitleSjqd.setText("申请第二毕业专业时间区段：");
        }else if (requestType.trim().equals("3")){
            degreeTitle="第三毕业专业";
            tvTitle.setText("申请第三毕业专业-我的申请");
            mWdsqTitleSjqd.setText("申请第三毕业专业时间区段：");
        }

        // This parsed bean is the one that the cancel dialog and the cancel request later receive.
        showApplication(new Gson().fromJson(json,DezylbHeartBean.class));

    }
}
