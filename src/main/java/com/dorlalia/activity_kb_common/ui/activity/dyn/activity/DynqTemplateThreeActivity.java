/*
 * Shows a month calendar with task marks and a server-defined form below it, and sends the header
 * buttons to detail screens. onCreate reads the flow id, system source, menu name, action and
 * header button list from the intent, registers for events and calls initCalendar, which sets the
 * shown year and month from today and calls refreshTemplate. The month arrows, the year-month
 * picker and a returned result change year and month and call refreshTemplate, which rebuilds the
 * grid, fetches the month's task days through loadRlRwList and replaces the form. Tapping a day
 * calls reloadTemplate, which replaces only the form, and an event from a detail screen also
 * reloads the task days. All screen state lives in the activity's fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calendar.CalendarAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqRlBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.TimedesBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.RqBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.YearMouthBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.DayBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyXqerbtnTjBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.RlRwListBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq2Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq4Activity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import app.picker.DateUtils;

import dispatch.ActionDispatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;
import app.util.MenuDispatcher;
import config.ParamEncoder;
import de.greenrobot.event.EventBus;

/**
 * 按钮模板,日历视图
 */
public class DynqTemplateThreeActivity extends ValvotorBtnActivity implements CalendarAdapter.OnDateSelectedListener {

    @Bind(R.id.image_left)
    ImageView imageLeft;
    @Bind(R.id.text_date)
    TextView textDate;
    @Bind(R.id.image_right)
    ImageView imageRight;
    /**
     * Displays the cells that buildCalendarDays builds, through adapter.
     */
    @Bind(R.id.kaoqin_view_calendar_Grid)
    MyGridView mGridView;
    @Bind(R.id.my_layout)
    LinearLayout mMyLayout;
    @Bind(R.id.layout_relay)
    RelativeLayout layout_relay;
    @Bind(R.id.part2)
    LinearLayout part2;
    @Bind(R.id.text_fhjt)
    TextView cqTextFhjt;
    @Bind(R.id.thsm)
    TextView thsm;
    @Bind(R.id.thsmnr)
    ListView thsmnr;
    /**
     * Popup that dismisses itself when clicked; initCalendar wires that handler once.
     */
    @Bind(R.id.screen_tuihui_popup)
    CustomPopup screenTuihuiPopup;

    private Intent intent;
    /**
     * Created once in initCalendar; navigation and the request callbacks dereference it, so they
     * rely on initCalendar having run from onCreate.
     */
    private CalendarAdapter adapter;
    /**
     * Form view from the latest template response; only the last one is kept, and onDestroy
     * releases it.
     */
    private ZdyKjView kjView;
    /**
     * year, month and day hold the date shown in the grid, with month 1-based (1 to 12);
     * loadRlRwList sends year and month.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int mYear = 0; //基准年
    private int mMonth = 0; //基准月
    private int selectYear = 0;  //日期选择器选中的年份
    private int selectMonth = 0; //选中的月份
    /**
     * Cell list that buildCalendarDays rebuilds in place and hands to the adapter.
     */
    private ArrayList<DayBean> days = new ArrayList<DayBean>();
    private String dateKey = ""; //基准日期
    /**
     * Holds today's date in yyyy-MM-dd form; it is assigned only in onCreate, so initCalendar and
     * onActivityResult always go back to today's month.
     */
    private String selectedDate; //选中日期
    private String todayDate; // 今天日期
    private List<TimedesBean> timeDescList = new ArrayList<TimedesBean>(); //任务时间描述表
    /**
     * Both template callbacks fill this from timeDescList and keep the first description seen for
     * each task id.
     */
    private Map<String, String> taskDescMap = new HashMap<String, String>(); //任务描述Map
    private List<CqRlBean> cqRlList = new ArrayList<CqRlBean>();
    private RlRwListBean rlRwList;
    /**
     * Every split("-") below relies on this pattern: part 0 is the year, part 1 the zero-padded
     * month and part 2 the zero-padded day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * flowId and systemSource come from the extras lcid and systemsource; every request sends them
     * and detail screens receive them.
     */
    private String flowId = "";
    private String systemSource = "";
    private String confirmFlag = "";
    private String menuName = "";
    private String action = "";
    /**
     * Header button definitions; only the first two entries are shown and clickable.
     */
    private ArrayList<ExtentBean> extentList = null;
    /**
     * Always this activity; the anonymous callbacks use it as their Context.
     */
    private Context hostContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynq_template_three);
        // Binding has to follow setContentView so the layout's views exist; the generated binder
        // then fills the @Bind fields and the click handler.
        ButterKnife.bind(this);
        this.hostContext = this;
        intent = getIntent();
        // Without an intent every extra keeps its initial value; with one, a missing string extra
        // becomes null.
        if (intent != null) {
            flowId = intent.getStringExtra("lcid");
            systemSource = intent.getStringExtra("systemsource");
            confirmFlag = getIntent().getStringExtra("sfqz");
            menuName = getIntent().getStringExtra("menuname");
            action = getIntent().getStringExtra("action");
            extentList = (ArrayList<ExtentBean>) intent.getSerializableExtra("extent");
        }
        tvTitle.setText(menuName);
        //头部按钮
        if (extentList != null && extentList.size() > 0) {
            // One entry shows only tv_right; two or more show tv_right and tv_right2 with the
            // first two names; a null or empty list hides both.
            if (extentList.size() == 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.INVISIBLE);
                tv_right.setText(extentList.get(0).getOpname());
            } else if (extentList.size() > 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.VISIBLE);
                tv_right.setText(extentList.get(0).getOpname());
                tv_right2.setText(extentList.get(1).getOpname());
            }
        } else {
            tv_right.setVisibility(View.INVISIBLE);
            tv_right2.setVisibility(View.INVISIBLE);
        }
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        // The handlers check the size again, so a button with no matching entry does nothing.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extentList != null && extentList.size() > 0) {
                    handleExtentRoute(extentList.get(0));
                }
            }
        });
        tv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extentList != null && extentList.size() > 1) {
                    handleExtentRoute(extentList.get(1));
                }
            }
        });
        // Registering lets onEventMainThread receive FdyKpPassBean posts; onDestroy unregisters
        // the same object.
        EventBus.getDefault().register(this);
        //初始化日历,默认选中今天.
        Date string_date = new Date();
        todayDate = dateFormat.format(string_date);
        // Splitting and rejoining gives back the same yyyy-MM-dd string, so selectedDate and
        // dateKey both equal today.
        selectedDate = todayDate.split("-")[0] + "-" + todayDate.split("-")[1] + "-" + todayDate.split("-")[2];
        dateKey = selectedDate;

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // active goes false before the post because this activity is registered too;
                // otherwise its own onEventMainThread would reload while it closes.
                active = false;
                EventBus.getDefault().post(new FdyKpPassBean("FdykpZdyxqActivity", "1"));
                onBackPressed();
            }
        });

        // Runs last because it parses selectedDate, uses todayDate and needs the bound views.
        initCalendar();
    }

    private void handleExtentRoute(ExtentBean bean) {
        Map<String, String> rwMap = new HashMap<>();
        rwMap.clear();
        rwMap.put("hidekey", "{\"hidekey\":{}}\n");
        String fhcj = "";
        String zmfh = "";
        String fdyfh = "";
        String confirmId = "";
        String menuName = "";
        String flag = "";
        String zjsfz = "";

        ZdyXqerbtnTjBean mZdyXqerbtnTjBean = new ZdyXqerbtnTjBean();

        if (bean.getRoute().trim() != null && bean.getRoute().trim().contains(":")) {
            String[] bean_route = bean.getRoute().trim().split(":");
            // For "1:2:3:4:0@@y:5:6" the split gives seven parts: tjlx 1, step 2, cj 3, zmfh 4,
            // flag 0, zjsfz y, fhcj 5, fdyfh 6.
            if (bean_route.length >= 7) {
                String tjlx = bean_route[0].trim();
                String step = bean_route[1].trim();
                String cjbs = bean_route[2].trim();
                zmfh = bean_route[3].trim();
                if (bean_route[4].trim().contains("@@")) {
                    flag = bean_route[4].trim().split("@@")[0];
                    // The -1 limit keeps trailing empty strings, so "0@@" splits into "0" and ""
                    // and index 1 exists; the default split would return one element and index 1
                    // would throw.
                    zjsfz = bean_route[4].trim().split("@@", -1)[1];
                } else {
                    flag = bean_route[4].trim();
                }
                String hidekey = "{\"hidekey\":{}}\n";
                mZdyXqerbtnTjBean.setCj(cjbs);
                mZdyXqerbtnTjBean.setStep(step);
                mZdyXqerbtnTjBean.setTjlx(tjlx);
                mZdyXqerbtnTjBean.setHidekey(hidekey);
                fhcj = bean_route[5].trim();
                fdyfh = bean_route[6].trim();
                if (bean_route.length > 7) {
                    menuName = bean_route[7].trim();
                }
                if (bean_route.length > 8) {
                    confirmId = bean_route[8].trim();
                }
            } else if (bean_route.length >= 5) {
                String tjlx = bean_route[0].trim();
                String step = bean_route[1].trim();
                String cjbs = bean_route[2].trim();
                zmfh = bean_route[3].trim();
                if (bean_route[4].trim().contains("@@")) {
                    flag = bean_route[4].trim().split("@@")[0];
                    zjsfz = bean_route[4].trim().split("@@", -1)[1];
                } else {
                    flag = bean_route[4].trim();
                }
                String hidekey = "{\"hidekey\":{}}\n";
                mZdyXqerbtnTjBean.setCj(cjbs);
                mZdyXqerbtnTjBean.setStep(step);
                mZdyXqerbtnTjBean.setTjlx(tjlx);
                mZdyXqerbtnTjBean.setHidekey(hidekey);
            } else if (bean_route.length == 3) {
                String tjlx = bean_route[0].trim();
                String step = bean_route[1].trim();
                String cjbs = bean_route[2].trim();
                String hidekey = "{\"hidekey\":{}}\n";
                mZdyXqerbtnTjBean.setCj(cjbs);
                mZdyXqerbtnTjBean.setStep(step);
                mZdyXqerbtnTjBean.setTjlx(tjlx);
                mZdyXqerbtnTjBean.setHidekey(hidekey);
            } else {
                return;
            }
        }
        // These final copies are needed because the anonymous confirm listener can capture only
        // effectively final locals, and menuName, zmfh, fhcj and flag are reassigned above.
        final ZdyXqerbtnTjBean finalZdyXqerbtnTjBean = mZdyXqerbtnTjBean;
        final String finalMenuName = menuName;
        final String finalZmfh = zmfh;
        final String finalFhcj = fhcj;
        final String finalFlag = flag;
        // A confirm id, the ninth route part, delays opening until ActionDispatcher calls
        // onConfirm; without one the detail opens at once.
        if (!confirmId.isEmpty()) {
            ActionDispatcher.showConfirm(layout_relay, hostContext, systemSource, flowId, confirmId, finalZdyXqerbtnTjBean.getHidekey(), "{}", new ZdyKjView.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    openDetailActivity(finalMenuName, finalZmfh, finalFhcj, finalFlag, finalZdyXqerbtnTjBean);
                }
            });
        } else {
            openDetailActivity(menuName, zmfh, fhcj, flag, finalZdyXqerbtnTjBean);
        }
    }

    /**
     * 初始化日历组件
     */
    private void initCalendar() {
        // Resets the shown month and the picker selection to the month of selectedDate, which is
        // today; parts "03" and "07" parse to month 3 and day 7.
        day = Integer.parseInt(selectedDate.split("-")[2]);
        month = Integer.parseInt(selectedDate.split("-")[1]);
        year = Integer.parseInt(selectedDate.split("-")[0]);
        mMonth = Integer.parseInt(selectedDate.split("-")[1]);
        mYear = Integer.parseInt(selectedDate.split("-")[0]);
        selectYear = year;
        selectMonth = month;
        // The adapter, its listener and the popup's dismiss handler are created only on the first
        // call; the text_fhjt button calls this again and reuses them.
        if (adapter == null) {
            adapter = new CalendarAdapter(this);
            mGridView.setAdapter(adapter);
            adapter.setOnDateSelectedListener(this);

            screenTuihuiPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screenTuihuiPopup.dismiss();
                }
            });
        }
        textDate.setText(year + "年" + month + "月");
        // Today stays selected, so refreshTemplate sends today's date as its dataset.
        adapter.setSelectedDate(todayDate);
        refreshTemplate();
    }

    /**
     * 显示日期选择器
     */
    private void showDatePicker() {
        // 获得对话框
        DatePickerDialog pickerDialog = new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null, year, month, 0) {
            // Rearranges the stock picker into year then month columns and hides the day column,
            // finding the platform views by their android: resource names; each lookup is
            // null-checked, so a layout without these views leaves the dialog as built.
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LinearLayout pickers = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (pickers != null) {
                    NumberPicker picker_month = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker picker_year = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));

                    // All children are removed first so the two pickers can be added back in year,
                    // month order.
                    pickers.removeAllViews();
                    if (picker_year != null) {
                        pickers.addView(picker_year);
                    }
                    if (picker_month != null) {
                        pickers.addView(picker_month);
                    }
                }
                View day_view = findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                if (day_view != null) {
                    day_view.setVisibility(View.GONE);
                }
            }

            // DatePicker months are 0-based, hence the +1; the values go into selectYear and
            // selectMonth because the dialog has no date-set listener, and the confirm button
            // reads them.
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                selectMonth = monthOfYear + 1; // 滚动时改变selectMonth
                selectYear = year;
                setTitle("请选择查询日期");
            }
        };

        pickerDialog.setTitle("请选择查询日期");
        // 设置确认按钮
        pickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");
                textDate.setText(selectYear + "年" + selectMonth + "月");
                // The label always shows the picked month, but state and server data change only
                // when the year or month differs from the shown one.
                if (year != selectYear || month != selectMonth) {
                    year = selectYear;
                    month = selectMonth;
                    adapter.setSelectedDate("");
                    // Zero-pads the month to match todayDate's yyyy-MM prefix; for month 3 the
                    // left side is the year followed by "-03", so today's month gets today
                    // selected again.
                    if ((year + "-" + ((month > 9) ? "" : "0") + month).equals(todayDate.split("-")[0] + "-" + todayDate.split("-")[1])) {
                        adapter.setSelectedDate(todayDate);
                    }
                    refreshTemplate();
                }
            }
        });
        // 设置取消按钮
        pickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        pickerDialog.show();
    }

    /**
     * 点击日期
     */
    @Override
    public void onDateSelected(DayBean dayBean) {
        // The adapter calls this when a day cell is tapped; that day becomes the shown date, and
        // only the form is reloaded while the grid and task marks stay.
        adapter.notifyDataSetChanged();
        year = Integer.parseInt(dayBean.getYear());
        month = Integer.parseInt(dayBean.getMonth());
        day = Integer.parseInt(dayBean.getDay());
        reloadTemplate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 with result 111 resets the view to selectedDate's month, which is
        // today's, and refreshes; any other result just goes on to the superclass.
        if (requestCode == 1 && resultCode == 111) {
            day = Integer.parseInt(selectedDate.split("-")[2]);
            month = Integer.parseInt(selectedDate.split("-")[1]);
            year = Integer.parseInt(selectedDate.split("-")[0]);
            mMonth = Integer.parseInt(selectedDate.split("-")[1]);
            mYear = Integer.parseInt(selectedDate.split("-")[0]);
            textDate.setText(year + "年" + month + "月");
            refreshTemplate();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上一月
     */
    public void goToPreviousMonth() {
        // January wraps to December of the year before, so month 1 of year Y becomes month 12 of
        // Y-1.
        if (month == 1) {
            month = 12;
            year = year - 1;
        } else {
            month = month - 1;
        }

        // onClick3 clears the selection before calling this, so the selection comes back only in
        // today's month; in other months refreshTemplate sends an empty date.
        if ((year + "-" + ((month > 9) ? "" : "0") + month).equals(todayDate.split("-")[0] + "-" + todayDate.split("-")[1])) {
            adapter.setSelectedDate(todayDate);
        }
        textDate.setText(year + "年" + month + "月");
        // Keeps the picker's start values in step with the shown month.
        selectYear = year;
        selectMonth = month;
        refreshTemplate();
    }

    // 建立日历
    public void buildCalendarDays() {
        // Clears the list and rebuilds it in place, then hands it to the adapter at the end.
        days.clear();
        Integer previousYear = year;
        Integer previousMonth;
        if (month == 1) {
            previousMonth = 12;
            previousYear = year - 1;
        } else {
            previousMonth = month - 1;
        }
        // 建立上月天数
        Integer preDays = DateUtils.getDaysInMonth(previousYear, previousMonth - 1);
        int lastSpanCount = DateUtils.getFirstWeekday(year, month);
        // Adds lastSpanCount - 1 leading cells that end on the previous month's last day; with
        // preDays 30 and lastSpanCount 3 they read 29 and 30, and lastSpanCount 1 adds none.
        for (int i = 1; i < lastSpanCount; i++) {
            days.add(new DayBean((preDays - lastSpanCount + i + 1) + "", "0"));
        }
        String dayNumber = year + "";
        String monthNumber = ((month > 9) ? "" : "0") + month;
        Integer dayCount = DateUtils.getDaysInMonth(year, month - 1);
        Integer.parseInt(dateKey.replaceAll("-", ""));
        for (int i = 1; i <= dayCount; i++) {
            // Current-month cells carry the year, the zero-padded month, the day number and flag
            // "1"; padding cells use the two-argument form with flag "0".
            days.add(new DayBean(dayNumber, monthNumber, i + "", "1", ""));
        }
        // 设置最后一周下个月的天数
        int nextSpanCount = days.size() % 7;
        if (nextSpanCount > 0) {
            nextSpanCount = 7 - nextSpanCount;
        }
        for (int i = 1; i <= nextSpanCount; i++) {
            days.add(new DayBean(i + "", "0"));
        }
        adapter.setDays(days);
    }

    /**
     * The back button clears this so that onEventMainThread ignores events posted while the screen
     * is leaving.
     */
    public boolean active = true;

    @Override
    protected void onDestroy() {
        // Releases the last form view and then unregisters; hostContext is this activity, the same
        // object registered in onCreate.
        if (kjView != null) {
            kjView.release();
        }
        EventBus.getDefault().unregister(hostContext);
        super.onDestroy();
    }

    /**
     * A non-empty menu name opens that menu through MenuDispatcher. Otherwise cj "1" to "4" picks
     * the matching FdykpZdyxq activity, and any other value falls back to the first one.
     */
    public void openDetailActivity(String menuName, String zmfh, String fhcj, String flag, ZdyXqerbtnTjBean zdyXqerbtnTjBean) {
        Intent mintent = new Intent();
        if (menuName != null && menuName.trim().length() > 0) {
            MenuDispatcher.openMenuItem(hostContext, new CustMenuItem(menuName, zmfh, "", null, null, "", null));
        } else {
            if (zdyXqerbtnTjBean.getCj().trim().equals("4")) {
                mintent.setClass(hostContext, FdykpZdyxq4Activity.class);
            } else if (zdyXqerbtnTjBean.getCj().trim().equals("3")) {
                mintent.setClass(hostContext, FdykpZdyxq3Activity.class);
            } else if (zdyXqerbtnTjBean.getCj().trim().equals("2")) {
                mintent.setClass(hostContext, FdykpZdyxq2Activity.class);
            } else if (zdyXqerbtnTjBean.getCj().trim().equals("1")) {
                mintent.setClass(hostContext, FdykpZdyxq1Activity.class);
            } else {
                mintent.setClass(hostContext, FdykpZdyxq1Activity.class);
            }
            // The name extra is the activity's own menuName from the intent, not the menuName
            // parameter, which is always blank on this branch.
            mintent.putExtra("name", this.menuName);
            mintent.putExtra("systemsource", systemSource);
            mintent.putExtra("lcid", flowId);
            mintent.putExtra("mHidekey", zdyXqerbtnTjBean.getHidekey());
            mintent.putExtra("tjlx", zdyXqerbtnTjBean.getTjlx());
            mintent.putExtra("step", zdyXqerbtnTjBean.getStep());
            mintent.putExtra("zmfh", zmfh);
            mintent.putExtra("fhcj", fhcj);
            // A flag of "0" builds the intent but opens nothing; a blank flag, as three-part
            // routes give, still opens the screen.
            if (!flag.equals("0")) {
                hostContext.startActivity(mintent);
            }

        }
    }

    /**
     * The generated binder calls this through debounced listeners for these four ids, and one
     * switch serves all of them.
     */
    @OnClick({R.id.image_left, R.id.text_date, R.id.image_right, R.id.text_fhjt})
    public void onClick3(View v) {
        switch (v.getId()) {
            case R.id.image_left:
                // Clearing first means the new month has no selected day unless it is today's
                // month.
                adapter.setSelectedDate("");
                goToPreviousMonth();
                break;
            case R.id.text_date:
                showDatePicker(); //日期选择
                break;
            case R.id.image_right:
                adapter.setSelectedDate("");
                goToNextMonth();
                break;
            case R.id.text_fhjt:
                // text_fhjt goes back to today's month through initCalendar, and any exception is
                // logged so the click does not crash.
                try {
                    initCalendar();
                } catch (Exception e) {
                    Logger.d("Exception=" + e.toString());
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * EventBus runs this on the main thread because of the method name; it reacts only while
     * active and only to the FdykpZdyxqActivity tag, reloading the form and the month's task marks
     * without rebuilding the grid.
     */
    public void onEventMainThread(FdyKpPassBean passBean) {
        if (active) {
            if (passBean != null && passBean.getTag().equals("FdykpZdyxqActivity")) {
                reloadTemplate();
                loadRlRwList();
            }
        }
    }


    /**
     * 刷新模板
     */
    public void refreshTemplate() {
        // Full refresh: posts the template request and, on a reply, rebuilds the grid, reloads the
        // task marks and replaces the form.
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowTemplate";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", action);
        map.put("step", "xqerWorkflowTemplate");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        if (AppConfig.currentUser.userid.contains("_")) {
            // The account sent as yhzh is the part after the first underscore, so "abc_123" gives
            // "123"; an id without an underscore is sent whole.
            String yhzh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            map.put("yhzh", yhzh);
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        map.put("lcid", flowId);
        map.put("systemsource", systemSource);
        // The date sent is whatever the adapter has selected when the call is made, which is empty
        // after moving away from today's month.
        String dataset = new Gson().toJson(new RqBean(adapter.getSelectedDate()));
        String jiamiStr = ParamEncoder.encode(dataset);
        map.put("dataset", jiamiStr);
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest task = new HttpRequest(hostContext);
        task.setUrl(url);
        task.setParams(map);
        task.setMethod("POST");
        task.setCallback(new ResponseCallback() {

            @Override
            public boolean validate(String retStr) {
                return false;
            }

            @Override
            public void callback(String retStr) {
                try {
                    Logger.d(retStr);
                    GsonBuilder gsonb = new GsonBuilder();
                    Gson gson = gsonb.registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    ZdyViewReturn mTemplate = gson.fromJson(retStr, ZdyViewReturn.class);
                    // The form area is emptied before the null check, so a null parse result
                    // leaves it blank.
                    mMyLayout.removeAllViews();
                    if (mTemplate != null) {
                        // The selection is set to selectedDate, the grid is rebuilt, and then the
                        // selection becomes todayDate before the task request goes out.
                        adapter.setSelectedDate(selectedDate);//上方显示的日期
                        for (TimedesBean b : timeDescList) {
                            // Only missing task ids are added, so an existing description is never
                            // overwritten.
                            if (!taskDescMap.containsKey(b.getTaskid())) {
                                taskDescMap.put(b.getTaskid(), b.getDes());
                            }
                        }
                        buildCalendarDays(); //构建日期
                        adapter.setSelectedDate(todayDate);

                        //获取任务Bean
                        loadRlRwList();

                        // A form is built only when the server flag is "0" and the dataset is
                        // non-empty; otherwise the area stays empty.
                        if (mTemplate.getFlag() != null && mTemplate.getFlag().trim().equals("0")) {
                            if (mTemplate.getDataset() != null && mTemplate.getDataset().size() > 0) {
                                kjView = new ZdyKjView(hostContext, mTemplate.getDataset(), mTemplate.getMultisep());
                                kjView.setLcid(flowId);
                                kjView.setSystemsource(systemSource);
                                mMyLayout.addView(kjView);

                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException shows the zwsj string, and any other error shows the wlljcw
                // string.
                if (e instanceof JSONException) {
                    ToastUtil.show(hostContext, hostContext.getResources()
                            .getString(R.string.zwsj));
                } else {
                    ToastUtil.show(hostContext, hostContext.getResources()
                            .getString(R.string.wlljcw));
                }
            }
        });
        task.execute(hostContext, "rwpz", mode);
    }

    /**
     * 下一月
     */
    public void goToNextMonth() {
        // December wraps to January of the next year, so month 12 of Y becomes month 1 of Y+1.
        if (month == 12) {
            month = 1;
            year = year + 1;
        } else {
            month = month + 1;
        }

        // The same today check as goToPreviousMonth, against the zero-padded yyyy-MM prefix.
        if ((year + "-" + ((month > 9) ? "" : "0") + month).equals(todayDate.split("-")[0] + "-" + todayDate.split("-")[1])) {
            adapter.setSelectedDate(todayDate);
        }
        textDate.setText(year + "年" + month + "月");
        selectYear = year;
        selectMonth = month;
        refreshTemplate();
    }

    /**
     * 刷新模板（不重建日历）
     */
    public void reloadTemplate() {
        // Sends the same request as refreshTemplate, but the callback only replaces the form and
        // leaves the grid and the task marks as they are.
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowTemplate";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", action);
        map.put("step", "xqerWorkflowTemplate");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            map.put("yhzh", yhzh);
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        map.put("lcid", flowId);
        map.put("systemsource", systemSource);
        String dataset = new Gson().toJson(new RqBean(adapter.getSelectedDate()));
        String jiamiStr = ParamEncoder.encode(dataset);
        map.put("dataset", jiamiStr);
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest task = new HttpRequest(hostContext);
        task.setUrl(url);
        task.setParams(map);
        task.setMethod("POST");
        task.setCallback(new ResponseCallback() {

            @Override
            public boolean validate(String retStr) {
                return false;
            }

            @Override
            public void callback(String retStr) {
                try {
                    Logger.d(retStr);
                    GsonBuilder gsonb = new GsonBuilder();
                    Gson gson = gsonb.registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    ZdyViewReturn mTemplate = gson.fromJson(retStr, ZdyViewReturn.class);
                    mMyLayout.removeAllViews();
                    if (mTemplate != null) {
                        // selectedDate is today's date, so after every reply the adapter's
                        // selection is today.
                        adapter.setSelectedDate(selectedDate);//上方显示的日期
                        for (TimedesBean b : timeDescList) {
                            if (!taskDescMap.containsKey(b.getTaskid())) {
                                taskDescMap.put(b.getTaskid(), b.getDes());
                            }
                        }
                        // The form is rebuilt under the same rule as refreshTemplate: flag "0" and
                        // a non-empty dataset.
                        if (mTemplate.getFlag() != null && mTemplate.getFlag().trim().equals("0")) {
                            if (mTemplate.getDataset() != null && mTemplate.getDataset().size() > 0) {
                                kjView = new ZdyKjView(hostContext, mTemplate.getDataset(), mTemplate.getMultisep());
                                kjView.setLcid(flowId);
                                kjView.setSystemsource(systemSource);
                                mMyLayout.addView(kjView);

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(hostContext, hostContext.getResources()
                            .getString(R.string.zwsj));
                } else {
                    ToastUtil.show(hostContext, hostContext.getResources()
                            .getString(R.string.wlljcw));
                }
            }
        });
        task.execute(hostContext, "rwpz", mode);
    }

    /**
     * 获取任务Bean列表
     */
    public void loadRlRwList() {
        // Fetches the task days of the shown year and month from the calendar endpoint and hands
        // them to the adapter.
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowCalander";
        //参数
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", action);
        map.put("step", "xqerWorkflowCalander");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            map.put("yhzh", yhzh);
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        map.put("lcid", flowId);
        map.put("systemsource", systemSource);
        //dataset参数
        int selecttxmonth = month;
        String msgDate = "";
        // Zero-pads the month, so 3 gives "03" and 11 gives "11".
        if (selecttxmonth < 10) {
            msgDate = "0" + month;
        } else {
            msgDate = month + "";
        }
        YearMouthBean tyearMouth = new YearMouthBean(year + "", msgDate + "");
        String dataset = new Gson().toJson(tyearMouth);
        String jiamiStr = ParamEncoder.encode(dataset);
        map.put("dataset", jiamiStr);
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest task = new HttpRequest(hostContext);
        task.setUrl(url);
        task.setParams(map);
        task.setMethod("POST");
        task.setCallback(new ResponseCallback() {

            @Override
            public boolean validate(String retStr) {
                return false;
            }

            @Override
            public void callback(String retStr) {
                try {
                    Logger.d("&&&&&&&&&&&&" + retStr);
                    GsonBuilder gsonb = new GsonBuilder();
                    Gson gson = gsonb.registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    rlRwList = gson.fromJson(retStr, RlRwListBean.class);
                    if (rlRwList != null) {
                        // A missing or empty result leaves the adapter's earlier task marks in
                        // place.
                        if (rlRwList.getResult() != null && rlRwList.getResult().size() > 0) {
                            adapter.setTaskDays(rlRwList.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(hostContext, hostContext.getResources()
                            .getString(R.string.zwsj));
                } else {
                    ToastUtil.show(hostContext, hostContext.getResources()
                            .getString(R.string.wlljcw));
                }
            }
        });
        task.execute(hostContext, "rwpz", mode);
    }
}
