/*
 * Shows a two-tab exam schedule: exams still to come or running (备考中) and exams already over
 * (已结束). loadExamData picks one of two fetch paths. One path fetches system exams, then custom
 * exams, and merges them into one JSON object under "sys" and "customer". The other path receives
 * that combined shape in a single request. Each path stores the merged JSON in dataJson. It then
 * runs parseExamData, which sorts each entry into pendingItems or finishedItems against the
 * current time and semester-groups both lists, and then refreshTabs, which rebuilds the tabs and
 * feeds both fragments. refreshTask repeats the parse and redraw every minute from the cached
 * dataJson, so countdowns move without new requests, and onDestroy clears everything the handler
 * still holds.
 */
package com.dorlalia.activity_kb_common.ui.activity.ksapNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapItemNewBean;
import com.dorlalia.activity_kb_common.bean.TxsjStor;
import com.dorlalia.activity_kb_common.ui.activity.ksap.KsapTxsjActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.exam.ExamPagerAdapter;
import config.AppConfig;
import config.ColorUtil;
import util.StatusBarUtil;
import config.GuiderHelper;
import config.Logger;
import app.zaltevex.KsapYjsFragment;
import app.zaltevex.KsapBkzFragment;
import network.HttpRequest;
import popup.ActionPopupWindow;
import storage.LocalStore;

public class KsapNewActivity extends ValvotorFragmentActivity {
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private ExamPagerAdapter pagerAdapter;
    private ImageView addButton;
    private ImageView backVisibilityButton;
    private ImageView backButton;
    private ImageView setButton;
    private Context context;
    private RelativeLayout titleLayout;
    private ActionPopupWindow popupMenu;
    private View menuView;
    /**
     * Rebuilt on every refreshTabs call, while the two fragment instances below are created once
     * and reused for the whole activity lifetime.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private KsapBkzFragment pendingFragment = new KsapBkzFragment();
    private KsapYjsFragment finishedFragment = new KsapYjsFragment();
    /**
     * Both system and custom times are rewritten into this "yyyy-MM-dd HH:mm" shape before
     * parsing. A string in any other shape throws ParseException, which parseExamData's catch
     * swallows.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Created during activity construction, so it posts to the looper of the thread that builds
     * the activity. refreshTask runs there.
     */
    private Handler handler = new Handler();
    /**
     * The last merged response. refreshTask re-parses this copy rather than fetching again.
     */
    private JSONObject dataJson;
    /**
     * Remembers which tab was shown, so the pager can return to it after the tabs are torn down
     * and rebuilt.
     */
    private int selectedTab = 0;
    /**
     * parseExamData clears these lists, then replaces them with the grouped and sorted lists from
     * groupAndSortItems.
     */
    List<KsapItemNewBean> pendingItems = new ArrayList<KsapItemNewBean>();
    List<KsapItemNewBean> finishedItems = new ArrayList<KsapItemNewBean>();

    /**
     * Turns the HashMap key set into strings for the semester sort. A null key, which HashMap
     * allows, would throw NullPointerException at toString.
     */
    private String[] toStringArray(Object[] arr) {
        String[] strings = new String[arr.length];
        for (int i = 0; i < arr.length; i++) {
            strings[i] = arr[i].toString();
        }
        return strings;
    }

    /**
     * 计算两个日期之间相差的天数
     */
    public static int daysBetween(Date date1, Date date2) {
        // Works only from calendar fields (day of year and year) in the default time zone, so the
        // time of day is ignored.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // Across years, it adds up the length of every year from year1 up to, but not including,
        // year2, then corrects by the day-of-year difference. Example: day 365 of a non-leap year
        // to day 2 of the next year gives 365 + (2 - 365) = 2.
        if (year1 != year2)   //不同年
        {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap-year rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年
                {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }

            return timeDistance + (day2 - day1);
        } else    //同一年
        {
            // Within one year the absolute value is returned, so argument order does not matter
            // there.
            return Math.abs(day2 - day1);
        }
    }

    /**
     * Re-parses the cached dataJson against the current clock and rebuilds the tabs. Entries can
     * move from pending to finished and countdown minutes change without any network call. The
     * task reposts itself, so it keeps running until onDestroy removes it.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            parseExamData(dataJson);
            refreshTabs();
            handler.postDelayed(this, 60 * 1000);//这个是1分钟刷新一次
        }
    };

    /**
     * 刷新界面
     */
    private void refreshTabs() {
        // Read before removeAllTabs wipes the selection. Any failure falls back to the first tab.
        try {
            selectedTab = tabLayout.getSelectedTabPosition();
        } catch (Exception e) {
            selectedTab = 0;
        }
        fragments.clear();
        List<String> titles = new ArrayList<>();

        int size = pendingItems.size();
        int fsize = finishedItems.size();
        // Tab labels carry the list sizes. With 3 pending and 5 finished entries they read
        // "备考中(3)" and "已结束(5)".
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("备考中(" + size + ")"));
        fragments.add(pendingFragment);
        titles.add("备考中(" + size + ")");
        tabLayout.addTab(tabLayout.newTab().setText("已结束(" + fsize + ")"));
        fragments.add(finishedFragment);
        titles.add("已结束(" + fsize + ")");

        // The titles list mirrors the tab texts, so the pager adapter reports the same labels as
        // the tabs just added.
        pagerAdapter.setContents(fragments, titles);
        pendingFragment.setCourses(pendingItems);
        pendingFragment.refresh();
        finishedFragment.setCourses(finishedItems);
        finishedFragment.refresh();
        // Links the rebuilt tabs to the pager before restoring the remembered position.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectedTab);

        // Each fragment switches between its list and its empty-state view depending on whether it
        // received any entries.
        if (size > 0) {
            pendingFragment.showList();
        } else {
            pendingFragment.showNoData();
        }
        if (fsize > 0) {
            finishedFragment.showList();
        } else {
            finishedFragment.showNoData();
        }

    }

    /**
     * 判断两个日期是否同年同月同日
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Compares year, then month, then day of month in the default time zone. Each check
        // short-circuits on the one before, so different years never reach the month test.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }

    /**
     * 解析考试安排数据
     *
     * @param json
     */
    private void parseExamData(JSONObject json) {
        // Both lists are emptied first, so each call rebuilds them from scratch. Every entry is
        // classified against the single instant captured in currentDate.
        pendingItems.clear();
        finishedItems.clear();
        Date currentDate = new Date();
        try {
            // Expects both "sys" and "customer" objects, each with a "result" array. A missing key
            // throws JSONException into the final catch. The lists then keep whatever was added
            // before the throw, without grouping or sorting.
            JSONArray itemsJson = json.getJSONObject("sys").getJSONArray("result");
            JSONArray customersItemsJson = json.getJSONObject("customer").getJSONArray("result");
            for (int i = 0; i < itemsJson.length(); i++) {
                JSONObject item = itemsJson.getJSONObject(i);
                //考试时间：按括号拆分为日期和起止时间
                String[] timeNode = item.getString("kssj").split("\\(.*\\)");
                String dateStr = timeNode[0];

                String stringTime_opera = timeNode[1].split("-")[0];
                String stringTime_end = timeNode[1].split("-")[1];

                Date startTime = null;
                Date endTime = null;
                // Start and end are both parsed on the same date, so each system exam is treated
                // as lying within one day.
                startTime = dateFormat.parse(dateStr + " " + stringTime_opera);
                endTime = dateFormat.parse(dateStr + " " + stringTime_end);
                // The semester name is read from xnxqname, or else xnxqmc, and stays empty when
                // neither key is present.
                String xnxqmc="";
                if(item.has("xnxqname")){
                    xnxqmc=item.getString("xnxqname");
                }else if(item.has("xnxqmc")){
                    xnxqmc=item.getString("xnxqmc");
                }
                // System entries pass "0" as the first constructor argument. Custom entries below
                // pass "1".
                KsapItemNewBean ksap = new KsapItemNewBean("0",item.getString("kcmc"),item.getString("xf"),item.getString("ksxz"),
                        item.getString("khfs"),item.getString("lc"),item.getString("kssj"),item.getString("ksdd"),
                        item.getString("zwh"),item.getString("xnxq"), xnxqmc
                        );
                ksap.setStarttime(startTime);
                KsapItemNewBean finalKsap = ksap;
                // The optional fields are stored trimmed, and only when the key is present.
                if (item.has("ywxz")){
                    if ( item.getString("ywxz")!=null){
                        finalKsap.setYwxz(item.getString("ywxz").trim());
                    }

                }
                if (item.has("ywxzfs")){
                    if ( item.getString("ywxzfs")!=null){
                        finalKsap.setYwxzfs(item.getString("ywxzfs").trim());
                    }

                }
                // Three states. If the end is before now, isOver is "1" and the entry is finished.
                // If now lies between start and end inclusive, isOver is "-1" (in progress) and
                // day is "0". Otherwise isOver is "0" and a countdown is stored.
                if (endTime.getTime() < currentDate.getTime()) {
                    //已结束
                    finalKsap.setIsOver(1+"");
                    finishedItems.add(finalKsap);



                } else {
                    int day=0;
                    int hour=0;
                    int minu=0;
                    if (endTime.getTime() >= currentDate.getTime() && startTime.getTime() <= currentDate.getTime()) {
                        //考试中
                        finalKsap.setIsOver(-1+"");
                        finalKsap.setDay(day+"");

                    } else {
                        //备考中，正数天
                        long diff=Math.abs(startTime.getTime()-currentDate.getTime());
                        if (isSameDay(currentDate,startTime)){
                            finalKsap.setIsOver(0+"");
                            day=0;

                            hour=(int)((diff%(24*60*60*1000))/(60*60*1000));

                            minu = (int) ((diff%(24*60*60*1000)%(60*60*1000))/(60*1000));
                            //分钟

                        }else {
                            finalKsap.setIsOver(0+"");
                            // On a later day only whole calendar days are counted and hour and
                            // minute stay 0. A start at 00:10 seen at 23:50 the evening before
                            // still gives day 1.
                            day=daysBetween(currentDate,startTime);
                        }
                        finalKsap.setDay(day+"");
                        finalKsap.setHour(hour+"");
                        finalKsap.setMinu(minu+"");
                    }

                    pendingItems.add(finalKsap);
                }

            }

            for (int i = 0; i < customersItemsJson.length(); i++) {
                JSONObject item = customersItemsJson.getJSONObject(i);

                // Custom times arrive as "date(weekday part)time", as assembled in the
                // custom-result handlers. Replacing the parenthesised part with a space leaves
                // "date time" for dateFormat.
                String qsTimeStr = item.getString("kssjqs");
                String jsTimeStr = item.getString("kssjjs");
                String startTimeStr = qsTimeStr.replaceAll("\\(.*\\)", " ");
                String endTimeStr = jsTimeStr.replaceAll("\\(.*\\)", " ");

                Date startTime = dateFormat.parse(startTimeStr);
                Date endTime = dateFormat.parse(endTimeStr);


                // Custom entries use the eight-argument constructor and carry the custom code dm
                // instead of credit and exam-type fields.
                KsapItemNewBean ksapCustomer = new KsapItemNewBean("1",item.getString("dm"),item.getString("kcmc"),
                        item.getString("kssjqs"),item.getString("kssjjs"),item.getString("ksdd"),
                        item.getString("xnxq"),item.getString("xnxqname"));

                ksapCustomer.setStarttime(startTime);

                if (endTime.getTime() < currentDate.getTime()) {
                    //已结束
                    ksapCustomer.setIsOver(1+"");
                    finishedItems.add(ksapCustomer);

                } else {
                    int day=0;
                    int hour=0;
                    int minu=0;
                    // In progress. Unlike the system branch, no day value is set here.
                    if (endTime.getTime() >= currentDate.getTime() && startTime.getTime() <= currentDate.getTime()) {
                        //考试中
                        ksapCustomer.setIsOver(-1+"");
                    } else {
                        long diff=Math.abs(startTime.getTime()-currentDate.getTime());
                        if (isSameDay(currentDate,startTime)){
                            ksapCustomer.setIsOver(0+"");
                            day=0;

                            hour=(int)((diff%(24*60*60*1000))/(60*60*1000));

                            minu = (int) ((diff%(24*60*60*1000)%(60*60*1000))/(60*1000));

                        }else {
                            ksapCustomer.setIsOver(0+"");
                            day=daysBetween(currentDate,startTime);
                        }
                        ksapCustomer.setDay(day+"");
                        ksapCustomer.setHour(hour+"");
                        ksapCustomer.setMinu(minu+"");
                    }
                    pendingItems.add(ksapCustomer);
                }
            }
            //将考试按照学年学期进行分组、排序

            pendingItems=groupAndSortItems(pendingItems,true);
            finishedItems=groupAndSortItems(finishedItems,false);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<KsapItemNewBean> groupAndSortItems(List<KsapItemNewBean> items, boolean pending) {
        // Buckets entries by xnxq. HashMap key order is unspecified, so the keys are sorted
        // explicitly afterwards.
        Map<String,List<KsapItemNewBean>> listMap = new HashMap<String,List<KsapItemNewBean>>();
        for (int i=0;i<items.size();i++){
            KsapItemNewBean item = items.get(i);
            String  xnxq=item.getXnxq();
            if (listMap.get(xnxq)==null){
                List<KsapItemNewBean> list = new ArrayList<KsapItemNewBean>();
                list.add(item);
                listMap.put(xnxq,list);
            }else{
                List<KsapItemNewBean> subList=listMap.get(xnxq);
                subList.add(item);
                listMap.put(xnxq,subList);
            }

        }
        // Each key must parse as an int for the sort. A non-numeric or oversized key throws
        // NumberFormatException, which reaches parseExamData's catch.
        String[] arys = toStringArray(listMap.keySet().toArray());

        //冒泡排序
        for (int i = 0; i < arys.length-1; i++) {//该层循环用与控制要比较的轮数
            for (int j = 0; j < arys.length-1-i; j++) {//该层循环用于控制每轮比较的次数
                if (pending){//备考中升序
                    if (Integer.parseInt(arys[j])>Integer.parseInt(arys[j+1])){
                        String temp=arys[j];
                        arys[j]=arys[j+1];
                        arys[j+1]=temp;
                    }
                }else{
                    //已结束降序
                    if (Integer.parseInt(arys[j])<Integer.parseInt(arys[j+1])){
                        String temp=arys[j];
                        arys[j]=arys[j+1];
                        arys[j+1]=temp;
                    }

                }


            }
        }

        //将相同学年学期的考试列表按照考试时间进行排序，升序

        for (int i = 0; i < arys.length; i++) {
            // Orders each bucket by start time with a strict comparison, so entries with equal
            // start times keep their arrival order.
            List<KsapItemNewBean> list = listMap.get(arys[i]);
            for (int i1 = 0; i1 < list.size()-1; i1++) {//该层循环用与控制要比较的轮数
                for (int j = 0; j < list.size()-1-i1; j++) {//该层循环用于控制每轮比较的次数
                    if (list.get(j).getStarttime().getTime()>list.get(j+1).getStarttime().getTime()){
                        //升序
                        KsapItemNewBean temp=list.get(j);
                        list.set(j,list.get(j+1));
                        list.set(j+1,temp);

                    }

                }
            }


        }

        // Concatenates the buckets in sorted key order into a new list, which the caller stores in
        // place of the input list.
        List<KsapItemNewBean> result=new ArrayList<KsapItemNewBean>();
        for (int i = 0; i < arys.length; i++) {
            result.addAll(listMap.get(arys[i]));
        }

        return result;
    }

    /**
     * 加载考试数据
     */
    public void loadExamData() {
        // When jwFlag is "0", system exams are fetched first and the custom ones are merged in
        // afterwards. Any other value uses the single combined request in loadSysExamData.
        if (SelectionCache.jwFlag.equals("0")) {
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            HashMap<String,String> maps=new HashMap<String,String>();
            maps.put("usertype",AppConfig.currentUser.usertype);
            maps.put("action","oriKsap");
            maps.put("step","getSysCustomer_1");
            maps.put("xxdm",AppConfig.currentUser.xxdm);
            String userId = AppConfig.currentUser.userid;
            // Keeps only the part after the first "_". For example, "abc_123" becomes "123".
            // Without "_", indexOf gives -1 and the whole id is kept.
            userId = userId.substring(userId.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            maps.put("userId",userId);
            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest mask=new HttpRequest(context);
            mask.setUrl(url);
            mask.setParams(maps);
            mask.setMethod("GET");
            mask.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public void callback(String result) {
                    // The reply is wrapped under "sys". A reply that is not a JSON object is
                    // replaced by an empty result array, so custom exams can still be shown.
                    JSONObject json = new JSONObject();
                    try {
                        try {
                            json.put("sys", new JSONObject(result));
                        } catch (Exception e) {
                            JSONObject ss = new JSONObject();
                            ss.put("result", new JSONArray());
                            json.put("sys", ss);
                        }
                        // Custom exams are fetched only in login mode "0". Other modes merge an
                        // empty custom list, so only system exams appear.
                        if (AppConfig.getLoginMode(context).equals("0")){
                            loadCustomerExamData(json);
                        }else{
                            String  data="{\"list\":[]}";
                            handleCustomerExamResult(data,json);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void callbackError(Exception error) {
                    if (error instanceof JSONException) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public boolean validate(String result) {
                    return true;
                }
            });
            mask.execute(context,"HOME_KSDJS", httpMode);

        }else{
            loadSysExamData();
        }

    }
    public void loadSysExamData() {
        // Single-request path: the reply must already contain both "sys" and "customer", as
        // parseExamData expects. The full userid is sent without stripping.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKsap");
        params.put("step", "getSysCustomer");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mask = new HttpRequest(context);
        mask.setUrl(url);
        mask.setParams(params);
        mask.setMethod("GET");
        mask.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KSAP", result);
                try {
                    dataJson = new JSONObject(result);
                    parseExamData(dataJson);
                    refreshTabs();
                    // Starts the one-minute refresh cycle after the first successful display.
                    handler.postDelayed(refreshTask, 60 * 1000);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        mask.send(context, "ksap", httpMode);

    }
    /**
     * Fetches the custom exams and merges them into the system JSON passed in, which is modified
     * in place by the added "customer" key.
     */
    public void loadCustomerExamData(final JSONObject sysJsonObject) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "oriKsap");
        maps.put("step", "getSysCustomer");
        maps.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mask = new HttpRequest(context);
        mask.setUrl(url);
        mask.setParams(maps);
        mask.setMethod("GET");
        mask.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                JSONArray jsonall = null;
                JSONObject json = new JSONObject();
                try {
                    // An empty or unparseable reply leaves jsonall null, and the merge then
                    // proceeds with no custom entries.
                    if (result != null && !result.isEmpty()) {
                        try {
                            JSONObject ss = new JSONObject(result);
                            if (ss.has("list") && ss.getJSONArray("list") != null) {
                                jsonall = ss.getJSONArray("list");
                            }

                        } catch (Exception e) {
                            // 解析失败时按无自定义数据处理
                        }
                    }
                    JSONArray finalArray = new JSONArray();//自定义数据重新组装
                    if (jsonall != null && jsonall.length() > 0) {
                        for (int i = 0; i < jsonall.length(); i++) {
                            JSONObject jsonTemp = jsonall.getJSONObject(i);
                            JSONObject table = new JSONObject();

                            // Uses get(), so an entry lacking any of these keys throws
                            // JSONException. The outer catch then drops the whole merge and
                            // nothing is displayed.
                            String code = jsonTemp.get("code").toString().trim();
                            String examname = jsonTemp.get("examname").toString().trim();
                            String rqs = jsonTemp.get("rqs").toString().trim();
                            String rqe = jsonTemp.get("rqe").toString().trim();
                            String sjs = jsonTemp.get("sjs").toString().trim();
                            String sje = jsonTemp.get("sje").toString().trim();
                            String timesz = jsonTemp.get("timesz").toString().trim();
                            String timeez = jsonTemp.get("timeez").toString().trim();
                            String examadd = jsonTemp.get("examadd").toString().trim();
                            String xnxq = jsonTemp.get("xnxq").toString().trim();
                            String xnxqname = jsonTemp.get("xnxqname").toString().trim();

                            table.put("dm", code);
                            table.put("kcmc", examname);
                            // Builds start and end in the "date(weekday part)time" form that
                            // parseExamData later reduces to "date time".
                            table.put("kssjqs", String.format("%s(%s)%s", new Object[]{rqs, timesz, sjs}));
                            table.put("kssjjs", String.format("%s(%s)%s", new Object[]{rqe, timeez, sje}));
                            table.put("ksdd", examadd);
                            table.put("xnxq", xnxq);
                            table.put("xnxqname", xnxqname);

                            finalArray.put(table);



                        }
                    }

                    json.put("result", finalArray);
                    sysJsonObject.put("customer", json);

                    // The toString and re-parse round trip gives dataJson its own object, separate
                    // from sysJsonObject.
                    String  data = sysJsonObject.toString();
                    try {
                        dataJson = new JSONObject(data);
                        parseExamData(dataJson);
                        refreshTabs();
                        handler.postDelayed(refreshTask, 60 * 1000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // An empty reply comes here as a JSONException: no custom exams, as in callback.
                if (!(error instanceof JSONException)) {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                // Any failure still merges an empty custom list, so the system exams are
                // displayed.
                handleCustomerExamResult("{\"list\":[]}", sysJsonObject);
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        mask.execute(context, "HOME_KSDJS", httpMode);

    }
    /**
     * Does the same merge as loadCustomerExamData's callback but also copies "memo". Callers pass
     * "{\"list\":[]}" to display system exams alone.
     */
    public void handleCustomerExamResult(String  result,JSONObject sysJsonObject){
        JSONArray jsonall = null;
        JSONObject json = new JSONObject();
        try {
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject ss = new JSONObject(result);
                    if (ss.has("list") && ss.getJSONArray("list") != null) {
                        jsonall = ss.getJSONArray("list");
                    }

                } catch (Exception e) {
                    // 解析失败时按无自定义数据处理
                }
            }
            JSONArray finalArray = new JSONArray();//自定义数据重新组装
            if (jsonall != null && jsonall.length() > 0) {
                for (int i = 0; i < jsonall.length(); i++) {
                    JSONObject jsonTemp = jsonall.getJSONObject(i);
                    JSONObject table = new JSONObject();

                    String code = jsonTemp.get("code").toString().trim();
                    String examname = jsonTemp.get("examname").toString().trim();
                    String rqs = jsonTemp.get("rqs").toString().trim();
                    String rqe = jsonTemp.get("rqe").toString().trim();
                    String sjs = jsonTemp.get("sjs").toString().trim();
                    String sje = jsonTemp.get("sje").toString().trim();
                    String timesz = jsonTemp.get("timesz").toString().trim();
                    String timeez = jsonTemp.get("timeez").toString().trim();
                    String examadd = jsonTemp.get("examadd").toString().trim();
                    String xnxq = jsonTemp.get("xnxq").toString().trim();
                    String xnxqname = jsonTemp.get("xnxqname").toString().trim();
                    // Every listed key is read with get(), so an entry missing "memo" aborts this
                    // merge as well.
                    String memo = jsonTemp.get("memo").toString().trim();

                    table.put("dm", code);
                    table.put("kcmc", examname);
                    table.put("kssjqs", String.format("%s(%s)%s", new Object[]{rqs, timesz, sjs}));
                    table.put("kssjjs", String.format("%s(%s)%s", new Object[]{rqe, timeez, sje}));
                    table.put("ksdd", examadd);
                    table.put("xnxq", xnxq);
                    table.put("xnxqname", xnxqname);
                    table.put("memo", memo);

                    finalArray.put(table);



                }
            }

            json.put("result", finalArray);
            sysJsonObject.put("customer", json);

            String  data = sysJsonObject.toString();
            try {
                dataJson = new JSONObject(data);
                parseExamData(dataJson);
                refreshTabs();
                handler.postDelayed(refreshTask, 60 * 1000);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns from the reminder settings screen opened from the menu. The chosen
        // value is kept in TxsjStor.TXXS and persisted through LocalStore. Request 2 returns from
        // the add screen and triggers a full reload.
        if (requestCode == 1 && resultCode == 2) {
            TxsjStor.TXXS = data.getStringExtra("value");
            LocalStore localstore = new LocalStore(context);
            localstore.setTxxs(data.getStringExtra("value"));
        } else if (requestCode == 2 && resultCode == 2) {
            loadExamData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ksap_new);
        tabLayout = findViewById(R.id.ksap_xtab);
        viewPager = findViewById(R.id.ksap_new_viewpager);
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // tvTitle belongs to the base activity. Its enclosing title bar is hidden a few lines
        // below in favour of this layout's own header.
        tvTitle.setText("考试安排");
        context = this;
        titleLayout = findViewById(R.id.title_layout);
        View parent = (View) titleLayout.getParent();
        parent.setVisibility(View.GONE);
        // Despite the name, this holds the status bar height. It sizes the spacer, and the header
        // gets that height plus the app's title bar height.
        int screenHeight = StatusBarUtil.getStatusBarHeight(context);
        LinearLayout ztl = findViewById(R.id.activity_mita_new2_ztl);
        LinearLayout ztlLayout = findViewById(R.id.activity_mita_new2_ztl_layout);
        ztl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight));
        ztlLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight + BaseApplication.titleBarHeight));

        menuView = getLayoutInflater().inflate(R.layout.toolbar_menu_ksap, null);
        // Measuring with unspecified specs makes getMeasuredWidth usable before the popup is first
        // shown, which the settings button relies on for positioning.
        menuView.measure(0, 0);
        popupMenu = new ActionPopupWindow((ViewGroup) menuView);
        popupMenu.setNormalColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));
        popupMenu.setPressColor(ColorUtil.getColor(context, R.color.generay_popmenu_bg));
        // Restores full window opacity when the popup closes, undoing the 0.8 dimming applied when
        // it opens.
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl_xsxkinformation_back = getWindow().getAttributes();
                wl_xsxkinformation_back.alpha = 1f;
                getWindow().setAttributes(wl_xsxkinformation_back);
            }
        });
        popupMenu.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View view) {
                WindowManager.LayoutParams wl_xsxkinformation_back = getWindow().getAttributes();
                wl_xsxkinformation_back.alpha = 1f;
                getWindow().setAttributes(wl_xsxkinformation_back);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // An empty stored reminder value is sent as "-1".
                bundle.putString("checkedVal", TxsjStor.TXXS.equals("") ? "-1" : TxsjStor.TXXS);
                intent.putExtras(bundle);
                intent.setClass(KsapNewActivity.this, KsapTxsjActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        addButton = findViewById(R.id.ksap_add_btn);
        // The add button appears only in login mode "0", the same mode in which custom exams are
        // fetched.
        if (AppConfig.getLoginMode(context).equals("0")){
            addButton.setVisibility(View.VISIBLE);
        }else{
            addButton.setVisibility(View.GONE);
        }

        setButton = findViewById(R.id.ksap_set_btn);
        backVisibilityButton = findViewById(R.id.ksap_back_btn_vis);
        backButton = findViewById(R.id.ksap_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String  dm ="";
                // An empty dm is passed to KsapAddActivity under request code 2, so a successful
                // return reloads the list.
                intent.putExtra("dm", dm);
                intent.setClass(KsapNewActivity.this, KsapAddActivity.class);
                startActivityForResult(intent, 2);
            }
        });


        // A serviceTx switch of "false" hides the settings button. Otherwise the placeholder stays
        // INVISIBLE, which keeps its layout space.
        if (BaseApplication.serviceSwitches.containsKey("serviceTx") && BaseApplication.serviceSwitches.get("serviceTx").trim().equals("false")) {
            setButton.setVisibility(View.GONE);
            backVisibilityButton.setVisibility(View.GONE);
        } else {
            setButton.setVisibility(View.VISIBLE);
            backVisibilityButton.setVisibility(View.INVISIBLE);
        }
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float menuWidth = menuView.getMeasuredWidth();
                // Users with no usertype or usertype "NST" get a message instead of the menu.
                if ((AppConfig.currentUser.usertype == null) || (AppConfig.currentUser.usertype.equals("NST"))) {
                    Toast.makeText(context, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                } else if (!popupMenu.isShowing()) {
                    WindowManager.LayoutParams wl_xsxkinformation_back = getWindow().getAttributes();
                    wl_xsxkinformation_back.alpha = 0.8f;
                    getWindow().setAttributes(wl_xsxkinformation_back);
                    // The x offset is the anchor width minus the menu width, which lines up the
                    // popup's right edge with the button's.
                    popupMenu.showBelowAnchor(setButton, (int) (setButton.getWidth() - 0 - menuWidth), 0);

                } else {
                    WindowManager.LayoutParams wl_xsxkinformation_back = getWindow().getAttributes();
                    wl_xsxkinformation_back.alpha = 1f;
                    getWindow().setAttributes(wl_xsxkinformation_back);
                    popupMenu.dismiss();
                }
            }

        });

        GuiderHelper.showGuide(null, context, "KsapNewActivity", R.layout.ksap_guider, R.id.ksap_root);
        // Starts the first load. The one-minute refresh only begins once a response has been
        // parsed.
        loadExamData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including all posted copies of
        // refreshTask.
        handler.removeCallbacksAndMessages(null);
    }
}
