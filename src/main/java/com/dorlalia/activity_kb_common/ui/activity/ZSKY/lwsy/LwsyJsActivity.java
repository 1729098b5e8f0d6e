/*
 * Search screen for paper records, filtered by a record type, a start and end year, and an
 * optional title text. loadData sends the current filters as a GET request. If the reply still
 * matches the filters, it is parsed into ReturnLwsyLbBean and the list adapter is refilled;
 * otherwise the error panel is shown. Changing any filter (type picker, year picker, or title
 * text) clears a loaded list, so the list never shows results for filters that are no longer
 * selected. The search only runs on start-up and when the search text is tapped. Tapping a row
 * opens LwsyXqActivity with that row's hidekey.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnLwsyLbBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.SyxxlistBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter.LwsyLbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class LwsyJsActivity extends ValvotorBtnActivity implements LwsyLbAdapter.OnLwsyItemClickListener{


    /**
     * Set to this in onCreate; used for dialogs, toasts, the adapter and the detail intent.
     */
    private Context activityContext;
    @Bind(R.id.lwsy_text_heart_sylx)
    TextView mLwsyTextHeartSylx;
    @Bind(R.id.lwsy_layout_heart_sylx)
    RelativeLayout mLwsyLayoutHeartSylx;
    @Bind(R.id.lwsy_text_heart_js)
    TextView mLwsyTextHeartJs;
    @Bind(R.id.lwsy_text_heart_qsn)
    TextView mLwsyTextHeartQsn;
    @Bind(R.id.lwsy_layout_heart_qsn)
    RelativeLayout mLwsyLayoutHeartQsn;
    @Bind(R.id.lwsy_text_heart_jsn)
    TextView mLwsyTextHeartJsn;
    @Bind(R.id.lwsy_layout_heart_jsn)
    RelativeLayout mLwsyLayoutHeartJsn;
    @Bind(R.id.lwsy_edit_heart_dylw)
    EditText mLwsyEditHeartDylw;
    @Bind(R.id.lwsy_layout_heart)
    LinearLayout mLwsyLayoutHeart;
    @Bind(R.id.lwsy_list_date)
    ListView mLwsyListDate;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;

    /**
     * List order matters, because the picker position p becomes the type code p+1 sent to the
     * server.
     */
    private ArrayList<String> options = new ArrayList<>();
    private ListPickerDialog optionDialog;
    /**
     * Type code sent as cgxs; "2" matches the second option, which onCreate also shows as the
     * default label.
     */
    private String selectedType = "2";
    private LwsyLbAdapter adapter;
    /**
     * Year currently shown in the open year picker; it only reaches startYear or endYear when the
     * user confirms.
     */
    private int pickedYear = 0;
    /**
     * Both bounds stay 0 until onCreate sets them to the current year; the picker keeps them so
     * that startYear <= endYear.
     */
    private int startYear = 0;
    private int endYear = 0;
    /**
     * True once a reply has filled the list; filter changes use it to clear the list only when
     * there is something to clear.
     */
    private boolean dataLoaded = false;

    /**
     * Parses text like the year labels, e.g. a year followed by 年, into January 1 of that year in
     * the default time zone.
     */
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");

    private void loadData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 参数
        HashMap<String, String> params = new HashMap<>();
        // Identity and school values come from AppConfig.currentUser, which must be filled before
        // this screen loads.
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKylwsyKy");
        params.put("step", "getKylwsy_ky");
        params.put("xxdm",AppConfig.currentUser.xxdm);
        //成果类型
        params.put("cgxs",selectedType);
        //成果年起 nyq
        params.put("nyq",startYear+"");
        //成果年至 nyz
        params.put("nyz",endYear+"");
        // The title is trimmed and then encoded; the copy captured below is trimmed the same way
        // so the later comparison matches.
        params.put("cgmc",ParamEncoder.encode(mLwsyEditHeartDylw.getText().toString().trim()));


        final Context context = this.activityContext;
        // Filters this request was sent with, so a late response for older filters is dropped.
        final String reqType = selectedType;
        final int reqStart = startYear;
        final int reqEnd = endYear;
        final String reqTitle = mLwsyEditHeartDylw.getText().toString().trim();
        // 模式
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        // 访问
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new ResponseCallback() {

            @Override
            public boolean validate(String result) {
                // Returning false here leaves the result-checking to callback.
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                // For example, if the type changes from "2" to "3" while a request is in flight,
                // its reply is dropped and the list stays cleared.
                if (!reqType.equals(selectedType) || reqStart != startYear || reqEnd != endYear
                        || !reqTitle.equals(mLwsyEditHeartDylw.getText().toString().trim())) {
                    return;
                }
                Gson gson = new Gson();
                ReturnLwsyLbBean resultBean = gson.fromJson(result, ReturnLwsyLbBean.class);

                // An empty but present list still counts as loaded and hides the panel; only a
                // null bean or a null list shows it.
                if (resultBean!=null&&resultBean.getSyxxlist()!=null){
                    dataLoaded = true;
                    adapter.replaceItems(resultBean.getSyxxlist());
                    mScreen404Image.setVisibility(View.GONE);
                }else{
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // On a network error the old list contents are kept as they are and the error
                // panel is drawn over them.
                mScreen404Image.setVisibility(View.VISIBLE);
            }
        });
        req.send(context, "ZSKY", mode);
    }

    private void showYearPicker(final String type, final TextView textView) {

        // The picker opens on the bound being edited: "0" means the start year, anything else
        // means the end year.
        if (type.equals("0")){
            pickedYear = startYear;
        }else {
            pickedYear = endYear;
        }

        // The themed wrapper gives the dialog a Holo light look; the day fields are removed later,
        // so only the year value matters.
        final android.app.DatePickerDialog dlg = new android.app.DatePickerDialog(new ContextThemeWrapper(activityContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null, pickedYear, 10, 0) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // keep only the year spinner
                LinearLayout mSpinners = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (mSpinners != null) {
                    NumberPicker mYearSpinner = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    // All spinners are removed and the year spinner is added back, so only the
                    // year can be changed.
                    mSpinners.removeAllViews();
                    if (mYearSpinner != null) {
                        mSpinners.addView(mYearSpinner);
                    }
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                // Only the local pickedYear changes while scrolling; the filters are untouched
                // until the positive button is pressed.
                pickedYear = year;
                setTitle("请选择年份");
            }
        };

        dlg.setTitle("请选择年份");
        try {

            // The start picker is capped at January 1 of endYear, and the end picker can go no
            // earlier than January 1 of startYear, so an out-of-order year cannot be scrolled to.
            // If parsing fails, the exception is only printed and the picker stays unbounded.
            if (type.equals("0")){
                pickedYear = startYear;
                long milliseconds = yearFormat.parse(endYear + "年").getTime();
                dlg.getDatePicker().setMaxDate(milliseconds);
            }else {
                pickedYear = endYear;
                long milliseconds = yearFormat.parse(startYear + "年").getTime();
                dlg.getDatePicker().setMinDate(milliseconds);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        dlg.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");

                if (type.equals("0")) {
                    // Confirming the year that is already set changes nothing and does not clear
                    // the list.
                    if (pickedYear != startYear) {
                        // The order is checked again on confirm; e.g. with start S and end E,
                        // picking a year after E shows a toast and puts the label back to S.
                        if (pickedYear <= endYear) {
                            startYear = pickedYear;
                            textView.setText(pickedYear + "年");
                            // The list is cleared only after a change is accepted, so the user has
                            // to search again for the new range.
                            if (dataLoaded) {
                                dataLoaded = false;
                                adapter.clearItems();
                            }
                        } else {
                            ToastUtil.show(activityContext, "开始年限不能大于结束年限");
                            textView.setText(startYear + "年");
                        }
                    }
                }else{
                    if (pickedYear != endYear) {
                        // This is the mirror check for the end year: a pick earlier than startYear
                        // is rejected and the label goes back to endYear.
                        if (pickedYear >= startYear) {
                            endYear = pickedYear;
                            textView.setText(pickedYear + "年");
                            if (dataLoaded) {
                                dataLoaded = false;
                                adapter.clearItems();
                            }
                        } else {
                            ToastUtil.show(activityContext, "开始年限不能大于结束年限");
                            textView.setText(endYear + "年");
                        }
                    }
                }
            }
        });
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only logs; pickedYear is seeded again the next time the picker opens.
                Logger.e("Picker", "Cancel!");
            }
        });

        dlg.show();
    }

    @Override
    public void onItemClick2(SyxxlistBean bean) {
        // 跳转到详情页面
        Intent intent = new Intent(activityContext, LwsyXqActivity.class);
        // Only hidekey is passed; the detail screen loads the rest itself.
        intent.putExtra("hidekey",bean.getHidekey());
        startActivity(intent);
    }


    /**
     * These ids must match the ones the generated binder attaches listeners to; the search text
     * (lwsy_text_heart_js) is the only control here that triggers loadData.
     */
    @OnClick({R.id.lwsy_layout_heart_sylx, R.id.lwsy_text_heart_js, R.id.lwsy_layout_heart_jsn, R.id.lwsy_layout_heart_qsn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lwsy_layout_heart_sylx:
                optionDialog.show();
                break;
            case R.id.lwsy_text_heart_js:
                loadData();
                break;
            case R.id.lwsy_layout_heart_qsn:
                showYearPicker("0",mLwsyTextHeartQsn);
                break;
            case R.id.lwsy_layout_heart_jsn:
                showYearPicker("1",mLwsyTextHeartJsn);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lwsy_js);
        // Binding has to come before any use of the annotated fields below, or they are still
        // null.
        ButterKnife.bind(this);
        activityContext = this;
        HideRightAreaBtn();
        tvTitle.setText("论文收引");

        // With the mapping p to p+1, e.g. "CSSCI核心" at position 3 is sent as "4".
        options.add("EI(核心板)收录");
        options.add("SCIE收录");
        options.add("CPCI-S收录");
        options.add("CSSCI核心");
        options.add("SCI引用");
        options.add("CSTPCD收录");
        options.add("CSTPCD引用");
        options.add("MEDLINE收录");

        mLwsyTextHeartSylx.setText("SCIE收录");

        selectedType = "2";

        // The listener stores the new code, updates the label and clears loaded results; the
        // trailing arguments pass 1 and the label set just above.
        optionDialog = new ListPickerDialog(options, this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedType = (position+1) +"";
                mLwsyTextHeartSylx.setText(options.get(position));
                if (dataLoaded) {
                    dataLoaded = false;
                    adapter.clearItems();
                }
            }
        }, 1, mLwsyTextHeartSylx.getText().toString());

        // Both bounds start at the current year, so the first search covers a single year.
        final Calendar c = Calendar.getInstance();
        startYear = c.get(Calendar.YEAR);
        endYear = c.get(Calendar.YEAR);
        mLwsyTextHeartQsn.setText(startYear+"年");
        mLwsyTextHeartJsn.setText(endYear+"年");

        adapter = new LwsyLbAdapter(activityContext);
        adapter.setItemClickListener(this);
        mLwsyListDate.setAdapter(adapter);
        mLwsyEditHeartDylw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the title text, even one that is later undone, clears loaded results
                // until the next search.
                if (dataLoaded) {
                    dataLoaded = false;
                    adapter.clearItems();
                }
            }
        });

        // The error panel starts hidden, then the first search runs with the default type, the
        // current year and an empty title.
        mScreen404Image.setVisibility(View.GONE);
        loadData();
    }
}
