/*
 * Shows monthly summaries for review, filtered by a month, a set of students and a review status
 * chosen in a header row above the list. The header's submit text calls loadYzjpyList, which sends
 * the current filters to the wap controller and passes the parsed result set to YzjpyDateAdapter;
 * tapping a row opens YzjpyXqActivity with that row's id. Students are fetched by loadStudents and
 * opened in XzXsActivity as JSON, and a student list arriving through the EventBus onEvent handler
 * sets selectedIds for the next query. A PassXg event whose flag is "0" reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.ReturnXzXsDate;
import com.dorlalia.activity_kb_common.bean.ReturnYzjpyDate;
import com.dorlalia.activity_kb_common.bean.XzXsDate;
import com.dorlalia.activity_kb_common.bean.YzjpyDate;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.XzXsActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * Registered as the adapter's row-click listener, so onItemClick receives positions in the
 * adapter's data, not ListView positions that would count the header.
 */
public class YzjPyActivity extends ValvotorBtnActivity implements YzjpyDateAdapter.OnItemClickListener {

    @Bind(R.id.screen_yzjpy_list)
    ListView mScreenYzjpyList;

    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;

    /**
     * These header controls live in headerView, not in the content view, so they are looked up on
     * headerView in onCreate.
     */
    LinearLayout itemLayout;
    LinearLayout dateLayout;
    LinearLayout studentLayout;
    LinearLayout ztLayout;
    TextView dateText;
    TextView studentText;
    TextView tjText;
    TextView ztText;

    private ArrayList<YzjpyDate> yzjpyList;
    private ArrayList<XzXsDate> students;
    private ArrayList<XzXsDate> selectedStudents;


    private Context mContext;
    private Integer year;
    private Integer month;
    /**
     * Comma-joined names and student numbers of the selected students, in list order, rebuilt by
     * onEvent; both are empty when nothing is selected, and selectedIds is sent as yhxh.
     */
    private String selectedNames = "";
    private String selectedIds = "";
    /**
     * Ids paired by index with pickerLabels in initData; the picker reports them back as showId.
     */
    private String[] pickerValues;
    /**
     * Uncommitted year and month from the open date dialog; year and month only take them when the
     * dialog is confirmed.
     */
    private Integer pickedYear;
    private Integer pickedMonth;
    private YzjpyDateAdapter adapter;
    private View headerView;

    private PickerScrollView pickerScrollView;
    private ArrayList<String> pickerLabels;
    private List<Pickers> pickerItems;
    private Button confirmButton;
    private RelativeLayout pickerLayout;
    /**
     * Value sent as sfpy, derived from the status label each time loadYzjpyList runs.
     */
    private String statusFilter = "";
    /**
     * pendingIndex follows the wheel as it scrolls; selectedIndex changes only when the confirm
     * button is pressed.
     */
    private Integer pendingIndex = 0;
    private Integer selectedIndex = 0;

    @Override
    protected void onDestroy() {
        // mContext is this once onCreate has run, so this matches the register(this) call.
        EventBus.getDefault().unregister(mContext);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzj_py);
        // Inflated with no parent so it can be passed to addHeaderView below.
        headerView = this.getLayoutInflater().inflate(R.layout.yzjpy_item, null);
        // Binding must come before mScreenYzjpyList is used for the header and adapter.
        ButterKnife.bind(this);
        // Registration enables both onEvent handlers for the life of the activity.
        EventBus.getDefault().register(this);
        yzjpyList = new ArrayList<>();
        students = new ArrayList<>();
        selectedStudents = new ArrayList<>();
        pickerLayout = findViewById(R.id.picker_rel);
        pickerScrollView = findViewById(R.id.pickerscrlllview);
        confirmButton = findViewById(R.id.picker_yes);
        itemLayout = headerView.findViewById(R.id.yzjpy_item_layout);
        dateLayout = headerView.findViewById(R.id.screen_yzjpy_date_layout);
        studentLayout = headerView.findViewById(R.id.screen_yzjpy_student_layout);
        dateText = headerView.findViewById(R.id.screen_yzjpy_date_text);
        studentText = headerView.findViewById(R.id.screen_yzjpy_student_text);
        tjText = headerView.findViewById(R.id.screen_yzjpy_tj_text);
        ztText = headerView.findViewById(R.id.screen_yzjpy_zt_text);
        ztLayout = headerView.findViewById(R.id.screen_yzjpy_zt_layout);
        Calendar instance = Calendar.getInstance();
        month = instance.get(Calendar.MONTH) + 1;
        year = instance.get(Calendar.YEAR);
        pickedYear = year;
        pickedMonth = month;
        // The month is padded to two digits, so month 3 shows as 03 and month 11 as 11;
        // loadYzjpyList sends this text as log_month.
        dateText.setText(year + "-" + (month > 9 ? month : "0" + month));
        ztLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.VISIBLE);
            }
        });
        pickerScrollView.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
            @Override
            public void onPickerSelected(Pickers pickers) {
                // showId is one of "1", "2" or "3" from initData, so subtracting one gives the
                // index into pickerLabels; for example showId "2" gives index 1, the second label.
                pendingIndex = Integer.parseInt(pickers.getShowId()) - 1;
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = pendingIndex;
                pendingIndex = selectedIndex;
                // The status is kept only as label text; loadYzjpyList later maps that text back
                // to a filter value.
                ztText.setText(pickerLabels.get(selectedIndex));
                pickerLayout.setVisibility(View.GONE);
            }
        });
        pickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay outside the picker hides it without committing, so
                // selectedIndex and the shown label stay unchanged.
                pickerLayout.setVisibility(View.GONE);
            }
        });
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        studentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A student list already loaded is reused instead of being fetched again.
                if (students.size() > 0) {
                    String json = new Gson().toJson(students);
                    Intent intent = new Intent(mContext, XzXsActivity.class);
                    intent.putExtra("JSON", json);
                    YzjPyActivity.this.startActivity(intent);
                } else {
                    loadStudents();
                }
            }
        });
        tjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadYzjpyList();
            }
        });
        // Assigned after the listeners are created, which is fine because they only read mContext
        // when they fire later.
        mContext = this;
        adapter = new YzjpyDateAdapter(this, this);
        // The header is added before setAdapter, and passing true makes it a selectable list item.
        mScreenYzjpyList.addHeaderView(headerView, null, true);
        mScreenYzjpyList.setAdapter(adapter);
        // initData needs pickerScrollView, which is found earlier in onCreate.
        initData();
        // The title defaults to the fixed label unless the starting intent carries a menuName
        // extra.
        String menuName = "月总结评阅";
        if (getIntent().hasExtra("menuName")) {
            menuName = getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(menuName);
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    /**
     * Builds the three status entries, pairing each label with the id at the same index, and fills
     * the picker wheel, starting at selectedIndex.
     */
    private void initData() {
        pickerItems = new ArrayList<Pickers>();
        pickerValues = new String[]{"1", "2", "3"};
        pickerLabels = new ArrayList<>();
        pickerLabels.add("已评阅");
        pickerLabels.add("未评阅");
        pickerLabels.add("所有评阅状态");
        for (int i = 0; i < pickerLabels.size(); i++) {
            pickerItems.add(new Pickers(pickerLabels.get(i), pickerValues[i]));
        }
        pickerScrollView.setData(pickerItems);
        pickerScrollView.setSelected(selectedIndex.intValue());
    }

    /**
     * Requests the student list with GET; on success it starts XzXsActivity with the list as JSON,
     * or shows a toast when the list is empty or the response cannot be parsed.
     */
    private void loadStudents() {
        String urls = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        String action = "sx_apply";
        String step = "lb";
        String kindid = "sx_common_list";

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("userId", AppConfig.currentUser.userid);
        parameters.put("usertype", AppConfig.currentUser.usertype);
        parameters.put("action", action);
        parameters.put("step", step);
        parameters.put("type", kindid);
        parameters.put("xxdm", AppConfig.currentUser.xxdm);
        // The id sent is the part of userid after the first underscore; with no underscore indexOf
        // gives -1, so the whole userid is used. Students send it as yhxh, all other user types as
        // gh.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            parameters.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            parameters.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        }
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(mContext);
        httpRequest.setUrl(urls);
        httpRequest.setParams(parameters);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                Logger.e("TEST", data);
                try {
                    Gson gson = new Gson();
                    ReturnXzXsDate returnxzbj = gson.fromJson(data, ReturnXzXsDate.class);
                    students = returnxzbj.getResultSet();
                    // A missing result set becomes an empty list, so the click handler above sees
                    // size 0 and calls loadStudents again on the next tap.
                    if (students == null) {
                        students = new ArrayList<>();
                    }
                    if (students.size() > 0) {
                        String json = gson.toJson(students);
                        Intent intent = new Intent(mContext, XzXsActivity.class);
                        intent.putExtra("JSON", json);
                        YzjPyActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.show(mContext, "暂无学生可以选择");
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(mContext, "暂无数据");
                } else {
                    ToastUtil.show(mContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        httpRequest.execute(mContext, "sxkq", requestMode);
    }

    /**
     * Sends the date, student and status filters by POST and swaps the adapter's rows for the
     * result, toggling the empty-state view by row count.
     */
    private void loadYzjpyList() {
        // The first label maps to "0" and the second to "1"; the third label, or any other text,
        // sends an empty filter.
        if (ztText.getText().toString().equals("已评阅")) {
            statusFilter = "0";
        } else if (ztText.getText().toString().equals("未评阅")) {
            statusFilter = "1";
        } else if (ztText.getText().toString().equals("所有评阅状态")) {
            statusFilter = "";
        } else {
            statusFilter = "";
        }
        String logMonth = dateText.getText().toString();
        String urls = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        String action = "sx_apply";
        String step = "lb";
        String kindid = "sx_sxyzj";
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("userId", AppConfig.currentUser.userid);
        parameters.put("usertype", AppConfig.currentUser.usertype);
        parameters.put("action", action);
        parameters.put("step", step);
        parameters.put("type", kindid);
        parameters.put("xxdm", AppConfig.currentUser.xxdm);
        // An empty string when no students are selected.
        parameters.put("yhxh", selectedIds);
        parameters.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        parameters.put("sfpy", statusFilter);
        parameters.put("log_month", logMonth);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(mContext);
        httpRequest.setUrl(urls);
        httpRequest.setParams(parameters);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                Logger.e("TEST", data);
                try {
                    Gson gson = new Gson();
                    ReturnYzjpyDate returnxzjpyqlb = gson.fromJson(data, ReturnYzjpyDate.class);
                    yzjpyList = returnxzjpyqlb.getResultSet();
                    // A null result set throws inside replaceData and ends in the server-error
                    // toast, leaving the previous rows shown.
                    adapter.replaceData(yzjpyList);
                    if (yzjpyList.size() < 1) {
                        mScreen404Image.setVisibility(View.VISIBLE);
                    } else {
                        mScreen404Image.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // JSON errors show a no-data toast; every other error shows a network-failure
                // toast.
                if (error instanceof JSONException) {
                    ToastUtil.show(mContext, "暂无数据");
                } else {
                    ToastUtil.show(mContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        httpRequest.execute(mContext, "sxkq", requestMode);
    }

    /**
     * Opens a year-and-month dialog, starting from the committed values so that a pick left over
     * from an earlier dialog does not carry into this one.
     */
    private void showDatePicker() {
        pickedYear = year;
        pickedMonth = month;
        // month is 1-based here; with day 0 the picker rolls back to the last day of the selected month
        DatePickerDialog mDialog = new DatePickerDialog(
                new ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null,
                year.intValue(),
                month.intValue(),
                0) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The picker container and its year and month wheels are looked up by framework
                // resource names, and each lookup is null-checked because the dialog layout may
                // not use these ids.
                int datePickerId = getContext().getResources().getIdentifier("android:id/pickers", null, null);
                LinearLayout mDatePicker = (LinearLayout) findViewById(datePickerId);
                if (null != mDatePicker) {
                    NumberPicker monthPicker = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker yearPicker = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    // Clearing the container and adding back only the year and month wheels hides
                    // the day wheel.
                    mDatePicker.removeAllViews();
                    if (null != yearPicker) {
                        mDatePicker.addView(yearPicker);
                    }

                    if (null != monthPicker) {
                        mDatePicker.addView(monthPicker);
                    }
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int startYear, int startMonth, int startDay) {
                super.onDateChanged(view, startYear, startMonth, startDay);
                // DatePicker months start at 0, so adding one stores the 1-based month used by
                // dateText.
                pickedMonth = startMonth + 1;
                pickedYear = startYear;
                this.setTitle("请选择开始日期");
            }
        };
        mDialog.setTitle("请选择开始日期");
        long now = new Date().getTime();
        // Limits the dialog to dates up to now, so future months cannot be picked.
        mDialog.getDatePicker().setMaxDate(now);
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");
                // Only a changed pick updates year, month and the header text; cancelling only
                // logs.
                if (year != pickedYear || month != pickedMonth) {
                    year = pickedYear;
                    month = pickedMonth;
                    dateText.setText(year + "-" + (month > 9 ? month : "0" + month));
                }
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        mDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, YzjpyXqActivity.class);
        intent.putExtra("id", adapter.getData().get(position).getId());
        startActivity(intent);
    }

    public void onEvent(PassXg myevent) {
        // A null flag is ignored; only flag "0" triggers a reload with the current filters.
        if (myevent.getFlag() != null) {
            if (myevent.getFlag().equals("0")) {
                loadYzjpyList();
            }
        }
    }

    /**
     * Replaces the cached students with the received list, keeps those flagged as selected, and
     * rebuilds the joined names and ids; for example, selected students A and B with numbers 1 and
     * 2 give "A,B" and "1,2".
     */
    public void onEvent(ArrayList<XzXsDate> myevent) {
        students.clear();
        selectedStudents.clear();
        students.addAll(myevent);
        for (XzXsDate xzbj : students) {
            if (xzbj.isSelect()) {
                selectedStudents.add(xzbj);
            }
        }

        selectedNames = "";
        selectedIds = "";
        for (int i = 0; i < selectedStudents.size(); i++) {
            if (i != 0) {
                selectedNames = selectedNames + ",";
                selectedIds = selectedIds + ",";
            }
            selectedNames = selectedNames + selectedStudents.get(i).getXm();
            selectedIds = selectedIds + selectedStudents.get(i).getXsxh();
        }
        studentText.setText(selectedNames);
    }
}
