package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.adapter.PullDownItemAdapter;
import com.dorlalia.activity_kb_common.adapter.list.ExamAdapter;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import com.dorlalia.activity_kb_common.adapter.list.TodayCourseAdapter;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.KsapItemNewBean;
import com.dorlalia.activity_kb_common.bean.KsdjsBean;
import com.dorlalia.activity_kb_common.bean.KsdjsNewBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.banner.ad.common.bean.AdInfo;
import com.dorlalia.activity_kb_common.feedback.image.BannerController;
import com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib.CycleViewPager;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.MenuIconHelper;
import com.dorlalia.activity_kb_common.ui.activity.ksap.KsapActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.settings2.PrefsStore;
import com.dorlalia.activity_kb_common.ui.view.new_view.MarqueeView;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyListView;
import com.dorlalia.util.DateUtil2;
import com.dorlalia.util.DrawableUtil;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import com.dorlalia.util.UserSession;
import com.dorlalia.util.http.WebApiRequest;

import app.callback.VoidCallback;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_F extends Fragment implements VoidCallback, NoticeAdapter.OnNoticeClickListener {
    private LinearLayout headerLayout, footerLayout;
    //轮播
    private PullDownItemAdapter presenter;
    private CycleViewPager bannerBlock;
    private List<AdInfo> itemList = new ArrayList<>();
    //title
    private TextView titleText2;
    private TextView subtitleText;
    //课表相关
    MyListView courseListView;
    private TextView ksapMoreView;
    //考试list
    MyListView extraList;
    MyListView courseListView2;
    //考试倒计时
    private CountDownTimer countDownTimer;

    //考试
    private String cachedKsdjsJson;
    private String ksapVersion = "1";
    private TextView ksdjsLine;
    private int currentDay;
    private int currentWeek;
    private String schoolYear;
    private String endDate;
    private String startDate;
    private String termCode = "";
    private boolean courseLoaded = false;
    public static String currentXnxqName = "";
    private TodayCourseAdapter scheduleAdapter;
    private Context context;
    RelativeLayout noDataLayout;
    ImageView errorImage;
    private static String TAG = "Home_F";
    View rootView;

    private void parseBannerJson(String rawData) {
        JSONArray bannerArray;
        itemList.clear();
        try {
            bannerArray = new JSONArray(rawData);
            for (int i1 = 0; i1 < bannerArray.length(); i1++) {
                JSONObject bannerObj = bannerArray.getJSONObject(i1);
                // url and title are required. If either is missing, the JSONException abandons the
                // whole parse before BannerController is built, leaving itemList with only the
                // entries before the bad one.
                String url = bannerObj.getString("url");
                String title = bannerObj.getString("title");
                String menuName = "";
                String linkFile = "";
                String hybrid = "";
                String coverUrl = "";
                String linkType = "";
                String linkAddress = "";
                String content = "";
                String schoolCode = "";
                // The optional fields are read together. If any one is missing, all of them fall
                // back to empty rather than keeping those already read.
                try {
                    hybrid = bannerObj.getString("hybrid");
                    linkType = bannerObj.getString("ljfs");
                    linkAddress = bannerObj.getString("ljdz");
                    content = bannerObj.getString("content");
                    linkFile = bannerObj.getString("linkfile");
                    menuName = bannerObj.getString("menuname");
                    if (bannerObj.has("xxdm") && bannerObj.getString("xxdm") != null) {
                        schoolCode = bannerObj.getString("xxdm");
                    }
                } catch (Exception e) {
                    schoolCode = "";
                    hybrid = "";
                    linkType = "";
                    linkAddress = "";
                    content = "";
                    linkFile = "";
                }
                AdInfo ad = new AdInfo();
                ad.setUrl(UserSession.personMessage.serviceUrl + "/_data/mobile/tpxw/" + schoolCode + "/" + url);
                LogUtil3.log("宣传图片地址=====\n", ad.getUrl());
                ad.setTitle(title);
                ad.setSubtitle(linkFile);
                ad.setContent(content);
                ad.setLinkAddress(linkAddress);
                ad.setLinkType(linkType);
                ad.setImageUrl(menuName);
                ad.setPlaceholder(schoolCode);
                ad.setCover(hybrid);
                itemList.add(ad);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
        new BannerController(bannerBlock, itemList, context);
    }

    @Override
    public void onComplete() {
        ((Main) context).onComplete();
    }

    public void startMarquee() {
        if (marqueeView != null) marqueeView.start();
    }

    public void stopMarquee() {
        if (marqueeView != null) marqueeView.stop();
    }

    MarqueeView marqueeView;

    public void loadTermList() {
        String fullUrl = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserSession.personMessage.userid);
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        WebApiRequest.HttpLibrary httpLibrary = WebApiRequest.HttpLibrary.HTTP_DEFALUT;
        WebApiRequest request = new WebApiRequest(context);
        request.setUrl(fullUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public boolean validate(String rawData) {
                return true;
            }

            @Override
            public void callbackError(Exception ex) {
                termCode = "";
                refresh(false);
                return;
            }

            @Override
            public void callback(String rawData) {
                LogUtil3.log(TAG, rawData);
                ArrayList<SelectItem> termList = new ArrayList<>();
                try {
                    JSONObject root = new JSONObject(rawData);
                    JSONArray termArray = root.getJSONArray("xnxq");
                    for (int i = 0; i < termArray.length(); i++) {
                        JSONObject termObj = termArray.getJSONObject(i);
                        String code = termObj.get("dm").toString().trim();
                        String name = termObj.get("mc").toString().trim();
                        SelectItem item = new SelectItem(code, name);
                        if (termObj.has("dqxq")) {
                            item.setDqxq(termObj.get("dqxq").toString().trim());
                        } else {
                            item.setDqxq("0");
                        }
                        termList.add(item);
                    }
                    try {
                        // The first term is the default. Any term flagged dqxq "1" replaces it,
                        // and the last flagged one wins.
                        termCode = termList.get(0).getId();
                        currentXnxqName = termList.get(0).getValue();
                        for (SelectItem t : termList) {
                            if (t.getDqxq().equals("1")) {
                                termCode = t.getId();
                                currentXnxqName = t.getValue();
                            }
                        }
                    } catch (Exception e) {
                        // An empty term list makes this get(0) throw again. The outer catch then
                        // clears termCode, so refresh still runs.
                        termCode = termList.get(0).getId();
                        e.printStackTrace();
                    }
                    // Every path, including errors, ends in refresh(false), with termCode empty on
                    // failure.
                    refresh(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    termCode = "";
                    refresh(false);
                    termList.clear();
                }
            }
        });
        request.loadCacheOrRefresh(context, "HOME_XNXQ", httpLibrary);
    }

    private void showKsdjs(KsdjsNewBean ksdjsData) {
        int boolen1, boolen2;
        boolen1 = 0;
        boolen2 = 0;
        if (ksdjsData != null && ksdjsData.getSys() != null && ksdjsData.getSys().getResult() != null && ksdjsData.getSys().getResult().size() > 0) {
            boolen1 = 1;
        }
        if (ksdjsData != null && ksdjsData.getCustomer() != null && ksdjsData.getCustomer().getResult() != null && ksdjsData.getCustomer().getResult().size() > 0) {
            boolen2 = 1;
        }
        // The section is shown if either the system or the customer result list is non-empty.
        if ((boolen1 | boolen2) != 0) {
            headerLayout.setVisibility(View.VISIBLE);
            ksdjsLine.setVisibility(View.VISIBLE);
            // The source is marked on each item before the two lists are merged into one.
            markItemSource(ksdjsData);
            List<KsapItemNewBean> ksList = buildKsdjsList(ksdjsData);
            // All exams may have ended and been removed, in which case the section is hidden
            // again.
            if (ksList.size() == 0) {
                headerLayout.setVisibility(View.GONE);
                ksdjsLine.setVisibility(View.GONE);
                return;
            }
            LogUtil2.log(ksList.toString());
            ExamAdapter examAdapter = new ExamAdapter(context, ksList);
            extraList.setAdapter(examAdapter);
            ksapMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("ywxzstatus", "1");
                    intent.putExtra("menuCode", "ksap");
                    // The "more" link opens the exam page that matches the data format version.
                    if (ksapVersion.equals("1")) intent.setClass(context, KsapActivity.class);
                    else intent.setClass(context, KsapNewActivity.class);
                    context.startActivity(intent);
                    return;
                }
            });

            // CountDownTimer is used here as a repeating one-minute tick. Its length of
            // Integer.MAX_VALUE ms is about 24.8 days, so onFinish is in practice never reached
            // while the page is shown.
            countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick re-parses cachedKsdjsJson instead of reusing ksList.
                    // buildKsdjsList removes finished exams and overwrites each item's countdown
                    // text, so a fresh parse lets every exam be recomputed against the current
                    // time.
                    if (cachedKsdjsJson != null && extraList.getAdapter() != null) {
                        Gson gson = new Gson();
                        KsdjsNewBean ksdjsBean = null;
                        // Version "1" JSON has the old KsdjsBean shape. It is placed under sys so
                        // buildKsdjsList reads both formats the same way.
                        if (ksapVersion.equals("1")) {
                            // Wrap the old format in the new bean
                            KsdjsBean oldBean = gson.fromJson(cachedKsdjsJson, KsdjsBean.class);
                            ksdjsBean = new KsdjsNewBean();
                            ksdjsBean.setSys(oldBean);
                        } else
                            ksdjsBean = gson.fromJson(cachedKsdjsJson, KsdjsNewBean.class);
                        markItemSource(ksdjsBean);
                        List<KsapItemNewBean> list = buildKsdjsList(ksdjsBean);
                        ((ExamAdapter) extraList.getAdapter()).getLayoutId();
                        ((ExamAdapter) extraList.getAdapter()).setData(list);
                    }
                }
                @Override
                public void onFinish() {

                }
            };
//计时器开始计时
            countDownTimer.start();
        } else {
            headerLayout.setVisibility(View.GONE);
            ksdjsLine.setVisibility(View.GONE);
        }
    }

    // Orders courses by their period (jcxx); entries flagged iskc=1 sort after others in the same period.
    private List sortCourses(List<CourseBean> resultList) {
        for (int j1 = 0; j1 < resultList.size() - 1; j1++) {
            for (int k1 = j1 + 1; k1 < resultList.size(); k1++) {
                int compareSrc = 0;
                int compareDst = 0;
                try {
                    if (resultList.get(j1).getJcxx().length() > 0 && resultList.get(j1).getJcxx().contains("-")) {
                        String[] strings = resultList.get(j1).getJcxx().split("-");
                        compareSrc = Integer.parseInt(strings[0]) * 1000 + Integer.parseInt(strings[1]);
                    } else if (resultList.get(j1).getJcxx().length() > 0 && !resultList.get(j1).getJcxx().contains("-")) {
                        compareSrc = Integer.parseInt(resultList.get(j1).getJcxx()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultList.get(j1).getIskc() != null && resultList.get(j1).getIskc().equals("1"))
                    compareSrc += 100;

                try {
                    if (resultList.get(k1).getJcxx().length() > 0 && resultList.get(k1).getJcxx().contains("-")) {
                        String[] strings = resultList.get(k1).getJcxx().split("-");
                        compareDst = Integer.parseInt(strings[0]) * 1000 + Integer.parseInt(strings[1]);
                    } else if (resultList.get(k1).getJcxx().length() > 0 && !resultList.get(k1).getJcxx().contains("-")) {
                        compareDst = Integer.parseInt(resultList.get(k1).getJcxx()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultList.get(k1).getIskc() != null && resultList.get(k1).getIskc().equals("1"))
                    compareDst += 100;

                if (compareSrc > compareDst) {
                    // The list is sorted in place by pairwise swaps, and the same list object is
                    // returned.
                    Collections.swap(resultList, j1, k1);
                }
            }
        }
        return resultList;
    }

    private void showCourses(List<CourseBean> jrkb) {

        List<CourseBean> course = sortCourses(jrkb);
        CourseBean course2 = new CourseBean();

        CourseBean course1 = new CourseBean();

        CourseBean course3 = new CourseBean();

        scheduleAdapter = new TodayCourseAdapter(context, course, currentDay, currentWeek, schoolYear, endDate, startDate);
        courseListView.setAdapter(scheduleAdapter);

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.jrkb_img_nodata_layout);

        if (course == null || course.size() == 0) {

            // The empty-day image variant depends on the app name resource.
            if (context.getResources().getString(R.string.app_name).equals("喜鹊儿")) {
                errorImage.setImageDrawable(DrawableUtil.getDrawable2(context, R.drawable.bg_noclass));
            } else {
                errorImage.setImageDrawable(DrawableUtil.getDrawable2(context, R.drawable.bg_noclass_y));
            }
            errorImage.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            errorImage.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            // Only teacher accounts mark today's courses as loaded and show the guide.
            if (UserSession.personMessage.usertype.equals("TEA")) {
                LogUtil2.logTagged("JXGCGUIDE", "今日课表数据加载完成...");
                courseLoaded = true;
                showGuide();
            }
        }
        return;
    }

    private List<CustMenuItem> parseMenuItems(String rawData) {
        List<CustMenuItem> menuGridData = new ArrayList<>();
        try {
            JSONObject menuRoot = new JSONObject(rawData);
            JSONArray menuArray = menuRoot.getJSONArray("gzfw");
            for (int i = 0; i < menuArray.length(); i++) {
                JSONObject menuObj = menuArray.getJSONObject(i);
                String code = menuObj.getString("menuCode");
                String name = menuObj.getString("menuName");
                String linkFile = menuObj.getString("linkFile");
                String type = menuObj.getString("type");
                String base64 = menuObj.getString("base64");
                CustMenuItem cmi = new CustMenuItem(code, name, linkFile, MenuIconHelper.loadMenuIcon(code, context), null, type);
                // Only the first nine entries (i = 0..8) are kept. A missing key in any entry
                // throws and ends the loop, keeping the entries read before it.
                if (i <= 8) menuGridData.add(cmi);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menuGridData;
    }

    private List<KsapItemNewBean> buildKsdjsList(KsdjsNewBean ksdjsData) {
        List<KsapItemNewBean> ksList = new ArrayList<>();
        if (ksdjsData.getSys() != null && ksdjsData.getSys().getResult() != null)
            ksList.addAll(ksdjsData.getSys().getResult());
        if (ksdjsData.getCustomer() != null && ksdjsData.getCustomer().getResult() != null)
            ksList.addAll(ksdjsData.getCustomer().getResult());
        int size = ksList.size();
        Timestamp currentTime = new Timestamp(System.currentTimeMillis());
        if (size > 0) {
            // Walks backwards because finished exams are removed at index i. Going forward would
            // skip the element that shifts into the freed slot.
            for (int i = size - 1; i >= 0; i--) {
                KsapItemNewBean bean = ksList.get(i);
                String ksz;
                String ks_start_time = "", ks_end_time = "";
                String date;
                String time;
                if (bean.getIszdy().equals("1")) {
                    // Custom exams (iszdy "1") hold start and end separately as
                    // "<date>(...)<time>". The text before "(" is the date and the text after ")"
                    // is the time.
                    date = bean.getKssjqs().substring(0, bean.getKssjqs().indexOf("("));
                    time = bean.getKssjqs().substring(bean.getKssjqs().indexOf(")") + 1);
                    ks_start_time = date + " " + time;

                    date = bean.getKssjjs().substring(0, bean.getKssjjs().indexOf("("));
                    time = bean.getKssjjs().substring(bean.getKssjjs().indexOf(")") + 1);
                    ks_end_time = date + " " + time;
                } else {
                    // Other exams hold a single kssj as "<date>(...)<start>-<end>", so both times
                    // share one date.
                    String kssj = bean.getKssj().trim();
                    date = kssj.substring(0, kssj.indexOf("("));
                    time = kssj.substring(kssj.indexOf(")") + 1);
                    String startTime = time.split("-")[0];
                    String endTime = time.split("-")[1];
                    ks_start_time = date + " " + startTime;
                    ks_end_time = date + " " + endTime;
                }
                // The sort key is the start and end text with spaces, dashes and colons removed.
                // Two "yyyy-MM-dd HH:mm" values therefore give 24 digits, yyyyMMddHHmm twice.
                String br = (ks_start_time + ks_end_time).replaceAll(" ", "").replaceAll("-", "").replaceAll(":", "");
                bean.setPaixu(br);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date ks_start_date;
                Date ks_end_date;
                Long start;
                try {
                    ks_start_date = sdf.parse(ks_start_time);
                    // start is the number of milliseconds until the exam begins. A negative value
                    // means it has already started.
                    start = Long.valueOf(ks_start_date.getTime()) - currentTime.getTime();
                    if (start >= 0L) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        String currentDate = sdf1.format(currentTime);
                        String startDate = sdf1.format(ks_start_date);
                        // The same-day branch counts down in hours, then minutes. For example,
                        // start = 5,400,000 ms (90 min) gives days 0, hours 1, minutes 30, so the
                        // text shows 1 hour. Under a minute still shows 1 minute rather than 0.
                        if (startDate.equals(currentDate)) {
                            Long days = start / (1000 * 60 * 60 * 24);
                            Long hours = start / (1000 * 60 * 60) - (days * 24);
                            Long minutes = (start / (1000 * 60)) - ((days * 24) * 60) - (hours * 60);
                            Long seconds = (start / 1000) - ((days * 24 * 60 * 60)) - (hours * 60 * 60) - (minutes * 60);
                            if (days > 0) {
                                String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                                String hou = context.getResources().getString(R.string.ksdjs_t);
                                ksz = haIerl + days + hou;
                            } else if (hours > 0) {
                                String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                                String mi = context.getResources().getString(R.string.ksdjs_xs);
                                ksz = haIerl + hours + mi;
                            } else if (minutes > 0) {
                                String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                                String miao = context.getResources().getString(R.string.ksdjs_fz);
                                ksz = haIerl + minutes + miao;
                            } else {
                                String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                                String miao = context.getResources().getString(R.string.ksdjs_fz);
                                ksz = haIerl + 1 + miao;
                            }
                        } else {
                            // A later day is counted in whole calendar days between the two
                            // date-only values, not in elapsed 24-hour blocks.
                            int diffDays = DateUtil2.daysBetween(sdf1.parse(currentDate), sdf1.parse(startDate));
                            String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                            String hou = context.getResources().getString(R.string.ksdjs_t);
                            ksz = haIerl + diffDays + hou;
                        }
                    } else {
                        ks_end_date = sdf.parse(ks_end_time);
                        Long end = Long.valueOf(ks_end_date.getTime()) - currentTime.getTime();
                        // Started but not ended shows the in-progress text. Ended exams are
                        // dropped from the list.
                        if (end > 0L) {
                            ksz = context.getResources().getString(R.string.ksdjs_ksz);
                        } else {
                            ksz = context.getResources().getString(R.string.ksdjs_ksyjs);
                            ksList.remove(i);
                        }
                    }
                } catch (Exception e) {
                    // If a time fails to parse, the item stays in the list with its countdown text
                    // left unset, and no reminder is checked for it.
                    continue;
                }

                // Exam reminder, only for exams that have not started yet
                if (start >= 0L) {
                    try {
                        boolean needAlarm = false;
                        Long leadDuration = 0L;
                        Long duration = 60L * 1000;
                        String alarmRemind = "";
                        PrefsStore prefsStore = new PrefsStore(context);
                        String kstixingsj = prefsStore.getKstxsj();
                        // The reminder setting maps "0".."3" to 30 min, 1 h, 2 h and 3 h of lead
                        // time. "-1" and any other value mean no reminder.
                        if (!kstixingsj.equals("-1")) {
                            if (kstixingsj.equals("0")) {
                                needAlarm = true;
                                leadDuration = 1 * 30 * 60 * 1000L;
                                alarmRemind = "半小时";
                            } else if (kstixingsj.equals("1")) {
                                needAlarm = true;
                                leadDuration = 1 * 60 * 60 * 1000L;
                                alarmRemind = "1小时";
                            } else if (kstixingsj.equals("2")) {
                                needAlarm = true;
                                leadDuration = 2 * 60 * 60 * 1000L;
                                alarmRemind = "2小时";
                            } else if (kstixingsj.equals("3")) {
                                needAlarm = true;
                                leadDuration = 3 * 60 * 60 * 1000L;
                                alarmRemind = "3小时";
                            }
                        }
                        if (needAlarm) {
                            // This fires only when the reminder moment falls within the next 60 s,
                            // matching the timer's one-minute tick. For example, with a 1 h lead
                            // and start = 3,630,000 ms, the difference is 30,000 ms, so it fires
                            // on this tick.
                            if (start - leadDuration >= 0L && start - leadDuration <= duration) {
                                Intent intent = new Intent("com.dorlalia.activity_kb_common.ui.receiver.CourseAlarm");
                                LogUtil3.log("alarm", "考试提醒");
                                intent.putExtra("course", bean.getKcmc() + "将于" + alarmRemind + "后考试");
                                showCourseAlarm(context, intent);
                            }
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                try {
                    bean.setDjs(ksz + "");
                } catch (Exception e) {
                }
            }//根据时间排序
        }
        // Sorting happens only after every item has its countdown text and sort key, using a
        // KsapItemNewBean instance as the comparator.
        Collections.sort(ksList, new KsapItemNewBean());
        return ksList;
    }

}
