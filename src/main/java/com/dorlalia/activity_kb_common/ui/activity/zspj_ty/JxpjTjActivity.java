/*
 * Loads the evaluation indicator groups for one course and teacher, shows them in a list with an
 * optional comment footer, and submits the user's answers. onCreate reads the request parameters
 * from the launching intent and calls loadEvaluationData, which parses the response into
 * evaluationData, counts every secondary item into totalItemCount and reveals the submit button.
 * The button's onClick walks the same evaluationData lists, checks each item and joins codes,
 * values and grades into pipe-separated strings held in fields. It calls submitEvaluation only
 * when every item was counted. submitEvaluation sends those fields plus the comment text and, on a
 * success state that matches the type extra, posts a JxpjPass event and finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.EjzbTjBean;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.JxpjPass;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.JxpjTjReturn;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.WspjzbBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter.JxpjTjAdapter;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.PeriodUtils;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

/**
 * Inherits tvTitle and the header-button helpers that onCreate uses for the course title and the
 * right-hand header area.
 */
public class JxpjTjActivity extends ValvotorBtnActivity {


    /**
     * Set by JxpjTjActivity$$ViewBinder during ButterKnife.bind and nulled by its unbind; the
     * comment footer is added to this list when the loaded data has istalk "1".
     */
    @Bind(R.id.jxpj_list_tj)
    ListView mJxpjListTj;
    /**
     * Kept GONE from onCreate until the loaded data has at least one item or allows a comment; its
     * clicks reach onClick through the binder.
     */
    @Bind(R.id.btn_tj)
    TextView mBtnTj;
    /**
     * Comment field inside footerView; submitEvaluation reads it, and so does the empty-list
     * branch of onClick, even when the footer was never attached.
     */
    private EditText talkEdit;
    private Context context;
    /**
     * Parsed response of loadEvaluationData; onClick reads the entered values from these same bean
     * lists, which are also the list handed to the adapter.
     */
    private JxpjTjReturn evaluationData;
    /**
     * Number of secondary items across all groups, recomputed on each load; onClick requires this
     * many accepted items before it submits.
     */
    private int totalItemCount=0;
    /**
     * Number of items accepted during the current click; reset to zero at the start of every
     * click.
     */
    private int selectedCount=0;
    private JxpjTjAdapter adapter;

    //评价参数
    private String semesterCode;
    private String evaluationStatus;
    private String courseCategory;
    private String courseType;
    private String evaluationRound;
    private String courseName;
    private String courseCode;
    private String teacherCode;
    /**
     * The value "0" or "1" selects which state value counts as success in submitEvaluation's
     * callback; onCreate overwrites the empty default with getStringExtra, which yields null when
     * the extra is absent.
     */
    private String submitType="";
    /**
     * Parent group code per accepted item, pipe-joined, so a group repeats once for each accepted
     * item; for example, two items under group A give "A|A".
     */
    private String yjzbCodes;
    /**
     * Inflated in onCreate but added to the list only after loading, when istalk is "1".
     */
    private View footerView;
    //要提交的数据
    private String itemCodes;
    /**
     * valueList, gradeList and codeList are joined in the same item order as itemCodes and are
     * sent as djdm, cj and score; onClick rebuilds all five strings from empty on every click.
     */
    private String valueList;
    private String gradeList;
    private String codeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxpj_tj);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout, and mJxpjListTj is used a few lines below.
        ButterKnife.bind(this);
        context = this;
        HideRight1AreaBtn();
        HideRightAreaBtn();
        // Inflated with no parent so it can later be added as a list footer; talkEdit is taken
        // from it now so submission can read it whether or not the footer is attached.
        footerView = getLayoutInflater().inflate(R.layout.footer_jxpj, null);
        talkEdit = (EditText) footerView.findViewById(R.id.footer_edit_talk);
        adapter = new JxpjTjAdapter(context);
        mJxpjListTj.setAdapter(adapter);
        // These extras become the request parameters of loadEvaluationData and submitEvaluation;
        // kcmc is used only for the title, and kclb and kclx only for loading.
        semesterCode = getIntent().getStringExtra("xnxq");
        evaluationStatus = getIntent().getStringExtra("pjzt");
        courseCategory = getIntent().getStringExtra("kclb");
        courseType = getIntent().getStringExtra("kclx");
        evaluationRound = getIntent().getStringExtra("pjlc");
        courseName = getIntent().getStringExtra("kcmc");
        courseCode = getIntent().getStringExtra("kcdm");
        teacherCode = getIntent().getStringExtra("jsdm");
        submitType = getIntent().getStringExtra("type");
        tvTitle.setText(PeriodUtils.substringAfter(courseName, "]"));
        // Hidden until loadEvaluationData finds items or a comment footer, which keeps onClick
        // from running before evaluationData is set.
        mBtnTj.setVisibility(View.GONE);

        // Loading runs last, after every parameter field above has been read, because the request
        // map is built from those fields.
        loadEvaluationData();

    }

    /**
     * Sends the strings built by onClick, so it may run only after onClick has filled itemCodes,
     * valueList, gradeList, codeList and yjzbCodes. It uses the same controller URL and action as
     * loadEvaluationData; the two requests differ in the step parameter.
     */
    private void submitEvaluation() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriWspj");
        map.put("step", "pjtj");
        map.put("xnxq", semesterCode);
        map.put("kcdm", courseCode);
        map.put("jsdm", teacherCode);
        map.put("pjlc", evaluationRound);
        map.put("pjzt", evaluationStatus);
        map.put("zj_flag", "1");
        map.put("item_dm", itemCodes);
        map.put("djdm", valueList);
        map.put("cj", gradeList);
        map.put("score", codeList);
        map.put("yjitem", yjzbCodes);
        // The comment text goes through ParamEncoder.encode before entering the query; the other
        // values are put in as they are.
        map.put("talk", ParamEncoder.encode(talkEdit.getText().toString()));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        req.setParams(map);
        req.setMethod("GET");
        req.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String res) {
                try {
                    JSONObject obj=new JSONObject(res);
                    // With type "0", state "0" means success. A state containing both "1" and "||"
                    // carries a message after the separator: "1||text" splits into ["1", "text"]
                    // and shows "text".
                    if(submitType!=null&&submitType.trim().equals("0")){
                        if(obj.has("state")&&obj.getString("state")!=null&&obj.getString("state").equals("0")){
                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                            // Posts JxpjPass on the default EventBus before finish, so subscribers
                            // receive it while the activity is still closing.
                            EventBus.getDefault().post(new JxpjPass("1","1"));
                            finish();
                        }else if( obj.has("state")&&obj.getString("state")!=null&&obj.getString("state").contains("1")&&obj.getString("state").contains("||")){
                            // split takes a regex, so the pipes are escaped to split on the
                            // literal two-character separator.
                            String [] items=obj.getString("state").split("\\|\\|");
                            if(items!=null&&items.length>1){
                                Toast.makeText(context, items[1], Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }else if(submitType!=null&&submitType.trim().equals("1")){
                        if(obj.has("state")&&obj.getString("state")!=null&&obj.getString("state").equals("1")){
                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new JxpjPass("1","1"));
                            finish();
                        }else if( obj.has("state")&&obj.getString("state")!=null&&obj.getString("state").contains("0")&&obj.getString("state").contains("||")){
                            String [] items=obj.getString("state").split("\\|\\|");
                            if(items!=null&&items.length>1){
                                Toast.makeText(context, items[1], Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is shown as no data and any other error as a network problem;
                // loadEvaluationData splits errors the same way.
                if (e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String res) {
                return false;
            }
        });
        req.execute(context, "jxpj", httpMode);
    }

    /**
     * Fetches the indicator groups (step pjzbdj) for the semester, status, course category, type
     * and round, then fills the list and shows the submit button based on the result.
     */
    private void loadEvaluationData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriWspj");
        map.put("step", "pjzbdj");
        map.put("xnxq", semesterCode);
        map.put("pjzt", evaluationStatus);
        map.put("kclb", courseCategory);
        map.put("kclx", courseType);
        map.put("pjlc", evaluationRound);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        req.setParams(map);
        req.setMethod("GET");
        req.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String res) {

                try {
                    // Reset before counting so a repeated load does not add to an earlier total.
                    totalItemCount=0;
                    // Gson is built with GsonTypeAdapterFactory registered for this parse.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    evaluationData = gson.fromJson(res, JxpjTjReturn.class);
                    if (evaluationData != null && evaluationData.getWspjzb() != null && evaluationData.getWspjzb().size() > 0) {
                        // For example, groups with 3 and 2 secondary items give totalItemCount 5;
                        // a group whose ejzb is null adds nothing.
                        for (int i = 0; i < evaluationData.getWspjzb().size(); i++) {
                            if (evaluationData.getWspjzb().get(i).getEjzb() != null) {
                                //计算需要的提交评价项数目
                                totalItemCount = totalItemCount + evaluationData.getWspjzb().get(i).getEjzb().size();
                            }
                        }
                    }
                    // The adapter receives the group list only when there is at least one
                    // secondary item.
                    if(totalItemCount>0){
                        mBtnTj.setVisibility(View.VISIBLE);
                        adapter.setItems(evaluationData.getWspjzb());
                    }
                    // istalk "1" adds the comment footer and shows the button even when there are
                    // no items, which lets onClick submit a comment alone.
                    if (evaluationData.getIstalk() != null && evaluationData.getIstalk().equals("1")) {
                        mJxpjListTj.addFooterView(footerView);
                        mBtnTj.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the steps above, including a parse failure, leaves the
                    // button as it was and shows the no-data toast.
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String res) {
                return false;
            }
        });
        req.execute(context, "jxpj", httpMode);
    }


    /**
     * Runs from the submit button through the binder's debounced listener. It walks every
     * secondary item in group order, checks it and appends it to the five pipe-joined strings; the
     * first item that fails shows a toast and ends the click without submitting.
     */
    @OnClick(R.id.btn_tj)
    public void onClick() {
        // All accumulators start empty on each click, so partial results from an earlier click
        // never carry into a later submission.
        selectedCount=0;
        itemCodes="";
        valueList="";
        gradeList="";
        codeList="";
        yjzbCodes="";
        // The null checks sit in the loop conditions, so a null group list or a null ejzb simply
        // skips that level.
        for (int i = 0; evaluationData.getWspjzb() != null && i < evaluationData.getWspjzb().size(); i++) {
            for (int j = 0; evaluationData.getWspjzb().get(i).getEjzb() != null && j < evaluationData.getWspjzb().get(i).getEjzb().size(); j++) {
                // An item whose value is null or blank stops the whole click with the
                // unrated-items toast.
                if(evaluationData.getWspjzb().get(i).getEjzb().get(j).getValue()!=null&&evaluationData.getWspjzb().get(i).getEjzb().get(j).getValue().trim().length()>0){
                    // pjfs "02" sends the entered value as is in valueList, with the item's cj and
                    // dm in gradeList and codeList. A filled item whose pjfs is neither "02" nor
                    // "01" is passed over without being counted.
                    if(evaluationData.getWspjzb().get(i).getEjzb().get(j).getPjfs()!=null&&evaluationData.getWspjzb().get(i).getEjzb().get(j).getPjfs().equals("02")){
                        //当前项目分数有效
                        selectedCount++;
                        // The first entry is appended bare and later ones after a "|"; for
                        // example, codes X then Y give "X|Y".
                        if(itemCodes.trim().length()==0){
                            itemCodes=itemCodes+evaluationData.getWspjzb().get(i).getEjzb().get(j).getEjzbdm();
                        }else{
                            itemCodes=itemCodes+"|"+evaluationData.getWspjzb().get(i).getEjzb().get(j).getEjzbdm();
                        }
                        if(valueList.trim().length()==0){
                            valueList=valueList+evaluationData.getWspjzb().get(i).getEjzb().get(j).getValue();
                        }else{
                            valueList=valueList+"|"+evaluationData.getWspjzb().get(i).getEjzb().get(j).getValue();
                        }
                        if(gradeList.trim().length()==0){
                            gradeList=gradeList+evaluationData.getWspjzb().get(i).getEjzb().get(j).getCj();
                        }else{
                            gradeList=gradeList+"|"+evaluationData.getWspjzb().get(i).getEjzb().get(j).getCj();
                        }
                        if(codeList.trim().length()==0){
                            codeList=codeList+evaluationData.getWspjzb().get(i).getEjzb().get(j).getDm();
                        }else{
                            codeList=codeList+"|"+evaluationData.getWspjzb().get(i).getEjzb().get(j).getDm();
                        }
                        if(yjzbCodes.trim().length()==0){
                            yjzbCodes=yjzbCodes+evaluationData.getWspjzb().get(i).getYjzbdm();
                        }else{
                            yjzbCodes=yjzbCodes+"|"+evaluationData.getWspjzb().get(i).getYjzbdm();
                        }

                    }else if(evaluationData.getWspjzb().get(i).getEjzb().get(j).getPjfs()!=null&&evaluationData.getWspjzb().get(i).getEjzb().get(j).getPjfs().equals("01")){
                        // pjfs "01" requires the value to parse as a number within the item's
                        // bounds; a parse failure lands in the catch below and shows the same
                        // range toast.
                        try{
                            double value=Double.parseDouble(evaluationData.getWspjzb().get(i).getEjzb().get(j).getValue());//当前输入的值
                            double max;//指标上限
                            double min;//指标下限
                            // A blank or missing fzsx sets the upper bound to 100, and a blank or
                            // missing fzxx sets the lower bound to 0.
                            if(evaluationData.getWspjzb().get(i).getEjzb().get(j).getFzsx()!=null&&evaluationData.getWspjzb().get(i).getEjzb().get(j).getFzsx().trim().length()>0){
                                max=Double.parseDouble(evaluationData.getWspjzb().get(i).getEjzb().get(j).getFzsx());
                            }else {
                                max=100;
                            }
                            if(evaluationData.getWspjzb().get(i).getEjzb().get(j).getFzxx()!=null&&evaluationData.getWspjzb().get(i).getEjzb().get(j).getFzxx().trim().length()>0){
                                min=Double.parseDouble(evaluationData.getWspjzb().get(i).getEjzb().get(j).getFzxx());
                            }else {
                                min=0;
                            }
                            // If the lower bound exceeds the upper, the upper becomes the lower
                            // plus 100; for example, fzxx 60 and fzsx 50 give the range 60 to 160.
                            if(min>max){
                                max=min+100;
                            }
                            // Both bounds are inclusive: with 0 to 100, a value of 100 passes and
                            // 100.5 fails.
                            if((value>max)||(value<min)){
                                Toast.makeText(context, "输入的分数不在指定范围内，请重新输入！", Toast.LENGTH_SHORT).show();
                                return;
                            }else {
                                selectedCount++;
                                if(itemCodes.trim().length()==0){
                                    itemCodes=itemCodes+evaluationData.getWspjzb().get(i).getEjzb().get(j).getEjzbdm();
                                }else{
                                    itemCodes=itemCodes+"|"+evaluationData.getWspjzb().get(i).getEjzb().get(j).getEjzbdm();
                                }
                                // A numeric item adds the fixed entry "01" to valueList and the
                                // fixed entry "1" to codeList, while gradeList still receives the
                                // item's cj.
                                if(valueList.trim().length()==0){
                                    valueList=valueList+"01";
                                }else{
                                    valueList=valueList+"|01";
                                }
                                if(gradeList.trim().length()==0){
                                    gradeList=gradeList+evaluationData.getWspjzb().get(i).getEjzb().get(j).getCj();
                                }else{
                                    gradeList=gradeList+"|"+evaluationData.getWspjzb().get(i).getEjzb().get(j).getCj();
                                }
                                if(codeList.trim().length()==0){
                                    codeList=codeList+"1";
                                }else{
                                    codeList=codeList+"|1";
                                }
                                if(yjzbCodes.trim().length()==0){
                                    yjzbCodes=yjzbCodes+evaluationData.getWspjzb().get(i).getYjzbdm();
                                }else{
                                    yjzbCodes=yjzbCodes+"|"+evaluationData.getWspjzb().get(i).getYjzbdm();
                                }
                            }

                        }catch (Exception e){
                            Toast.makeText(context, "输入的分数不在指定范围内，请重新输入！", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            return;
                        }
                    }
                }else{
                    Toast.makeText(context, "还有未评项", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        }
        // Submits only when every loaded item was accepted, for example 5 of 5; with no items at
        // all, a non-empty trimmed comment is enough. Any other outcome, such as 4 of 5, returns
        // without a message.
        if(this.selectedCount!=0&&this.selectedCount==this.totalItemCount){
            this.submitEvaluation();
        }else if(this.selectedCount==0&&this.selectedCount==this.totalItemCount&&talkEdit.getText().toString().trim().length()>0){
            this.submitEvaluation();
        }

    }
}
