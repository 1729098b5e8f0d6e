/*
 * Shows the paged list of published check tasks, filtered by a chosen date, and opens a detail
 * screen for a tapped task. loadCqList sends the current page number and the date label's text to
 * the server, then fills or extends the adapter. currentPage, loading and noMoreData are shared by
 * the scroll listener, the date picker buttons and the EventBus handler, and each of these resets
 * or advances them before calling loadCqList. onBeanSelected works out a message about the next
 * sign-in date from the task's date rules and passes it to CqXqActivity. onCreate binds the views
 * and sets context before the first load.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqLbBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqLbList;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.ui.activity.cq.adapter.CqListAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import app.picker.ScreenInfo;
import app.picker.DateUtils;
import app.picker.DateTimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.DateUtil;
import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * 查寝-已发布列表界面
 */
public class CqActivity extends ValvotorBtnActivity implements CqListAdapter.CqListListener {
    @Bind(R.id.screen_login_genxin_popup)
    CustomPopup screenLoginGenxinPopup;
    @Bind(R.id.screen_login_genxin_popup_layout)
    LinearLayout screenLoginGenxinPopupLayout;
    @Bind(R.id.screen_login_gxsm_popup_but_ok)
    TextView screenLoginGxsmPopupButOk;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.list_date)
    ListView listDate;
    @Bind(R.id.pop_layout_date1)
    LinearLayout popLayoutDate1;
    @Bind(R.id.text_date_js)
    TextView textDateJs;
    @Bind(R.id.pop_text_sj)
    TextView popTextSj;
    private String zsType = "zs";
    /**
     * Sent as the action parameter of every list request.
     */
    private String rwpzType = "rwpz";
    private Context context;
    private String selectedDate;
    private CqListAdapter adapter;
    private LinearLayout footerLayout;
    private View loaderView;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    /**
     * A 1-based page number sent with the next request. It is advanced after each parsed response
     * and reset to 1 whenever the date filter changes or a matching event arrives.
     */
    private int currentPage = 1;          //当前显示的页数
    /**
     * Set by the scroll listener before a load-more request, so a second request is not started
     * while one is pending.
     */
    public boolean loading = false;      //是否正在加载
    /**
     * Once true, scrolling to the end no longer requests pages. It becomes true when a page
     * returns fewer than 10 rows or none.
     */
    public boolean noMoreData = false;    //是否没有更多数据了
    /**
     * Both values are refreshed by onScroll. totalItemCount counts the footer row too, because the
     * footer is added to the list.
     */
    public int lastVisibleItem;           //最后加载出来的一项的索引号
    public int totalItemCount;            //数据集合中的总数
    /**
     * Used both to parse task dates and to format today, so date comparisons in onBeanSelected
     * happen at whole-day precision.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateTimePicker datePicker;

    // 加载查寝已发布列表数据
    private void loadCqList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", rwpzType);
        map.put("step", "getRwpzCqListNew");
        map.put("zt", "1");
        map.put("rwlx", "");
        // The page size is fixed at 10 and must match the size < 10 check below, which decides
        // that the last page was reached.
        map.put("pageSize", "10");
        map.put("currentPage", currentPage + "");
        // The date filter comes straight from the label, so an empty label sends an empty date.
        map.put("date", textDateJs.getText().toString().trim());
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    CqLbList banbList = gson.fromJson(result, CqLbList.class);

                    // For a non-empty page, page 1 replaces the adapter's contents so that a new
                    // filter does not mix with old rows; later pages are appended.
                    if (banbList != null && banbList.getResultSet() != null && banbList.getResultSet().size() > 0) {
                        if (currentPage == 1) {
                            adapter.replaceItems(banbList.getResultSet());
                            footerLayout.setVisibility(View.GONE);
                        } else {
                            adapter.appendItems(banbList.getResultSet());
                        }
                        layout404.setVisibility(View.GONE);
                        loading = false;
                        // Example: a page of 7 rows means no further page exists, so paging stops
                        // and the footer shows the no-more-data text. A page of exactly 10 leaves
                        // paging on, and the next scroll asks for another page, which may come
                        // back empty.
                        if (banbList.getResultSet().size() < 10) {
                            noMoreData = true;
                            footerLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                    } else {
                        // For an empty or missing result set, page 1 clears the list and shows the
                        // empty-state layout; later pages only change the footer.
                        noMoreData = true;
                        if (currentPage == 1) {
                            adapter.replaceItems(new ArrayList<CqLbBean>());
                            layout404.setVisibility(View.VISIBLE);
                        } else {
                            footerLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loading = false;
                        }
                    }
                    // Advanced for empty pages too, so a refresh must reset currentPage to 1
                    // before calling loadCqList again.
                    currentPage++;
                } catch (Exception e) {
                    // A parse or UI failure leaves currentPage unchanged, so the next scroll asks
                    // for the same page again.
                    layout404.setVisibility(View.VISIBLE);
                    loading = false;
                    footerLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                loading = false;
                footerLayout.setVisibility(View.GONE);
                // A JSONException is reported as no data and any other error as a network failure.
                // currentPage is not advanced in either case.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    //网络不畅
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        };
        httpRequest.setCallback(callback);
        httpRequest.execute(context, "tksq", httpMode);
    }

    @Override
    public void onBeanSelected(CqLbBean Bean) {
        // Picks the message shown by CqXqActivity. A task with kyrq goes straight through with an
        // empty message; otherwise the message depends on rqmode. Any parse failure or missing
        // field lands in the catch, and only a toast is shown.
        try {
            Intent intent = new Intent(context, CqXqActivity.class);
            intent.putExtra("taskid", Bean.getTaskid());
            intent.putExtra("targetid", Bean.getTargetid());
            if (Bean.getKyrq() != null && Bean.getKyrq().trim().length() > 0) {
                intent.putExtra("kyrq", Bean.getKyrq());
                intent.putExtra("msg", "");
                startActivity(intent);
            } else {
                // Without kyrq, the rqmode value selects the rule, and a value other than 0 or 1
                // opens no screen.
                intent.putExtra("kyrq", "");
                //判断是否【循环日期模式】,0为循环日期模式
                if (Bean.getRqmode() != null && Bean.getRqmode().trim().equals("0")) {
                    String startDate = Bean.getKsrq().toString().trim();
                    String today = dateFormat.format(new Date());
                    // A start date already in the past is moved to today, so the search only looks
                    // ahead.
                    if (dateFormat.parse(startDate).before(dateFormat.parse(today))) {
                        startDate = today;
                    }
                    String endDate = "";
                    // The search limit is jsrq passed through DateUtil.shiftDate with an offset of
                    // 1. If there is no jsrq, it is the start date with an offset of 8. The loop
                    // runs only while the current day is before this limit.
                    if (Bean.getJsrq() != null && Bean.getJsrq().trim().length() > 0) {
                        endDate = DateUtil.shiftDate("yyyy-MM-dd", Bean.getJsrq().trim(), 1);
                    } else {
                        endDate = DateUtil.shiftDate("yyyy-MM-dd", startDate, 8);
                    }

                    //开始日期
                    Date sDate = dateFormat.parse(startDate);
                    //结束日期
                    Date eDate = dateFormat.parse(endDate);
                    Calendar calendar_1 = new GregorianCalendar();
                    calendar_1.setTime(sDate);

                    Calendar calendar_2 = new GregorianCalendar();
                    calendar_2.setTime(eDate);

                    String msg = "";
                    // Walks day by day and stops at the first day whose DAY_OF_WEEK number (1 for
                    // Sunday through 7 for Saturday) appears in xinq. Example: with xinq "2,4" and
                    // a Sunday start, Sunday (1) is skipped and Monday (2) matches, so the message
                    // counts the days to that Monday.
                    while (calendar_1.before(calendar_2)) {
                        Date currentDate = calendar_1.getTime();
                        int currentWeekDay = calendar_1.get(Calendar.DAY_OF_WEEK);
                        String currentDate_string = dateFormat.format(currentDate);
                        if (Bean.getXinq().trim().contains(currentWeekDay + "")) {
                            msg = "离最近签到日期还有" + DateUtil.daysBetween(new Date(), currentDate) + "天";
                            intent.putExtra("msg", msg);
                            startActivity(intent);
                            break;
                        }
                        calendar_1.add(Calendar.DATE, 1);
                    }

                    //说明已经没有合适的签到时间了
                    if (msg.trim().length() <= 0) {
                        intent.putExtra("msg", "无可用签到日期");
                        startActivity(intent);
                    }
                } else if (Bean.getRqmode() != null && Bean.getRqmode().trim().equals("1")) {
                    //日期列表模式：1
                    List<String> dates = new ArrayList<>();

                    // zdrq holds comma-separated dates. Sorting the yyyy-MM-dd strings ascending
                    // orders them by date, so the first element is the earliest listed date.
                    String dateArr[] = Bean.getZdrq().trim().split(",");
                    for (String s : dateArr) {
                        dates.add(s);
                    }
                    //升序
                    Collections.sort(dates);

                    Date currentDate = dateFormat.parse(dates.get(0));
                    String msg = "离最近签到日期还有" + DateUtil.daysBetween(new Date(), currentDate) + "天";
                    intent.putExtra("msg", msg);
                    startActivity(intent);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, "无可用签到日期");
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setWindowAlpha(Context context, float bgAlpha) {
        // Dims or restores the whole activity window. context must be an Activity, or the cast
        // fails.
        Activity activity = (Activity) context;
        //重新设置透明度
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = bgAlpha;
        activity.getWindow().setAttributes(params);
    }

    //隐藏键盘
    public void hideKeyboard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the soft keyboard for this window is closed
        // whichever view holds focus.
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Restores full window opacity when the date popup closes, including dismissal by a touch
     * outside, which undoes the 0.6 dimming set in showDatePicker.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        private Context context;

        public PopupDismissListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDismiss() {
            setWindowAlpha(context, 1f);
        }
    }

    //日期
    public void showDatePicker(final TextView view) {
        // Opens a screen-wide popup at the bottom for picking a date into the given label. Only
        // the date part is offered, because the time picker layout is hidden below.
        hideKeyboard();
        WindowManager windowManager = (WindowManager) ((Activity) context).getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        View contentView = LayoutInflater.from(context).inflate(R.layout.show_popup_window_date, null);

        TextView tvPopTitle = (TextView) contentView.findViewById(R.id.tv_pop_title);
        final TextView tvQk = (TextView) contentView.findViewById(R.id.tv_qk);
        tvQk.setVisibility(View.VISIBLE);
        LinearLayout timerPicker = (LinearLayout) contentView.findViewById(R.id.timePicker2);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        ScreenInfo util = new ScreenInfo((Activity) context);
        datePicker = new DateTimePicker(contentView, true);
        datePicker.screenSize = util.getHeight();
        Calendar calendar = Calendar.getInstance();
        // The picker starts from the label's date, or from today if the label is empty or not in
        // yyyy-MM-dd form.
        if ("".equals(view.getText().toString())) {
            calendar.setTime(new Date());
        } else {
            try {
                calendar.setTime(dateFormat.parse(view.getText().toString()));
            } catch (ParseException e) {
                calendar.setTime(new Date());
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        timerPicker.setVisibility(View.GONE);
        datePicker.initWithTextView(year, month, day, hour, minute, tvPopTitle, "0");
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable together with a focusable popup lets a touch outside dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupDismissListener(context));
        // The window is dimmed after the popup is shown. Each button also restores alpha itself,
        // in addition to the dismiss listener.
        setWindowAlpha(context, 0.6f);

        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tvEnsure = (TextView) contentView.findViewById(R.id.tv_ensure);
        //清空
        tvQk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the label removes the date filter. Paging is reset so the reload starts
                // at page 1 and replaces the list.
                view.setText("");
                popupWindow.dismiss();
                setWindowAlpha(context, 1f);
                loading = false;
                noMoreData = false;
                currentPage = 1;
                loadCqList();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(context, 1f);

            }
        });

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's string is reduced to yyyy-MM-dd, the format sent as the date
                // parameter. Paging is then reset and the list reloaded from page 1.
                selectedDate = datePicker.getDateTimeString().toString();
                String datetime = DateUtils.formatDate(selectedDate, "yyyy-MM-dd");
                view.setText(datetime);
                popupWindow.dismiss();
                setWindowAlpha(context, 1f);
                loading = false;
                noMoreData = false;
                currentPage = 1;
                loadCqList();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cq);
        // Views are bound after setContentView, and context is set before anything uses it,
        // including the adapter and the first load.
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        // Registered so that onEventMainThread receives FdyKpPassBean posts. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("查寝-已发布列表");
        tv_right.setText("发布");
        tv_right.setVisibility(View.VISIBLE);

        // An empty listener still marks the popup clickable, so touches landing on it are handled
        // by it instead of reaching views beneath.
        screenLoginGenxinPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        screenLoginGxsmPopupButOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenLoginGenxinPopup.dismiss();
            }
        });

        //跳转到查寝-发布界面
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, CqRwfbActivity.class);
                startActivity(intent);
            }
        });

        //日期筛选
        textDateJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(textDateJs);
            }
        });

        loaderView = LayoutInflater.from(CqActivity.this).inflate(R.layout.loaderview, null);
        footerLayout = (LinearLayout) loaderView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loaderView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loaderView.findViewById(R.id.loadmore_TextView);

        adapter = new CqListAdapter(context, this);

        // The footer row shows either the load-more progress or the no-more-data text. It is added
        // before setAdapter, as older ListView versions require.
        listDate.addFooterView(loaderView);
        listDate.setAdapter(adapter);
        listDate.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleItem = firstVisibleItem + visibleItemCount;
                CqActivity.this.totalItemCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling stops with the last row, footer
                // included, in view. Example: firstVisibleItem 5 plus 6 visible rows gives 11,
                // which equals a total of 10 items and the footer, so the next page is requested.
                if (lastVisibleItem == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!loading && !noMoreData) {
                        loading = true;
                        footerLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText("正在加载");
                        loadCqList();
                    }
                }
            }
        });
        // The initial load of page 1 uses whatever date the label holds.
        loadCqList();
    }

    @Override
    protected void onDestroy() {
        // context is this activity, so this removes the same subscriber that was registered in
        // onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread. A bean tagged CqRwfbActivity resets paging and
     * rebuilds the list from page 1.
     */
    public void onEventMainThread(FdyKpPassBean FdyKpPassBean) {
        if (FdyKpPassBean != null) {
            if (FdyKpPassBean.getTag().equals("CqRwfbActivity")) {
                loading = false;
                noMoreData = false;
                currentPage = 1;
                loadCqList();
            }
        }
    }

    @Override
    public void onDateClicked(String date) {
        popTextSj.setText(date);
        screenLoginGenxinPopup.show();
    }
}
