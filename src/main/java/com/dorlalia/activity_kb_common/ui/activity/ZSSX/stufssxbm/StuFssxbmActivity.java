/*
 * Shows a student's internship application record fetched from the server and lets the student
 * submit or cancel it, depending on an action code in that record. onCreate configures the form,
 * hides the action button and calls loadApplication, whose callback stores the first returned
 * record in fssxbm, fills the screen and chooses the button's role from the record's cz code. Taps
 * on the button reach onClick, which either checks the required inputs and calls submitApplication
 * or calls cancelApplication. Both send a GET to the same controller address and close the
 * activity when the reply's flag is "0". fssxbm is only read after the first load has set it,
 * because the button stays hidden until then.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stufssxbm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Fssxbm;
import com.dorlalia.activity_kb_common.bean.ReturnFssxbm;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.MyEditTextView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

public class StuFssxbmActivity extends ValvotorBtnActivity {


    @Bind(R.id.screen_stu_fssxbm_xh_text)
    TextView mScreenStuFssxbmXhText;
    @Bind(R.id.screen_stu_fssxbm_xm_text)
    TextView mScreenStuFssxbmXmText;
    @Bind(R.id.screen_stu_fssxbm_xn_text)
    TextView mScreenStuFssxbmXnText;
    @Bind(R.id.screen_stu_fssxbm_qzsj_text)
    TextView mScreenStuFssxbmQzsjText;
    @Bind(R.id.screen_stu_fssxbm_staues_text)
    TextView mScreenStuFssxbmStauesText;
    @Bind(R.id.screen_stu_fssxbm_staues_bz_text)
    TextView mScreenStuFssxbmStauesBzText;
    @Bind(R.id.screen_stu_fssxbm_staues_line_text)
    TextView mScreenStuFssxbmStauesLineText;
    @Bind(R.id.screen_stu_fssxbm_dwmc_edit)
    MyEditTextView mScreenStuFssxbmDwmcEdit;
    @Bind(R.id.screen_stu_fssxbm_dwdz_edit)
    MyEditTextView mScreenStuFssxbmDwdzEdit;
    @Bind(R.id.screen_stu_fssxbm_sxgw_edit)
    MyEditTextView mScreenStuFssxbmSxgwEdit;
    @Bind(R.id.screen_stu_fssxbm_qyzdjs_edit)
    MyEditTextView mScreenStuFssxbmQyzdjsEdit;
    @Bind(R.id.screen_stu_fssxbm_lxfs_edit)
    MyEditTextView mScreenStuFssxbmLxfsEdit;
    @Bind(R.id.screen_stu_fssxbm_sqsy_edit)
    MyEditTextView mScreenStuFssxbmSqsyEdit;
    @Bind(R.id.screen_stu_fssxbm_sxnr_edit)
    MyEditTextView mScreenStuFssxbmSxnrEdit;
    @Bind(R.id.screen_stu_fssxbm_sxqjlxfs_edit)
    MyEditTextView mScreenStuFssxbmSxqjlxfsEdit;
    @Bind(R.id.screen_stu_fssxbm_bz_edit)
    MyEditTextView mScreenStuFssxbmBzEdit;
    @Bind(R.id.screen_stu_fssxbm_layout)
    LinearLayout mScreenStuFssxbmLayout;
    @Bind(R.id.screen_stu_fssxbm_tj_text)
    TextView mScreenStuFssxbmTjText;
    @Bind(R.id.activity_stu_fssxbm)
    LinearLayout mActivityStuFssxbm;
    @Bind(R.id.myTextview)
    LinearLayout mMyTextview;


    /**
     * Holds this activity so the anonymous HTTP callbacks can show toasts; it is set in onCreate
     * before any request is made.
     */
    private Context context;
    /**
     * Holds the seven inputs that must pass getIsTj in onClick before a submission is sent; the
     * Sqsy and Bz inputs are left out, so they can be sent empty.
     */
    private List<MyEditTextView> editTextViews;      //必填项
    /**
     * First record of the last load reply. It is null until loadApplication's callback runs, and
     * onClick, submitApplication and cancelApplication read it for cz, xn1 and the start and end
     * dates.
     */
    private Fssxbm fssxbm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_fssxbm);
        // bind must come after setContentView, because every binding is required and looks its id
        // up in the inflated layout.
        ButterKnife.bind(this);
        context=this;
        HideRightAreaBtn();
        String title="分散实习报名";
        // A menuName extra on the launching intent replaces the default title.
        if (getIntent().hasExtra("menuName")) {
            title = getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(title);
        editTextViews=new ArrayList<>();
        // The empty-state view stays hidden until a load reply with no records shows it.
        mMyTextview.setVisibility(View.GONE);
        // setIsshow(true) goes to exactly the seven inputs that are later added to editTextViews,
        // so the fields marked as required and the fields checked on submit are the same set.
        mScreenStuFssxbmDwmcEdit.setIsshow(true);           //单位名称 必填
        mScreenStuFssxbmDwdzEdit.setIsshow(true);           //单位地址 必填
        mScreenStuFssxbmSxgwEdit.setIsshow(true);           //实习岗位 必填
        mScreenStuFssxbmQyzdjsEdit.setIsshow(true);         //企业指导教师 必填
        mScreenStuFssxbmLxfsEdit.setIsshow(true);   //联系方式 必填
        mScreenStuFssxbmSxnrEdit.setIsshow(true);   //实习内容 必填
        mScreenStuFssxbmSxqjlxfsEdit.setIsshow(true);   //实习期间联系方式 必填
        // setMsg gives each required input its label; Sqsy and Bz get none here.
        mScreenStuFssxbmDwmcEdit.setMsg("单位名称");
        mScreenStuFssxbmDwdzEdit.setMsg("单位地址");
        mScreenStuFssxbmSxgwEdit.setMsg("实习岗位");
        mScreenStuFssxbmQyzdjsEdit.setMsg("企业指导教师");
        mScreenStuFssxbmLxfsEdit.setMsg("联系方式");
        // Only the two contact inputs get edit text type "1".
        mScreenStuFssxbmLxfsEdit.setEditTextType("1");
        mScreenStuFssxbmSxnrEdit.setMsg("实习内容");
        mScreenStuFssxbmSxqjlxfsEdit.setMsg("实习期间联系方式");
        mScreenStuFssxbmSxqjlxfsEdit.setEditTextType("1");
        // onClick checks the inputs in the order they are added here and stops at the first one
        // that fails.
        editTextViews.add(mScreenStuFssxbmDwmcEdit);
        editTextViews.add(mScreenStuFssxbmDwdzEdit);
        editTextViews.add(mScreenStuFssxbmSxgwEdit);
        editTextViews.add(mScreenStuFssxbmQyzdjsEdit);
        editTextViews.add(mScreenStuFssxbmLxfsEdit);
        editTextViews.add(mScreenStuFssxbmSxnrEdit);
        editTextViews.add(mScreenStuFssxbmSxqjlxfsEdit);
        // The button stays hidden until loadApplication learns cz, which also keeps onClick from
        // running while fssxbm is still null.
        mScreenStuFssxbmTjText.setVisibility(View.GONE);
        // Called last so that every view and the required list exist before the reply arrives.
        loadApplication();

    }



    /**
     * Asks the server to cancel the current application with step "cancel" and the year taken from
     * fssxbm, so it may only run after a load has set fssxbm; onClick calls it when cz is "2".
     */
    private void cancelApplication(){
        // All three requests share this controller address and the userId, usertype, action, type,
        // xxdm and usercode parameters; only step and the extra fields differ.
        String adress = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId",  AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action","sx_apply");
        params.put("step","cancel");
        params.put("type","sx_fssxbm");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // usercode is the part of userid after its first underscore, so "abc_123" gives "123".
        // With no underscore, indexOf returns -1, the start index becomes 0 and the whole userid
        // is sent.
        params.put("usercode",AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_")+1,AppConfig.currentUser.userid.length()));
        // xn comes from the loaded record, not from the screen.
        params.put("xn",fssxbm.getXn1());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(adress);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return false;
            }

            @Override
            public void callback(String content) {
                try {
                    JSONObject jsonObject=new JSONObject(content);

                    // flag "0" means success and closes the screen. Any other value keeps the
                    // screen open. A missing flag throws inside the try and counts as a failure.
                    if(jsonObject.getString("flag").equals("0")){
                        ToastUtil.show(context,"取消成功");
                        finish();
                    }else {
                        ToastUtil.show(context,"取消失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show(context,"取消失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException passed to the error callback is shown as "no data"; any other
                // error is reported as an unavailable network connection.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        httpRequest.request(context, "ksap",
                mode);
    }


    /**
     * Sends the filled form with step "tj"; onClick calls it only when cz is "1" and every
     * required input has passed its check.
     */
    private void submitApplication(){

        String adress = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId",  AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action","sx_apply");
        params.put("step","tj");
        params.put("type","sx_fssxbm");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("usercode",AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_")+1,AppConfig.currentUser.userid.length()));
        params.put("xn",fssxbm.getXn1());
        // The nine free-text values pass through ParamEncoder.encode, while the ids, the year and
        // the two dates are sent as they are.
        params.put("dwmc", ParamEncoder.encode(mScreenStuFssxbmDwmcEdit.getEditText().getText().toString()));
        params.put("dwdz",ParamEncoder.encode(mScreenStuFssxbmDwdzEdit.getEditText().getText().toString()));
        params.put("sxgw",ParamEncoder.encode(mScreenStuFssxbmSxgwEdit.getEditText().getText().toString()));
        params.put("qyzdjs",ParamEncoder.encode(mScreenStuFssxbmQyzdjsEdit.getEditText().getText().toString()));
        params.put("lxfs",ParamEncoder.encode(mScreenStuFssxbmLxfsEdit.getEditText().getText().toString()));
        // The Sqsy input's text goes under the key sqly, the same name as the record field getSqly
        // that fills this input on load.
        params.put("sqly",ParamEncoder.encode(mScreenStuFssxbmSqsyEdit.getEditText().getText().toString()));
        params.put("sxnr",ParamEncoder.encode(mScreenStuFssxbmSxnrEdit.getEditText().getText().toString()));
        params.put("sxlxfs",ParamEncoder.encode(mScreenStuFssxbmSxqjlxfsEdit.getEditText().getText().toString()));
        params.put("bz", ParamEncoder.encode(mScreenStuFssxbmBzEdit.getEditText().getText().toString()));
        // The start and end dates are copied from the loaded record; the user cannot change them
        // on this screen.
        params.put("ksrq", fssxbm.getKssj());
        params.put("jsrq", fssxbm.getJssj());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(adress);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return false;
            }

            @Override
            public void callback(String content) {
                try {
                    JSONObject jsonObject=new JSONObject(content);

                    // A successful submission finishes the activity instead of reloading this
                    // screen; any other flag, or a reply that cannot be parsed, leaves the form as
                    // the user typed it.
                    if(jsonObject.getString("flag").equals("0")){
                        ToastUtil.show(context,"提交成功");
                        finish();
                    }else {
                        ToastUtil.show(context,"提交失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show(context,"提交失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Same error split as in cancelApplication.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        httpRequest.request(context, "ksap",
                mode);

    }

    /**
     * Handles taps on the action button. cz "1" submits after checking the required inputs, cz "2"
     * cancels, and cz "0" (the gray button) or any other value does nothing. fssxbm is non-null
     * here because the button only becomes visible after a record has loaded.
     */
    @OnClick(R.id.screen_stu_fssxbm_tj_text)
    public void onClick() {
        if(fssxbm.getCz().equals("1")){
            boolean isEdit=false;
            for(MyEditTextView editTextView:editTextViews){
                // isEdit becomes true at the first required input whose getIsTj returns false, and
                // then no request is sent.
                if(!editTextView.getIsTj()){
                    isEdit=true;
                    break;
                }
            }
            if(!isEdit){
                submitApplication();
            }
        }else if(fssxbm.getCz().equals("2")){
            cancelApplication();
        }

    }

    /**
     * Fetches the application list with step "lb" and rebuilds the screen from the first record;
     * this callback is the only place fssxbm is set.
     */
    private void loadApplication(){
        String adress = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId",  AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action","sx_apply");
        params.put("step","lb");
        params.put("type","sx_fssxbm");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("usercode",AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_")+1,AppConfig.currentUser.userid.length()));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(adress);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return false;
            }

            @Override
            public void callback(String content) {
                try {
                    // Registering GsonTypeAdapterFactory makes parsing follow that factory's rules
                    // instead of plain Gson defaults.
                    Gson gson=new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    ReturnFssxbm fssxbmdht=gson.fromJson(content,ReturnFssxbm.class);
                    // An empty resultSet takes the else branch, which hides the form and shows the
                    // empty-state view; when there are several records, only element 0 is used.
                    if(fssxbmdht.getResultSet().size()>0){
                        mMyTextview.setVisibility(View.GONE);
                        Logger.d(fssxbmdht.toString());
                        Boolean isTj=false;
                        // The form is shown before the fields are filled, so a failure below
                        // leaves it visible with partial data and the action button still hidden.
                        mScreenStuFssxbmLayout.setVisibility(View.VISIBLE);
                        fssxbm=(Fssxbm) fssxbmdht.getResultSet().get(0);
                        mScreenStuFssxbmXhText.setText(fssxbm.getXh());    //学号
                        mScreenStuFssxbmXmText.setText(fssxbm.getXm());     //姓名
                        // The year span adds one to xn1, so xn1 "7" shows "7-8学年"; a non-numeric
                        // xn1 throws NumberFormatException, which the catch below reports as no
                        // data.
                        mScreenStuFssxbmXnText.setText(fssxbm.getXn1()+"-"+(Integer.parseInt(fssxbm.getXn1())+1)+"学年");     //学年
                        mScreenStuFssxbmQzsjText.setText(fssxbm.getKssj()+"至"+fssxbm.getJssj());  //起止时间
                        // A non-empty bz is shown under the status, and an empty one hides that
                        // line.
                        if(fssxbm.getBz().length()>0){
                            mScreenStuFssxbmStauesBzText.setText(fssxbm.getBz());
                            mScreenStuFssxbmStauesBzText.setVisibility(View.VISIBLE);
                        }else{
                            mScreenStuFssxbmStauesBzText.setVisibility(View.GONE);
                        }
                        // shzt "0", "1" and "2" each show a status word; any other code hides the
                        // status word and shows the separator line only when bz has text.
                        if(fssxbm.getShzt().equals("0")){         //未审核
                            mScreenStuFssxbmStauesText.setVisibility(View.VISIBLE);
                            mScreenStuFssxbmStauesText.setText("未审核");
                        }else if (fssxbm.getShzt().equals("1")){      //通过
                            mScreenStuFssxbmStauesText.setVisibility(View.VISIBLE);
                            mScreenStuFssxbmStauesText.setText("通过");
                        }else if(fssxbm.getShzt().equals("2")){   //不通过
                            mScreenStuFssxbmStauesText.setVisibility(View.VISIBLE);
                            mScreenStuFssxbmStauesText.setText("未通过");
                        }else{
                            if(fssxbm.getBz().length()<1){
                                mScreenStuFssxbmStauesText.setVisibility(View.GONE);
                                mScreenStuFssxbmStauesLineText.setVisibility(View.GONE);
                            }else{
                                mScreenStuFssxbmStauesLineText.setVisibility(View.VISIBLE);
                                mScreenStuFssxbmStauesText.setVisibility(View.GONE);
                            }
                        }
                        // cz decides the button. "0" shows it gray, "1" shows it as the submit
                        // button, "2" shows it as the cancel button, and any other value leaves it
                        // hidden.
                        if(fssxbm.getCz().equals("0")){     //不可编辑
                            mScreenStuFssxbmTjText.setVisibility(View.VISIBLE);
                            mScreenStuFssxbmTjText.setText("报　　名");
                            mScreenStuFssxbmTjText.setBackgroundResource(R.drawable.gray_btn_radius);
                        }else if(fssxbm.getCz().equals("1")){       //提交
                            mScreenStuFssxbmTjText.setVisibility(View.VISIBLE);
                            // isTj is set only here, so only cz "1" unlocks the inputs.
                            isTj=true;
                            mScreenStuFssxbmTjText.setText("报　　名");
                            mScreenStuFssxbmTjText.setBackgroundResource(R.drawable.text_staly);
                        }else if(fssxbm.getCz().equals("2")){       //取消
                            mScreenStuFssxbmTjText.setVisibility(View.VISIBLE);
                            mScreenStuFssxbmTjText.setText("取消报名");
                            mScreenStuFssxbmTjText.setBackgroundResource(R.drawable.text_staly);
                        }
                        // The inputs are filled for every cz value, so a read-only record still
                        // shows what was submitted.
                        mScreenStuFssxbmDwmcEdit.getEditText().setText(fssxbm.getDwmc());   //单位名称
                        mScreenStuFssxbmDwdzEdit.getEditText().setText(fssxbm.getDwdz());   //单位地址
                        mScreenStuFssxbmSxgwEdit.getEditText().setText(fssxbm.getSxgw());   //实习岗位
                        mScreenStuFssxbmQyzdjsEdit.getEditText().setText(fssxbm.getQyzdjs());   //企业指导教师
                        mScreenStuFssxbmLxfsEdit.getEditText().setText(fssxbm.getLxfs());   //联系方式
                        mScreenStuFssxbmSqsyEdit.getEditText().setText(fssxbm.getSqly());   //实习原因
                        mScreenStuFssxbmSxnrEdit.getEditText().setText(fssxbm.getSxnr());   //实习内容
                        mScreenStuFssxbmSxqjlxfsEdit.getEditText().setText(fssxbm.getSxlxfs());     //实习期间联系方式
                        // The remark input uses bz1, which is a different record field from the bz
                        // note shown above.
                        mScreenStuFssxbmBzEdit.getEditText().setText(fssxbm.getBz1());   //备注

                        // Both enabled and focusable are toggled, so a locked input can neither be
                        // edited nor take focus.
                        if(isTj){
                            mScreenStuFssxbmDwmcEdit.getEditText().setEnabled(true);   //单位名称
                            mScreenStuFssxbmDwdzEdit.getEditText().setEnabled(true);   //单位地址
                            mScreenStuFssxbmSxgwEdit.getEditText().setEnabled(true);   //实习岗位
                            mScreenStuFssxbmQyzdjsEdit.getEditText().setEnabled(true);   //企业指导教师
                            mScreenStuFssxbmLxfsEdit.getEditText().setEnabled(true);   //联系方式
                            mScreenStuFssxbmSqsyEdit.getEditText().setEnabled(true);   //实习原因
                            mScreenStuFssxbmSxnrEdit.getEditText().setEnabled(true);   //实习内容
                            mScreenStuFssxbmSxqjlxfsEdit.getEditText().setEnabled(true);     //实习期间联系方式
                            mScreenStuFssxbmBzEdit.getEditText().setEnabled(true);   //备注
                            mScreenStuFssxbmDwmcEdit.getEditText().setFocusable(true);   //单位名称
                            mScreenStuFssxbmDwdzEdit.getEditText().setFocusable(true);   //单位地址
                            mScreenStuFssxbmSxgwEdit.getEditText().setFocusable(true);   //实习岗位
                            mScreenStuFssxbmQyzdjsEdit.getEditText().setFocusable(true);   //企业指导教师
                            mScreenStuFssxbmLxfsEdit.getEditText().setFocusable(true);   //联系方式
                            mScreenStuFssxbmSqsyEdit.getEditText().setFocusable(true);   //实习原因
                            mScreenStuFssxbmSxnrEdit.getEditText().setFocusable(true);   //实习内容
                            mScreenStuFssxbmSxqjlxfsEdit.getEditText().setFocusable(true);     //实习期间联系方式
                            mScreenStuFssxbmBzEdit.getEditText().setFocusable(true);   //备注
                        }else{
                            mScreenStuFssxbmDwmcEdit.getEditText().setEnabled(false);   //单位名称
                            mScreenStuFssxbmDwdzEdit.getEditText().setEnabled(false);   //单位地址
                            mScreenStuFssxbmSxgwEdit.getEditText().setEnabled(false);   //实习岗位
                            mScreenStuFssxbmQyzdjsEdit.getEditText().setEnabled(false);   //企业指导教师
                            mScreenStuFssxbmLxfsEdit.getEditText().setEnabled(false);   //联系方式
                            mScreenStuFssxbmSqsyEdit.getEditText().setEnabled(false);   //实习原因
                            mScreenStuFssxbmSxnrEdit.getEditText().setEnabled(false);   //实习内容
                            mScreenStuFssxbmSxqjlxfsEdit.getEditText().setEnabled(false);     //实习期间联系方式
                            mScreenStuFssxbmBzEdit.getEditText().setEnabled(false);   //备注
                            mScreenStuFssxbmDwmcEdit.getEditText().setFocusable(false);   //单位名称
                            mScreenStuFssxbmDwdzEdit.getEditText().setFocusable(false);   //单位地址
                            mScreenStuFssxbmSxgwEdit.getEditText().setFocusable(false);   //实习岗位
                            mScreenStuFssxbmQyzdjsEdit.getEditText().setFocusable(false);   //企业指导教师
                            mScreenStuFssxbmLxfsEdit.getEditText().setFocusable(false);   //联系方式
                            mScreenStuFssxbmSqsyEdit.getEditText().setFocusable(false);   //实习原因
                            mScreenStuFssxbmSxnrEdit.getEditText().setFocusable(false);   //实习内容
                            mScreenStuFssxbmSxqjlxfsEdit.getEditText().setFocusable(false);     //实习期间联系方式
                            mScreenStuFssxbmBzEdit.getEditText().setFocusable(false);   //备注
                        }
                    }else{
                        mScreenStuFssxbmLayout.setVisibility(View.GONE);
                        mMyTextview.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Same error split as the other two requests.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        httpRequest.request(context, "ksap",
                mode);
    }
}
