/*
 * Screen that collects a workflow review or return decision for one or more selected records and
 * sends it to the server. onCreate reads the launch extras and parses the selected rows. For type
 * "sh" it first fetches the rollback rule so buildZdyViews knows whether to offer option "2"; for
 * other types it builds the form at once. The form is a ZdyKjView built from template fields plus
 * built-in result and opinion fields. On the next-step click, onClick moves the built-in fields
 * into params and selectedViews, then collectData passes the rest to submitOperation or
 * submitReturn, which put selectedViews back if submission fails.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FdyPassBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.HidkeyBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShTjActivity  extends ValvotorActivity {
    private Context context;
    @Bind(R.id.my_layout)
    LinearLayout mMyLayout;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout mLayout404;
    @Bind(R.id.text_xyb)
    TextView mTextXyb;
    @Bind(R.id.my_text_yxrs)
    TextView mMyTextYxrs;
    // 当前后台进行操作的流程id
    private String lcid = "";
    // 当前操作的系统标识
    private String systemSource = "";

    private Intent intent;

    String zdyViewJson = "";
    /**
     * Only "1" makes a review submission send the collected form data as "op"; any other value
     * sends an empty map instead.
     */
    String opFlag = "0";
    String ryJson = "";
    /**
     * "sh" builds result and opinion fields and submits through submitOperation; any other value
     * builds only the return-opinion field and goes through submitReturn.
     */
    String type = "sh";
    Gson gson = new Gson();
    List<ZdyViewBean> zdyViews = new ArrayList<>();
    /**
     * Holds the built-in fields that onClick takes out of the control's list before submitting;
     * they are appended back to that list whenever a submission fails, so a retry finds them
     * again.
     */
    List<ZdyViewBean> selectedViews = new ArrayList<>();
    private ZdyKjView zdyView;
    private String multiSeparator = ",";
    /**
     * Payload shared by onClick and both submit methods, rebuilt on each next-step click. It holds
     * strings, the hidkey list and the op map, which is why its values are typed Object.
     */
    Map<String, Object> params = new HashMap<>();
    List<RylbBean> rylbBeans = new ArrayList<>();
    List<HidkeyBean> hidkeyBeans = new ArrayList<>();
    String groupCode = "";
    private String thFlag = "0";
    /**
     * Stays "0" unless loadRollbackRule reads another value, and "0" keeps the "2" option out of
     * the result field.
     */
    String rollbackRule = "0";
    /**
     * Parsed from shrModuleJson in review mode; a non-empty field id adds this field to the form
     * and to the agree option's code.
     */
    ZdyViewBean shrViewBean;
    /**
     * Set only when exactly one row was passed in; with several rows it keeps its initial value
     * when loadRollbackRule sends it.
     */
    String hidekey = "";
    String shrModuleJson = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sh_tj);
        ButterKnife.bind(this);
        context = this;
        intent = getIntent();
        // Extras read without a hasExtra check become null when absent and overwrite the field
        // defaults; only groupcode, thflag and setShrmodule keep their defaults when missing.
        if(intent!=null){
            type = intent.getStringExtra("type");
            opFlag = intent.getStringExtra("sfymb");
            zdyViewJson = intent.getStringExtra("czmb");
            ryJson = intent.getStringExtra("ry");
            systemSource = intent.getStringExtra("systemsource");
            lcid = intent.getStringExtra("lcid");
            multiSeparator = intent.getStringExtra("multisep");
            if(intent.hasExtra("groupcode")) {
                groupCode = intent.getStringExtra("groupcode");
            }
            if(getIntent().hasExtra("thflag")){
                thFlag = getIntent().getStringExtra("thflag");
            }
            if(getIntent().hasExtra("setShrmodule")){
                shrModuleJson = getIntent().getStringExtra("setShrmodule");
            }
        }
        if(type.equals("sh")){
            tvTitle.setText("审核申请");
        }else if(type.equals("th")){
            tvTitle.setText("退回申请");
        }
        // ryJson is a JSON array of RylbBean. Each row adds one HidkeyBean, which is later sent as
        // selectInfo. For example, three rows put the count 3 in the selected-count label.
        rylbBeans = gson.fromJson(ryJson, new TypeToken<List<RylbBean>>(){}.getType());
        mMyTextYxrs.setText("已选（"+rylbBeans.size()+"）条");

        hidkeyBeans.clear();
        for (RylbBean rylbBean:rylbBeans){
            hidkeyBeans.add(new HidkeyBean(rylbBean.getHidkey()));
        }
        // A string hidkey is used as is; any other value is re-serialized to JSON. If this throws,
        // hidekey keeps its previous value.
        if(rylbBeans.size() == 1){
            try {
                if(rylbBeans.get(0).getHidkey() instanceof String){
                    hidekey = rylbBeans.get(0).getHidkey().toString();
                }else{
                    hidekey = gson.toJson(rylbBeans.get(0).getHidkey());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The next-step button stays hidden until buildZdyViews adds the form, so it cannot be
        // pressed while the rollback rule is still loading.
        mTextXyb.setVisibility(View.GONE);
        // Review mode waits for the rollback rule because the rule decides the result field's
        // options; the request callback builds the form in every outcome.
        if(type.equals("sh")){
            loadRollbackRule();
        }else{
            buildZdyViews();
        }
    }

    /**
     * Rebuilds the field list and adds the ZdyKjView to the layout. Template fields from
     * zdyViewJson go into the list first, and the built-in fields for the current mode are
     * appended after them.
     */
    private void buildZdyViews() {
        //重新赋值前先清空数据
        zdyViews.clear();
        Gson gson;
        try{
            //解析自定义试图json数据
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<ZdyViewReturn>());
            gson = builder.create();
            ZdyViewReturn zdyViewRn = gson.fromJson(zdyViewJson, ZdyViewReturn.class);
            // Template fields are used only when the parsed flag trims to "0"; a parse error or
            // any other flag leaves only the built-in fields.
            if(zdyViewRn!=null&&zdyViewRn.getFlag()!=null&&zdyViewRn.getFlag().trim().equals("0")){
                if(zdyViewRn.getDataset()!=null&&zdyViewRn.getDataset().size()>0){
                    zdyViews.addAll(zdyViewRn.getDataset());
                }
            }
        }catch (Exception e1){
            e1.printStackTrace();
        }

        if(type.equals("sh")){
            // 添加默认的审核结果view
            ZdyViewBean zdyViewBean = new ZdyViewBean();
            zdyViewBean.setField_value("");
            zdyViewBean.setField_ctr("B1");
            zdyViewBean.setField_lable("审核结果");
            zdyViewBean.setField_ywid("shjg_b0");
            zdyViewBean.setField_need("1");
            zdyViewBean.setField_editflag("1");
            List<KpFieldOptionsBean> fieldOptionsBeans = new ArrayList<>();
            KpFieldOptionsBean kpFieldOptionsBeanThy = new KpFieldOptionsBean();
            // When a module is supplied, the agree option's code carries the module field's id.
            // For example, field_ywid "shr" gives dm "1,shr", while an empty field_ywid gives "1,"
            // and is trimmed back to "1".
            String dm = "1";
            if (shrModuleJson!=null && !shrModuleJson.isEmpty()) {
                shrViewBean = new Gson().fromJson(shrModuleJson, ZdyViewBean.class);
                dm = "1," + shrViewBean.getField_ywid();
                if (dm.endsWith(",")) {
                    dm = dm.substring(0, dm.length() - 1);
                }
            }
            kpFieldOptionsBeanThy.setDm(dm);
            kpFieldOptionsBeanThy.setMc("同意");
            fieldOptionsBeans.add(kpFieldOptionsBeanThy);
            KpFieldOptionsBean kpFieldOptionsBeanBtity = new KpFieldOptionsBean();
            kpFieldOptionsBeanBtity.setDm("0");
            kpFieldOptionsBeanBtity.setMc("不同意");
            fieldOptionsBeans.add(kpFieldOptionsBeanBtity);
            // rollbackRule also stays "0" when the lookup fails, so the "2" option appears only
            // after a successful response carrying another value.
            if(!"0".equals(rollbackRule)){// 如果为0，表示不允许退回
                KpFieldOptionsBean kpFieldOptionsBeanTh = new KpFieldOptionsBean();
                kpFieldOptionsBeanTh.setDm("2");
                kpFieldOptionsBeanTh.setMc("退回");
                fieldOptionsBeans.add(kpFieldOptionsBeanTh);
            }
            zdyViewBean.setField_options(fieldOptionsBeans);
            zdyViews.add(zdyViewBean);
            // The module field is added right after the result field, and only when its id is
            // non-empty. onClick extracts a field into "shr" only when its id is exactly "shr".
            if(shrViewBean != null && shrViewBean.getField_ywid() != null && !shrViewBean.getField_ywid().isEmpty()){
                zdyViews.add(shrViewBean);
            }

            // 添加默认的审核意见view
            ZdyViewBean zdyViewBean2 = new ZdyViewBean();
            zdyViewBean2.setField_value("");
            zdyViewBean2.setField_ctr("11");
            zdyViewBean2.setField_lable("审核意见");
            zdyViewBean2.setField_ywid("shyj_11");
            // The control marks this field optional, but onClick still requires it unless shzt
            // resolves to "1".
            zdyViewBean2.setField_need("0");
            zdyViewBean2.setField_editflag("1");
            zdyViews.add(zdyViewBean2);
        }else{
            ZdyViewBean zdyViewBean = new ZdyViewBean();
            zdyViewBean.setField_value("");
            zdyViewBean.setField_ctr("11");
            zdyViewBean.setField_lable("退回意见");
            zdyViewBean.setField_ywid("thyj_11");
            zdyViewBean.setField_need("1");
            zdyViewBean.setField_editflag("1");
            zdyViews.add(zdyViewBean);
        }
        if(zdyViews.size()==0){
            mLayout404.setVisibility(View.VISIBLE);
            mTextXyb.setVisibility(View.GONE);
        }else{
            mLayout404.setVisibility(View.GONE);
            mTextXyb.setVisibility(View.VISIBLE);
            zdyView = new ZdyKjView(context,zdyViews,multiSeparator);
            zdyView.setLcid(lcid);
            zdyView.setSystemsource(systemSource);
            mMyLayout.addView(zdyView);
        }
    }

    /**
     * Queries the xqerWorkflowShBack endpoint with step getSqdInfo for the record's rollbackrule.
     * A normal response, a response without that key (getString throws and is caught) and a
     * request error all end in buildZdyViews, so the form always appears.
     */
    private void loadRollbackRule(){
        String url = AppConfig.currentUser.serviceUrl+ "/wap/xqerWorkflowShBack";
        Map<String,String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("systemsource", systemSource);
        params.put("action","dynsh");
        params.put("lcid", lcid);
        params.put("hidekey", ParamEncoder.encode(hidekey));
        params.put("step", "getSqdInfo");
        // 参数类型
        HttpRequest.HttpMode requestMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }
            @Override
            public void callback(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    rollbackRule = jsonObject.getString("rollbackrule");
                    buildZdyViews();
                }catch (Exception e){
                    buildZdyViews();
                    e.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception e) {
                buildZdyViews();
            }
        });
        httpRequest.send(context, "lclb", requestMethod);
    }

    /**
     * Next-step validates the form, copies the built-in fields into params, checks that the
     * required opinion is present, removes those fields from the control's list, and submits
     * whatever collectData returns. The other button opens the list of selected rows.
     */
    @OnClick({R.id.text_xyb, R.id.my_text_yxrs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_xyb://下一步
                if(!params.isEmpty()){
                    params.clear();
                }
                // Both are reset on every click, because an earlier click that failed validation
                // may have left entries behind.
                selectedViews.clear();
                if(zdyView!=null){
                    if(zdyView.validateInput()){
                        // Finds the built-in fields by id. Each one found is also saved in
                        // selectedViews so it can be restored if the submission fails.
                        for (int i = zdyView.getDates().size()-1 ; i >=0; i--) {
                            if(zdyView.getDates().get(i).getField_ywid().trim().equals("shjg_b0")){
                                Logger.d("paramsJson"+"shjg_b0");
                                // 选项值与提交的shzt相反：不同意为1，同意为0
                                if(zdyView.getDates().get(i).getField_value().trim().equals("0")){
                                    params.put("shzt", "1");
                                }else if(zdyView.getDates().get(i).getField_value().trim().equals("1")){
                                    params.put("shzt", "0");
                                }else if(zdyView.getDates().get(i).getField_value().trim().equals("2")){
                                    params.put("shzt", "2");
                                }
                                selectedViews.add(zdyView.getDates().get(i));
                            }else if(zdyView.getDates().get(i).getField_ywid().trim().equals("shyj_11")){
                                Logger.d("paramsJson"+"shyj_11");
                                params.put("shyj", zdyView.getDates().get(i).getField_value().trim());
                                selectedViews.add(zdyView.getDates().get(i));
                            }else if(zdyView.getDates().get(i).getField_ywid().trim().equals("thyj_11")){
                                params.put("thyj", zdyView.getDates().get(i).getField_value().trim());
                                selectedViews.add(zdyView.getDates().get(i));
                            }else if(zdyView.getDates().get(i).getField_ywid().trim().equals("shr")){
                                params.put("shr", zdyView.getDates().get(i).getField_value().trim());
                                selectedViews.add(zdyView.getDates().get(i));
                            }
                        }
                        // A return needs a non-empty thyj. A review needs a non-empty shyj unless
                        // shzt is "1". For example, choosing option "2" gives shzt "2", so an
                        // opinion is required.
                        if(type.equals("th")){
                            if(!params.containsKey("thyj")||params.get("thyj").toString().isEmpty()){
                                ToastUtil.show(context,"请填写退回意见");
                                return;
                            }
                        }else{
                            if(!params.get("shzt").equals("1")){
                                if(!params.containsKey("shyj")||params.get("shyj").toString().isEmpty()){
                                    ToastUtil.show(context,"请填写审核意见");
                                    return;
                                }
                            }
                        }
                        // Iterating backwards lets remove(i) run without skipping the element that
                        // shifts into slot i. The removed fields are already in params, so only
                        // the remaining fields are left in the control's list when collectData
                        // runs.
                        for (int i = zdyView.getDates().size()-1 ; i >=0; i--) {
                            if(zdyView.getDates().get(i).getField_ywid().trim().equals("shjg_b0")){
                                zdyView.getDates().remove(i);
                            }else if(zdyView.getDates().get(i).getField_ywid().trim().equals("shyj_11")){
                                zdyView.getDates().remove(i);
                            }else if(zdyView.getDates().get(i).getField_ywid().trim().equals("thyj_11")){
                                zdyView.getDates().remove(i);
                            }else if(zdyView.getDates().get(i).getField_ywid().trim().equals("shr")){
                                zdyView.getDates().remove(i);
                            }
                        }
                        // Each selected row's hidkey goes to the server with the decision.
                        params.put("selectInfo", hidkeyBeans);
                        zdyView.collectData(new ZdyKjView.OnSubmitListener() {
                            @Override
                            public void onSubmit(Map<String, String> data) {
                                if(type.equals("sh")){
                                    // Review mode attaches the collected fields only when the
                                    // screen was opened with a template flag of "1".
                                    if(opFlag.equals("1")){
                                        params.put("op",data);
                                    }else{
                                        params.put("op",new HashMap<>());
                                    }
                                    submitOperation();
                                }else{
                                    submitReturn();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.my_text_yxrs:
                // This local intent shadows the field of the same name and passes the raw row JSON
                // to the list screen.
                Intent intent = new Intent(context, RylbActivity.class);
                intent.putExtra("ry", ryJson);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Sends the return decision. On flag "1" it posts FdyPassBean so listeners can refresh, then
     * closes; on any other result it restores the built-in fields and shows the server message or
     * a generic failure toast.
     */
    public void submitReturn(){
        String url = AppConfig.currentUser.serviceUrl+ "/wap/xqerWorkflowShBack";
        Map<String,String> params_ = new HashMap<>();
        params_.put("userId", AppConfig.currentUser.userid);
        params_.put("usertype", AppConfig.currentUser.usertype);
        params_.put("xxdm", AppConfig.currentUser.xxdm);
        Logger.d("paramsJson"+params.toString());
        // The whole params map is serialized with the activity's Gson and encoded into the single
        // dataset parameter.
        params_.put("dataset", ParamEncoder.encode(gson.toJson(params)));
        params_.put("systemsource", systemSource);
        params_.put("action","dynsh");
        params_.put("lcid", lcid);
        params_.put("step", "xqerWorkflowShBack");
        // 参数类型
        HttpRequest.HttpMode requestMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params_);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }
            @Override
            public void callback(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.has("flag")&&jsonObject.getString("flag")!=null&&jsonObject.getString("flag").equals("1")){
                        EventBus.getDefault().post(new FdyPassBean(ShTjActivity.class.getSimpleName(),"1"));
                        finish();
                    }else{
                        // Putting the built-in fields back lets the next click find them again;
                        // they go back at the end of the list, after the remaining fields.
                        zdyView.getDates().addAll(selectedViews);
                        if(jsonObject.has("msg")&&jsonObject.getString("msg")!=null){
                            ToastUtil.show(context,jsonObject.getString("msg"));
                        }else{
                            ToastUtil.show(context,"提交失败");
                        }
                    }
                }catch (Exception e){
                    zdyView.getDates().addAll(selectedViews);
                    e.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception e) {
                zdyView.getDates().addAll(selectedViews);
                // A JSONException is reported as no data, and any other error as a network
                // problem; both cases restore the fields first.
                if(e instanceof JSONException){
                    // 解析有问题一般为后台返回值有问题，无数据
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context, "lclb", requestMethod);
    }
    /**
     * Sends the review decision, with the same payload build and failure handling as submitReturn.
     * Success is recognised from either clflag or flag.
     */
    public void submitOperation(){
        String url = AppConfig.currentUser.serviceUrl+ "/wap/xqerWorkflowShOpSubmit";
        Map<String,String> params_ = new HashMap<>();
        params_.put("userId", AppConfig.currentUser.userid);
        params_.put("usertype", AppConfig.currentUser.usertype);
        params_.put("xxdm", AppConfig.currentUser.xxdm);
        Logger.d("paramsJson"+params.toString());
        params_.put("dataset", ParamEncoder.encode(gson.toJson(params)));
        params_.put("systemsource", systemSource);
        params_.put("action","dynsh");
        params_.put("lcid", lcid);
        params_.put("step", "xqerWorkflowShOpSubmit");
        // 参数类型
        HttpRequest.HttpMode requestMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params_);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }
            @Override
            public void callback(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // clflag "1" is checked before flag. With a non-empty msg, the message is
                    // shown in a dialog, and the success event and finish happen only when its
                    // button is pressed.
                    if(jsonObject.has("clflag")&&jsonObject.getString("clflag")!=null&&jsonObject.getString("clflag").equals("1")){
                        if(jsonObject.has("msg")&&jsonObject.getString("msg")!=null&&!jsonObject.getString("msg").isEmpty()){
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            CustomDialog dialog = builder.setMessage(jsonObject.getString("msg")).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    EventBus.getDefault().post(new FdyPassBean(ShTjActivity.class.getSimpleName(),"1"));
                                    finish();
                                }
                            }).create();
                            // The dialog cannot be cancelled, so the only way to close it is the
                            // confirm button, which finishes the screen.
                            dialog.setCancelable(false);
                            dialog.show();
                        }else{
                            ToastUtil.show(context,"提交成功");
                            EventBus.getDefault().post(new FdyPassBean(ShTjActivity.class.getSimpleName(),"1"));
                            finish();
                        }
                    }else if(jsonObject.has("flag")&&jsonObject.getString("flag")!=null&&jsonObject.getString("flag").equals("1")){
                        ToastUtil.show(context,"提交成功");
                        EventBus.getDefault().post(new FdyPassBean(ShTjActivity.class.getSimpleName(),"1"));
                        finish();
                    }else{
                        if(jsonObject.has("msg")&&jsonObject.getString("msg")!=null){
                            ToastUtil.show(context,jsonObject.getString("msg"));
                        }else{
                            ToastUtil.show(context,"提交失败");
                        }
                        // On rejection the fields are restored after the toast, so the user can
                        // correct the form and submit again.
                        zdyView.getDates().addAll(selectedViews);
                    }
                }catch (Exception e){
                    zdyView.getDates().addAll(selectedViews);
                    e.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception e) {
                zdyView.getDates().addAll(selectedViews);
                if(e instanceof JSONException){
                    // 解析有问题一般为后台返回值有问题，无数据
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context, "lclb", requestMethod);
    }
    @Override
    protected void onDestroy() {
        // The form control is released before the activity tears down its views.
        if(zdyView!=null){
            zdyView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
