/*
 * Shows a week of work tasks for a list of people under two tabs, "0" and "1", and shows a popup
 * with one person's tasks for a chosen day. loadData starts a DataLoader, getLoadingProgressData
 * builds the request from the logged-in user and currentTab, and dealAfterLoadingProgressData
 * hands the reply to parseResponse. parseResponse turns the JSON into person, day and task beans,
 * fills the adapter, and caches a copy of the list together with the week's start date under the
 * current tab. Switching to a tab that is already cached restores its list and date range without
 * a new request. currentTab must be set before loadData is called, because the request reads it.
 */
package com.renmenex.activity_online.ckgzrw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.CkgzrwRyBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.GzrwBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.YzgzrwBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import config.DataLoader;
import config.DensityUtil;

import soap.GzrwApi;

public class CkgzrwActivity extends ValvotorActivity implements CkgzrwAdapter.DayClickListener {
    /**
     * Tab key used both in the request and as the cache key; "0" and "1" map to the two radio
     * buttons.
     */
    private String currentTab = "0";
    private Context context;
    private RadioGroup tabGroup;
    private TextView dateText;
    private ListView listView;

    /**
     * Once a tab has an entry here, switching back to that tab reuses it instead of requesting
     * again; in the shown code, entries are only ever added.
     */
    private HashMap<String, List<CkgzrwRyBean>> dataCache;
    private List<CkgzrwRyBean> personList;
    private CkgzrwAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Used by showDetailPopup to turn a clicked day number into a calendar date, so it must match
     * the week of the tab on display.
     */
    private String currentDate; // 当前显示的起始日期
    /**
     * Start dates saved per tab alongside the cache, so that switching tabs can restore both the
     * range label and currentDate.
     */
    private String zeroTabDate;
    private String oneTabDate;

    /**
     * One pattern is used both to parse the server's start date and to format every date shown.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    private DataLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckgzrw);
        tvTitle.setText("查看工作任务");
        context = CkgzrwActivity.this;

        tabGroup = (RadioGroup) findViewById(R.id.ckgzrw_rg);
        dateText = (TextView) findViewById(R.id.ckgzrw_sj);
        listView = (ListView) findViewById(R.id.ckgzrw_lv);
        emptyView = (LinearLayout) findViewById(R.id.ckgzrw_404);

        dataCache = new HashMap<>();
        personList = new ArrayList<>();


        // Registering this activity as the listener routes taps on a person's day cell to
        // onItemClick.
        adapter = new CkgzrwAdapter(context);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // 首次加载默认tab的数据
        loadData();

        // 标签切换监听
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ckgzrw_bz) {
                    currentTab = "0";
                    if (dataCache.get(currentTab) == null) {
                        loadData(); // 无缓存，发起请求
                    } else {
                        // currentDate is switched back to this tab's week, so that popups compute
                        // dates from the week now shown.
                        currentDate = zeroTabDate;
                        //  一周时间
                        try {
                            // The label spans start to start plus 6 days, and Calendar carries
                            // over month ends: a start on the 28th of a 30-day month ends on the
                            // 4th of the next month.
                            Date date = dateFormat.parse(zeroTabDate);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // 增加 6 天
                            calendar.add(Calendar.DAY_OF_MONTH, 6);
                            // 获取增加 6 天后的日期
                            Date newDate = calendar.getTime();
                            String formattedDate = dateFormat.format(newDate);
                            dateText.setText(zeroTabDate + " 到 " + formattedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        adapter.setData(dataCache.get(currentTab)); // 有缓存，直接加载
                    }
                } else if (checkedId == R.id.ckgzrw_xz) {
                    currentTab = "1";
                    if (dataCache.get(currentTab) == null) {

                        loadData(); // 无缓存，发起请求
                    } else {
                        currentDate = oneTabDate;
                        //  一周时间
                        try {
                            Date date = dateFormat.parse(oneTabDate);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // 增加 6 天
                            calendar.add(Calendar.DAY_OF_MONTH, 6);
                            // 获取增加 6 天后的日期
                            Date newDate = calendar.getTime();
                            String formattedDate = dateFormat.format(newDate);
                            dateText.setText(oneTabDate + " 到 " + formattedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        adapter.setData(dataCache.get(currentTab)); // 有缓存，直接加载
                    }
                }
            }
        });
    }

    /**
     * Expects result.zyrq as a yyyy-MM-dd start date and result.rylb as people, each with zh, xm
     * and yzgzrw days; each day has xq and gzrw tasks with rwxx and rwms. Any missing key throws
     * and is caught at the end. Work done before the failure stays in place, for example the date
     * label or a cleared and partly refilled personList, while the adapter and the cache keep
     * their previous values.
     */
    private void parseResponse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject result = json.getJSONObject("result");

            JSONArray rylbArray = result.getJSONArray("rylb");
            currentDate = result.getString("zyrq"); // 后台返回的起始日期

            //  一周时间
            Date date = dateFormat.parse(currentDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // 增加 6 天
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            // 获取增加 6 天后的日期
            Date newDate = calendar.getTime();
            String formattedDate = dateFormat.format(newDate);
            dateText.setText(currentDate + " 到 " + formattedDate);


            // personList is reused across replies, so it is emptied before being refilled.
            personList.clear();

            for (int i = 0; i < rylbArray.length(); i++) {
                JSONObject personJson = rylbArray.getJSONObject(i);
                String zh = personJson.getString("zh");
                String xm = personJson.getString("xm");

                JSONArray yzgzrwArray = personJson.getJSONArray("yzgzrw");
                List<YzgzrwBean> weeklyTasks = new ArrayList<>();
                for (int j = 0; j < yzgzrwArray.length(); j++) {
                    JSONObject dayJson = yzgzrwArray.getJSONObject(j);
                    String xq = dayJson.getString("xq");

                    JSONArray gzrwArray = dayJson.getJSONArray("gzrw");
                    List<GzrwBean> dailyTasks = new ArrayList<>();
                    for (int k = 0; k < gzrwArray.length(); k++) {
                        JSONObject taskJson = gzrwArray.getJSONObject(k);
                        dailyTasks.add(new GzrwBean(
                                taskJson.getString("rwxx"),
                                taskJson.getString("rwms")
                        ));
                    }

                    weeklyTasks.add(new YzgzrwBean(xq, dailyTasks));
                }

                CkgzrwRyBean dataBean = new CkgzrwRyBean(zh, xm, weeklyTasks);
                personList.add(dataBean);
            }

            // 更新UI
            adapter.setData(personList);


            // 缓存当前tab的数据和日期
            List<CkgzrwRyBean> cacheList = new ArrayList<>();
            cacheList.addAll(personList);
            dataCache.put(currentTab, cacheList);
            // Both the cache and the saved date are keyed by whatever currentTab holds when the
            // reply is parsed.
            if (currentTab.equals("0")) {
                zeroTabDate = currentDate;
            } else if (currentTab.equals("1")) {
                oneTabDate = currentDate;
            }
            // Set only after a reply has been parsed, so the empty placeholder appears only once
            // data has arrived with no people in it.
            listView.setEmptyView(emptyView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String buildRequestParam() {
        String userId = UserLoginInfoBean.userLoginBean.getLoginName();
        // Returns the String that GzrwApi builds for this user and tab; currentTab is read at the
        // moment of the call.
        return GzrwApi.fetchGzrw(userId, currentTab);
    }

    /**
     * A new loader is created for each request, and the field keeps only the latest one, which is
     * the one read back in dealAfterLoadingProgressData.
     */
    private void loadData() {
        loader = new DataLoader(context);
        loader.start();
    }

    private void handleResponse(String data) {
        Log.v("ckgzrw", data);
        parseResponse(data);
    }

    @Override
    public void onItemClick(int position, String zc) {// item子项点击
        // Position indexes the adapter's list, the people shown, even before a new tab's reply.
        CkgzrwRyBean person = (CkgzrwRyBean) adapter.getItem(position);
        // A start date that cannot be parsed stops the popup, and the error is only logged.
        try {
            showDetailPopup(person, zc);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getLoadingProgressData() {
        return buildRequestParam();
    }

    @Override
    public void dealAfterLoadingProgressData() {
        // The result is expected to be the reply string; handleResponse logs it and parses it.
        String data = (String) loader.getResult();
        handleResponse(data);
    }

    /**
     * Changes the alpha of the whole activity window, from 0 for transparent to 1 for opaque; it
     * dims the screen behind the popup.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    private PopupWindow detailPopup;

    /**
     * zc is the 1-based day within the displayed week and must be a decimal integer string,
     * because Integer.parseInt throws NumberFormatException otherwise, which onItemClick does not
     * catch.
     */
    public void showDetailPopup(CkgzrwRyBean person, String zc) throws ParseException {
        Context ct = context;
        DisplayMetrics display = new DisplayMetrics();
        WindowManager wm1 = (WindowManager) ct.getSystemService(Context.WINDOW_SERVICE);
        wm1.getDefaultDisplay().getMetrics(display);

        View baseView = LayoutInflater.from(ct).inflate(R.layout.ckgzrw_detail, null);
        // A fresh popup is built on every tap, and the field holds only the latest one, which is
        // the popup the close button dismisses.
        detailPopup = null;
        detailPopup = new PopupWindow(baseView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView gzrwxq_xm = (TextView) baseView.findViewById(R.id.gzrwxq_xm);
        ImageView gzrwxq_close = (ImageView) baseView.findViewById(R.id.gzrwxq_close);
        TextView gzrwxq_rq = (TextView) baseView.findViewById(R.id.gzrwxq_rq);
        LinearLayout gzrwxq_nr_banner = (LinearLayout) baseView.findViewById(R.id.gzrwxq_nr_banner);

        gzrwxq_xm.setText(person.getXm());
        // 用于计算星期
        Date date = dateFormat.parse(currentDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The day's date is the start plus zc minus 1 days; with a Monday start and zc "3" it is
        // that Wednesday.
        calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(zc) - 1);
        Date newDate = calendar.getTime();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // Sunday-first array: a Wednesday gives 4 − 1 = 3, which is "周三".
        int zcint = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String[] weekday = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String jrjrq = weekday[zcint];
        gzrwxq_rq.setText(dateFormat.format(newDate) + "（" + jrjrq + "）");
        List<YzgzrwBean> list = person.getYzgzrw();
        List<GzrwBean> gzrwList = new ArrayList<>();
        // Days are matched by comparing xq with zc as strings, and the last match wins; if nothing
        // matches, the list stays empty and the popup shows only the name and the date.
        for (int i = 0; i < list.size(); i++) {
            YzgzrwBean gzrw = list.get(i);
            if (zc.equals(gzrw.getXq())) {
                gzrwList = gzrw.getGzrw();
            }
        }

        gzrwxq_nr_banner.removeAllViews();
        for (int v = 0; v < gzrwList.size(); v++) {
            GzrwBean gzrw = gzrwList.get(v);
            final TextView textView = new TextView(ct);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(DensityUtil.dp2px(ct, 10.0F), DensityUtil.dp2px(ct, 5.0F), DensityUtil.dp2px(ct, 10.0F), DensityUtil.dp2px(ct, 5.0F));

            // Tasks are numbered from 1 in list order, as "number、info：description".
            textView.setText((v + 1) + "、" + gzrw.getRwxx() + "：" + gzrw.getRwms());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
            gzrwxq_nr_banner.addView(textView);
        }

        detailPopup.setAnimationStyle(R.style.AnimationPreview);
        // With no focus, outside touches enabled and a background drawable set, a tap outside the
        // popup dismisses it.
        detailPopup.setFocusable(false);
        detailPopup.setOutsideTouchable(true);
        detailPopup.setBackgroundDrawable(new BitmapDrawable());
        detailPopup.setOnDismissListener(new PopupDismissListener());
        // The dimming set here is undone by PopupDismissListener on every kind of dismissal,
        // whether by the close button or by an outside tap.
        setWindowAlpha(0.6f);
        detailPopup.showAtLocation(gzrwxq_rq, Gravity.CENTER, 0, 0);

        gzrwxq_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPopup.dismiss();
            }
        });

    }


    /**
     * An inner class, so it can call the activity's setWindowAlpha to restore full opacity.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }

    }
}
