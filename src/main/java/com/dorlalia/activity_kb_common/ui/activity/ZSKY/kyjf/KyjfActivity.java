/*
 * Shows a research project's funding: one GET request returns the project's figures and its dated
 * income and expense entries, and the figures fill a header view placed above the list. The
 * callback stores every entry in expenseItems and each entry's "yyyy-MM" month as a key in
 * monthIndexMap, then calls refreshList. refreshList builds one KyjfBean per month, newest first,
 * with the month's entries and exact totals, and gives them to the adapter. A floating header
 * mirrors the month at the top of the scrolled list. Tapping that header or a list item opens a
 * year-and-month picker, and confirming a month reruns refreshList so that only months up to that
 * one are shown.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyjf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.JftemBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KyjfBean;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dorlalia.activity_kb_common.ui.activity.kyadapter.KyjfAdapter;

import format.MoneyFormat;

import network.HttpRequest;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

//科研经费页面
public class KyjfActivity extends ValvotorBtnActivity implements KyjfAdapter.ItemClickListener {
    /**
     * Holds the activity itself and is used for inflating the header, building the adapter and
     * request, and themeing the picker dialog.
     */
    private Context context;
    /**
     * headerLayout is inflated on its own and added as a list header; floatHeader belongs to the
     * activity layout and is shown only once the header has scrolled away.
     */
    private LinearLayout emptyLayout, headerLayout,floatHeader;
    private TextView floatMonthView,floatInView,floatExpenseView;
    private ListView listView;

    //项目详情
    private TextView projectCodeView,projectNameView,projectFundView,buildFundView,manageFeeView,selfFundView,balanceView;//项目代码，项目名称，项目经费，建账经费，管理费，自筹经费，可用经费
    /**
     * Raw amount strings from the response; zero values are rewritten to "0" before they are
     * formatted.
     */
    private String projectCode,projectName,projectFund,projectSelfFund,buildFund,manageFee,selfFund;//项目代码，项目名称，项目经费，其中自筹，建账经费，管理费，自筹经费

    /**
     * Every entry in response order, each tagged with its "yyyy-MM" month so refreshList can group
     * the entries.
     */
    private List<JftemBean> expenseItems;//项目经费明细列表
    /**
     * Rows given to the adapter. Because the list has a header, list row n matches index n - 1
     * here, which the scroll listener relies on.
     */
    private List<KyjfBean> monthBeans;
    private KyjfAdapter adapter;//按月显示经费明细适配器
    /**
     * Only the key set is read, so the keys act as a set of distinct months; the value is the
     * index of the last entry seen for that month.
     */
    private HashMap<String, String> monthIndexMap = new HashMap<String, String>();

    private int headerHeight = 0;
    /**
     * Set only in the picker's onDateChanged, with the month stored 1-based (1 to 12).
     */
    private int selectedYear,selectedMonth;//当前操作的年，月

    /**
     * lastSelectedMonth keeps the last confirmed month as "yyyy年MM月" text and stays empty until a
     * month is first confirmed.
     */
    private String projectId,lastSelectedMonth = "";
    /**
     * monthParser reads the "yyyy-MM" keys, while monthFormatter turns them into display text and
     * parses that display text back when the picker opens.
     */
    private SimpleDateFormat monthParser = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("yyyy年MM月");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyjf);
        context = this;
        HideRightAreaBtn();//隐藏右侧按钮
        //标题
        tvTitle.setText("科研经费");

        //获取ID
        projectId = getIntent().getStringExtra("xmid");

        // Inflated with a null parent, so the header's own views are looked up on headerLayout
        // rather than on the activity.
        headerLayout = (LinearLayout)LayoutInflater.from(context).
                inflate(R.layout.kyjf_header, null);
        projectCodeView =(TextView)headerLayout.findViewById(R.id.kyjf_xmdm);
        projectNameView =(TextView)headerLayout.findViewById(R.id.kyjf_xmmc);
        projectFundView =(TextView)headerLayout.findViewById(R.id.kyjf_xmjf);
        buildFundView =(TextView)headerLayout.findViewById(R.id.kyjf_jzjf);
        manageFeeView =(TextView)headerLayout.findViewById(R.id.kyjf_glf);
        selfFundView =(TextView)headerLayout.findViewById(R.id.kyjf_zcjf);
        balanceView =(TextView)headerLayout.findViewById(R.id.kyjf_jyjf);

        listView = (ListView) findViewById(R.id.kyjf_lv);
        emptyLayout = (LinearLayout) findViewById(R.id.kyjf_nodata);

        floatHeader = (LinearLayout) findViewById(R.id.kyjf_float_header);
        // Opens the picker at the month the floating header currently shows; floatMonthView is
        // assigned below, before any tap can reach this listener.
        floatHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthPicker(floatMonthView.getText().toString());
            }
        });
        floatMonthView = (TextView) findViewById(R.id.kyjf_zd_yf_f);
        floatInView = (TextView) findViewById(R.id.kyjf_zd_jz_f);
        floatExpenseView = (TextView) findViewById(R.id.kyjf_zd_cz_f);

        // 添加项目详情
        listView.addHeaderView(headerLayout);
        expenseItems = new ArrayList<JftemBean>();
        monthBeans = new ArrayList<KyjfBean>();
        adapter = new KyjfAdapter(context);
        //监听item操作
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 当header滚动到顶部台，显示悬浮有header
                if (firstVisibleItem > 0) {
                    floatHeader.setVisibility(View.VISIBLE);

                    // 显示悬浮header对应月份相关内容
                    KyjfBean ytemBeans = monthBeans.get(firstVisibleItem - 1);
                    floatMonthView.setText(ytemBeans.getYfmc());
                    // Placeholder months marked hidden carry no totals, so for them only the month
                    // text is updated.
                    if (!ytemBeans.isHide()) {
                        floatInView.setText("进账 " + ytemBeans.getZjz() + "万元");
                        floatExpenseView.setText("支出 " + ytemBeans.getZcz() + "万元");
                    }

                } else {
                    floatHeader.setVisibility(View.GONE);
                }
            }
        });

        //加载数据
        loadKyjfData();
    }
    /**
     * The header's height is read here because views are laid out by the time the window has
     * focus; before layout getHeight returns 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            headerHeight = headerLayout.getHeight();
        }
    }

    /**
     * Converts the keys to strings and sorts them lexically. For fixed-width "yyyy-MM" keys this
     * also gives oldest-to-newest order.
     */
    private String[] toSortedStrings(Object[] keyArr) {
        String[] keyStrArr = new String[keyArr.length];

        for (int i = 0; i < keyArr.length; i++) {
            keyStrArr[i] = keyArr[i].toString();
        }

        Arrays.sort(keyStrArr);
        return keyStrArr;
    }
    //加载科研经费
    private void loadKyjfData() {

        // The request names the action and step for the server and sends the current user's id,
        // type and school code along with the project id from the intent.
        String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriKyjfKy");
        map.put("step", "getKyjf_ky");
        map.put("xxdm",AppConfig.currentUser.xxdm);
        map.put("xmdm",projectId);

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                JSONObject subObject;
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array_body = object.getJSONArray("resultset");
                    subObject = array_body.getJSONObject(0);//项目详情

                    projectCode = subObject.getString("xmdm");//项目代码
                    projectName = subObject.getString("xmmc");//项目名称
                    projectFund = subObject.getString("xmjf");//项目经费
                    projectSelfFund = subObject.getString("xmjf_zc");//项目经费中自筹部分
                    buildFund = subObject.getString("jzjf");//建账经费
                    manageFee = subObject.getString("glf");//管理费
                    selfFund = subObject.getString("zcjf");//自筹经费

                    // Each amount is parsed as a float, and any form of zero such as "0.000"
                    // becomes "0". Text that is not a number throws NumberFormatException, which
                    // the JSONException handler below does not catch.
                    if(Float.parseFloat(projectFund) == 0.00){
                        projectFund = "0";
                    }
                    if(Float.parseFloat(projectSelfFund) == 0.00){
                        projectSelfFund = "0";
                    }
                    if(Float.parseFloat(buildFund) == 0.00){
                        buildFund = "0";
                    }
                    if(Float.parseFloat(manageFee) == 0.00){
                        manageFee = "0";
                    }
                    if(Float.parseFloat(selfFund) == 0.00){
                        selfFund = "0";
                    }


                    projectCodeView.setText(projectCode);
                    projectNameView.setText(projectName);
                    // The project fund line shows the total and its self-raised part, each
                    // formatted by MoneyFormat with a six-decimal pattern and followed by the unit
                    // 万元.
                    projectFundView.setText(MoneyFormat.format(projectFund,".000000")+"万元（其中自筹："+MoneyFormat.format(projectSelfFund,".000000")+"万元）");
                    buildFundView.setText(MoneyFormat.format(buildFund,".000000")+"万元");
                    manageFeeView.setText(MoneyFormat.format(manageFee,".000000")+"万元");
                    selfFundView.setText(MoneyFormat.format(selfFund,".000000")+"万元");
                    // The balance is build fund minus management fee minus self-raised fund, e.g.
                    // 10 - 1.5 - 2 = 6.5, worked in exact decimals.
                    BigDecimal balance = new BigDecimal(buildFund.trim()).subtract(new BigDecimal(manageFee.trim())).subtract(new BigDecimal(selfFund.trim()));
                    DecimalFormat df = new DecimalFormat(".000000");
                    // toPlainString gives MoneyFormat the balance without exponent notation, for
                    // example "6.5".
                    String balanceString = MoneyFormat.format(balance.toPlainString(), ".000000");
                    balanceView.setText(balanceString+"万元");

                    //项目经费使用明细列表
                    JSONArray itemArray = subObject.getJSONArray("szmxset");
                    // For each entry, fsrq must start with "yyyy-MM", because its first seven
                    // characters become the month key; a shorter string throws
                    // StringIndexOutOfBoundsException.
                    for(int i = 0;i <itemArray.length();i++) {
                        JSONObject item = itemArray.getJSONObject(i);

                        JftemBean yitem = new JftemBean(item.getString("szlx"),item.getString("fsrq"), item.getString("je"),
                                item.getString("dh"),item.getString("jflx"),item.getString("lkdw"),
                                item.getString("zcr"),item.getString("zclb"),item.getString("zbdw"),
                                item.getString("bz")
                        );

                        String monthStr = item.getString("fsrq").substring(0, 7);
                        // A later entry in the same month overwrites the value, so a month with
                        // three entries still has one key.
                        monthIndexMap.put(monthStr, i + "");
                        yitem.setYf(monthStr);
                        expenseItems.add(yitem);
                    }

                    // An empty string means no month filter, so every month is shown.
                    refreshList("");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) { return false; }

            @Override
            public void callbackError(Exception error) {
            }
        });
        request.send(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * Picks the starting month in this order: the given display text, then lastSelectedMonth, then
     * today. Text that won't parse falls back to today.
     */
    private void showMonthPicker(String firstMonthThisScreen){
        int defaultYear;
        int defaultMonth;

        Date todayDate = new java.util.Date(); // 当前日期
        long todayLong = todayDate.getTime();
        Calendar calendar = Calendar.getInstance();

        if (!firstMonthThisScreen.trim().equals("")) {
            try {
                calendar.setTime(monthFormatter.parse(firstMonthThisScreen.trim()));
            } catch (ParseException e) {
                e.printStackTrace();
                calendar.setTime(todayDate);
            }
        } else {
            if (!lastSelectedMonth.equals("")) {
                //利用已选数据作为初始化数据
                try {
                    calendar.setTime(monthFormatter.parse(lastSelectedMonth));
                } catch (ParseException e) {
                    e.printStackTrace();
                    calendar.setTime(todayDate);
                }
            } else {
                calendar.setTime(todayDate);
            }
        }

        // Calendar.MONTH is 0-based, which is what DatePickerDialog expects. The day is fixed at 1
        // because only year and month matter.
        defaultYear = calendar.get(Calendar.YEAR);
        defaultMonth = calendar.get(Calendar.MONTH);

        // No date-set listener is passed; the chosen year and month are captured in the
        // onDateChanged override and read by the positive button.
        final DatePickerDialog dialog = new DatePickerDialog(new ContextThemeWrapper(context,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, defaultYear, defaultMonth, 1) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                NumberPicker dayPicker;
                NumberPicker monthPicker;
                NumberPicker yearPicker;
                LinearLayout pickersLayout;

                // The platform's picker container and its year, month and day pickers are looked
                // up by internal id names. If the container isn't found, the dialog keeps its
                // default layout.
                pickersLayout = (LinearLayout) this.findViewById(
                        this.getContext().getResources().getIdentifier("android:id/pickers", null, null));

                if (pickersLayout != null) {
                    monthPicker = (NumberPicker)this.findViewById(
                            this.getContext().getResources().getIdentifier("android:id/month", null, null));
                    yearPicker = (NumberPicker)this.findViewById(
                            this.getContext().getResources().getIdentifier("android:id/year", null, null));
                    dayPicker = (NumberPicker)this.findViewById(
                            this.getContext().getResources().getIdentifier("android:id/day", null, null));

                    // The pickers are found before removeAllViews, so they can be added back: year
                    // first, then month, which leaves the day column out.
                    pickersLayout.removeAllViews();
                    if (yearPicker != null) {
                        pickersLayout.addView(yearPicker);
                    }
                    if (monthPicker != null) {
                        pickersLayout.addView(monthPicker);
                    }
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month,
                                      int day) {
                // month arrives 0-based, so adding 1 gives 1 to 12.
                super.onDateChanged(view, year, month, day);
                selectedMonth = month + 1;
                selectedYear = year;

                // The title is set again after each change so it keeps the fixed prompt.
                setTitle("请选择日期");
            }
        };

        dialog.setTitle("请选择日期");
        // Capping the picker at today keeps future months from being chosen.
        dialog.getDatePicker().setMaxDate(todayLong);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedMonthStr = "";
                // Months are zero-padded so the text matches "yyyy年MM月": month 4 becomes "04", and
                // months 10 to 12 stay as they are.
                if (selectedMonth > 9) {
                    selectedMonthStr = "" + selectedMonth;
                } else {
                    selectedMonthStr = "0" + selectedMonth;
                }

                String selectedDate = selectedYear + "年" + selectedMonthStr + "月";
                // Remembered so the picker reopens at this month when it is later called with
                // empty text.
                lastSelectedMonth = selectedDate;

                refreshList(selectedDate);
            }
        });
        // Cancel only logs, and the current filter and list stay as they are.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.e("Picker", "Cancel!");
                    }
                });

        dialog.show();
    }

    //查询时刷新经费列表
    public void refreshList(String selectedYearAndMonth) {
        // Hidden because the rebuilt list is scrolled back to the top, where the real header is
        // visible.
        floatHeader.setVisibility(View.GONE);
        monthBeans.clear();
        //按月分组构建显示列表
        String[] keyArr = toSortedStrings(monthIndexMap.keySet().toArray());
        // Walking the sorted keys from the end puts the newest month first.
        for (int i = keyArr.length - 1; i > -1; i--) {
            String key = keyArr[i];

            KyjfBean monthBean;
            Date date = null;
            String dateStr = "";

            // A key that fails to parse is shown as it is, in place of the formatted month.
            try {
                date = monthParser.parse(key);
                dateStr = monthFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                dateStr = key;
            }

            monthBean = new KyjfBean();
            monthBean.setYfmc(dateStr);
            ArrayList<JftemBean> items = new ArrayList<JftemBean>();

            BigDecimal zjZ = BigDecimal.ZERO;
            BigDecimal zcZ = BigDecimal.ZERO;

            // Every month scans the whole entry list, so the work grows with months times entries.
            for (int j = 0; j < expenseItems.size(); j++) {
                JftemBean bean = expenseItems.get(j);
                if (key.equals(bean.getYf())) {
                    items.add(bean);
                    // szlx "0" adds the amount to income (zjz, shown as 进账) and any other value
                    // adds it to expense (zcz). The amount je must parse as a BigDecimal after
                    // trimming.
                    if(bean.getSzlx().equals("0")){
                        zjZ = zjZ.add(new BigDecimal(bean.getJe().trim()));
                    }else{
                        zcZ = zcZ.add(new BigDecimal(bean.getJe().trim()));
                    }
                }
            }

            monthBean.setSzmxset(items);
            // The totals are exact decimal sums turned into plain text, e.g. 1.5 + 2.25 gives "3.75".
            monthBean.setZjz(zjZ.toPlainString());
            monthBean.setZcz(zcZ.toPlainString());

            // With no filter every month is kept.
            if (selectedYearAndMonth.equals("")) {
                monthBeans.add(monthBean);
            } else {
                //月份小于等于选择的月份，才显示
                String m = monthBean.getYfmc().replace("年", "").replace("月", "");
                String n = selectedYearAndMonth.replace("年", "").replace("月", "");

                if (Integer.parseInt(m) <= Integer.parseInt(n)) {
                    monthBeans.add(monthBean);
                }
            }
        }

        // When a filter leaves nothing, one placeholder named after the chosen month and marked
        // hidden is added, so there is still a row that can be tapped to reopen the picker.
        if (monthBeans.size() == 0 && selectedYearAndMonth.trim().length() > 0) {
            KyjfBean monthBean = new KyjfBean();
            monthBean.setYfmc(selectedYearAndMonth.trim());
            monthBean.setHide(true);
            monthBeans.add(monthBean);
        }else  if(monthBeans.size() == 0 && selectedYearAndMonth.trim().length()==0){
            // With no data and no filter, the list falls back to the empty layout.
            listView.setEmptyView(emptyLayout);
        }
        adapter.setItems(monthBeans);
        // Jumps to row 0, the project header.
        listView.setSelection(0);
    }
    @Override
    public void onItemClick(int position) {
        showMonthPicker(monthBeans.get(position).getYfmc());
    }
}
