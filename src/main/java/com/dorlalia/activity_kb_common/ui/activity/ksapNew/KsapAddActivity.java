/*
 * Screen for adding or editing one exam arrangement: it collects the exam name, term, start and
 * end times and location, checks them, and posts them to the server. onCreate reads the "dm"
 * extra, where an empty value means a new exam and any other value means editing, with the fields
 * filled from the other extras. It then calls loadTerms, which fills termItems and builds the term
 * picker. onClick handles each tap: save checks the input and calls saveExam, and delete asks for
 * confirmation and then calls deleteExam. On success both requests set result 2, close the screen
 * and send the "com.set.ksdjs" broadcast.
 */
package com.dorlalia.activity_kb_common.ui.activity.ksapNew;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.renmenex.wegit.ClearableEditText;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil2;
import config.DrawableUtil;
import config.ParamEncoder;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class KsapAddActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private Context context;
    private TextView centerTitle;
    private ClearableEditText nameInput;
    private TextView termView;
    private TextView startTimeView;
    private TextView endTimeView;
    private ClearableEditText addressInput;

    /**
     * Parses the start and end text only to compare them in onClick, so both must match the
     * pattern "yyyy-MM-dd HH:mm".
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private boolean startSelected;

    /**
     * Stays null until showTermPicker runs with a non-empty term list, which is why onClick checks
     * for null before showing it.
     */
    private ListPickerDialog termPopup;

    /**
     * Filled by the loadTerms callback in server order; the picker rows are built in the same
     * order, so a row position indexes this list directly.
     */
    private List<SelectItem> termItems = new ArrayList<>();

    /**
     * The term id sent as "xnxq"; it is set by the picker or, in edit mode, from the "xnxqdm"
     * extra.
     */
    private String termCode = "";
    private String placeholder = "";

    /**
     * Taken from the "dm" extra; an empty value makes saveExam create a new exam, and a real code
     * makes it update or delete that exam.
     */
    private String examCode = "";

    private LinearLayout delBanner;
    private TextView delButton;

    /*删除考试事件*/
    void deleteExam(final String examCode) {
        // Posts step "delCustomer" and sends the same exam code under both "dm" and "code".
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>(); //请求参数
        params.put("action", "oriKsap");
        params.put("step","delCustomer");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("dm", examCode);
        params.put("code", examCode);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
            // Accepting every response sends all replies to callback, where a body that is not
            // JSON or lacks "state" only prints a stack trace.
            return true;
            }
            @Override
            public void callback(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    String flag = data.getString("state");
                    // Only state "1" counts as success; any other state shows the server's "msg"
                    // text.
                    if (flag.equals("1")){
                        ToastUtil.show(context, "删除成功");
                        Intent homeIntent = new Intent("noapp");
                        // The result is set before onBackPressed so the calling screen receives
                        // code 2 when this one closes.
                        setResult(2, homeIntent);
                        onBackPressed();//关闭当前页面
                        // The app-wide broadcast manager tells any listening screen to refresh its
                        // exam list.
                        Intent intent = new Intent("com.set.ksdjs");
                        BaseApplication.broadcastManager.sendBroadcast(intent);
                    } else {
                        ToastUtil.show(context, data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {

            }
        });

        request.send(context, "ksap",mode);

    }


    /*添加/修改考试事件*/
    public void saveExam(String name, String term, String startTime, String endTime, String address) {
        // Add and edit both use step "addCustomer"; the server tells them apart by "dm", which is
        // empty for a new exam.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>(); //请求参数
        params.put("action", "oriKsap");
        params.put("step","addCustomer");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Free-text values go through ParamEncoder, while termCode, dm and the user fields are
        // sent as they are.
        params.put("kcmc", ParamEncoder.encode(name));
        // Sends the selected term id from the field, not the display name passed in as term, which
        // goes separately as "xnxqname".
        params.put("xnxq", termCode);
        params.put("xnxqname", ParamEncoder.encode(term));
        params.put("kssjqs",  ParamEncoder.encode(startTime));
        params.put("kssjjs",  ParamEncoder.encode(endTime));
        params.put("ksdd", ParamEncoder.encode(address)); // 考试地点
        params.put("dm", examCode);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                // As in deleteExam, every reply reaches callback, and a JSON failure there is only
                // logged.
                return true;
            }

            @Override
            public void callback(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    String flag = data.getString("state");
                    if (flag.equals("1")){
                        ToastUtil.show(context, "存储成功");
                        Intent homeIntent = new Intent("noapp");
                        setResult(2, homeIntent);
                        onBackPressed();//关闭当前页面
                        Intent intent = new Intent("com.set.ksdjs");
                        BaseApplication.broadcastManager.sendBroadcast(intent);
                    }else {
                        ToastUtil.show(context,  data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception error) {

            }
        });

        request.send(context, "ksap",mode);
    }


    /*获取学年学期数据*/
    public void loadTerms() {
        // Fetches the term list with a GET using step "xnxq" of action "getKb".
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>(); //请求参数
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                // A response is accepted only when it parses as JSON with an "xnxq" array;
                // otherwise validate returns false.
                try {
                    JSONObject result = new JSONObject(response);
                    result.getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void callback(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    JSONArray data = result.getJSONArray("xnxq");
                    for (int i = 0; i < data.length(); ++i) {
                        JSONObject item = data.getJSONObject(i);
                        // Each entry's "dm" becomes the item id and its "mc" the shown name, both
                        // trimmed.
                        String dm = item.get("dm").toString().trim();
                        String mc = item.get("mc").toString().trim(); //学年学期名称
                        SelectItem select = new SelectItem(dm,mc);
                        termItems.add(select);
                    }
                    // This only builds the picker; it is shown later, when the term field is
                    // tapped.
                    showTermPicker();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the list is emptied, so showTermPicker returns early,
                    // termPopup stays null, and a tap on the term field shows the "no term data"
                    // toast.
                    termItems.clear();
                    showTermPicker();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A failed request is only classified here; the user gets no message.
                boolean isJsonError = error instanceof JSONException;
            }
        });
        request.execute(context, "KB_XNXQ", mode);
    }


    public void hideKeyboard(){
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the decor view's window token, so it works whichever field has
        // focus; onClick calls this after opening a picker.
        imm.hideSoftInputFromWindow( getWindow().getDecorView().getWindowToken(), 0);
    }

    /*学年学期选择*/
    public void showTermPicker() {
        List<String> list = new ArrayList<String>();
        // With no terms this returns before building, leaving any earlier termPopup in place.
        if(termItems.size() == 0) return;
        for(int i = 0; i < termItems.size(); i++){
            list.add(termItems.get(i).getValue());
        }
        termPopup = new ListPickerDialog(list, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row shows its name in termView and stores its id in termCode, which
                // saveExam sends.
                SelectItem item = termItems.get(position);
                String value = item.getValue();
                termView.setText(value);
                termCode = item.getId();
            }
        }, 1 , "", true);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The right title icon acts as the save button.
            case R.id.title_imgv_right_icon:
                String name = nameInput.getText().toString().trim();
                String term = termView.getText().toString().trim();
                String startTime = startTimeView.getText().toString().trim();
                String endTime = endTimeView.getText().toString().trim();
                String address = addressInput.getText().toString().trim();

                // Name, term, start and end are required; the address may be empty.
                if ("".equals(name) || "".equals(term) || "".equals(startTime) || "".equals(endTime)) {
                    ToastUtil.show(context, "还有必填项未填写内容");
                    return;
                }
                try {
                    // Equal times pass and only a start later than the end is rejected; for
                    // example, a start of 10:00 and an end of 09:30 on the same day shows the
                    // start-after-end toast.
                    Date start = dateFormat.parse(startTime);
                    Date end = dateFormat.parse(endTime);
                    if (start.getTime() > end.getTime()) {
                        ToastUtil.show(context, "开始时间不能大于结束时间");
                        return;
                    }
                } catch (ParseException e) {
                    // Text not matching the pattern, such as a value with no time part, stops the
                    // save here.
                    ToastUtil.show(context, "时间格式不正确");
                    return;
                }

                saveExam(name, term, startTime, endTime, address);
                break;
            case R.id.ksap_add_xnxq:
                if(termItems.size() == 0){
                    ToastUtil.show(context, "未获取到学年学期数据");
                    return;
                }
                // The null check covers terms that loaded but were never built into a picker.
                if(termPopup != null) termPopup.show();
                hideKeyboard();
                break;
            case R.id.ksap_add_qssj:
                startSelected = true;
                // Seeds the picker with the current start value, or with the end value when start
                // is empty, so it opens near the other bound.
                String temp = startTimeView.getText().toString().trim();
                if(temp.equals("")){
                    temp = endTimeView.getText().toString().trim();
                }
                DateUtil2.showDatePicker(context,temp, "1", startTimeView, null);
                hideKeyboard();
                break;
            case R.id.ksap_add_jssj:
                startSelected = false;
                // Mirrors the start case: it uses the end value, or falls back to the start value.
                temp = endTimeView.getText().toString().trim();
                if(temp.equals("")){
                    temp = startTimeView.getText().toString().trim();
                }
                DateUtil2.showDatePicker(context, temp, "1", endTimeView, null);
                hideKeyboard();
                break;
            case R.id.ksap_add_del:
                // Deletion needs confirmation; only the positive button calls deleteExam with the
                // current examCode.
                CustomDialog dialog = new CustomDialog.Builder(context).setMessage("确定删除该门考试吗？").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                deleteExam(examCode);
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                // The dialog cannot be dismissed by back or outside taps, so the user must press
                // one of the two buttons.
                dialog.setCancelable(false);
                dialog.show();

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ksap_add);
        // Set first because the toasts, requests and dialogs all take this context.
        context = this;

        centerTitle = (TextView) findViewById(R.id.tv_center);
        nameInput = (ClearableEditText) findViewById(R.id.ksap_add_ksmc);
        termView = (TextView) findViewById(R.id.ksap_add_xnxq);
        startTimeView = (TextView) findViewById(R.id.ksap_add_qssj);
        endTimeView = (TextView) findViewById(R.id.ksap_add_jssj);
        addressInput = (ClearableEditText) findViewById(R.id.ksap_add_ksdd);

        delBanner = (LinearLayout) findViewById(R.id.ksap_add_del_banner);
        delButton = (TextView) findViewById(R.id.ksap_add_del);

        Intent intent = getIntent();
        examCode = intent.getStringExtra("dm");
        // Only an empty code selects add mode, which hides the delete banner; any other value
        // shows edit mode with the fields filled in.
        if("".equals(examCode)){
            tvTitle.setText("添加考试安排");
            delBanner.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改考试安排");
            delBanner.setVisibility(View.VISIBLE);
            nameInput.setText(intent.getStringExtra("ksmc"));
            termView.setText(intent.getStringExtra("xnxq"));
            // 去掉括号及其中内容
            startTimeView.setText(intent.getStringExtra("qssj").replaceAll("\\(.*\\)", " "));
            endTimeView.setText(intent.getStringExtra("jssj").replaceAll("\\(.*\\)", " "));
            addressInput.setText(intent.getStringExtra("ksdd"));
            // Restoring the term id lets an edit be saved without choosing the term again.
            termCode = intent.getStringExtra("xnxqdm");
        }

        HideRight1AreaBtn();
        // The right icon, which the base class provides, gets the confirm drawable and becomes the
        // save button.
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        termView.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        delButton.setOnClickListener(this);

        // Called last so that termView and the other views exist before the response builds the
        // picker.
        loadTerms();
    }
}
