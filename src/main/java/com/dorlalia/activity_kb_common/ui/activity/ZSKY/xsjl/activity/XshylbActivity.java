/*
 * Shows a searchable list of records fetched from the server, filtered by a type menu, a
 * review-status menu, a start and end year, and free search text. onCreate wires the views and
 * popup menus and then calls loadData once with the default filters. loadData sends the current
 * filter fields as a GET request and, in its callback, parses the JSON and shows either the list
 * or the no-data view. Changing a filter through a menu, year dialog or text edit only hides both
 * views until the search button calls loadData again. Tapping a row opens XshyxqActivity with that
 * record's hidekey.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KxmuBean;
import com.dorlalia.activity_kb_common.bean.xsjl.bean.XshyLbBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.NFSelector;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import app.norneren.XshyListAdapter;

import popup.ActionPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;

/**
 * Acts as the click listener for the two year selectors and as the adapter's row-click callback,
 * so both detail-opening paths and the year dialog live here.
 */
public class XshylbActivity extends ValvotorBtnActivity implements View.OnClickListener, XshyListAdapter.ItemClickListener {

    private Context context;

    private RelativeLayout typeLayout;
    private RelativeLayout statusLayout;
    private TextView moduleText;
    private TextView statusText;
    private int screenHeight;
    private int screenWidth;
    private LinearLayout moreMenuView;
    private LinearLayout statusMenuView;
    /**
     * Built by initTypeMenu and initStatusMenu; onCreate needs both built before it reads the
     * measured menu sizes.
     */
    private ActionPopupWindow typePopup;
    private ActionPopupWindow statusPopup;
    private ImageView arrowUp;
    private ImageView arrowDown;
    private ImageView statusArrowUp;
    private ImageView statusArrowDown;
    private LayoutInflater inflater;
    private NFSelector startSelector;
    private NFSelector endSelector;
    private String startValue;
    private String endValue;
    private XshyLbBean lbData;
    /**
     * Replaced by the list from each parsed response; the row click listener reads from lbData
     * instead.
     */
    private List<XshyLbBean.XshylistBean> xshyList = new ArrayList<>();
    /**
     * selectedMonth and selectedYear are set when the year dialog opens and on every spinner
     * change, and the dialog's confirm button reads them.
     */
    private int selectedMonth;
    private int selectedYear;
    /**
     * Parses and formats selector labels such as "2020年", which parses to 1 January 2020 in local
     * time.
     */
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
    private List<KxmuBean> kxmList;
    private TextView searchButton;
    private EditText searchInput;
    private XshyListAdapter xshyAdapter;
    private ListView listView;
    private LinearLayout noDataView;
    /**
     * Sent as cgxs; "1" matches the "学术会议" label that onCreate sets on moduleText.
     */
    private String typeCode="1";
    /**
     * Sent as shzt; the empty value matches the "所有" label that onCreate sets on statusText.
     */
    private String statusCode="";


    /**
     * Builds the type popup, whose item ids map to a label, a search hint and a typeCode.
     */
    private void initTypeMenu() {
        moreMenuView = (LinearLayout) inflater.inflate(R.layout.toolbar_menu_xshylb_more, null);
        // The measure step is what makes the menu's size available; onCreate reads
        // getMeasuredWidth/Height to place the popup before it has ever been shown.
        moreMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        arrowUp = (ImageView) moreMenuView.findViewById(R.id.kyxm_arr_up);
        arrowDown = (ImageView) moreMenuView.findViewById(R.id.kyxm_arr_down);
        LinearLayout itemLayout = (LinearLayout) moreMenuView.findViewById(R.id.kyxm_item_banner);

        typePopup = new ActionPopupWindow(moreMenuView, itemLayout);
        typePopup.setNormalColor(ColorUtil.getColor(context, R.color.white));
        typePopup.setPressColor(ColorUtil.getColor(context, R.color.white));
        typePopup.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View itemView) {
                // Each case sets the label, hint and code together; an unmatched id changes none
                // of them but still hides the results below.
                switch (itemView.getId()) {
                    case R.id.kyxm_pop_cghj:
                        moduleText.setText("进修学习");
                        searchInput.setHint(" 按到往单位模糊检索");
                        typeCode="4";
                        break;
                    case R.id.kyxm_pop_kyjf:
                        moduleText.setText("受聘讲座");
                        searchInput.setHint(" 按主讲题目模糊检索");
                        typeCode="2";

                        break;
                    case R.id.kyxm_pop_kycg:
                        moduleText.setText("访问考察");
                        searchInput.setHint(" 按访问单位模糊检索");
                        typeCode="3";
                        break;
                    case R.id.kyxm_pop_xmxq:
                        moduleText.setText("学术会议");
                        searchInput.setHint(" 按会议名称模糊检索");
                        typeCode="1";
                        break;
                    case R.id.kyxm_pop_xsjz:
                        moduleText.setText("学术讲座");
                        searchInput.setHint(" 按讲座名称模糊检索");
                        typeCode="5";
                        break;
                }
                // Clears the old results so no list stays on screen for filters it was not fetched
                // with.
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
            }
        });


        // Undoes the 0.8 window dimming that the type spinner's click listener applies before
        // showing the popup.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }
    /**
     * Builds the status popup in the same way, but from its own layout; the item ids are shared
     * with the type layout but map to review statuses here.
     */
    private void initStatusMenu() {
        statusMenuView = (LinearLayout) inflater.inflate(R.layout.toolbar_menu_xshylb_zt, null);
        statusMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        statusArrowUp = (ImageView) statusMenuView.findViewById(R.id.kyxm_arr_up);
        statusArrowDown = (ImageView) statusMenuView.findViewById(R.id.kyxm_arr_down);
        LinearLayout itemLayout = (LinearLayout) statusMenuView.findViewById(R.id.kyxm_item_banner);


        statusPopup = new ActionPopupWindow(statusMenuView, itemLayout);
        statusPopup.setNormalColor(ColorUtil.getColor(context, R.color.white));
        statusPopup.setPressColor(ColorUtil.getColor(context, R.color.white));
        statusPopup.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View itemView) {
                // Status codes sent as shzt: "3", "1", "2", "0", "4" for the five named states,
                // and "" for all.
                switch (itemView.getId()) {
                    case R.id.kyxm_pop_cghj:
                        statusText.setText("学校通过");
                        statusCode = "3";
                        break;
                    case R.id.kyxm_pop_kyjf:
                        statusText.setText("部门通过");
                        statusCode = "1";
                        break;
                    case R.id.kyxm_pop_kycg:
                        statusText.setText("部门未通过");
                        statusCode = "2";
                        break;
                    case R.id.kyxm_pop_xmxq:
                        statusText.setText("待审核");
                        statusCode = "0";
                        break;

                    case R.id.kyxm_pop_xxwtg:
                        statusText.setText("学校未通过");
                        statusCode = "4";
                        break;
                    case R.id.kyxm_pop_sy:
                        statusText.setText("所有");
                        statusCode = "";
                        break;

                }
                // As with the type menu, any selection makes the displayed results stale.
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
            }
        });


        // Restores full window opacity after the status popup closes.
        statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Builds and sends the list request from the current user in AppConfig and the filter fields;
     * results are applied only in the response callback.
     */
    private void loadData() {
        String userid = AppConfig.currentUser.userid;
        String baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        String usertype = AppConfig.currentUser.usertype;
        String xxdm = AppConfig.currentUser.xxdm;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("usertype", usertype);
        params.put("action", "oriKyxsjlKy");
        params.put("step", "getKyxsjl_ky");
        params.put("xxdm", xxdm);
        params.put("cgxs", typeCode);
        params.put("shzt", statusCode);
        // The search text is passed through ParamEncoder before it is sent.
        params.put("cgmc", ParamEncoder.encode(searchInput.getText().toString()));
        // keep only the digits of the year labels
        Pattern pa = Pattern.compile("[^0-9]");
        // For example, "2019年" becomes "2019"; a label with no digits sends an empty string.
        String startYear = pa.matcher(startSelector.getVal()).replaceAll("").trim();
        String endYear = pa.matcher(endSelector.getVal()).replaceAll("").trim();
        params.put("nyq", startYear);
        params.put("nyz", endYear);
        HttpRequest.HttpMode mode= HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(baseUrl);
        request.setParams(params);
        request.setMethod("GET");
        // The callback parses the response and switches between the list and the no-data view.
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                // setLenient lets Gson accept loosely formed JSON; the serialization options have
                // no effect on fromJson.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                XshyLbBean parsed = null;
                // A JsonParseException is logged and leaves parsed null, so a bad response shows
                // the no-data view instead of crashing.
                try {
                    parsed = gson.fromJson(result, XshyLbBean.class);
                } catch (JsonParseException e) {
                    Logger.e("getZsky", "getZsky parse failed");
                }
                // Gson also returns null for an empty response string, which reaches this branch
                // too.
                if (parsed == null) {
                    listView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    return;
                }
                lbData = parsed;
                xshyList = lbData.getXshylist();
                // Only a non-null, non-empty list is shown. The adapter is created on the first
                // such response and refreshed with updateItems afterwards, so the ListView keeps
                // one adapter.
                if(lbData.getXshylist()!=null&&lbData.getXshylist().size()>0){
                    if(xshyAdapter==null){
                        xshyAdapter=new XshyListAdapter(context, lbData.getXshylist(),XshylbActivity.this);
                        listView.setAdapter(xshyAdapter);
                    }else{
                        xshyAdapter.updateItems(lbData.getXshylist());
                    }

                    // Re-registered on every successful load; it reads lbData at click time, so
                    // position indexes the latest response's list.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent();
                            intent.setClass(context,XshyxqActivity.class);
                            intent.putExtra("hidekey",lbData.getXshylist().get(position).getHidekey());
                            startActivity(intent);
                        }
                    });
                    // The list and no-data views are always set to opposite states once a response
                    // is handled.
                    listView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                }else{
                    listView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void callbackError(Exception ex) {

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(context, "ZSKY", mode);

    }

    /**
     * Adapter-side row callback; it opens the same detail screen as the ListView item listener,
     * passing the record's hidekey.
     */
    @Override
    public void onXshyItemClick(View itemView, XshyLbBean.XshylistBean xshy, String statusText) {
        Intent intent=new Intent();
        intent.setClass(context,XshyxqActivity.class);
        intent.putExtra("hidekey",xshy.getHidekey());
        startActivity(intent);
    }

    /**
     * Opens a year-only picker for whichever selector was tapped; the choice is written back only
     * on confirm.
     */
    @Override
    public void onClick(final View v) {


        // The cast relies on this listener being registered only on the two NFSelector views.
        final String curValue = ((NFSelector) v).getVal();
        final String flag;
        // Any id other than the start selector is treated as the end selector.
        if (v.getId() == R.id.kyxm_ny_start) {
            flag = "start";
        } else {
            flag = "end";
        }

        startValue = startSelector.getVal();
        endValue = endSelector.getVal();
        Date date = null;
        try {
            // "2020年" gives 1 January 2020, so year 2020, month 0 and selectedMonth 1; an
            // unparseable label falls back to the current date.
            date = yearFormat.parse(curValue);
        } catch (ParseException e) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        selectedYear = year;
        selectedMonth = month + 1;
        // The Holo dialog theme gives the spinner-style picker that the onCreate override
        // rearranges; the day is fixed at 1 and no date-set listener is passed.
        DatePickerDialog dialog = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, year, month, 1) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Looks up framework view ids by name. If the pickers container is not found, the
                // dialog is shown as the platform built it.
                LinearLayout llFirst = (LinearLayout) findViewById(getContext().getResources()
                        .getIdentifier("android:id/pickers", null, null));
                if (llFirst == null)
                    return;

                NumberPicker month = (NumberPicker) findViewById(getContext().getResources()
                        .getIdentifier("android:id/month", null, null));
                NumberPicker year = (NumberPicker) findViewById(getContext().getResources()
                        .getIdentifier("android:id/year", null, null));
                NumberPicker day = (NumberPicker) findViewById(getContext().getResources()
                        .getIdentifier("android:id/day", null, null));

                // show only the year spinner
                llFirst.removeAllViews();

                // Re-adds only the year spinner after all pickers are removed, so month and day
                // cannot be changed.
                if (year != null) {
                    llFirst.addView(year);
                }
            }

            // With no listener passed to the constructor, the chosen year is tracked here in
            // fields for the confirm button.
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                selectedMonth = monthOfYear + 1;
                selectedYear = year;

                setTitle("请选择日期");
            }
        };
        dialog.setTitle("请选择日期");
        // Limits the range: the end year cannot be before 1 January of the start year, and the
        // start year cannot be after 1 January of the end year. For example, an end of "2022年"
        // caps the start at 2022.
        if (flag.equals("end")) {
            try {
                java.util.Date date1 = yearFormat.parse(startValue);
                long minDate = date1.getTime();
                dialog.getDatePicker().setMinDate(minDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (flag.equals("start")) {
            try {
                java.util.Date date2 = yearFormat.parse(endValue);
                long maxDate = date2.getTime();
                dialog.getDatePicker().setMaxDate(maxDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Confirm writes the chosen year to the selector named by flag and hides the results until
        // the next search.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int leader_data_year = selectedYear;
                int leader_data_month = selectedMonth;
                int leader_data_day = selectedMonth;
                // For example, 2021 becomes "2021年", the label format that yearFormat and loadData
                // expect.
                String yearValue = leader_data_year + "年";
                switch (flag) {
                    case "end":
                        endSelector.setVal(yearValue);
                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.GONE);

                        break;
                    case "start":
                        startSelector.setVal(yearValue);
                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.GONE);

                        break;
                }

            }
        });
        // Cancel only logs, leaving both selector labels unchanged.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        dialog.show();

    }

    /**
     * Wires the views, year selectors, popups and search input, then loads once with the default
     * filters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xshy_lb);
        this.context = this;
        tvTitle.setText("学术交流");
        HideRightAreaBtn();
        // The screen size in pixels is kept for deciding where each popup fits.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        startSelector = (NFSelector) findViewById(R.id.kyxm_ny_start);
        endSelector = (NFSelector) findViewById(R.id.kyxm_ny_end);
        searchButton = (TextView) findViewById(R.id.kyxm_search_btn);
        listView = (ListView) findViewById(R.id.kyxm_lv);
        searchInput = (EditText) findViewById(R.id.kyxm_search_input);
        noDataView = (LinearLayout) findViewById(R.id.kyxm_nodata);
        statusLayout = (RelativeLayout) findViewById(R.id.shzt_re);
        statusText = (TextView) findViewById(R.id.zt_text);
        typeLayout = (RelativeLayout) findViewById(R.id.lx_re);
        moduleText = (TextView) findViewById(R.id.ym_text);
        moduleText.setText("学术会议");
        statusText.setText("所有");

        // The flags tell each NFSelector which end of the range it represents.
        startSelector.setFlag("start");
        endSelector.setFlag("end");
        kxmList = new ArrayList<>();


        startSelector.setOnClickListener(this);
        endSelector.setOnClickListener(this);

        // startValue and endValue begin with the selector labels; onClick refreshes them before
        // each dialog.
        startValue = startSelector.getVal();
        endValue = endSelector.getVal();

        // The search button is the only user action that calls loadData; every other filter change
        // only hides results.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                loadData();

            }
        });



        // Must run before the measured menu sizes are read below, because both menu views are
        // created in these methods.
        initTypeMenu();
        initStatusMenu();
        // The arrays are captured by the click listeners and reused to hold on-screen coordinates
        // on each click.
        final int[] location = {0, 0};
        final int[] location1 = {0, 0};
        final int pop_width = moreMenuView.getMeasuredWidth();
        final int pop_height = moreMenuView.getMeasuredHeight();
        final int[] location2 = {0, 0};
        final int[] location3 = {0, 0};
        final int pop_width2 = statusMenuView.getMeasuredWidth();
        final int pop_height2 = statusMenuView.getMeasuredHeight();


        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                typeLayout.getLocationOnScreen(location);
                Logger.e("getLocationOnScreen", "getLocationOnScreen1 = " + location[0] + " " + location[1]);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                // Dims the window while the popup is open; the popup's dismiss listener restores
                // it.
                lp.alpha = 0.8f;
                ((Activity) context).getWindow().setAttributes(lp);
                // show above the spinner when there is no room below it
                int bottom_height = screenHeight - location[1] - pop_height - typeLayout.getHeight();
                // For example, screenHeight 1920, anchor top 1700, popup height 300 and anchor
                // height 100 give -180, so the popup opens above at y 1400, right-aligned to the
                // screen. Otherwise it opens below the anchor, shifted so the two right edges line
                // up.
                if (bottom_height < 0) {
                    arrowUp.setVisibility(View.GONE);
                    arrowDown.setVisibility(View.VISIBLE);
                    location1[1] = location[1] - pop_height;
                    location1[0] = screenWidth - pop_width;
                    typePopup.showAtLocation(typeLayout, Gravity.NO_GRAVITY, location1[0], location1[1]);
                } else {
                    arrowUp.setVisibility(View.VISIBLE);
                    arrowDown.setVisibility(View.GONE);
                    int x = typeLayout.getWidth() - pop_width;
                    typePopup.showBelowAnchor(typeLayout, x, 0);
                }
            }
        });

        // Same placement rule as the type spinner, using the status menu's measured size.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                statusLayout.getLocationOnScreen(location2);
                Logger.e("getLocationOnScreen", "getLocationOnScreen2 = " + location2[0] + " " + location2[1]);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.8f;
                ((Activity) context).getWindow().setAttributes(lp);
                int bottom_height2 = screenHeight - location2[1] - pop_height2 - statusLayout.getHeight();
                // A negative space below the anchor flips the arrows and shows the popup above it.
                if (bottom_height2 < 0) {
                    statusArrowUp.setVisibility(View.GONE);
                    statusArrowDown.setVisibility(View.VISIBLE);
                    location3[1] = location2[1] - pop_height2;
                    location3[0] = screenWidth - pop_width2;
                    statusPopup.showAtLocation(statusLayout, Gravity.NO_GRAVITY, location3[0], location3[1]);
                } else {
                    statusArrowUp.setVisibility(View.VISIBLE);
                    statusArrowDown.setVisibility(View.GONE);
                    int x2 = statusLayout.getWidth() - pop_width2;
                    statusPopup.showBelowAnchor(statusLayout, x2, 0);
                }
            }
        });


        // Any text edit makes the shown results stale, so both views are hidden.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
            }
        });

        // IME Done or Enter only hides the results and consumes the event; it does not start a
        // search.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    listView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);

                    return true;
                }
                return false;
            }
        });
        // Initial load with type "1", every status, the selectors' initial years and an empty
        // search text.
        loadData();
    }
}
