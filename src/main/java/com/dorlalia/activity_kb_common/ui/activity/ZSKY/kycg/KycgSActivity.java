/*
 * Lists research achievements from the server, filtered by achievement type, review status, a
 * start and end year and a name keyword. onCreate finds the views and builds two popup menus: one
 * sets cgxsType and the other sets statusCode. It then runs loadKycgList once. Tapping a year
 * selector goes through onClick, which opens a year-only DatePickerDialog bounded by the other
 * selector's year. Every filter change hides the list, the count and the empty view until the
 * search button calls loadKycgList again; its callback fills resultList, which item clicks read to
 * open the detail screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kycg;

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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KxmuBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KycgListBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.NFSelector;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import app.adapter.ScientificAchievementAdapter;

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

public class KycgSActivity extends ValvotorBtnActivity implements OnClickListener  {
    /**
     * Shown only after a non-empty response; each filter change hides it so rows from an older
     * query are not shown under new filters.
     */
    private ListView listView;
    private LinearLayout listViewNodata;

   
    private EditText edt;
    private TextView tvSearch;
   
  
    
    private TextView typeTextView;
    private TextView shztTextView;
    private LinearLayout view_pop1;
    private LinearLayout view_pop2;
    private RelativeLayout mBar;
    private RelativeLayout mBar01;
    private LayoutInflater mInflater;
    private ImageView mImageView_up, mImageView_down;
    private ImageView mStatusImageView_up, mStatusImageView_down;
    private Context context;
    private ActionPopupWindow pop1, pop2;
    
    /**
     * Shows the row count of the last successful query, such as "12项" for 12 rows; hidden together
     * with the list.
     */
    private TextView tv_countu;
    /**
     * Pixel size of the display, read once in onCreate and used to decide whether a popup menu
     * fits below its bar.
     */
    private int screenHeight;
    private int screenWidth;
    
    /**
     * Set to the parsed selector year when the dialog opens and updated by onDateChanged; the
     * confirm button builds the new selector text from it.
     */
    private int selectedYear;
    /**
     * Holds the 1-based month (monthOfYear + 1) and is assigned only in onDateChanged; only the
     * year reaches the selector text.
     */
    private int selectedMonth;
    
    /**
     * Snapshots of the selector texts, refreshed in onCreate and on every selector tap; onClick
     * parses them to bound the picker.
     */
    private String startDateValue;
    private String endDateValue;
    
    private NFSelector startSelector;
    private NFSelector endSelector;
    private List<KxmuBean> kxmuList;
    private ScientificAchievementAdapter kycgAdapter;
    /**
     * Last response parsed by Gson; resultList is taken from it.
     */
    KycgListBean kycgListBean;
    /**
     * Replaced wholesale by each response, and the adapter receives the same list, so a click
     * position indexes straight into it.
     */
    List<KycgListBean.ResultsetBean> resultList = new ArrayList<KycgListBean.ResultsetBean>();
    /**
     * Parses selector texts made of a year plus the 年 suffix; "2021年" parses to 1 January 2021, so
     * month and day come out as 0 and 1.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年");
    /**
     * Sent to the server as cgxs and passed to the detail screen; only the type menu changes it,
     * and the default matches the initial "著作" label.
     */
    private String cgxsType="1";//1著作；2刊物论文；3会议论文；4专利情况；5鉴定成果；6其它成果
    /**
     * Sent as shzt; an empty value pairs with the "所有" label, and the status menu sets codes 0 to
     * 4.
     */
    private String statusCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyxm_cg);
        this.context = this;
        tvTitle.setText("科研成果");
        HideRightAreaBtn();
        // Screen metrics are captured once, so later size changes are not reflected in popup
        // placement.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        mInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        startSelector=(NFSelector)findViewById(R.id.kyxm_ny_start);
        endSelector=(NFSelector)findViewById(R.id.kyxm_ny_end);
        edt=(EditText)findViewById(R.id.kyxm_search_input);
        tvSearch=(TextView)findViewById(R.id.kyxm_search_btn);
       
        
        listView = (ListView) findViewById(R.id.kyxm_lv);
        listViewNodata = (LinearLayout) findViewById(R.id.kyxm_nodata);
        
        mBar = (RelativeLayout) findViewById(R.id.lx_re);
        mBar01 = (RelativeLayout) findViewById(R.id.shzt_re);
        typeTextView = (TextView) findViewById(R.id.ym_text);
        shztTextView = (TextView) findViewById(R.id.shzt_text);

        
        tv_countu = (TextView) findViewById(R.id.number);
        typeTextView.setText("著作");
        shztTextView.setText("所有");
        // The flags mark which end of the year range each selector represents.
        startSelector.setFlag("start");
        endSelector.setFlag("end");
        kxmuList=new ArrayList<>();

        kycgAdapter=new ScientificAchievementAdapter(this.context);
       
        startSelector.setOnClickListener(this);
        endSelector.setOnClickListener(this);
        
        listView.setAdapter(kycgAdapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is hidden whenever cgxsType changes, so a visible row always belongs to
                // the type passed here along with its cgdm.
                Intent kycg=new Intent(context,KycgXqActivity.class);
                kycg.putExtra("cgdm",resultList.get(position).getCgdm());
                kycg.putExtra("cgxs",cgxsType);
                startActivity(kycg);
            }
        });
        // Initial snapshot of the selector values, before any dialog has changed them.
        startDateValue=startSelector.getVal();
        endDateValue=endSelector.getVal();
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadKycgList();
            }
        });

        // Both menus must be built here, before the next lines read view_pop1's measured size, or
        // view_pop1 would still be null.
        initTypeMenu();
        initStatusMenu();

        // Single-element arrays let the anonymous listeners below write shared values while the
        // local references stay effectively final; location receives the bar's screen x and y.
        int[] location = new int[2];
        int[] xOffset={0};
        int[] yOffset={0};

       
        // The type popup's measured size is reused for both menus, so the status popup is
        // positioned as if it had the same dimensions.
        int weight = view_pop1.getMeasuredWidth();
        int heigh = view_pop1.getMeasuredHeight();

        mBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the window to 0.8 alpha; the popup's dismiss listener restores it to 1.
                mBar.getLocationOnScreen(location);                     
                WindowManager.LayoutParams lp=((Activity)context).getWindow().getAttributes();
                lp.alpha = 0.8f;
                ((Activity)context).getWindow().setAttributes(lp);
                // If the space left below the bar is negative, the popup opens above it. For
                // example, screen 1920, bar top 1700, popup 300, bar 120 gives -200, so the popup
                // is drawn at y 1400 and right-aligned at screenWidth minus its width, with the
                // down arrow shown.
                if(screenHeight - location[1] - heigh - mBar.getHeight()< 0)
                {
                    mImageView_up.setVisibility(View.GONE);
                    mImageView_down.setVisibility(View.VISIBLE);
                    yOffset[0] = (location[1]-heigh);
                    xOffset[0] = (screenWidth - weight);
                    pop1.showAtLocation(mBar,Gravity.NO_GRAVITY,xOffset[0], yOffset[0]);
                }
                else
                {
                    mImageView_up.setVisibility(View.VISIBLE);
                    mImageView_down.setVisibility(View.GONE);
                    xOffset[0] = 0;
                    yOffset[0] = 0;
                    // When there is room below, the popup hangs under the bar, shifted right by
                    // the bar width minus the popup width so their right edges line up.
                    pop1.showBelowAnchor(mBar,mBar.getWidth()-xOffset[0]-weight, yOffset[0]);
                }
               
            }
        });
        mBar01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same placement rule as the type bar, but it uses this bar's position and the
                // type popup's measured width and height.
                mBar01.getLocationOnScreen(location);                     
                WindowManager.LayoutParams lp=((Activity)context).getWindow().getAttributes();
                lp.alpha = 0.8f;
                ((Activity)context).getWindow().setAttributes(lp);
                if(screenHeight - location[1] - heigh - mBar01.getHeight()< 0)
                {
                    mStatusImageView_up.setVisibility(View.GONE);
                    mStatusImageView_down.setVisibility(View.VISIBLE);
                    yOffset[0] = (location[1]-heigh);
                    xOffset[0] = (screenWidth - weight);
                    pop2.showAtLocation(mBar01,Gravity.NO_GRAVITY,xOffset[0], yOffset[0]);
                }
                else
                {
                    mStatusImageView_up.setVisibility(View.VISIBLE);
                    mStatusImageView_down.setVisibility(View.GONE);
                    xOffset[0] = 0;
                    yOffset[0] = 0;
                    pop2.showBelowAnchor(mBar01,mBar01.getWidth()-xOffset[0]-weight, yOffset[0]);
                }
            }
        });
        

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Editing the keyword invalidates the shown results, so they are hidden until the
                // search button reloads.
                listView.setVisibility(View.GONE);
                listViewNodata.setVisibility(View.GONE);
            }
        });
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done or Enter only hides the results and consumes the event; searching still
                // requires the search button.
                if (actionId == EditorInfo.IME_ACTION_DONE ||(event!=null&& event.getKeyCode()== KeyEvent.KEYCODE_ENTER) ){
                    listView.setVisibility(View.GONE);
                    listViewNodata.setVisibility(View.GONE);
                    return true;
                }
                return false;

            }
        });
        // Initial load with the default type, all statuses and the selectors' starting values.
        loadKycgList();
    }
    private void initTypeMenu() {

        // Measuring with UNSPECIFIED gives the content's natural size, so getMeasuredWidth and
        // getMeasuredHeight are valid before the popup is first shown.
        view_pop1 = (LinearLayout) mInflater.inflate(R.layout.toolbar_menu_kylx_more, null);
        view_pop1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mImageView_up = (ImageView) view_pop1.findViewById(R.id.kyxm_arr_up);
        mImageView_down = (ImageView) view_pop1.findViewById(R.id.kyxm_arr_down);
        LinearLayout view_pop_content1 = (LinearLayout) view_pop1.findViewById(R.id.kyxm_item_banner);

        pop1 = new ActionPopupWindow(view_pop1, view_pop_content1);
        pop1.setNormalColor(ColorUtil.getColor(context, R.color.white));
        pop1.setPressColor(ColorUtil.getColor(context, R.color.white));
        // The item ids are shared with the status menu's layout and do not follow the labels; this
        // switch alone decides which type code, label and search hint each item sets.
        pop1.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View itemView) {
                switch (itemView.getId()) {
                    case R.id.kyxm_pop_cghj:
                        typeTextView.setText("专利情况");
                        edt.setHint(" 按专利名称模糊检索");
                        cgxsType="4";
                        break;
                        case R.id.kyxm_pop_kycg:
                            typeTextView.setText("会议论文");
                            edt.setHint(" 按论文名称模糊检索");
                            cgxsType="3";
                        break;
                        case R.id.kyxm_pop_kyjf:
                            typeTextView.setText("刊物论文");
                            edt.setHint(" 按论文名称模糊检索");
                            cgxsType="2";
                        break;
                        case R.id.kyxm_pop_lwsy:
                            typeTextView.setText("鉴定成果");
                            edt.setHint(" 按专利名称模糊检索");
                            cgxsType="5";
                        break;
                        case R.id.kyxm_pop_xmxq:
                            typeTextView.setText("著作");
                            edt.setHint(" 按著作名称模糊检索");
                            cgxsType="1";
                        break;
                        case R.id.kyxm_pop_qtcg:
                            typeTextView.setText("其它成果");
                            edt.setHint(" 按成果名称模糊检索");
                            cgxsType="6";
                            break;
                    default:
                        break;
                }
                // Any selection, including one that keeps the same type, hides the results until
                // the next search.
                listView.setVisibility(View.GONE);
                tv_countu.setVisibility(View.GONE);
                listViewNodata.setVisibility(View.GONE);
            }
        });

        // Undoes the dimming applied when the type bar was tapped.
        pop1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=((Activity)context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(lp);
            }
        });


    }
    private void initStatusMenu() {

        // The status menu reuses the same arrow and banner ids, but from its own layout, so these
        // lookups return that layout's own views.
        view_pop2 = (LinearLayout) mInflater.inflate(R.layout.toolbar_menu_kyzt_more, null);
        view_pop2.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mStatusImageView_up = (ImageView) view_pop2.findViewById(R.id.kyxm_arr_up);
        mStatusImageView_down = (ImageView) view_pop2.findViewById(R.id.kyxm_arr_down);
        LinearLayout view_pop_content1 = (LinearLayout) view_pop2.findViewById(R.id.kyxm_item_banner);

        pop2 = new ActionPopupWindow(view_pop2, view_pop_content1);
        pop2.setNormalColor(ColorUtil.getColor(context, R.color.white));
        pop2.setPressColor(ColorUtil.getColor(context, R.color.white));
        // Maps the shared item ids to review-status codes: kyxm_pop_xmxq clears the code to mean
        // all statuses, and the others set 0 to 4 with the matching label.
        pop2.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View itemView) {
                switch (itemView.getId()) {
                    case R.id.kyxm_pop_qtcg:
                        shztTextView.setText("学校未通过");
                        statusCode="4";
                        break;
                    case R.id.kyxm_pop_kycg:
                        shztTextView.setText("部门通过");
                        statusCode="1";
                        break;
                    case R.id.kyxm_pop_kyjf:
                        shztTextView.setText("待审核");
                        statusCode="0";
                        break;
                    case R.id.kyxm_pop_lwsy:
                        shztTextView.setText("学校通过");
                        statusCode="3";
                        break;
                    case R.id.kyxm_pop_cghj:
                        shztTextView.setText("部门未通过");
                        statusCode="2";
                        break;
                    case R.id.kyxm_pop_xmxq:
                        shztTextView.setText("所有");
                        statusCode="";
                        break;
                    default:
                        break;
                }
                listView.setVisibility(View.GONE);
                tv_countu.setVisibility(View.GONE);
                listViewNodata.setVisibility(View.GONE);
            }
        });

        // Restores full window opacity after the status popup closes.
        pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=((Activity)context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(lp);
            }
        });
    }



    private void loadKycgList() {
        // The endpoint is built from the logged-in user's service URL; the user fields below
        // identify the caller to the server.
        String dataUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action", "oriKycgKy");
        params.put("step", "getKycgList_ky");
        // The keyword goes through ParamEncoder before being added as cgmc; an empty box sends the
        // encoded empty string.
        params.put("cgmc", ParamEncoder.encode(edt.getText().toString()));
        // Every non-digit is stripped, so "2021年" becomes "2021"; a selector with no digits sends
        // an empty nyq or nyz.
        params.put("nyq",Pattern.compile("[^0-9]").matcher(startSelector.getVal()).replaceAll("").trim());
        params.put("nyz",Pattern.compile("[^0-9]").matcher(endSelector.getVal()).replaceAll("").trim());
        params.put("cgxs",cgxsType);
        params.put("shzt",statusCode);

        HttpRequest req = new HttpRequest(this.context);
        req.setUrl(dataUrl);
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String xmlString) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("getZsky","getZsky result = "+result);
                // A lenient Gson tolerates loosely formatted JSON in the response body.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                kycgListBean=gson.fromJson(result, KycgListBean.class);
                resultList=kycgListBean.getResultset();
                // A null or empty resultset falls to the else branch, which shows the no-data view
                // instead of the list.
                if (resultList != null && resultList.size() > 0) {
                    kycgAdapter.replaceData(resultList);
                    // Registering the empty view lets the ListView switch to it by itself if the
                    // adapter later becomes empty.
                    listView.setEmptyView(listViewNodata);
                    listView.setVisibility(View.VISIBLE);
                    tv_countu.setVisibility(View.VISIBLE);
                    listViewNodata.setVisibility(View.GONE);
                    // The count is the number of rows returned, for example 7 rows gives "7项".
                    tv_countu.setText(resultList.size() + "项");
                } else {
                    listView.setVisibility(View.GONE);
                    tv_countu.setVisibility(View.GONE);
                    listViewNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                listView.setVisibility(View.GONE);
                tv_countu.setVisibility(View.GONE);
                listViewNodata.setVisibility(View.VISIBLE);

            }
        });
        req.execute(this.context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
    @Override
    public void onClick(View v) {
        // Only the two selectors register this listener, so the cast to NFSelector holds for every
        // call.
        String selectorVal=((NFSelector)v).getVal();
        String selectorFlag;
        // Any id other than the start selector's is treated as the end selector.
        if(v.getId()==R.id.kyxm_ny_start){
            selectorFlag="start";
        }else{
            selectorFlag="end";
        }
        // Both values are re-read so the bound set below reflects the other selector's current
        // text.
        startDateValue=startSelector.getVal();
        endDateValue=endSelector.getVal();

        Calendar calendar = Calendar.getInstance();
        Date dateTmp = null;
        // Text that does not parse falls back to the current date, so the dialog opens on this
        // year.
        try {
            dateTmp = dateFormat.parse(selectorVal);
        } catch (ParseException e) {
            dateTmp = new Date();
        }
        calendar.setTime(dateTmp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Seeds selectedYear so that confirming without touching the picker keeps the year that
        // was shown.
        selectedYear = year;

        // The dialog gets a null date listener because results are read from fields on confirm;
        // the Holo theme gives spinner pickers, and the day is fixed at 1.
        DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),null, year, month, 1) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The internal picker containers are looked up by their framework resource names;
                // if they are not found, the full date picker is left as it is.
                LinearLayout mSpinners = (LinearLayout) this.findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (mSpinners != null) {
                    NumberPicker mMonthSpinner = (NumberPicker) this.findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker mYearSpinner = (NumberPicker) this.findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    NumberPicker mDaySpinner = (NumberPicker) this.findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));

                    // 只保留年份选择器
                    mSpinners.removeAllViews();
                    if (mYearSpinner != null) {
                        mSpinners.addView(mYearSpinner);
                    }
                }
            }

            // Tracks each spinner change into the activity's fields and keeps the title fixed at
            // the prompt.
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                selectedMonth = monthOfYear + 1;
                selectedYear = year;
                setTitle("请选择日期");

            }
        };
        datePickerDialog.setTitle("请选择日期");

        // Keeps the range ordered: start can go no later than 1 January of the end year, and end
        // no earlier than 1 January of the start year; if the other text does not parse, no bound
        // is set.
        switch (selectorFlag) {
            case "start":
                try {
                    long maxDate = dateFormat.parse(endDateValue).getTime();
                    datePickerDialog.getDatePicker().setMaxDate(maxDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case "end":
                try {
                    long mDate = dateFormat.parse(startDateValue).getTime();
                    datePickerDialog.getDatePicker().setMinDate(mDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
			default:
				break;
        }

        // Copied into a final local so the button listener can switch on it.
        final String flag = selectorFlag;
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                int selectedMonth = KycgSActivity.this.selectedMonth;
                int selectedDay = KycgSActivity.this.selectedMonth;
                // Rebuilds the selector text in the same year-plus-年 form that dateFormat and the
                // digit stripping in loadKycgList expect, for example 2020 becomes "2020年".
                String selectedDate = selectedYear + "年";
                switch (flag) {
                    case "start":
                        // Changing either end of the range hides the results until the next
                        // search.
                        startSelector.setVal(selectedDate);
                        listView.setVisibility(View.GONE);
                        tv_countu.setVisibility(View.GONE);
                        listViewNodata.setVisibility(View.GONE);
                        break;
                    case "end":
                        endSelector.setVal(selectedDate);
                        listView.setVisibility(View.GONE);
                        tv_countu.setVisibility(View.GONE);
                        listViewNodata.setVisibility(View.GONE);
                        break;
					default:
						break;
                }
                
            }

        });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",new DialogInterface.OnClickListener() {
            // Cancel only logs; the selector keeps its previous value.
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        datePickerDialog.show();
    }



}
