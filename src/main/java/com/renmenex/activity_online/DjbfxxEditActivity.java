/*
 * Records a visit to a school: the screen shows values passed in the Intent, collects the contact,
 * visit type, visit way, next visit date, related products and follow-up state, and submits them.
 * Every network round trip goes through a DataLoader. A caller sets loadMode and calls startLoad;
 * getLoadingProgressData turns that mode into a request map, and dealAfterLoadingProgressData
 * routes the result map back by the same mode. Product choices live as flags on the CpDate items
 * held by cpAdapter, and the cpPopup buttons commit or roll them back. Contacts arriving as
 * XzlxrPassBean events after the first resume are appended to the contact spinner. A successful
 * submit or a back press finishes with result code 0 and an "sta" extra of "0" or "1".
 */
package com.renmenex.activity_online;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zsqgbean.CpDate;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnCpDateList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnXxlxrDateList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.XxlxrDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.XzlxrPassBean;

import androidx.appcompat.view.ContextThemeWrapper;

import app.adapters.CpAdapter;
import app.adapters.XxlxrAdapter;
import app.adapters.MyDateAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import soap.XxlxrListApi;
import soap.CpListApi;
import soap.DjbfxxSubmitApi;

import config.DataLoader;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

//登记拜访信息页面
public class DjbfxxEditActivity extends ValvotorActivity implements CpAdapter.CpSelectListener{
    private Context context;
    private EditText contactEdit;
    private TextView visitDateView;
    /**
     * Filled on each submit click with the selected visit way's name (getMc) run through
     * ParamEncoder.encode, and passed as the visit way argument of the submission.
     */
    private String visitWayCode;
    private TextView schoolNameView;
    private XxlxrAdapter contactAdapter;
    private MyDateAdapter visitWayAdapter;
    private Spinner contactSpinner, visitWaySpinner;
    private RadioButton activeRadio, passiveRadio, followUpRadioA, followUpRadioB;
    private TextView nextVisitDateView, relatedProductView;
    private TextView visitorView;
    private EditText materialsEdit;
    private EditText orderMaterialsEdit;
    private EditText communicationEdit;
    private TextView submitView;
    private String schoolCode;
    private String schoolName;
    private ArrayList<XxlxrDate> contactList;
    /**
     * The value "-1" marks the "请选择" placeholder row, and the submit click refuses it.
     */
    private String contactCode;
    private String encodedContactName;
    /**
     * Holds encoded "主动" or "被动" from the two radios, or "" when neither is checked, which blocks
     * submission.
     */
    private String visitType;
    private String visitWayName;
    private String nextVisitDateEncoded;
    private String relatedProductsEncoded;
    /**
     * Decoded product names from the Intent extra "xgcp", separated by ';'. handleCpListResult
     * compares them against decoded product names to preselect items.
     */
    private String relatedProducts;
    /**
     * Product codes from the Intent extra "xgcpdm". They are sent unchanged when the product list
     * was never loaded on this screen.
     */
    private String relatedProductCodes;
    private String materialsEncoded;
    private String orderMaterialsEncoded;
    private String communicationEncoded;
    /**
     * "2" when radio2 is checked, "1" when radio3 is checked, "" when neither is, which blocks
     * submission.
     */
    private String followUpStatus;
    private String pendingValue = "";
    private String contactName;
    private String visitDate;
    /**
     * The value "all" is the initial mode used by the load in onCreate; it builds and handles the
     * same request as "lxr". The mode must stay unchanged between startLoad and the result,
     * because both the request and the dispatch read it.
     */
    private String loadMode = "all";//当前页面数据加载的类型：lxr-联系人；cplb-产品列表；tj-提交拜访信息

    /**
     * Visit plan code from the Intent extra "bfjhdm", sent with the submission.
     */
    private String planCode;

    private DataLoader loadTask;//数据加载task
    private TextView cancelView;
    private TextView confirmView;
    private RelativeLayout addContactView;
    private CustomPopup cpPopup;
    private ListView cpListView;
    private ArrayList<CpDate> cpList;//所欲产品list
    /**
     * Rebuilt on every confirm tap and used only to build the text shown in relatedProductView.
     */
    private ArrayList<CpDate> selectedCpList;//选中产品list
    private CpAdapter cpAdapter;
    private LinearLayout popupLayout;
    /**
     * The picked* values follow the dialog wheels as they move, and the cur* values hold the date
     * the dialog opened with and, after OK, the chosen date. Months are zero-based, as in
     * Calendar.
     */
    private Integer pickedYear = 0;
    private Integer pickedMonth = 0;
    private Integer pickedDay = 0;
    private Integer curYear = 0;
    private Integer curMonth = 0;
    private Integer curDay = 0;
    /**
     * Parses the date text already in a view and formats today's date for the minimum-date
     * calculation.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses today's date with " 000000" appended to get the start of the current day.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HHmmss");

    /**
     * 分发数据加载结果,根据当前加载的数据类型来区分开，并将数据分发到各方法中
     *
     * @param map 接口返回结果map
     */
    private void dispatchLoadResult(Map<String, String> map) {
        // The switch reads loadMode when the result arrives, and each case reads the key that
        // getLoadingProgressData stored for that mode. For example, "cplb" reads map.get("cplb")
        // into handleCpListResult. An unknown mode does nothing.
        switch (loadMode) {
            case "lxr"://联系人
                handleContactListResult(map.get("lxr"));
                break;
            case "cplb"://产品列表
                handleCpListResult(map.get("cplb"));
                break;
            case "tj"://提交拜访信息
                handleSubmitResult(map.get("tj"));
                break;
            case "all"://初始化数据
                handleContactListResult(map.get("lxr"));
                break;
        }
    }

    /**
     * 登记拜访信息提交信息后返回的结果处理方法
     *
     * @param resultStr 返回值
     */
    private void handleSubmitResult(String resultStr) {
        try {
            // Gson returns null for a null string, so a missing "tj" entry makes result null. The
            // NullPointerException that follows is caught below and shows "提交失败".
            ReturnDate result = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(resultStr, ReturnDate.class);
            // Only the flag "1" counts as success. Any other flag, including null, shows the
            // server's reason and keeps the form open for correction.
            if (result.getFlag() != null && result.getFlag().equals("1")) {
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // "sta" is "0" here and "1" in onBackPressed, while both use result code 0, so a
                // caller can tell a submission from a cancel only through this extra.
                intent.putExtra("sta", "0");
                setResult(0, intent);
                finish();
            } else {
                Toast.makeText(context, result.getReason(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取产品列表后的信息解析处理
     *
     * @param resultStr 返回值
     */
    private void handleCpListResult(String resultStr) {
        // Clearing first means a failed parse leaves cpList empty, so the next tap on
        // relatedProductView loads the list again instead of reopening the popup.
        cpList.clear();
        try {
            ReturnCpDateList result = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(resultStr, ReturnCpDateList.class);
            Log.v("TEST", "CPLB=" + result.getResult().toString());
            cpList.addAll(result.getResult());
            // Each item's set and oldSet flags always get the same value here, taken from whether
            // its decoded name appears among the names passed in the Intent.
            int matchCount = 0;
            if (relatedProducts.length() > 0) {
                // For relatedProducts "A;B" the split gives ["A","B"]. An item decoding to "B"
                // counts one match and is flagged, and an item decoding to "C" counts zero and is
                // cleared. matchCount is reset for each item.
                if (relatedProducts.contains(";")) {
                    String[] relatedGroup = relatedProducts.split(";");
                    for (CpDate item : cpList) {
                        matchCount = 0;
                        for (int i = 0; i < relatedGroup.length; i++) {
                            if (ParamEncoder.decode(item.getCpmc()).equals(relatedGroup[i])) {
                                matchCount++;
                            }
                        }
                        if (matchCount > 0) {
                            item.setSet(true);
                            item.setOldSet(true);
                        }else{
                            item.setSet(false);
                            item.setOldSet(false);
                        }
                    }
                } else {
                    // Without ';' the whole string is one name, so "A" flags only an item whose
                    // decoded name is exactly "A".
                    for (CpDate item : cpList) {
                        if (ParamEncoder.decode(item.getCpmc()).equals(relatedProducts)) {
                            item.setSet(true);
                            item.setOldSet(true);
                        }else{
                            item.setSet(false);
                            item.setOldSet(false);
                        }
                    }
                }
            }else{
                // An empty name string preselects nothing.
                for (CpDate item : cpList) {
                    item.setSet(false);
                    item.setOldSet(false);
                }
            }

            // The popup opens only after a successful parse; on failure it stays closed and a
            // toast is shown.
            cpAdapter.setData(cpList);
            cpPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "获取产品列表失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取联系人后的信息解析处理
     *
     * @param resultStr 返回值
     */
    private void handleContactListResult(String resultStr) {
        // The list is rebuilt with the "-1"/"请选择" placeholder at index 0, so the spinner starts on
        // a row that the submit check rejects. On a parse failure the exception is only logged.
        contactAdapter.clear();
        contactList.clear();
        contactList.add(new XxlxrDate("-1", "请选择"));
        try {
            ReturnXxlxrDateList result = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(resultStr, ReturnXxlxrDateList.class);
            contactList.addAll(result.getResult());
            contactAdapter.setItems(contactList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造数据接口请求请求体参数，根据类型来生成不用请求体参数
     *
     * @param requestType 请求体类型
     * @return 返回值
     */
    private String buildRequestBody(String requestType) {
        // Request types are "0" for contacts, "1" for products and "2" for the submission; "3" and
        // any other value return "".
        String jobNumber = UserLoginInfoBean.userLoginBean.getLoginName();
        String requestString = "";
        switch (requestType) {
            case "0"://获取联系人请求体
                requestString = XxlxrListApi.fetchXxlxrList(jobNumber, schoolCode);
                break;
            case "1"://获取产品列表请求体
                requestString = CpListApi.fetchCpList(jobNumber);
                break;
            case "2"://登记拜访信息提交请求体
                // The submission reads the fields that the submit click filled just before it set
                // loadMode to "tj", so it carries that click's values.
                Log.v("TEST","xgcp="+relatedProductsEncoded);
                requestString = DjbfxxSubmitApi.submitDjbfxx(jobNumber, planCode, schoolCode, contactCode, encodedContactName, visitType, visitWayCode, nextVisitDateEncoded, materialsEncoded, orderMaterialsEncoded, relatedProductsEncoded, communicationEncoded, followUpStatus);
                break;
            case "3":
                break;
        }
        return requestString;
    }

    /**
     * 执行数据加载任务
     */
    private void startLoad() {
        // A new loader is made on every call, and loadTask is replaced, so
        // dealAfterLoadingProgressData reads the result of the latest load.
        loadTask = new DataLoader(context);
        loadTask.start();
    }

    /**
     * 弹出日期选择框（年-月-日顺序，最早可选今天），确认后将日期写入dateView
     */
    private void showDatePicker(final TextView dateView) {
        // The dialog opens on the date already shown in dateView. Empty or unparsable text throws
        // ParseException and falls back to now.
        Date date = new Date();
        try {
            date = dateFormat.parse(dateView.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH);
        curDay = calendar.get(Calendar.DAY_OF_MONTH);
        // picked* start equal to cur*, so pressing OK without moving a wheel keeps the opening
        // date.
        pickedYear = curYear;
        pickedMonth = curMonth;
        pickedDay = curDay;
        // The date-set listener is null, so the chosen date is taken from the onDateChanged
        // override and the custom OK button rather than a callback. The Holo wrapper gives a
        // wheel-style picker.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null, curYear, curMonth, curDay) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Looks up the framework's picker container and its year, month and day wheels by
                // resource name. If the container exists, its children are removed and re-added in
                // year-month-day order, skipping any wheel not found; otherwise the default layout
                // stays.
                LinearLayout selector = (LinearLayout) findViewById(
                        getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (selector != null) {
                    NumberPicker mMonthPicker = (NumberPicker) findViewById(
                            getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker mYearPicker = (NumberPicker) findViewById(
                            getContext().getResources().getIdentifier("android:id/year", null, null));
                    NumberPicker mDayPicker = (NumberPicker) findViewById(
                            getContext().getResources().getIdentifier("android:id/day", null, null));
                    selector.removeAllViews();
                    if (mYearPicker != null) {
                        selector.addView(mYearPicker);
                    }
                    if (mMonthPicker != null) {
                        selector.addView(mMonthPicker);
                    }
                    if (mDayPicker != null) {
                        selector.addView(mDayPicker);
                    }
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                // Every wheel change is recorded. The month arrives zero-based, so 0 stands for
                // January.
                super.onDateChanged(view, year, month, day);
                pickedMonth = month;
                pickedYear = year;
                pickedDay = day;
            }
        };
        // Today's date plus " 000000" parses to 00:00 local time, so all of the current day can be
        // picked and earlier days cannot.
        Date nowDate = new Date();
        String nowDateStr = dateFormat.format(nowDate) + " 000000";
        Date tempDate = null;
        try {
            tempDate = dateTimeFormat.parse(nowDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long nowDateLong = tempDate.getTime();
        datePickerDialog.getDatePicker().setMinDate(nowDateLong);
        datePickerDialog.setTitle("请选择日期");
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.d("Picker", "Correct behavior!");
                // Both branches write the same format: the month is shifted by one and zero-padded
                // like the day. Month 2 and day 5 give "-03-05", and month 10 gives "11" with no
                // pad.
                if (curYear == pickedYear && curMonth == pickedMonth && curDay == pickedDay) {
                    dateView.setText(curYear + "-" + ((curMonth + 1) > 9 ? (curMonth + 1) : ("0" + (curMonth + 1))) + "-" + (curDay > 9 ? (curDay) : "0" + String.valueOf(curDay)));
                } else {
                    curYear = pickedYear;
                    curMonth = pickedMonth;
                    curDay = pickedDay;
                    dateView.setText(curYear + "-" + ((curMonth + 1) > 9 ? (curMonth + 1) : ("0" + (curMonth + 1))) + "-" + (curDay > 9 ? (curDay) : "0" + String.valueOf(curDay)));
                }
            }
        });
        // Cancel leaves dateView and the cur* values unchanged.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        datePickerDialog.show();
    }

    @Override
    public Map<String, String> getLoadingProgressData() {
        // The keys here match the keys that dispatchLoadResult reads. "all" requests only
        // contacts, the same as "lxr".
        Map<String, String> map = new HashMap<>();
        switch (loadMode) {
            case "lxr":
                map.put("lxr", buildRequestBody("0"));
                break;
            case "cplb":
                map.put("cplb", buildRequestBody("1"));
                break;
            case "tj":
                map.put("tj", buildRequestBody("2"));
                break;
            case "all":
                map.put("lxr", buildRequestBody("0"));
                break;
        }
        return map;
    }

    @Override
    public void dealAfterLoadingProgressData() {
        // The loader result is cast to the same string map, keyed by mode name.
        Map<String, String> map = (Map<String, String>) loadTask.getResult();//获取异步加载后的数据
        handleLoadResult(map);
    }

    private void handleLoadResult(Map<String, String> map) {
        dispatchLoadResult(map);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives "sta" = "1".
        Intent intent = new Intent();
        intent.putExtra("sta", "1");
        setResult(0, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djbfxx_edit);
        context = this;
        // tvTitle is inherited from ValvotorActivity.
        tvTitle.setText("登记拜访信息");
        contactList = new ArrayList<>();
        activeRadio = (RadioButton) findViewById(R.id.radio0);
        passiveRadio = (RadioButton) findViewById(R.id.radio1);
        followUpRadioA = (RadioButton) findViewById(R.id.radio2);
        followUpRadioB = (RadioButton) findViewById(R.id.radio3);
        schoolNameView = (TextView) findViewById(R.id.activity_djbfxx_edit_text_xxmc);
        visitorView = (TextView) findViewById(R.id.activity_djbfxx_edit_text_bfr);
        contactEdit = (EditText) findViewById(R.id.activity_djbfxx_edit_edittext_cyr);
        visitDateView = (TextView) findViewById(R.id.activity_djbfxx_edit_text_bfrq);
        cpPopup = (CustomPopup) findViewById(R.id.activity_djbfxx_edit_custompopup);
        cpListView = (ListView) findViewById(R.id.mList_ygcp);
        addContactView = (RelativeLayout) findViewById(R.id.activity_djbfxx_edit_image_add);
        // Opens XjlxrActivity with the school code and asks for no result. New contacts reach this
        // screen only through onEventMainThread.
        addContactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XjlxrActivity.class);
                intent.putExtra("xxdm", schoolCode);
                startActivity(intent);
            }
        });
        cpList = new ArrayList<>();
        selectedCpList = new ArrayList<>();
        materialsEdit = (EditText) findViewById(R.id.activity_djbfxx_edit_edittext_sczl);
        orderMaterialsEdit = (EditText) findViewById(R.id.activity_djbfxx_edit_edittext_ddzl);
        communicationEdit = (EditText) findViewById(R.id.activity_djbfxx_edit_edittext_gtqk);
        submitView = (TextView) findViewById(R.id.activity_djbfxx_edit_text_tj);
        visitWaySpinner = (Spinner) findViewById(R.id.activity_djbfxx_edit_spinner_bffs);
        relatedProductView = (TextView) findViewById(R.id.activity_djbfxx_edit_spinner_xgcp);
        nextVisitDateView = (TextView) findViewById(R.id.activity_djbfxx_edit_spinner_ydxcbfrq);
        contactSpinner = (Spinner) findViewById(R.id.activity_djbfxx_edit_spinner_sfr);
        popupLayout = (LinearLayout) findViewById(R.id.activity_djbfxx_CustomPopup_layout);
        cancelView = (TextView) findViewById(R.id.pop_qx_button);
        confirmView = (TextView) findViewById(R.id.pop_qr_button);
        contactAdapter = new XxlxrAdapter(context);
        visitWayAdapter = new MyDateAdapter(context);
        cpAdapter = new CpAdapter(context, this);
        // Fixed visit ways with a "-1"/"请选择" placeholder at index 0. The submit check compares the
        // selected name with "请选择".
        visitWayAdapter.add(new MyDate("-1", "请选择"));
        visitWayAdapter.add(new MyDate("0", "电话"));
        visitWayAdapter.add(new MyDate("1", "传真"));
        visitWayAdapter.add(new MyDate("2", "电子邮件"));
        visitWayAdapter.add(new MyDate("3", "网络消息"));
        visitWayAdapter.add(new MyDate("4", "来访"));
        visitWayAdapter.add(new MyDate("5", "上门"));
        visitWayAdapter.add(new MyDate("6", "其他"));
        contactSpinner.setAdapter(contactAdapter);
        visitWaySpinner.setAdapter(visitWayAdapter);
        cpListView.setAdapter(cpAdapter);
        // The placeholder keeps the contact spinner from being empty until the first load returns.
        contactList.add(new XxlxrDate("-1", "请选择"));
        contactAdapter.setItems(contactList);
        // The Intent keys are xxdm for the school code, xxmc for the school name, cyr for the
        // contact name, bfrq for the visit date, xgcp for the product names, xgcpdm for the
        // product codes and bfjhdm for the plan code.
        Intent intent = getIntent();
        schoolCode = intent.getStringExtra("xxdm");
        schoolName = intent.getStringExtra("xxmc");
        contactName = intent.getStringExtra("cyr");
        visitDate = intent.getStringExtra("bfrq");
        relatedProducts = intent.getStringExtra("xgcp");
        relatedProductCodes = intent.getStringExtra("xgcpdm");
        planCode = intent.getStringExtra("bfjhdm");
        Log.v("TEST","mXxmc+="+schoolName);
        Log.v("TEST","cyr+="+contactName);
        Log.v("TEST","xgcp+="+relatedProducts);
        schoolNameView.setText(schoolName);
        contactEdit.setText(contactName);
        visitDateView.setText(visitDate);
        // Shows the product names passed in the Intent until the user confirms a new selection in
        // the popup.
        relatedProductView.setText(relatedProducts);
        visitorView.setText(UserLoginInfoBean.userLoginBean.getXm());
        contactSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.v("TEST", "LXRspinner1");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.v("TEST", "LXRspinner2");
            }
        });
        // Only the next-visit date opens a picker; the visit date view has no click handler here.
        nextVisitDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(nextVisitDateView);
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is re-read and re-encoded on each tap, so a failed validation
                // followed by edits uses the new values.
                contactCode = ((XxlxrDate) contactSpinner.getSelectedItem()).getLxrdm();
                encodedContactName = ParamEncoder.encode(contactEdit.getText().toString());
                if (activeRadio.isChecked()) {
                    visitType = ParamEncoder.encode("主动");
                } else if (passiveRadio.isChecked()) {
                    visitType = ParamEncoder.encode("被动");
                } else {
                    visitType = "";
                }
                visitWayName = ((MyDate) visitWaySpinner.getSelectedItem()).getMc();
                visitWayCode = ParamEncoder.encode(((MyDate) visitWaySpinner.getSelectedItem()).getMc());
                nextVisitDateEncoded = ParamEncoder.encode(nextVisitDateView.getText().toString());
                materialsEncoded = ParamEncoder.encode(materialsEdit.getText().toString());
                orderMaterialsEncoded = ParamEncoder.encode(orderMaterialsEdit.getText().toString());
                communicationEncoded = ParamEncoder.encode(communicationEdit.getText().toString());
                if (followUpRadioA.isChecked()) {
                    followUpStatus = "2";
                } else if (followUpRadioB.isChecked()) {
                    followUpStatus = "1";
                } else {
                    followUpStatus = "";
                }
                // When the product list has been loaded, the codes of the flagged items are joined
                // with ';'. For example, flagged items with codes P1 and P3 give "P1;P3", and no
                // flagged item gives "", which blocks submission. When the list was never loaded,
                // the Intent codes are used as they are.
                ArrayList<CpDate> tempCpList = new ArrayList<>();
                for (CpDate item : cpAdapter.getData()) {
                    if (item.getSet()) {
                        tempCpList.add(item);
                    }
                }
                relatedProductsEncoded = "";
                if (cpAdapter.getData().size() > 0) {
                    for (int i = 0; i < tempCpList.size(); i++) {
                        if (i == 0) {
                            relatedProductsEncoded += tempCpList.get(i).getCpdm();
                        } else {
                            relatedProductsEncoded += ";" + tempCpList.get(i).getCpdm();
                        }
                    }
                } else {
                    relatedProductsEncoded = relatedProductCodes;
                }
                // The checks run in order (contact, visit type, visit way, products,
                // communication, follow-up), and the first missing field shows a toast and returns
                // without loading.
                if (contactCode.equals("-1")){
                    Toast.makeText(context, "请确认受访人是否填写完成", Toast.LENGTH_LONG).show();
                    return;
                }
                if (visitType.equals("")) {
                    Toast.makeText(context, "请确认拜访类型是否填写完成", Toast.LENGTH_LONG).show();
                    return;
                }
                if (visitWayName.equals("请选择")) {
                    Toast.makeText(context, "请确认拜访方式是否填写完成", Toast.LENGTH_LONG).show();
                    return;
                }
                if (relatedProductsEncoded.equals("")) {
                    Toast.makeText(context, "请确认相关产品是否填写完成", Toast.LENGTH_LONG).show();
                    return;
                }
                if (communicationEncoded.equals("")) {
                    Toast.makeText(context, "请确认沟通情况是否填写完成", Toast.LENGTH_LONG).show();
                    return;
                }
                if (followUpStatus.equals("")) {
                    Toast.makeText(context, "请确认近期跟进情况是否填写完成", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.v("TEST","xgcp="+relatedProductsEncoded);
                // The mode is set before startLoad so that both the request and the result
                // handling use the submission path.
                loadMode = "tj";
                startLoad();
            }
        });
        relatedProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product list is fetched only while cpList is empty. After a successful load
                // the popup reopens with the current flags and makes no new request.
                if (cpList.size() < 1) {
                    loadMode = "cplb";
                    startLoad();
                } else {
                    cpPopup.show();
                }
            }
        });
        // A tap on the popup's own view closes it the same way as the cancel button, calling
        // restoreSelection first.
        cpPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpAdapter.restoreSelection();
                cpPopup.dismiss();
            }
        });
        // The empty handler consumes taps inside the popup content, so they do not reach the
        // cpPopup handler that closes the popup.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpAdapter.restoreSelection();
                cpPopup.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the display text from the flagged items' decoded names joined with ';';
                // for example, flagged "A" and "C" give "A;C". With nothing flagged the view is
                // emptied.
                cpAdapter.backupSelection();
                selectedCpList.clear();
                for (CpDate item : cpAdapter.getData()) {
                    if (item.getSet()) {
                        selectedCpList.add(item);
                    }
                }
                String names = "";
                for (int i = 0; i < selectedCpList.size(); i++) {
                    if (i == 0) {
                        names += ParamEncoder.decode(selectedCpList.get(i).getCpmc());
                    } else {
                        names += ";" + ParamEncoder.decode(selectedCpList.get(i).getCpmc());
                    }
                }
                relatedProductView.setText(names);
                cpPopup.dismiss();
            }
        });
        // The first load runs with loadMode "all", which fetches the contacts for schoolCode.
        startLoad();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when onResume never registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Events with a null or blank code or name are ignored. Otherwise the trimmed code and the
     * encoded trimmed name are appended, the adapter is set again, and the new last row is
     * selected.
     */
    public void onEventMainThread(XzlxrPassBean event) {
        if (event != null) {
            if (event.getLxrdm() != null && event.getLxrmc() != null) {
                if (event.getLxrdm().trim().length() > 0) {
                    if (event.getLxrmc().trim().length() > 0) {
                        contactList.add(new XxlxrDate(event.getLxrdm().trim(), ParamEncoder.encode(event.getLxrmc().trim())));
                        contactAdapter.setItems(contactList);
                        contactSpinner.setAdapter(contactAdapter);
                        contactSpinner.setSelection(contactList.size() - 1);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //消息接收-单例
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Toggles only the tapped item's flag and redraws the list. The change is turned into
        // display text only when the confirm button is pressed.
        if (cpAdapter.getData().get(position).getSet()) {
            cpAdapter.getData().get(position).setSet(false);
        } else {
            cpAdapter.getData().get(position).setSet(true);
        }
        cpAdapter.notifyDataSetChanged();
    }
}
