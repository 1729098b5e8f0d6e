/*
 * Shows one booking application read-only. onCreate parses the JSON passed in the launching intent
 * into a JsyyYsqBean, copies its fields into the bound text views, then calls loadShArea.
 * loadShArea sends a GET with the booking's lshd_id. When the reply holds a non-empty ListShArea
 * array, it turns each entry into a review record and adds one MyCustomizeView listing them all to
 * zdy_layout. ysqBean and context are set in onCreate and read later by the request callback.
 * Failures inside that callback end in a toast rather than an exception.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsyyv17;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqBean;
import com.dorlalia.activity_kb_common.bean.jsyyv17.bean.JsyyYsqBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public class JsyyV17CkActivity extends ValvotorBtnActivity {


    @Bind(R.id.jsyy_text_sqsj)
    TextView jsyyTextSqsj;
    @Bind(R.id.jsyy_text_hdsj)
    TextView jsyyTextHdsj;
    @Bind(R.id.jsyy_text_kssj)
    TextView jsyyTextKssj;
    @Bind(R.id.jsyy_text_jssj)
    TextView jsyyTextJssj;
    @Bind(R.id.jsyy_text_hdmc)
    TextView jsyyTextHdmc;
    @Bind(R.id.jsyy_text_hdnr)
    TextView jsyyTextHdnr;
    @Bind(R.id.jsyy_text_hddd)
    TextView jsyyTextHddd;
    @Bind(R.id.jsyy_text_xdmtsb)
    TextView jsyyTextXdmtsb;
    @Bind(R.id.jsyy_text_bm)
    TextView jsyyTextBm;
    @Bind(R.id.jsyy_text_rssx)
    TextView jsyyTextRssx;
    @Bind(R.id.jsyy_text_lxr)
    TextView jsyyTextLxr;
    @Bind(R.id.jsyy_text_shzt)
    TextView jsyyTextShzt;
    @Bind(R.id.jsyy_text_shyj)
    TextView jsyyTextShyj;
    @Bind(R.id.zdy_layout)
    LinearLayout zdy_layout;
    private String actionTag = "zs";
    private String actionName = "jsyy";
    Gson gson =new Gson();
    private Context context;
    String unusedText ="";
    /**
     * Parsed once in onCreate and read again by loadShArea for lshd_id and for the status name.
     */
    JsyyYsqBean ysqBean;
    String json="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsyy_v17_ck);
        ButterKnife.bind(this);
        // Kept for the request callback, which uses it for toasts, string resources and building
        // the custom view.
        context = this;
        HideRightAreaBtn();
        tv_right.setText("");
        tv_right.setVisibility(View.GONE);
        json = getIntent().getStringExtra("json");
        // The launching intent must carry the application under "json". Gson.fromJson yields null
        // for a null string, and the lines below read ysqBean without a check.
        ysqBean = gson.fromJson(json,JsyyYsqBean.class);
        jsyyTextSqsj.setText(ysqBean.getSqrq());//申请时间
        // Joins the week and period numbers, e.g. getZc() "5" and getJc() "3" give "5周 星期3".
        jsyyTextHdsj.setText(ysqBean.getZc()+"周 星期"+ysqBean.getJc());//活动时间
        jsyyTextKssj.setText(ysqBean.getKsrq());
        jsyyTextJssj.setText(ysqBean.getJsrq());
        jsyyTextHdmc.setText(ysqBean.getHdmc());
        jsyyTextHdnr.setText(ysqBean.getHdnr());
        jsyyTextHddd.setText(ysqBean.getFjmc());//活动地点

        // Only the exact string "1" shows 是; null, "0" or any other value shows 否.
        if(ysqBean.getXdmtsb() != null && ysqBean.getXdmtsb().equals("1") ){
            jsyyTextXdmtsb.setText("是");
        }else{
            jsyyTextXdmtsb.setText("否");
        }
        jsyyTextBm.setText(ysqBean.getZwmc());//组织部门
        jsyyTextRssx.setText(ysqBean.getHdrssx());//活动人数
        jsyyTextLxr.setText(ysqBean.getLxr());//联系人
        jsyyTextShzt.setText(ysqBean.getStatus_name());//审核状态
        jsyyTextShyj.setText(ysqBean.getShyj());//审核意见
        tvTitle.setText("教室预约详情");
        // Runs last, so ysqBean is already set when its lshd_id is put into the request.
        loadShArea();

    }

    /**
     * Loads the review history for this booking and appends it below the detail fields. Each call
     * adds another view to zdy_layout rather than replacing one.
     */
    private void loadShArea() {

        String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String, String> paramPari = new HashMap<String, String>();
        paramPari.put("userId", AppConfig.currentUser.userid);
        paramPari.put("usertype", AppConfig.currentUser.usertype);
        paramPari.put("action", "jsyy");
        paramPari.put("step", "getJsyyInfoCk");
        // dm identifies the booking by the lshd_id taken from the intent JSON.
        paramPari.put("dm", ysqBean.getLshd_id());

        HttpRequest.HttpMode danBt = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(paramPari);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String res) {
                try {

                    // getJSONArray throws JSONException if "ListShArea" is missing. The catch
                    // below logs it and shows the zwsj string, so nothing is added to zdy_layout.
                    JSONArray jsonArray = new JSONObject(res).getJSONArray("ListShArea");

                    // An empty array skips the whole block: nothing is added and, unlike a parse
                    // failure, no toast is shown.
                    if (jsonArray != null && jsonArray.length() > 0) {

                        XqBean xqBean = new XqBean();
                        xqBean.setLastztmc(ysqBean.getStatus_name());
                        List<XqBean.ListShAreaBean> listShAreaBeans = new ArrayList<XqBean.ListShAreaBean>();
                        // A single field_list is reused across the loop, which rewrites the same
                        // settings on each pass. Only the last shqy number remains, e.g. three
                        // entries leave field_ywid as "shqy3".
                        ZdyViewBean field_list = new ZdyViewBean();
                        int codeNum = 0;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            codeNum++;
                            JSONObject jb = jsonArray.getJSONObject(i);

                            field_list.setField_ctr("shAreadisplay");
                            field_list.setField_lable("审核");
                            field_list.setField_ywid("shqy" + codeNum);
                            field_list.setField_editflag("1");
                            field_list.setField_need("0");
                            field_list.setField_v_style("");
                            field_list.setField_value("");
                            // jb.get throws if a key is absent, which drops the whole list. A JSON
                            // null becomes an empty string for the shown fields.
                            String shsj = textOf(jb, "shsj");
                            String shyy = textOf(jb, "shyy");
                            String shjgmc1 = textOf(jb, "shjgmc");
                            String shhj = textOf(jb, "shhj");
                            String shxm = textOf(jb, "shxm");
                            // Unlike the textOf fields, a JSON null here becomes the string
                            // "null". That matches none of the codes below, so it is shown as 待审核.
                            String shjg = jb.get("shjg") + "";
                            // unknown result codes are shown as pending
                            String shjgmc = "待审核";
                            if ("3".equals(shjg))
                                shjgmc = "待审核";
                            else if ("2".equals(shjg))
                                shjgmc = "退回";
                            else if ("1".equals(shjg))
                                shjgmc = "通过";
                            else if ("0".equals(shjg))
                                shjgmc = "不通过";

                            XqBean.ListShAreaBean listShAreaBean = new XqBean.ListShAreaBean();
                            listShAreaBean.setShsj(shsj);
                            listShAreaBean.setShjg(shjg);
                            // An empty shjg leaves shjgmc unset on the bean instead of showing
                            // 待审核.
                            if (!"".equals(shjg))
                                listShAreaBean.setShjgmc(shjgmc);
                            // shhj is stored with a leading space, e.g. "A" becomes " A".
                            listShAreaBean.setShhj(" " + shhj);
                            listShAreaBean.setShxm(shxm);
                            listShAreaBean.setShyy(shyy);

                            listShAreaBeans.add(listShAreaBean);
                        }
                        xqBean.setListShArea(listShAreaBeans);
                        field_list.setShAreaDict(xqBean);
                        // All entries are shown together in one view built from field_list, with
                        // the XqBean attached just above.
                        MyCustomizeView customizeView = new MyCustomizeView(context, field_list, "#");

                        zdy_layout.addView(customizeView);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also catches a reply body that is not a JSON object, which new JSONObject
                    // rejects before any key is read.
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                }

            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reported by the request shows the same zwsj message as the parse
                // path; any other error shows wlljcw.
                if (error instanceof JSONException)
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                else
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
            }

            @Override
            public boolean validate(String reponse) {
                return false;
            }
        });
        httpRequest.send(context, "tksq", danBt);
    }

    /**
     * Reads key as display text. A JSON null gives "", and a number or boolean gives its string
     * form, e.g. 12 becomes "12". An absent key throws JSONException to the caller.
     */
    private static String textOf(JSONObject jb, String key) throws JSONException {
        Object value = jb.get(key);
        return value == JSONObject.NULL ? "" : value + "";
    }
}
