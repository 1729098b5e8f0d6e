/*
 * Shows a fee payment screen. onCreate, and every tap on the refresh button, sends two GET
 * requests to the same endpoint, one for fee items and one for payment records, using the school
 * year, semester and funcid from the intent. Each response clears its layout and adds one option
 * view per result row. Tapping pay on an item runs startPay, whose dialog calls back into doPay.
 * doPay then requests payment data and, by payway, opens a WeChat mini program, opens a browser,
 * or draws a QR code. The flag emptyShown is shared by both response handlers and decides the
 * empty-data hint.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wsjf.JfjlList;
import com.dorlalia.activity_kb_common.bean.wsjf.ReturnJfxxList;
import com.dorlalia.activity_kb_common.bean.wsjf.ZszfBean;
import com.dorlalia.activity_kb_common.bean.wsjf.ZszfPass;
import com.dorlalia.activity_kb_common.ui.activity.wsjf.option.JfjlOption;
import com.dorlalia.activity_kb_common.ui.activity.wsjf.option.JfxmHjOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import network.HttpRequest;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import config.DensityUtil;

import listener.DataListener;

import org.json.JSONException;

import config.AppConfig;
import app.util.QrCodeUtils;
import config.Logger;

import alertview.AlertView2;
import alertview.PayActionListener;

/**
 *  网上缴费
 */
public class WsjfActivity extends ValvotorActivity {
    @Bind(R.id.sxjf)//刷新缴费状态按钮
    TextView sxjf;
    @Bind(R.id.line)//分割线
    TextView line;

    //支付收费的key
    private String payFuncId = "0001";
    //收费学年
    private String schoolYear;
    //收费学期
    private String semester;
    //学生姓名
    private String userName="";
    //传入的funcid
    private String FuncId="";
    /**
     * This activity itself, used as the Context for requests, toasts, option views and the pay
     * dialog.
     */
    private Context context;

    //标记，是否显示空数据提示语
    private boolean emptyShown = false;
    @Bind(R.id.layout_wsjf_mylayout)//学生信息
    LinearLayout layout_wsjf_mylayout;
    @Bind(R.id.layout_wsjf_fylayout)//费用项目
    LinearLayout layout_wsjf_fylayout;
    @Bind(R.id.layout_wsjf_fyjllayout)//费用记录
    LinearLayout layout_wsjf_fyjllayout;
    @Bind(R.id.screen_wsjf_myTextview)//无数据时的提示
    LinearLayout screen_wsjf_myTextview;
    /**
     * A new dialog is created on each startPay call and replaces the previous one.
     */
    private AlertView2 payManager;
    /**
     * Assigned in doPay just before it is used to launch the WeChat mini program.
     */
    private String miniProgramId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsjf);

        // Must be set before the loads below, because every HttpRequest and callback uses it.
        context = this;
        tvTitle.setText("网上交费");

        // Binding must follow setContentView so the ids are found in the inflated layout, and must
        // precede the use of sxjf.
        ButterKnife.bind(this);

        // getStringExtra returns null for a missing extra, and that null is then sent as the xn,
        // xq or funcid parameter.
        schoolYear = getIntent().getStringExtra("xn");
        semester = getIntent().getStringExtra("xq");
        FuncId=getIntent().getStringExtra("funcid");
        // Stored for startPay's listener, which puts it in front of each order description.
        userName = AppConfig.currentUser.xm;
        sxjf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag is cleared before each pair of loads so the empty-hint logic starts
                    // over for that round.
                    emptyShown = false;
                    loadChargeItems();
                    loadChargeDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The first load does the same work as a refresh tap.
        try {
            emptyShown = false;
            loadChargeItems();
            loadChargeDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the "dopay" step for one fee item and acts on the returned url by payway; iv_pc and
     * tv_info are used only for "pcpay" and may be null.
     */
    private void doPay(final ZszfBean bean, final ImageView iv_pc, final TextView tv_info) {
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xzjf");
        params.put("step", "dopay");
        params.put("groupdm", bean.getGroupdm());
        params.put("itemdm", bean.getItemdm());
        params.put("hjje", bean.getHjje());
        params.put("payway", bean.getPayway());
        params.put("funcid", FuncId);
        params.put("xn", schoolYear);
        params.put("xq", semester);
        HttpRequest.HttpMode HttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(requestUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    // 得到缴费的信息
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // The response is parsed into a ZszfPass, which carries a percent-encoded url
                    // and an info text.
                    ZszfPass zszfPass = gson.fromJson(response, ZszfPass.class);

                    String url = zszfPass.getUrl();
                    Logger.d("url="+url);
                    // The url is decoded once as UTF-8, so for example "%2F" becomes "/", before
                    // it is used as a mini program path, a browser Uri or QR content.
                    String encodeStr = URLDecoder.decode(zszfPass.getUrl(), "UTF-8");
                    String info = zszfPass.getInfo();
                    Logger.d("encodeStr="+encodeStr);
                    // A null payway throws here, and the catch below then shows the error toast.
                    if (bean.getPayway().equals("wepay")) {
                        miniProgramId = "YOUR_MINI_PROGRAM_ID";

                        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = miniProgramId; // 填小程序原始ID
                        req.path = encodeStr;  //拉起小程序页面的可带参路径，为空拉起首页，不填默认为空
                        // In the WeChat SDK, type 0 selects the released version of the mini
                        // program.
                        req.miniprogramType = 0; //可选打开 开发版，体验版和正式版
                        wxApi.sendReq(req);


                    } else if (bean.getPayway().equals("alipay")) {

                        Uri uri = Uri.parse(encodeStr);
                        // This inner catch means a failed browser launch is only logged, with no
                        // error toast.
                        try {
                            //调用浏览器
                            Intent intent = new Intent();
                            //指定动作
                            intent.setAction(Intent.ACTION_VIEW);
                            //指定分类
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            //指定数据
                            intent.setData(uri);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (bean.getPayway().equals("pcpay")) {

                        // The QR code is generated at 300dp converted to pixels for this screen's
                        // density.
                        if (null != iv_pc && encodeStr != null) {
                            iv_pc.setVisibility(View.VISIBLE);
                            Bitmap bitmap = QrCodeUtils.generateQrCode(encodeStr, DensityUtil.dp2px(context, 300f));
                            iv_pc.setImageBitmap(bitmap);
                        }
                        if (null != tv_info && info != null) {
                            tv_info.setVisibility(View.VISIBLE);
                            tv_info.setText(info);
                        }

                    }
                } catch (Exception e) {
                    // A parse failure or a missing url ends here with a toast and nothing
                    // launched.
                    e.printStackTrace();
                    ToastUtil.show(context, "返回值有误");
                }
            }
        });
        // All three requests in this class are sent with the tag "wsjf" and the default mode.
        httpRequest.send(context, "wsjf", HttpMode);
    }

    /**
     *  获取缴费项目以及其费用汇总
     */
    private void loadChargeItems() {

        // Requests the "getchargeitem" step and passes the parsed list to showChargeItems.
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xzjf");
        params.put("step", "getchargeitem");
        params.put("xn", schoolYear);
        params.put("xq", semester);
        params.put("funcid",FuncId);
        HttpRequest.HttpMode HttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(requestUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    // Old rows are removed before parsing, so a refresh never duplicates items,
                    // and a bad response leaves the list empty.
                    layout_wsjf_fylayout.removeAllViews();


                    // 得到收费项目
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnJfxxList returnJfxxList = gson.fromJson(response, ReturnJfxxList.class);
                    showChargeItems(returnJfxxList);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "返回值有误");
                }
            }
        });
        httpRequest.send(context, "wsjf", HttpMode);
    }

    /**
     *  根据请求出来的数据对缴费项目以及其费用汇总进行UI展示
     */
    private void showChargeItems(ReturnJfxxList returnJfxxList) {
        // Adds one JfxmHjOption per result row, in the order the server returns them.
        for (int i = 0; i < returnJfxxList.getResultSet().size(); i++) {
            JfxmHjOption option = new JfxmHjOption(context);
            option.setBean(returnJfxxList.getResultSet().get(i));
            //点击缴费后补充订单描述与funcid，再发起支付
            option.setmListener(new DataListener() {
                @Override
                public void onResult(final Object bean) {
                    // If userName is "X" and the order description is "Y", the description sent on
                    // becomes "X Y".
                    ZszfBean zszf = (ZszfBean) bean;
                    zszf.setDdms(userName + " " + zszf.getDdms());
                    // The bean's funcid becomes payFuncId, while doPay sends the intent's FuncId
                    // as its own funcid parameter.
                    zszf.setFuncid(payFuncId);
                    startPay(zszf);
                }
            });
            layout_wsjf_fylayout.addView(option);
        }

        // With no items, the refresh button and the separator are hidden. The hint appears only if
        // the record handler already saw an empty list this round; otherwise this handler marks
        // the flag for it.
        if (returnJfxxList.getResultSet().isEmpty()) {
            sxjf.setVisibility(View.GONE);
            if (emptyShown) {
                screen_wsjf_myTextview.setVisibility(View.VISIBLE);
            } else {
                screen_wsjf_myTextview.setVisibility(View.GONE);
            }
            emptyShown = true;
            line.setVisibility(View.GONE);
        } else {
            // Any item clears the flag, so a later empty record list keeps the hint hidden.
            sxjf.setVisibility(View.VISIBLE);
            emptyShown = false;
        }
    }

    public void startPay(final ZszfBean zszf) {
        // submitPay carries no views, so a "pcpay" result reached that way shows nothing.
        // showPayQrCode supplies the views the QR code needs.
        payManager = new AlertView2(AlertView2.AlertStyle.Wxpay, context, 1, zszf, new PayActionListener() {
            // The dialog's submit path passes no views, so only the wepay and alipay branches of
            // doPay have an effect from here.
            @Override
            public void submitPay(final ZszfBean zszf) {
                Logger.d(zszf.toString());
                doPay(zszf, null, null);
            }

            @Override
            public void showPayQrCode(final ZszfBean zszfBean, ImageView iv_pc, TextView tv_info) {
                doPay(zszfBean, iv_pc, tv_info);
            }
        });
        // Nothing is requested until the dialog calls one of the two listener methods.
        payManager.show();
    }

    /**
     *  获取缴费记录
     */
    private void loadChargeDetails() {

        // Requests the "getchargedetail" step with the same parameters as loadChargeItems, and
        // passes the parsed records to showChargeDetails.
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xzjf");
        params.put("step", "getchargedetail");
        params.put("xn", schoolYear);
        params.put("xq", semester);
        params.put("funcid",FuncId);
        HttpRequest.HttpMode HttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(requestUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    // Clearing first keeps a refresh from stacking old records under new ones.
                    layout_wsjf_fyjllayout.removeAllViews();

                    // 得到缴费记录
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    JfjlList jfjlList = gson.fromJson(response, JfjlList.class);
                    showChargeDetails(jfjlList);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "返回值有误");
                }
            }

        });
        httpRequest.send(context, "wsjf", HttpMode);
    }

    /**
     * 根据缴费记录数据更新UI
     *
     */
    private void showChargeDetails(JfjlList jfjlList) {
        // Adds one JfjlOption per payment record, in server order.
        for (int i = 0; i < jfjlList.getResultSet().size(); i++) {
            JfjlOption option = new JfjlOption(context);
            option.setUi(jfjlList.getResultSet().get(i));
            layout_wsjf_fyjllayout.addView(option);
        }
        // Together with showChargeItems, the hint becomes visible only when both lists are empty.
        // The first empty response sets the flag and the second shows the hint. For example, items
        // empty and then records empty: items hides the hint and sets the flag, and records then
        // shows it.
        if (jfjlList.getResultSet().isEmpty()) {
            if (emptyShown) {
                screen_wsjf_myTextview.setVisibility(View.VISIBLE);
            } else {
                screen_wsjf_myTextview.setVisibility(View.GONE);
            }
            emptyShown = true;
        } else {
            emptyShown = false;
        }
    }


}
