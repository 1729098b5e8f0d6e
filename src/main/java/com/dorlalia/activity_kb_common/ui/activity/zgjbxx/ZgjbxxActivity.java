/*
 * Builds the current user's basic-information form at run time from a field list fetched from the
 * server, and lets the user edit and resubmit it. loadData fetches the list and renderData creates
 * one row per field, choosing the widget by fieldctltype and seeding tjDates with one code/value
 * entry per field; each widget's listener keeps its entry current. The submit button first
 * switches to edit mode. After that, validateAndSubmit checks the entries, uploadImages sends
 * chosen pictures one field at a time, and submitData posts tjDates as JSON. Student users also
 * see a read-only family table, which is hidden while editing and reloaded through EventBus
 * events.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BlockDate;
import com.dorlalia.activity_kb_common.bean.Field;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.ReturnBlockDate;
import com.dorlalia.activity_kb_common.bean.TjDate;
import com.dorlalia.activity_kb_common.bean.ZgjbxxPass;
import com.dorlalia.activity_kb_common.bean.ZgjbxxPassJson;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.FileUploadResponse;
import com.renmenex.wegit.ClearableEditText;
import com.renmenex.wegit.CustomerSpinner;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.ImageSelectActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;

import network.HttpRequest;
import app.request.sign.RequestSigner;
import server.ServerConfig;
import upload.FilePart;
import de.greenrobot.event.EventBus;
import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增改基本信息
 */
public class ZgjbxxActivity extends ValvotorBtnActivity {
    /**
     * Set to this in onCreate before any request or view is built. Every HttpRequest, every
     * dynamically created view and the date-click listeners use it, so none of them may run before
     * onCreate.
     */
    Context activityContext;
    private LinearLayout contentLayout;
    private TextView txView,kongView;
    private RelativeLayout layout404;//404页面
    private LinearLayout rootLayout, heartLayout, submitLayout,jtgxLayout,jtgxOutsideLayout;
    /**
     * Becomes true in renderData when any field's fieldcheck is 1 or 3. It is reset only in
     * onCreate, so it survives reloads.
     */
    private Boolean hasRequiredField = false;//是否存在必填项
    private BlockDate blockDate;
    /**
     * Working copy of the form. renderData appends one code/value entry per field in server order,
     * widget listeners overwrite the value of every entry with the same code, and submitData sends
     * the whole list as JSON.
     */
    private ArrayList<TjDate> tjDates;//封装的数据集合
    /**
     * Code/name pairs of fields whose fieldchecknull is 1, appended by renderData.
     * validateAndSubmit uses the name in its empty-value message.
     */
    private ArrayList<MyDate> requiredDates;//必填项目的集合
    private TextView nameView;
    private TextView dateView;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Maps field code to display name and is filled for every field in renderData. collectValues
     * looks up the name of an empty dependency here for its message.
     */
    private Map<String, String> fieldNames;//字段代码与名称
    private TextView submitButton,submitJtcyButton;//提交按钮
    /**
     * False shows the form read-only. The first submit press sets it true; only a successful
     * submitData sets it back to false.
     */
    private boolean editMode = false;//是否可以编辑

    /**
     * Widgets are kept by kind so setEditable can enable or restyle all of one kind in a single
     * pass. renderData adds to these lists as it builds rows, and labelViews are only recoloured.
     */
    private ArrayList<Spinner> spinners;//修改的字段
    private ArrayList<ClearableEditText> clearableEditTexts;
    private ArrayList<TextView> clickTextViews;
    private ArrayList<MyEditTextView> myEditTextViews;
    private ArrayList<TextView> labelViews;//标签view

    private ArrayList<ImageView> imageViews;//上传图片的图标
    /**
     * The view that opened a chooser and is still waiting for its result. Type 7, 8 and 10 rows
     * set it on click, and onActivityResult and the EventZdyPass handler write the returned text
     * into it, so only one chooser can be pending at a time.
     */
    private TextView pendingTextView;//选择照片控件
    /**
     * Set only by collectValues and read by the cascade click handler right after it; dependency
     * values x and y give x,y.
     */
    private String valuesJoined = "";//用逗号连接的值
    /**
     * Code returned by the last JsxzActivity result. onActivityResult assigns it before calling
     * setText, so the type 7 and 8 text watchers store this code, not the shown name, in tjDates.
     */
    private String selectedDm = "";//选中的数据源的代码
    /**
     * Gson JSON of the family-member list from the last renderData, handed to JtgxxxActivity by
     * the family button.
     */
    private String jtcysJson = "";
    /**
     * Moves from 0 to 1 in renderData when the table is built, from 1 to 2 on entering edit mode,
     * and from 2 back to 1 after a successful submit. loadData resets it to 0 before each fetch.
     */
    private String jtgxState = "0";//家庭关系表 0-不显示 1-显示 2-编辑时隐藏
    /**
     * Raw response from either dictionary request, passed through to JtgxxxActivity. It stays
     * empty until one of the requests answers.
     */
    private String jtgxDicJson = "";//家庭关系表字典
    /**
     * Maps relation code to name and is rebuilt on every dictionary response. While it is still
     * empty, renderData falls back to loadJtgxText.
     */
    private HashMap<String, String> jtgxDicMap = new HashMap<>();// 字典键值类型
    /**
     * Type 10 fields by code. Each Field object also carries the locally chosen image paths
     * (benmImages) written by the EventZdyPass handler. The map is cleared at the start of every
     * renderData.
     */
    private HashMap<String, Field> fieldMap = new HashMap<String, Field>();//图片类型的字段

    /**
     * Queue of image fields to upload, filled by uploadImages and walked in order by uploadImage.
     */
    private List<FileUploadResponse> uploadResponses = new ArrayList<FileUploadResponse>();//上传文件相关
    /**
     * Number of uploads finished so far, which is also the queue index of the next one to start.
     * It is reset to 0 before each upload run.
     */
    private Integer uploadIndex = 0;
    /**
     * Maps field code to upload response text, or to an empty string when that field's upload
     * failed. Its contents are copied into tjDates once the last upload ends.
     */
    private HashMap<String, String> uploadUrlMap = new HashMap<String, String>();

    /**
     * Plain Gson used only to turn uploadUrlMap into the JSON handed to the completion listener.
     */
    Gson gson = new Gson();

    /**
     * 界面初始化
     */
    private void initView() {
        // Hides both right-hand buttons of the inherited title bar; this screen uses its own
        // submit buttons.
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    /**
     * 绑定数据
     */
    private void loadData(final String tag) {
        // renderData appends a fresh entry per field, so old entries are dropped first; otherwise
        // a reload would send each field twice in the submitted JSON.
        if (tjDates != null && tjDates.size() > 0)
            tjDates.clear();
        // Reset so that a reload which brings no family table does not keep the table state of the
        // previous load.
        jtgxState = "0";
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "zgjbxx");
        map.put("step", "list");
        HttpRequest hr = new HttpRequest(activityContext);
        hr.setUrl(url);
        hr.setParams(map);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", "result=" + result);
                // A response of 10 characters or fewer is treated as no data: the 404 layout is
                // shown and nothing is parsed.
                if (result != null && result.length() > 10) {
                    renderData(result, tag);
                } else {
                    layout404.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void callbackError(Exception e) {
                // Only a JSONException shows the 404 layout; other request errors leave the screen
                // as it was.
                if (e instanceof JSONException) {
                    layout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        hr.send(activityContext, "zggrxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
//重新导入 加载重新获取的学生家庭关系
    public  void onEventMainThread(ZgjbxxPass eventPass){
    // EventBus delivers this on the main thread because of the register call in onCreate. When
    // JtgxxxActivity reports status 1, the whole form, family table included, is fetched and
    // rebuilt.
    Logger.e("TEST", "mtest=" + eventPass);
        if (eventPass != null) {
            //重新导入
            if (eventPass.getTag().equals("JtgxxxActivity")) {
                if (eventPass.getStatue().equals("1")) {
                    loadData("1");
                }
            }
        }
    }
    /**
     * 绑定数据到控件
     */
    private void renderData(final String result, final String tag) {
        try {
            // Views and image fields from a previous render are removed first, so a reload
            // replaces the form rather than appending to it.
            fieldMap.clear();
            contentLayout.removeAllViews();
            jtgxLayout.removeAllViews();
            // Parsed with a Gson that has GsonTypeAdapterFactory registered. Any parse error or
            // null access in the steps below lands in the catch at the end, which shows the 404
            // layout.
            ReturnBlockDate returnBlockDate = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                    .create().fromJson(result, ReturnBlockDate.class);
            Logger.e("TEST", returnBlockDate.toString());//打印返回的字段
            blockDate = returnBlockDate.getResult();
            boolean isEmpty = false;
            if (returnBlockDate.getResult().equals("")) {
                isEmpty = true;
            }
            // The page counts as empty when there are no fields and the family list is null or
            // empty, or when either end of the time window is an empty string. A form with fields
            // but a blank start time still shows only the 404 layout.
            if (returnBlockDate.getResult().getFields().size() == 0 && (returnBlockDate.getResult().getJtcys() == null ||
                    (returnBlockDate.getResult().getJtcys() != null) && returnBlockDate.getResult().getJtcys().size() == 0))
                isEmpty = true;
            if (returnBlockDate.getResult().getTimee().equals("")) {
                isEmpty = true;
            }
            if (returnBlockDate.getResult().getTimes().equals("")) {
                isEmpty = true;
            }
            if (isEmpty) {//显示404页
                layout404.setVisibility(View.VISIBLE);
            } else {//显示正常界面
                if (blockDate != null) {
                    layout404.setVisibility(View.GONE);

                    // The bracketed account is the part of userid after its first underscore, or
                    // the whole id when there is none: userid abc_123 shows [123] before the user
                    // name.
                    nameView.setText("[" + (AppConfig.currentUser.userid.contains("_") ? AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()) : AppConfig.currentUser.userid) + "]" + blockDate.getUsername());
                    dateView.setText(blockDate.getTimes() + "--" + blockDate.getTimee());
                    heartLayout.setVisibility(View.VISIBLE);


                    if (blockDate.getFields() != null && blockDate.getFields().size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.VISIBLE);

                        // Each field gets one horizontal row added to contentLayout in server
                        // order, with its kind chosen by fieldctltype. A type that no branch
                        // handles still gets its tjDates entry but no row.
                        for (int i = 0; i < blockDate.getFields().size(); i++) {
                            LinearLayout linearLayout = new LinearLayout(activityContext);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams lpTmp = null;
                            // Seeded with the server value before any widget exists, so a field
                            // the user never touches is still submitted with its original value.
                            TjDate tjDate = new TjDate();//字段代码和值
                            tjDate.setFielddm(blockDate.getFields().get(i).getFielddm());
                            tjDate.setValue(blockDate.getFields().get(i).getFieldvalue());
                            tjDates.add(tjDate);//add 数据集合

                            fieldNames.put(blockDate.getFields().get(i).getFielddm(), blockDate.getFields().get(i).getFieldmc());//key dm value mc
                            // fieldchecknull 1 marks the field required. It is listed for
                            // validateAndSubmit and, for text rows, also passed to MyEditTextView
                            // as its required flag.
                            if (blockDate.getFields().get(i).getFieldchecknull().equals("1")) {
                                requiredDates.add(new MyDate(blockDate.getFields().get(i).getFielddm(),
                                        blockDate.getFields().get(i).getFieldmc()));// dm mc
                            }
                            // fieldcheck is also handed to MyEditTextView as its edit-text type in
                            // the text rows below.
                            if (blockDate.getFields().get(i).getFieldcheck().equals("1") | blockDate.getFields().get(i).getFieldcheck().equals("3")) {
                                hasRequiredField = true;//是否含必填项
                            }

                            Logger.e("TEST", "AAA=" + blockDate.getFields().get(i).toString());//输出字段
                            if (blockDate.getFields().get(i).getFieldctltype().equals("1")) {
                                //string类型
                                lpTmp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activityContext, 40f));
                                // setMargins takes raw pixels, so these 20 and 10 margins do not
                                // scale with density the way the dp2px heights do.
                                lpTmp.setMargins(20, 10, 20, 0);
                                linearLayout.setLayoutParams(lpTmp);
                                final String fielddm = blockDate.getFields().get(i).getFielddm();//获取关键key值


                                TextView textView = new TextView(activityContext);
                                textView.setTextColor(Color.parseColor("#333333"));
                                textView.setText(blockDate.getFields().get(i).getFieldmc());


                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                                // Label and input share the row by weight with zero width, 75 to
                                // 200, so the label gets 75/275 of the row, about 27 percent,
                                // after margins.
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 75f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                textView.setLayoutParams(lpTmp);
                                linearLayout.addView(textView);


                                boolean required = false;

                                if (blockDate.getFields().get(i).getFieldchecknull().equals("1")) {
                                    required = true;
                                }

                                // MyEditTextView gets the required flag, fieldvaltype, the label
                                // text and fieldcheck. Its getIsTj result later decides in
                                // validateAndSubmit whether the form may be sent.
                                MyEditTextView myEditTextView = new MyEditTextView(activityContext, required, blockDate.getFields().get(i).getFieldvaltype());
                                myEditTextView.setMsg(textView.getText().toString());
                                myEditTextView.setEditTextType(blockDate.getFields().get(i).getFieldcheck());


                                ClearableEditText clearableEditText = myEditTextView.getEditText();//字符输入框
                                clearableEditText.setSingleLine(true);
                                clearableEditText.setPadding(dp2px(activityContext, 5f), 0, 0, 0);
                                clearableEditText.setText(blockDate.getFields().get(i).getFieldvalue());
                                // A length filter is set only when fieldchecklen is non-null, not
                                // blank and not 0; a value of 20 caps input at 20 characters. A
                                // non-numeric value makes parseInt throw, and the outer catch
                                // turns that into the 404 layout.
                                if ((blockDate.getFields().get(i).getFieldchecklen() != null) &&
                                        (blockDate.getFields().get(i).getFieldchecklen().trim().length() > 0)
                                        && !blockDate.getFields().get(i).getFieldchecklen().equals("0")) {
                                    clearableEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(blockDate.getFields().get(i).getFieldchecklen()))});
                                }

                                clearableEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                clearableEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                clearableEditText.setClearDrawableVisible(false);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 200f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                lpTmp.gravity = Gravity.CENTER_VERTICAL;
                                myEditTextView.setLayoutParams(lpTmp);
                                // Added after the initial setText, so filling in the server value
                                // does not fire it. From then on, every edit is copied into this
                                // field's tjDates entry.
                                clearableEditText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        for (TjDate tjDate : tjDates) {
                                            if (tjDate.getFielddm().equals(fielddm)) {
                                                tjDate.setValue(clearableEditText.getText().toString());
                                            }
                                        }
                                    }
                                });
                                linearLayout.addView(myEditTextView);
                                contentLayout.addView(linearLayout);
                                clearableEditTexts.add(clearableEditText);
                                myEditTextViews.add(myEditTextView);
                                labelViews.add(textView);

                            } else if (blockDate.getFields().get(i).getFieldctltype().equals("2")) {//下拉选择类型


                                // Drop-down row, with the same 40dp height and 75:200 label/input
                                // split as text rows.
                                lpTmp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activityContext, 40f));
                                lpTmp.setMargins(20, 10, 20, 0);
                                linearLayout.setLayoutParams(lpTmp);
                                final String fielddm = blockDate.getFields().get(i).getFielddm();//获取关键key值


                                TextView textView = new TextView(activityContext);
                                textView.setText(blockDate.getFields().get(i).getFieldmc());
                                textView.setTextColor(Color.parseColor("#333333"));
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);


                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 75f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                textView.setLayoutParams(lpTmp);
                                linearLayout.addView(textView);

                                CustomerSpinner spinner = new CustomerSpinner(activityContext, null);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 200f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                lpTmp.gravity = Gravity.CENTER_VERTICAL;
                                spinner.setLayoutParams(lpTmp);
                                spinner.setBackgroundResource(R.drawable.bg_gray_border);
                                spinner.setBackgroundColor(ColorUtil.getColor(activityContext, R.color.title_btn_text));
                                spinner.setGravity(Gravity.CENTER_VERTICAL);
                                final ArrayList<MyDate> options = new ArrayList<>();
                                // Index 0 is a placeholder with an empty code, so option k is
                                // fieldselects item k-1 and the loop runs up to size inclusive;
                                // three choices give four options.
                                for (int k = 0; k <= blockDate.getFields().get(i).getFieldselects().size(); k++) {
                                    if (k == 0) {
                                        //dm value
                                        options.add(new MyDate("", "请选择"));
                                    } else {
                                        options.add(blockDate.getFields().get(i).getFieldselects().get(k - 1));
                                    }
                                }
                                spinner.setList(options);
                                SpinnerAdapter cjInputView = new SpinnerAdapter(activityContext);
                                cjInputView.setDates(options);
                                spinner.setAdapter(cjInputView);
                                // Position 0 is selected first, then the option whose code equals
                                // the field's current value. With no match the placeholder stays,
                                // and if codes repeat the last match wins.
                                spinner.setSelection(0);
                                for (int k = 0; k < tjDates.size(); k++) //遍历所有信息fielddm
                                {
                                    if (fielddm.equals(tjDates.get(k).getFielddm())) {
                                        for (int l = 0; l < options.size(); l++) {//与可选项对比，选中当前值
                                            if (tjDates.get(k).getValue().equals(options.get(l).getDm())) {
                                                spinner.setSelection(l);//改变选择项
                                            }
                                        }
                                    }

                                }

                                // Set after the initial selection; Android may still call it once
                                // after layout, which only writes back the current code. Choosing
                                // the placeholder stores an empty code, which counts as unfilled
                                // for a required field.
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        for (TjDate tjDate : tjDates) {
                                            if (fielddm.equals(tjDate.getFielddm())) {
                                                tjDate.setValue(options.get(position).getDm());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                linearLayout.addView(spinner);
                                contentLayout.addView(linearLayout);
                                spinners.add(spinner);
                                labelViews.add(textView);

                            } else if (blockDate.getFields().get(i).getFieldctltype().equals("6")) {
                                // Multi-line text row, 80dp tall with single-line off; otherwise
                                // it is built and tracked like a type 1 row.
                                lpTmp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activityContext, 80f));
                                lpTmp.setMargins(20, 10, 20, 0);
                                linearLayout.setLayoutParams(lpTmp);
                                final String fielddm = blockDate.getFields().get(i).getFielddm();//获取关键key值


                                TextView textView = new TextView(activityContext);
                                textView.setTextColor(Color.parseColor("#333333"));
                                textView.setText(blockDate.getFields().get(i).getFieldmc());


                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 75f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                textView.setLayoutParams(lpTmp);
                                linearLayout.addView(textView);


                                boolean required = false;

                                if (blockDate.getFields().get(i).getFieldchecknull().equals("1")) {
                                    required = true;
                                }

                                MyEditTextView myEditTextView = new MyEditTextView(activityContext, required, blockDate.getFields().get(i).getFieldvaltype());
                                myEditTextView.setMsg(textView.getText().toString());
                                myEditTextView.setEditTextType(blockDate.getFields().get(i).getFieldcheck());


                                ClearableEditText clearableEditText = myEditTextView.getEditText();//多行
                                clearableEditText.setSingleLine(false);
                                clearableEditText.setPadding(dp2px(activityContext, 5f), 0, 0, 0);
                                clearableEditText.setText(blockDate.getFields().get(i).getFieldvalue());
                                clearableEditText.setClearDrawableVisible(false);
                                // Same length rule as single-line rows, with the checks in a
                                // different order.
                                if (blockDate.getFields().get(i).getFieldchecklen() != null &&
                                        !blockDate.getFields().get(i).getFieldchecklen().equals("0") && blockDate.getFields().get(i).getFieldchecklen().trim().length() > 0) {
                                    clearableEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(blockDate.getFields().get(i).getFieldchecklen()))});
                                }
                                clearableEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                clearableEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 200f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                lpTmp.gravity = Gravity.CENTER_VERTICAL;
                                myEditTextView.setLayoutParams(lpTmp);
                                clearableEditText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        for (TjDate tjDate : tjDates) {
                                            if (tjDate.getFielddm().equals(fielddm)) {
                                                tjDate.setValue(s.toString());
                                            }
                                        }
                                    }
                                });
                                linearLayout.addView(myEditTextView);
                                contentLayout.addView(linearLayout);
                                clearableEditTexts.add(clearableEditText);
                                myEditTextViews.add(myEditTextView);
                                labelViews.add(textView);
                            }

                            //日期选择框 fieldctltype=5，值为 yyyy-MM-dd 格式的日期字符串
                            else if (blockDate.getFields().get(i).getFieldctltype().equals("5")) {
                                //配置选择日期

                                lpTmp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activityContext, 40f));
                                // Date row: the value lives in a clickable TextView inside a
                                // bordered wrapper that takes the 200-weight input slot.
                                lpTmp.setMargins(20, 10, 20, 0);
                                linearLayout.setLayoutParams(lpTmp);
                                final String fielddm = blockDate.getFields().get(i).getFielddm();//获取关键key值


                                TextView textView = new TextView(activityContext);
                                textView.setText(blockDate.getFields().get(i).getFieldmc());
                                textView.setTextColor(Color.parseColor("#333333"));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 75f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                textView.setLayoutParams(lpTmp);
                                linearLayout.addView(textView);

                                LinearLayout linearUnder = new LinearLayout(activityContext);
                                linearUnder.setOrientation(LinearLayout.HORIZONTAL);
                                linearUnder.setBackgroundResource(R.drawable.gray_radius_border);


                                //textView
                                final TextView textView1 = new TextView(activityContext);
                                textView1.setBackgroundResource(R.drawable.gray_radius_border);
                                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                                // The shown text comes from this field's tjDates entry, which at
                                // this point still holds the server value.
                                for (TjDate item : tjDates) {           //日期的值取数据集合中同一dm的值
                                    if (fielddm.equals(item.getFielddm())) {
                                        textView1.setText(item.getValue());
                                    }
                                }

                                textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 200f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                linearUnder.setLayoutParams(lpTmp);
                                // Here the text view fills the whole wrapper. Later row types give
                                // it weight 1 instead, so an image row's marker icon can sit
                                // beside it.
                                textView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                textView1.setTextColor(Color.parseColor("#333333"));//正常值
                                textView1.setPadding(dp2px(activityContext, 5f), 0, 0, 0);
                                linearLayout.addView(linearUnder);
                                //点击打开日期选择框并赋值
                                textView1.setOnClickListener(new DateClickListener(this, textView1));
                                textView1.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        for (TjDate tjDate : tjDates) {
                                            if (tjDate.getFielddm().equals(fielddm)) {
                                                tjDate.setValue(s.toString());
                                            }
                                        }
                                    }
                                });
                                linearUnder.addView(textView1);
                                contentLayout.addView(linearLayout);

                                clickTextViews.add(textView1);
                                labelViews.add(textView);

                            } else if (blockDate.getFields().get(i).getFieldctltype().equals("7")) {
                                //数据源

                                lpTmp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activityContext, 40f));
                                // Data-source row: it shows the name of the chosen option but
                                // stores its code, and choices are made in JsxzActivity.
                                lpTmp.setMargins(20, 10, 20, 0);
                                linearLayout.setLayoutParams(lpTmp);
                                final String fielddm = blockDate.getFields().get(i).getFielddm();//获取关键key值

                                TextView textView = new TextView(activityContext);
                                textView.setText(blockDate.getFields().get(i).getFieldmc());
                                textView.setTextColor(Color.parseColor("#333333"));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 75f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                textView.setLayoutParams(lpTmp);
                                linearLayout.addView(textView);

                                LinearLayout linearUnder = new LinearLayout(activityContext);
                                linearUnder.setOrientation(LinearLayout.HORIZONTAL);
                                linearUnder.setBackgroundResource(R.drawable.gray_radius_border);


                                //textView
                                final TextView textView1 = new TextView(activityContext);
                                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                // Unlike type 2 there is no placeholder; options is a plain copy
                                // of fieldselects.
                                final ArrayList<MyDate> options = new ArrayList<>();
                                //每个数据源的内容
                                for (int k = 0; k < blockDate.getFields().get(i).getFieldselects().size(); k++) {
                                    //dm value
                                    options.add(blockDate.getFields().get(i).getFieldselects().get(k));
                                }

                                for (int k = 0; k < options.size(); k++) {

                                    // Shows the name of the option whose code equals the server
                                    // value. With no match the text stays blank while tjDates
                                    // still holds the server code.
                                    if (blockDate.getFields().get(i).getFieldvalue().equals(options.get(k).getDm())) {
                                        textView1.setText(options.get(k).getMc());
                                    }
                                }

                                textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 200f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                linearUnder.setLayoutParams(lpTmp);
                                textView1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                textView1.setTextColor(Color.parseColor("#333333"));
                                textView1.setPadding(dp2px(activityContext, 5f), 0, 0, 0);
                                linearLayout.addView(linearUnder);
                                //点击跳转到选择数据源的界面
                                textView1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opened for a result with request code 0, passing this
                                        // field's code and an empty dependency value. The reply is
                                        // handled in onActivityResult.
                                        Intent intent = new Intent(activityContext,
                                                JsxzActivity.class);
                                        intent.putExtra("fielddm", fielddm);
                                        intent.putExtra("fielddm_sj_value", "");
                                        //选择数据源的界面返回选中的dm、mc
                                        startActivityForResult(intent, 0);
                                        // Set after launching; the result only arrives later on
                                        // the main thread, so the view is in place by then.
                                        pendingTextView = textView1;


                                    }
                                });
                                textView1.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Fires on every text change of this view, including the
                                        // one onActivityResult makes. An empty selectedDm leaves
                                        // the stored code untouched.
                                        for (TjDate tjDate : tjDates) {
                                            if (tjDate.getFielddm().equals(fielddm)) {
                                                if (!selectedDm.isEmpty()) {
                                                    tjDate.setValue(selectedDm);
                                                }
                                            }
                                        }
                                    }
                                });
                                linearUnder.addView(textView1);
                                contentLayout.addView(linearLayout);

                                clickTextViews.add(textView1);
                                labelViews.add(textView);

                            } else if (blockDate.getFields().get(i).getFieldctltype().equals("8")) {
                                //级联数据源，依赖 fielddm_sj 中列出的字段的值
                                lpTmp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activityContext, 40f));
                                // Cascading data-source row. It works like type 7, but the chooser
                                // opens only when every field listed in fielddm_sj has a value,
                                // and those values are passed to it.
                                lpTmp.setMargins(20, 10, 20, 0);
                                linearLayout.setLayoutParams(lpTmp);
                                final String fielddm = blockDate.getFields().get(i).getFielddm();//获取关键key值
                                final String fielddm_sj = blockDate.getFields().get(i).getFielddm_sj();//获取级联key值
                                final ArrayList<String> sjValues = new ArrayList<>();
                                // fielddm_sj is split on commas into dependency codes: a,b gives
                                // [a, b] and a gives [a]. Null or empty leaves the list empty, so
                                // collectValues passes at once with an empty joined value.
                                if (fielddm_sj != null && fielddm_sj.length() > 0) {

                                    sjValues.clear();//依赖的数据项
                                    if (fielddm_sj.contains(",")) {//依赖的数据项等于,分隔符的数组
                                        String[] fileArray = fielddm_sj.split(",");
                                        for (int j = 0; j < fileArray.length; j++) {
                                            sjValues.add(fileArray[j]);
                                        }
                                    } else {
                                        sjValues.add(fielddm_sj);
                                    }
                                }
                                TextView textView = new TextView(activityContext);
                                textView.setText(blockDate.getFields().get(i).getFieldmc());
                                textView.setTextColor(Color.parseColor("#333333"));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 75f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                textView.setLayoutParams(lpTmp);
                                linearLayout.addView(textView);

                                LinearLayout linearUnder = new LinearLayout(activityContext);
                                linearUnder.setOrientation(LinearLayout.HORIZONTAL);
                                linearUnder.setBackgroundResource(R.drawable.gray_radius_border);


                                //textView
                                final TextView textView1 = new TextView(activityContext);
                                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                final ArrayList<MyDate> options = new ArrayList<>();
                                //每个数据源的内容
                                for (int k = 0; k < blockDate.getFields().get(i).getFieldselects().size(); k++) {
                                    options.add(blockDate.getFields().get(i).getFieldselects().get(k));
                                }

                                for (int k = 0; k < options.size(); k++) {
                                    if (blockDate.getFields().get(i).getFieldvalue().equals(options.get(k).getDm())) {
                                        textView1.setText(options.get(k).getMc());
                                    }
                                }

                                textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 200f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                linearUnder.setLayoutParams(lpTmp);
                                textView1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                textView1.setTextColor(Color.parseColor("#333333"));
                                textView1.setPadding(dp2px(activityContext, 5f), 0, 0, 0);
                                linearLayout.addView(linearUnder);
                                //依赖的字段都有值时才跳转到选择界面
                                textView1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // collectValues both checks the dependencies and fills
                                        // valuesJoined, so it must run before valuesJoined is put
                                        // into the intent. On failure it has already shown a
                                        // message and nothing opens.
                                        if (collectValues(sjValues)) {
                                            Intent intent = new Intent(activityContext,
                                                    JsxzActivity.class);

                                            intent.putExtra("fielddm", fielddm);
                                            intent.putExtra("fielddm_sj_value", valuesJoined);
                                            startActivityForResult(intent, 0);
                                            pendingTextView = textView1;

                                        }

                                    }
                                });
                                textView1.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        for (TjDate tjDate : tjDates) {
                                            if (tjDate.getFielddm().equals(fielddm)) {
                                                if (!selectedDm.isEmpty()) {
                                                    tjDate.setValue(selectedDm);
                                                }
                                            }
                                        }
                                    }
                                });
                                linearUnder.addView(textView1);
                                contentLayout.addView(linearLayout);
                                clickTextViews.add(textView1);
                                labelViews.add(textView);

                            } else if (blockDate.getFields().get(i).getFieldctltype().equals("10")) {//图片上传
                                // Image row: the Field is kept in fieldMap so the picked image
                                // paths can be stored on it and uploaded at submit time.
                                lpTmp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activityContext, 40f));
                                lpTmp.setMargins(20, 10, 20, 0);
                                linearLayout.setLayoutParams(lpTmp);
                                final String fielddm = blockDate.getFields().get(i).getFielddm();//获取关键key值
                                final String fielddm_sj = blockDate.getFields().get(i).getFielddm_sj();//获取级联key值
                                fieldMap.put(fielddm, blockDate.getFields().get(i));
                                TextView textView = new TextView(activityContext);
                                textView.setText(blockDate.getFields().get(i).getFieldmc());
                                textView.setTextColor(Color.parseColor("#333333"));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 75f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                textView.setLayoutParams(lpTmp);
                                linearLayout.addView(textView);

                                LinearLayout linearUnder = new LinearLayout(activityContext);
                                linearUnder.setOrientation(LinearLayout.HORIZONTAL);
                                linearUnder.setBackgroundResource(R.drawable.gray_radius_border);


                                //textView
                                final TextView textView1 = new TextView(activityContext);
                                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                // Starts with the server value; after a pick, the EventZdyPass
                                // handler replaces it with an image count or empty text.
                                textView1.setText(blockDate.getFields().get(i).getFieldvalue());//赋值 图片
                                textView1.setHint("请选择图片");
                                textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                lpTmp = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 200f);
                                lpTmp.setMargins(20, 0, 20, 0);
                                linearUnder.setLayoutParams(lpTmp);
                                textView1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                textView1.setTextColor(Color.parseColor("#333333"));
                                textView1.setPadding(dp2px(activityContext, 5f), 0, 0, 0);
                                linearLayout.addView(linearUnder);
                                //点击跳转到图片选择界面
                                textView1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Started with startActivity, not for a result: the picked
                                        // images come back as an EventZdyPass event, whose handler
                                        // writes into pendingTextView. The current local paths are
                                        // passed under benimage along with this field's code.
                                        pendingTextView = textView1;
                                        Intent intent = new Intent(activityContext,
                                                ImageSelectActivity.class);
                                        intent.putExtra("webimage", "");
                                        intent.putExtra("dm", fielddm);
                                        intent.putExtra("benimage", fieldMap.get(fielddm).getBenmImages());
                                        intent.putExtra("type", "zdyview");
                                        intent.putExtra("lx", "10");
                                        intent.putExtra("max", "" + 1);
                                        activityContext.startActivity(intent);


                                    }
                                });

                                linearUnder.addView(textView1);

                                // Required image fields get a marker icon next to the text,
                                // visible while the text is empty. INVISIBLE keeps the icon's
                                // space, so the row does not shift.
                                if (blockDate.getFields().get(i).getFieldchecknull().equals("1")) {
                                    final ImageView imageView = new ImageView(activityContext);
                                    lpTmp = new LinearLayout.LayoutParams(
                                            dp2px(activityContext, 10f),
                                            dp2px(activityContext, 10f));
                                    lpTmp.setMargins(dp2px(activityContext, 5f), 0, 0, 0);
                                    lpTmp.gravity = Gravity.CENTER;
                                    imageView.setLayoutParams(lpTmp);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setBackground(DrawableUtil.getDrawable(activityContext, R.drawable.jg));
                                    textView1.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            if (s.toString().isEmpty()) {
                                                imageView.setVisibility(View.VISIBLE);
                                            } else {
                                                imageView.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    });
                                    // Sets the initial icon state for the server value, since the
                                    // watcher only reacts to later changes.
                                    if (textView1.getText().toString().isEmpty()) {

                                        imageView.setVisibility(View.VISIBLE);
                                    } else {
                                        imageView.setVisibility(View.INVISIBLE);
                                    }
                                    linearUnder.addView(imageView);
                                }
                                contentLayout.addView(linearLayout);
                                clickTextViews.add(textView1);
                                labelViews.add(textView);
                            }

                        }
                    } else {
                        // No fields: the form area and submit button are hidden, though the family
                        // table below may still show.
                        contentLayout.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                    }

                    //学生家庭关系的导入
                    if (blockDate.getJtcys() != null && AppConfig.currentUser.usertype.equals("STU")) {
                        // The family table is built only for a non-null member list and usertype
                        // STU. The list is serialized for JtgxxxActivity and also posted on
                        // EventBus as ZgjbxxPassJson, on every build including reloads.
                        jtgxState = "1";
                        Gson gson=new Gson();
                        jtcysJson = gson.toJson(blockDate.getJtcys());
                        EventBus.getDefault().post(new ZgjbxxPassJson(//传家庭关系表json
                                "ZgjbxxActivity" ,"1",jtcysJson));
                        jtgxOutsideLayout.setVisibility(View.VISIBLE);
                        submitJtcyButton.setVisibility(View.VISIBLE);
                        //逐个显示家庭成员
                        for (int i = 0; i < blockDate.getJtcys().size(); i++) {
                            final LinearLayout linearLayoutInside = new LinearLayout(activityContext);
                            linearLayoutInside.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams lpInside = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, dp2px(activityContext, 40f));
                            lpInside.setMargins(20, 10, 20, 0);
                            linearLayoutInside.setLayoutParams(lpInside);
                            TextView textViewJt = new TextView(activityContext);
                            textViewJt.setTextColor(Color.parseColor("#333333"));
                            // The dictionary requests and loadData run concurrently, so the
                            // dictionary may not have arrived yet; in that case loadJtgxText
                            // fetches it and fills this view itself. A code missing from a loaded
                            // dictionary gives null, which TextView shows as empty.
                            if (jtgxDicMap.size() < 1)
                                loadJtgxText(textViewJt, blockDate.getJtcys().get(i).getJtgx());
                            else
                                textViewJt.setText(jtgxDicMap.get(
                                        blockDate.getJtcys().get(i).getJtgx()));
                            textViewJt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            textViewJt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            // Relation, name and phone columns share the row 2:2:3, so the first
                            // two take 2/7 each and the phone column 3/7.
                            LinearLayout.LayoutParams lpJt = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT, 2f);
                            lpJt.setMargins(20, 0, 20, 0);
                            textViewJt.setLayoutParams(lpJt);
                            linearLayoutInside.addView(textViewJt);
                            TextView textViewJt2 = new TextView(activityContext);
                            textViewJt2.setTextColor(Color.parseColor("#333333"));
                            textViewJt2.setText(blockDate.getJtcys().get(i).getXm());
                            textViewJt2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            textViewJt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                            lpJt = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT, 2f);
                            lpJt.setMargins(20, 0, 20, 0);
                            textViewJt2.setLayoutParams(lpJt);
                            linearLayoutInside.addView(textViewJt2);
                            TextView textViewJt3 = new TextView(activityContext);
                            textViewJt3.setTextColor(Color.parseColor("#333333"));
                            textViewJt3.setText(blockDate.getJtcys().get(i).getLxdh());
                            textViewJt3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            textViewJt3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                            lpJt = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT, 3f);
                            lpJt.setMargins(20, 0, 20, 0);
                            textViewJt3.setLayoutParams(lpJt);
                            linearLayoutInside.addView(textViewJt3);
                            jtgxLayout.addView(linearLayoutInside);
                        }

                    } else//无法获取家庭关系的处理
                    {
                        // Without the family table the state is 0, so entering edit mode has
                        // nothing to hide.
                        jtgxState = "0";
                        jtgxOutsideLayout.setVisibility(View.GONE);
                        submitJtcyButton.setVisibility(View.GONE);

                    }

                } else {
                    // Reached only if the result parsed but blockDate is null: everything is
                    // hidden and the 404 layout is shown.
                    submitButton.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);

                    jtgxLayout.setVisibility(View.GONE);
                    submitJtcyButton.setVisibility(View.GONE);
                    layout404.setVisibility(View.VISIBLE);
                    jtgxState = "0";
                }

                // Runs after both branches. The submit button gets its modify label again, and
                // setEditable applies the current editMode to the widgets just built.
                txView.setVisibility(View.GONE);
                submitButton.setText("修改基本信息");
                submitLayout.setVisibility(View.VISIBLE);

                setEditable();//设置是否能编辑
            }
        } catch (Exception e) {
            // Any failure while parsing or building shows the 404 layout; rows added before the
            // failure stay in place.
            layout404.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * 加载家庭关系数据字典
     */
    private void loadJtgxDic() {
        // Fetches the family-relation dictionary with step getJtgxDic; the response holds it as a
        // result array of dm/mc objects.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "zgjbxx");
        map.put("step", "getJtgxDic");
        HttpRequest hr = new HttpRequest(activityContext);
        hr.setUrl(url);
        hr.setParams(map);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", "result=" + result);
                // Kept raw for JtgxxxActivity even when the parsing below fails.
                jtgxDicJson = result;
                try {
                    // The map is emptied before refilling so codes dropped by the server do not
                    // linger. If parsing then fails, the map stays empty or partly filled.
                    if (jtgxDicMap != null && jtgxDicMap.size() > 0)
                        jtgxDicMap.clear();
                    JSONObject json = new JSONObject(result);
                    JSONArray resultArray = json.getJSONArray("result");
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject item = resultArray.getJSONObject(i);
                        // Code and name are trimmed, and a repeated code keeps the last name.
                        String dm = item.get("dm").toString().trim();
                        String mc = item.get("mc").toString().trim();
                        jtgxDicMap.put(dm, mc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    layout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        hr.send(activityContext, "zggrxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * 加载家庭关系数据字典，并显示指定代码的名称
     */
    private void loadJtgxText(final TextView view, final String dm) {
        // Sends the same dictionary request as loadJtgxDic, then shows the name for one code in
        // the given view once the response arrives. renderData calls it once per family row while
        // the dictionary is still empty.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "zgjbxx");
        map.put("step", "getJtgxDic");
        Date d = new Date();
        long currentMilis = d.getTime();
        // The current time in milliseconds makes each request's parameters differ from the last.
        map.put("time", currentMilis + "");
        HttpRequest hr = new HttpRequest(activityContext);
        hr.setUrl(url);
        hr.setParams(map);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", "result=" + result);
                jtgxDicJson = result;
                try {
                    if (jtgxDicMap != null && jtgxDicMap.size() > 0)
                        jtgxDicMap.clear();
                    JSONObject json = new JSONObject(result);
                    JSONArray resultArray = json.getJSONArray("result");
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject item = resultArray.getJSONObject(i);
                        String dm = item.get("dm").toString().trim();
                        String mc = item.get("mc").toString().trim();
                        jtgxDicMap.put(dm, mc);
                    }
                    // Looked up only after the whole map is rebuilt, so this row shows the name
                    // from this response.
                    view.setText(jtgxDicMap.get(dm));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    layout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        hr.send(activityContext, "zggrxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * 初始化控件，注册事件，加载数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before the views are looked up, activityContext is set
        // before any request, and the lists are created before loadData because renderData adds to
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zgjbxx);
        activityContext = this;
        tvTitle.setText("增改基本信息");
        // Registers the onEventMainThread handlers for ZgjbxxPass and EventZdyPass; onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);
        rootLayout = (LinearLayout) findViewById(R.id.activity_zggrxx);
        layout404 = (RelativeLayout) findViewById(R.id.layout_404);
        nameView = (TextView) findViewById(R.id.zggrxx_tv_name);
        dateView = (TextView) findViewById(R.id.zggrxx_tv_date);
        contentLayout = (LinearLayout) findViewById(R.id.zggrxx_layout_nr);
        submitLayout = (LinearLayout) findViewById(R.id.zggrxx_layout_tj);
        submitButton = (TextView) findViewById(R.id.zggrxx_text_tj);
        submitJtcyButton = (TextView) findViewById(R.id.zggrxx_text_tj_jtcy);
        txView = (TextView) findViewById(R.id.zggrxx_layout_tx);
        kongView = (TextView) findViewById(R.id.zggrxx_tv_kong);
        heartLayout = (LinearLayout) findViewById(R.id.zggrxx_layout_heart);
        jtgxLayout = (LinearLayout) findViewById(R.id.zggrxx_layout_jtgxb);
        jtgxOutsideLayout = (LinearLayout) findViewById(R.id.zggrxx_layout_jtgxbwai);

        blockDate = new BlockDate();
        tjDates = new ArrayList<TjDate>();
        requiredDates = new ArrayList<MyDate>();
        labelViews = new ArrayList<TextView>();
        fieldNames = new HashMap<String, String>();
        spinners = new ArrayList<Spinner>();
        clearableEditTexts = new ArrayList<ClearableEditText>();
        clickTextViews = new ArrayList<TextView>();
        myEditTextViews = new ArrayList<MyEditTextView>();
        imageViews = new ArrayList<>();
        hasRequiredField = false;//初始化

        // Runs alongside loadData; if renderData runs before this answers, it falls back to
        // loadJtgxText for each family row.
        loadJtgxDic();//先获取字典
        // 根据是否可编辑，切换为编辑状态或保存信息
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是不可编辑状态
                if (!editMode) {
                    // First press: switch to edit mode, relabel the button, and hide the family
                    // table while editing (state 1 to 2). The label must be set before
                    // setEditable, which enables widgets only while the button shows the save
                    // label.
                    submitButton.setText("保存");
                    editMode = true;
                    setEditable();
                    if (jtgxState.equals("1")) {//编辑时隐藏家庭关系
                        jtgxOutsideLayout.setVisibility(View.GONE);
                        submitJtcyButton.setVisibility(View.GONE);
                        jtgxState = "2";
                    }
                }
                //是可编辑状态
                else if (editMode) {
                    // Later presses validate and, if all checks pass, upload images and submit.
                    // editMode stays true until submitData reports success.
                    validateAndSubmit();//验证后提交

                }
            }
        });
        submitJtcyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the member JSON and the raw dictionary JSON; if no dictionary response
                // has arrived yet, the dictionary extra is empty.
                final Intent intent = new Intent(activityContext,
                        JtgxxxActivity.class);

                intent.putExtra("jtgx", jtcysJson);
                intent.putExtra("mJsonJtgx", jtgxDicJson);//字典
                startActivity(intent);

            }
        });
        initView();
        // Tag 0 marks the first load; the JtgxxxActivity event reloads with tag 1.
        loadData("0");// 0 不导入 1 导入的时候
    }

    /**
     * 是否允许修改信息
     */
    private void setEditable() {
        //不允许修改
        if (!editMode) {
            // Read-only look: translucent grey backgrounds, disabled widgets and grey text.
            for (MyEditTextView myEditTextView : myEditTextViews) {
                myEditTextView.setbg(Color.parseColor("#20666666"));//半透明灰色
            }
            for (ImageView imageView : imageViews) {
                imageView.setEnabled(false);
            }
            for (Spinner spinner : spinners) {
                // Each spinner is disabled and its adapter gets state 1; the edit branch sets
                // state 0.
                spinner.setEnabled(false);
                ((SpinnerAdapter) spinner.getAdapter()).setState("1");
            }
            for (ClearableEditText clearableEditText : clearableEditTexts) {
                clearableEditText.setClearDrawableVisible(false);
                clearableEditText.setEnabled(false);
                clearableEditText.setTextColor(Color.parseColor("#666666"));
                // Focus is cleared so no disabled field keeps a cursor.
                clearableEditText.clearFocus();
            }
            for (TextView textView : clickTextViews) {//不可编辑样式
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundColor(Color.parseColor("#20666666"));
            }
            for (TextView textView : labelViews) {
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }
        //为可编辑
        else {
            // This branch acts only while the submit button shows the save label, which the submit
            // handler sets just before calling here.
            if (!(submitButton.getText() == null) && submitButton.getText().toString().equals("保存")) {
                for (MyEditTextView myEditTextView : myEditTextViews) {
                    // Colour 0 is fully transparent, removing the grey read-only background.
                    myEditTextView.setbg(0);//透明
                }
                for (ImageView imageView : imageViews) {
                    imageView.setEnabled(true);
                }
                for (Spinner spinner : spinners) {
                    spinner.setEnabled(true);
                    ((SpinnerAdapter) spinner.getAdapter()).setState("0");
                }
                for (ClearableEditText clearableEditText : clearableEditTexts) {
                    clearableEditText.setEnabled(true);
                    clearableEditText.setTextColor(Color.parseColor("#333333"));
                    clearableEditText.clearFocus();
                }
                for (TextView textView : clickTextViews) {
                    textView.setEnabled(true);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setBackgroundColor(0);
                }
                for (TextView textView : labelViews) {
                    textView.setTextColor(Color.parseColor("#333333"));
                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        // activityContext is this activity, the same object that was registered in onCreate.
        EventBus.getDefault().unregister(activityContext);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a statue of 0 is handled. selectedDm is set before setText so the type 7/8 watcher
        // stores the new code. The shown text changes only when resultCode is 1, and a null name
        // clears it.
        String statue = data.getStringExtra("statue");
        if (statue.equals("0")) {
            String mc = data.getStringExtra("mc");
            selectedDm = data.getStringExtra("dm");
            if (resultCode == 1) {
                getIntent();
                if (pendingTextView != null) {
                    if (mc == null) {
                        pendingTextView.setText("");
                    } else {
                        pendingTextView.setText(mc);
                    }
                }

            }
        }
    }

    /**
     * 点击提交时验证必填项
     */
    private void validateAndSubmit() {
        // Runs three stages: required values, then MyEditTextView formats, then image upload and
        // submit. errorMsg counts failures, and each stage stops at its first one, so at most one
        // is recorded.
        int errorMsg = 0;
        //判断必填项是否都填了值
        for (int i = 0; i < tjDates.size(); i++) {
            // Stops at the first failing field, so only one message is shown.
            if (errorMsg > 0) {
                break;//找到一个就跳出
            }
            // Image fields are checked by fieldMap membership alone, and only when requiredDates
            // is non-empty: one fails when both its server value and its picked paths are empty.
            // Other entries fail when their code is required and their value is null or empty.
            for (int j = 0; j < requiredDates.size(); j++) {
                //跟必填项的字段逐个对比
                if (fieldMap.containsKey(tjDates.get(i).getFielddm())) {//图片字段：原值和新选的图片都为空时报错
                    if (fieldMap.get(tjDates.get(i).getFielddm()).getFieldvalue().isEmpty() &&
                            fieldMap.get(tjDates.get(i).getFielddm()).getBenmImages().isEmpty()) {
                        errorMsg += 1;
                        ToastUtil.show(activityContext, fieldMap.get(tjDates.get(i).getFielddm()).getFieldmc() + "不能提交空数据");
                        break;
                    }
                } else {
                    if (requiredDates.get(j).getDm().equals(tjDates.get(i).getFielddm())) {//必填项目同等字段之下的值
                        if (tjDates.get(i).getValue() == null || tjDates.get(i).getValue().equals("")) {
                            ToastUtil.show(activityContext, requiredDates.get(j).getMc() + "不能提交空数据");
                            errorMsg += 1;
                            break;
                        }
                    }
                }
            }
        }
        //输入框格式验证
        if (errorMsg == 0) {
            // The first MyEditTextView whose getIsTj is false blocks submission; no message is
            // shown here.
            for (MyEditTextView myEditTextView : myEditTextViews) {
                if (!myEditTextView.getIsTj()) {
                    errorMsg += 1;
                    break;
                }
            }
        }
        if (errorMsg == 0) {
            // All checks passed: upload the picked images, then submit.
            uploadImages();
        }
    }

    /**
     * 上传一个字段的图片，完成后继续上传下一个，全部完成时回调
     *
     * @param fielddm  key值
     * @param images   路径
     * @param callback 全部上传完成后的回调
     * @param total    需上传的字段总数
     */
    private void uploadImage(final String fielddm, String images, final ZdyKjView.OnDatasetListener callback, final Integer total) {
        // Uploads the comma-separated image paths of one field. Its callback records the result
        // and starts the next queued field, so uploads run strictly one after another.
        Map<String, String> params = new HashMap<String, String>();

        String url = AppConfig.currentUser.serviceUrl + "/wap/mp_XqerUploadImgAction.do";
        params.put("step", "mp_XqerUploadImgAction.do");
        params.put("action", "dyn");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // The account is the part of userid after the first underscore. With no underscore,
        // indexOf gives -1 and the whole id is used; abc_123 gives 123.
        String yhzh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("yhzh", yhzh);
        params.put("lcid", "zgjbxx");
        params.put("systemsource", "jw");
        params.put("xqerzph", "");
        params.put("xqerzplx", "");
        boolean needSign = false;
        String curl = "";
        // If the server configuration gives a non-empty url, the upload goes there, with
        // parameters signed by the jw key and sent under the fileformZl tag. Otherwise the default
        // url and the fileform tag are used. The url entry is removed in both cases so it is not
        // sent as a parameter.
        Map<String, String> sc = ServerConfig.getParams(activityContext, params, "jw");
        //配置了上传地址时使用该地址，并对参数签名
        if (!"".equals(sc.get("url")) && sc.get("url") != null) {
            url = sc.get("url");
            needSign = true;
            String sckey = SelectionCache.getEncryptByType("jw");
            sc.remove("url");
            sc = RequestSigner.signRequestParamsWithKey(sc, needSign, activityContext, sckey);
            curl = "fileformZl";
        } else {
            sc.remove("url");
            curl = "fileform";
        }

        HttpRequest hr = new HttpRequest(activityContext);
        hr.setUrl(url);
        hr.setParams(sc);
        // Files are attached only when splitFiles returns at least one part.
        FilePart[] filearr = splitFiles(images);
        if (filearr.length > 0) {
            hr.setFiles(filearr);
        }
        hr.setMethod("POST");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {

                try {
                    // Counted before anything else. With three entries, the first response makes
                    // uploadIndex 1, so entry 1 starts next; after the third it equals total and
                    // the completion listener fires instead.
                    uploadIndex = uploadIndex + 1;
                    // A non-empty result gets a trailing CRLF if it lacks one, so x.jpg becomes
                    // x.jpg followed by CRLF.
                    if (result != null && !result.isEmpty() && !result.endsWith("\r\n")) {//结果末尾补 \r\n
                        result += "\r\n";
                    }
                    uploadUrlMap.put(fielddm, result);//上传的
                    if (callback != null) {
                        // The listener passed with the last queued field fires with uploadUrlMap
                        // as JSON; every queued listener does the same work.
                        if (total == uploadIndex) {//最后一个上传完成
                            callback.onDataset(gson.toJson(uploadUrlMap));
                        }
                    }
                    // Entries are read from uploadResponses by index, so the queue must not change
                    // while a run is in progress.
                    if (uploadIndex < total) {
                        FileUploadResponse r = uploadResponses.get(uploadIndex);
                        uploadImage(r.getYwid(), r.getImagesString(), r.getCall(), total);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception e) {

                try {
                    uploadIndex = uploadIndex + 1;
                    // A failed upload records an empty string for the field and the chain goes on,
                    // so that field is submitted with an empty value.
                    uploadUrlMap.put(fielddm, "");
                    if (callback != null) {
                        if (total == uploadIndex) {
                            callback.onDataset(gson.toJson(uploadUrlMap));
                        }
                    }
                    if (uploadIndex < total) {
                        FileUploadResponse r = uploadResponses.get(uploadIndex);
                        uploadImage(r.getYwid(), r.getImagesString(), r.getCall(), total);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        hr.send(activityContext,
                curl, HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * Turns comma-separated paths into upload parts, one per path. Each is sent as form field
     * image with octet-stream type, named by the file name with spaces changed to hyphens (a b.jpg
     * becomes a-b.jpg). An empty string still yields one part with an empty path; uploadImages
     * passes only non-empty paths.
     */
    public FilePart[] splitFiles(String paths) {
        String[] images = paths.split(",");
        FilePart[] files = new FilePart[images.length - 0];
        for (int i = 0; i < images.length; i++) {
            File f = new File(images[i]);
            String name = f.getName().replace(" ", "-");
            FilePart file = new FilePart(name, f, "image", "application/octet-stream");
            files[i + 0] = file;
        }
        return files;
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // tjDates is serialized with the same adapter factory used for parsing, encoded by
        // ParamEncoder, and sent as the dataset parameter of a GET with step tj.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
        String mJson = gson.toJson(tjDates);
        Logger.e("TEST", "mJson=" + mJson);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "zgjbxx");
        map.put("step", "tj");
        map.put("dataset", ParamEncoder.encode(mJson));
        HttpRequest hr = new HttpRequest(activityContext);
        hr.setUrl(url);
        hr.setParams(map);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", "result=" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Flag 1 returns the form to read-only, restores the family table if editing
                    // hid it, and shows the success message. Any other flag, or a parse failure,
                    // shows the failure message and the form stays in edit mode.
                    if (json.getString("flag").equals("1")) {
                        submitButton.setText("修改基本信息");
                        //编辑前隐藏的家庭关系重新显示
                        if (jtgxState.equals("2")) {
                            submitJtcyButton.setVisibility(View.VISIBLE);
                            jtgxOutsideLayout.setVisibility(View.VISIBLE);
                            jtgxState = "1";
                        }

                        editMode = false;
                        Toast.makeText(activityContext, getText(R.string.success_004), Toast.LENGTH_SHORT).show();
                        setEditable();
                    } else {
                        Toast.makeText(activityContext, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activityContext, "修改失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        hr.execute(activityContext, "KB_Hmd", HttpRequest.HttpMode.HTTP_DEFALUT, getString(R.string.loading_004));
    }

    /**
     * 检查级联依赖的字段都已填值，并把它们的值用逗号连接
     */
    private Boolean collectValues(ArrayList<String> sjValues) {
        // Cleared first, so a failed check leaves it partial; only a passing call fills it
        // completely.
        valuesJoined = "";
        int errorCount = 0;
        // Values are joined in tjDates order, with a comma before every dependency except the
        // first in sjValues; dependencies a,b with values x and y give x,y. A missing value stops
        // both loops after one message, and dependency codes absent from tjDates are skipped.
        for (int i = 0; i < tjDates.size() && errorCount <= 0; i++) {
            for (int j = 0; j < sjValues.size(); j++) {
                if (sjValues.get(j).equals(tjDates.get(i).getFielddm())) {
                    if (tjDates.get(i).getValue() == null || tjDates.get(i).getValue().equals("")) {
                        ToastUtil.show(activityContext, fieldNames.get(sjValues.get(j)) + "不能为空");
                        errorCount++;
                        break;
                    }
                    if (j == 0) {
                        valuesJoined = valuesJoined + tjDates.get(i).getValue();
                    } else {
                        valuesJoined = valuesJoined + "," + tjDates.get(i).getValue();
                    }
                }
            }
        }
        if (errorCount > 0) {
            return false;
        }
        return true;
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        // Without image fields the form is submitted directly; otherwise the queue and the result
        // map are rebuilt.
        if (!fieldMap.isEmpty()) {
            uploadResponses.clear();
            uploadUrlMap.clear();
            for (Map.Entry<String, Field> entry : fieldMap.entrySet()) {
                //只上传选择了图片的字段
                if (!entry.getValue().getBenmImages().isEmpty()) {
                    // A field is queued only if images were picked, together with its code, its
                    // paths and a listener that copies uploadUrlMap into tjDates and then submits.
                    // Image fields without new picks keep their old value.
                    uploadResponses.add(new FileUploadResponse(entry.getValue().getFielddm(), entry.getValue().getBenmImages(), new ZdyKjView.OnDatasetListener() {
                        @Override
                        public void onDataset(String data) {
                            //上传完成，用返回的地址作为字段值
                            for (TjDate tjDate : tjDates) {
                                if (uploadUrlMap.containsKey(tjDate.getFielddm())) {
                                    tjDate.setValue(uploadUrlMap.get(tjDate.getFielddm()));
                                }
                            }
                            submitData();//提交
                        }
                    }, null, null, uploadResponses.size()));
                }
            }
            // If image fields exist but none has picks, the form is submitted directly. Otherwise
            // the chain starts at entry 0 with total set to the queue size; fieldMap is a HashMap,
            // so upload order need not match row order.
            if (uploadResponses.isEmpty())
                submitData();
            else {
                uploadIndex = 0;
                //从第一个开始上传
                FileUploadResponse r = uploadResponses.get(uploadIndex);
                uploadImage(r.getYwid(), r.getImagesString(), r.getCall(), uploadResponses.size());
            }
        } else submitData();
    }


    /**
     * Uses scaledDensity, which includes the user's font scale, and adds 0.5 to round to the
     * nearest pixel: 40dp at 2.75 gives 110.5, which is cast to 110.
     */
    public static int dp2px(Context context, float dpValue) {
        //得到屏幕像素密度
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 选择图片后的回调事件
     *
     * @param eventPass
     */
    public void onEventMainThread(EventZdyPass eventPass) {
        try {
            if (eventPass != null) {
                // Only lx 10 events for a known image field are handled, and the result intent
                // comes in getObj.
                if (eventPass.getLx().equals("10")) {
                    if (fieldMap.containsKey(eventPass.getTag())) {
                        Intent intent = (Intent) eventPass.getObj();
                        if (intent != null) {
                            String benmImages = intent.getStringExtra("benimage");
                            String count = intent.getStringExtra("imagecount");
                            // The count becomes the row text: 0 or a missing count clears it, and
                            // 3 shows a count of 3 images. The text goes into pendingTextView, the
                            // row last clicked, not one looked up by tag.
                            if (count != null) {
                                if (count.equals("0"))
                                    pendingTextView.setText("");
                                else
                                    pendingTextView.setText(Integer.parseInt(count) + "张图片");
                            } else
                                pendingTextView.setText("");
                            // The picked paths are stored on the Field for uploadImages. A
                            // non-numeric count throws above, which skips this step and is only
                            // logged.
                            fieldMap.get(eventPass.getTag()).setBenmImages(benmImages);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
