package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.callback.VoidCallback;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.adapter.PullDownItemAdapter;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import com.dorlalia.activity_kb_common.bean.KsdjsBean;
import com.dorlalia.activity_kb_common.bean.KsdjsNewBean;
import com.dorlalia.activity_kb_common.bean.PtzxDate;
import com.dorlalia.activity_kb_common.bean.ZxBean;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapReturnBean;
import com.dorlalia.activity_kb_common.banner.ad.common.bean.AdInfo;
import com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib.CycleViewPager;
import com.dorlalia.activity_kb_common.ui.activity.settings2.PrefsStore;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.StringAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MarqueeView;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyListView;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs;
import com.dorlalia.util.DensityUtil;
import com.dorlalia.util.GuideImageHelper;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import com.dorlalia.util.ModuleVersionChecker;
import com.dorlalia.util.UserSession;
import com.dorlalia.util.http.WebApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_F extends Fragment implements VoidCallback, NoticeAdapter.OnNoticeClickListener {
    private Context context;
    private List<AdInfo> adList = new ArrayList<>();
    private ArrayList<PtzxDate> ptzxList = new ArrayList<>();

    View rootView;
    //轮播部分
    private CycleViewPager bannerPager;
    private PullDownItemAdapter presenter;
    private GridView classmateGrid;

    //今日课表部分
    MyListView courseListView;
    private LinearLayout headerLayout;
    private TextView newsTitle;
    private LinearLayout footerLayout2;
    private LinearLayout headerLayout2;

    //最新资讯部分
    MyListView newsList;

    MyListView extraList;
    MyListView courseListView2;
    MarqueeView marqueeView;

    private static String TAG = "Home_F";

    private ImageView blueImage;

    /**
     * Joined reminder text from the last oriRemind response, shared by every instance because it
     * is static.
     */
    public static String cachedValueD = "";
    private String cachedKsdjsJson;

    private String ksapVersion = "1";

    public LinearLayout webLoadingTop;
    public LinearLayout loadingLayout;
    public TextView titleText;
    private TextView moreText;

    private TextView jkapLine;
    private TextView ksdjsLine;
    private TextView ksapMoreView;
    private TextView emptyHintView;
    private LinearLayout footerLayout;
    private TextView titleText2;

    /**
     * showGuide does nothing past the skip count until this is true.
     */
    private boolean courseLoaded = false;

    /**
     * Number of showGuide calls to ignore before the guide may be placed.
     */
    private int printout = 2;
    /**
     * Rows used in the guide offset, at 64 dp each.
     */
    private int columnSpan = 1;

    private PrefsStore cache;
    private LinearLayout jrkbLayout;
    private TextView jrkbTip;
    private JkapReturnBean jkapBean = null;

    /**
     * Fetches reminder text with POST, bypassing the cache, and then shows either the guide image
     * or the questionnaire.
     */
    private void loadRemind() {
        String syncUrl = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.personMessage.userid);
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("action", "oriRemind");
        params.put("step", "xz");
        params.put("xxdm", UserSession.personMessage.xxdm);
        WebApiRequest request = new WebApiRequest(Home_F.this.context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public void callback(String result) {
                LogUtil2.log("resultKslb=" + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray rs = jsonObj.getJSONArray("resultset");
                    // Reset before joining, so repeated responses do not pile up. The field is
                    // static, so every instance sees the last value written.
                    cachedValueD = "";
                    for (int i = 0; i < rs.length(); i++) {
                        JSONObject myjObject = rs.getJSONObject(i);
                        // The first non-blank text is taken as-is, and later ones are joined with
                        // a blank line: "a", "b" gives "a\n\nb". Because of the trim check, a
                        // whitespace-only first entry is followed by the next one with no
                        // separator.
                        if (cachedValueD.trim().length() == 0) {
                            cachedValueD = cachedValueD + myjObject.getString("nr");

                        } else {
                            cachedValueD = cachedValueD + "\n\n" + myjObject.getString("nr");
                        }

                    }
                    //显示引导图
                    if (cachedValueD != null && cachedValueD.trim().length() > 0) {
                        GuideImageHelper.addGuideImage(null, context, "MainAhjt", R.layout.guild_ahjt, R.id.home_page_scroll);

                    } else {//问卷调查
                        fetchQuestionnaire(context);
                    }

                } catch (Exception e) {
                    //问卷调查
                    fetchQuestionnaire(context);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                //问卷调查
                fetchQuestionnaire(context);
                // A JSONException gets the no-data message, and any other error gets the
                // network-error message.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }

            }

            @Override
            public boolean validate(String result) {
                // Always true, so every response reaches callback and its own parse handles bad
                // input.
                return true;
            }
        });
        request.loadNoCache(context, "xz", WebApiRequest.HttpLibrary.HTTP_DEFALUT);
    }

    private boolean isSpecialStudent() {
        // All three must hold: hasXzModule returns "0", the user type is STU, and xxdm matches
        // this exact code.
        return ModuleVersionChecker.hasXzModule(context).equals("0")
                && UserSession.personMessage.usertype.equals("STU") && UserSession.personMessage.xxdm.equals("12816");
    }

    private void initViews() {
        try {
            // Each step has its own try, so a failure in removeCycleFragment does not stop
            // inflation. If inflation fails, rootView stays null, and the next block throws before
            // any view field is set.
            removeCycleFragment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.home_page_grid, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            webLoadingTop = (LinearLayout) rootView.findViewById(R.id.web_loading_top);
            loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_ll);
            titleText = (TextView) rootView.findViewById(R.id.title);
            moreText = (TextView) rootView.findViewById(R.id.title_statue);
            // Sizes this view to the status bar height.
            moreText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(context)));
            blueImage = (ImageView) rootView.findViewById(R.id.blue);

            this.initTitleBar();

            newsTitle = (TextView) rootView.findViewById(R.id.home_xxzx_line);
            footerLayout2 = (LinearLayout) rootView.findViewById(R.id.home_xxzx_layout);

            extraList = (MyListView) rootView.findViewById(R.id.ksdjs_list);
            courseListView2 = (MyListView) rootView.findViewById(R.id.jkap_list);
            newsList = (MyListView) rootView.findViewById(R.id.zx_list);
            courseListView = (MyListView) rootView.findViewById(R.id.jrkb_list);
            marqueeView = (MarqueeView) rootView.findViewById(R.id.ptgg);
            classmateGrid = (GridView) rootView.findViewById(R.id.classmate_list1);
            jrkbLayout = (LinearLayout) rootView.findViewById(R.id.jrkb_ll);

            headerLayout = (LinearLayout) rootView.findViewById(R.id.ksdjs_ll);
            footerLayout = (LinearLayout) rootView.findViewById(R.id.jkap_ll);
            titleText2 = (TextView) rootView.findViewById(R.id.zx_more);
            ksapMoreView = (TextView) rootView.findViewById(R.id.ksdjs_more);
            emptyHintView = (TextView) rootView.findViewById(R.id.jkap_more);
            ksdjsLine = (TextView) rootView.findViewById(R.id.ksdjs_line);
            jkapLine = (TextView) rootView.findViewById(R.id.jkap_line);
            jrkbTip = (TextView) rootView.findViewById(R.id.home_jrkb_tip);
            headerLayout2 = (LinearLayout) rootView.findViewById(R.id.ptzx_ll);
            // 轮播高度按屏幕宽度 10:24 计算
            bannerPager = (CycleViewPager) ((ValvotorFragmentActivity) context)
                    .getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content_home);
            int phoneWidth = DensityUtil.getScreenSize(context).x;
            int phoneHeight = DensityUtil.getScreenSize(context).y;
            int bannerHeight = phoneWidth - DensityUtil.dip2px(context, 16);
            // Multiplying before dividing keeps integer precision. For example, width 1080 at
            // density 3 (16 dp = 48): (1080 - 48) * 10 / 24 = 430, plus 48 gives a height of 478.
            bannerHeight = bannerHeight * 10 / 24 + DensityUtil.dip2px(context, 16);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
            // If the banner fragment is not found, this throws. The outer catch then skips the
            // rest of the block, but the view fields above are already assigned.
            FrameLayout bannerView = (FrameLayout) bannerPager.getView();
            bannerView.setLayoutParams(bannerParams);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.findViewById(R.id.home_jrkb_tip);
                rootView.findViewById(R.id.home_ksdjs_tip);
                rootView.findViewById(R.id.home_xxzx_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 跳过最初的调用，之后在课表提示位置确定时显示引导图
    public void showGuide() {
        // The first two calls only count down and return, because printout starts at 2. Once it
        // reaches 0 it stays there, so every later call goes on to the checks below.
        if (printout > 0) {
            printout -= 1;
            return;
        }
        if (courseLoaded) {

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int[] location = new int[2];
            jrkbTip.getLocationOnScreen(location);

            int x = location[0];
            int y = location[1];
            // 位置尚未确定时，稍后重试
            if (y == 0) {
                // A y of 0 means the tip view has no screen position yet. This one-shot 500 ms
                // timer calls showGuide again, and it keeps retrying until y is non-zero, as long
                // as courseLoaded is true.
                CountDownTimer timer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        LogUtil2.d("JXGCGUIDE", "进入计时...");
                        showGuide();
                    }
                };
                timer.start();
            } else {

                LogUtil2.d("JXGCGUIDE", "******" + y);
                // Offset from the screen bottom for the guide image: screen height minus banner
                // height, 1 px, the ptzx header, 126 dp, 64 dp per columnSpan row and 63 dp. For
                // example, at 1920 px high, density 3, banner 500, header 100 and columnSpan 1:
                // 1920 - (500 + 1 + 100 + 378 + 192 + 189) = 560.
                int bottomDis = height - (bannerPager.getView().getHeight() + 1 + headerLayout2.getHeight()
                        + DensityUtil.dip2px(context, 126) + DensityUtil.dip2px(context, (columnSpan * 64)) + DensityUtil.dip2px(context, 63));
                // Assigned before addGuideImage is called, so the padding is already in place when
                // the guide is added.
                GuideImageHelper.guidePaddingBottom = bottomDis;
                LogUtil2.d("bottomDis", "bottomDis====" + bottomDis + "y====" + y);
                GuideImageHelper.addGuideImage(null, context, "JXGC", R.layout.guild_jxgc, R.id.home_page_scroll);
            }
        }
    }

    /**
     * Loads the followed menu. Only a JSON-object response reaches showMenu, and errors are
     * ignored.
     */
    public void loadConcernMenu() {
        String syncUrl = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.personMessage.userid);
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("action", "getconcerMenuAndAllThird");
        WebApiRequest request = new WebApiRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    LogUtil3.log("LoadConcernService", result.toString());
                    showMenu(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                // Only a body that parses as a JSON object is passed on to callback.
                try {
                    JSONObject json = new JSONObject(result);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        request.loadNoCache(context, "HOME_CONCERMENU", WebApiRequest.HttpLibrary.HTTP_DEFALUT);
    }


    /**
     * Loads the jkap data, shows it, stores the result in the prefs cache and notifies the
     * WidgetJkap widget.
     */
    public void loadJkap() {
        String syncUrl = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.personMessage.userid);
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("action", "oriJkap");
        params.put("step", "getSysCustomer");
        params.put("xxdm", UserSession.personMessage.xxdm);
        WebApiRequest request = new WebApiRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory<>()).create();
                    JkapReturnBean jkapReturnBean = gson.fromJson(result, JkapReturnBean.class);
                    LogUtil2.d("JKAP", "JKAP=" + result);
                    jkapBean = jkapReturnBean;
                    showJkap(jkapReturnBean);
                    // The same gson instance, with the string adapter factory, writes the cache
                    // that was used to parse the response.
                    cache.setJkap(gson.toJson(jkapReturnBean));
                } catch (Exception e) {
                    e.printStackTrace();

                    // On any failure, including one thrown from showJkap, an empty bean is shown,
                    // jkapBean is cleared and the cached copy is emptied, so stale data is not
                    // shown or kept.
                    JkapReturnBean jkapReturnBean = new JkapReturnBean();
                    showJkap(jkapReturnBean);
                    jkapBean = null;
                    cache.setJkap("");
                }

                // 更新桌面小部件
                Intent intent = new Intent();
                intent.setAction("com.action.jkap.UPDATE");
                intent.setComponent(new ComponentName(context, WidgetJkap.class));
                context.sendBroadcast(intent);
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadCacheOrRefresh(context, "HOME_KSDJS", WebApiRequest.HttpLibrary.HTTP_DEFALUT);
    }

    // 按版本选择加载方式
    public void loadKsdjs() {

        // "1" picks the list request, and any other value picks the detail request.
        if (ksapVersion.equals("1")) {
            loadKsdjsList();
        } else {
            loadKsdjsDetail();
        }
    }

    /**
     * Detail version of ksdjs: parses the response straight into KsdjsNewBean and notifies the
     * WidgetKsdjs widget.
     */
    public void loadKsdjsDetail() {
        String syncUrl = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.personMessage.userid);
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("action", "getKaoshidjs");
        params.put("step", "getSysCustomDjs");
        params.put("xxdm", UserSession.personMessage.xxdm);

        WebApiRequest request = new WebApiRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    Gson gson = new Gson();
                    KsdjsNewBean ksdjs = gson.fromJson(result, KsdjsNewBean.class);
                    // Holds the raw server text, while the cache stores the bean serialized again
                    // by gson.
                    cachedKsdjsJson = result;
                    showKsdjs(ksdjs);
                    cache.setKsdjs(gson.toJson(ksdjs));
                } catch (Exception e) {
                    e.printStackTrace();
                    KsdjsNewBean ksdjs = new KsdjsNewBean();
                    showKsdjs(ksdjs);
                    cache.setKsdjs("");
                }
                // 更新-桌面
                Intent intent = new Intent();
                intent.setAction("com.action.ksdjs.UPDATE");
                intent.setComponent(new ComponentName(context, WidgetKsdjs.class));
                context.sendBroadcast(intent);
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadCacheOrRefresh(context, "HOME_KSDJS", WebApiRequest.HttpLibrary.HTTP_DEFALUT);
    }

    /**
     * List version of ksdjs: parses KsdjsBean and stores it as the sys part of a KsdjsNewBean.
     */
    public void loadKsdjsList() {
        String syncUrl = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.personMessage.userid);
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("action", "getKaoshidjs");
        params.put("step", "lb");

        WebApiRequest request = new WebApiRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory<>()).create();
                    KsdjsBean ksdjsBea = gson.fromJson(result, KsdjsBean.class);
                    // The list response is wrapped in KsdjsNewBean, so both versions hand the same
                    // shape to showKsdjs and to the cache.
                    KsdjsNewBean ksdjsNewBean = new KsdjsNewBean();
                    ksdjsNewBean.setSys(ksdjsBea);
                    cachedKsdjsJson = result;
                    // Written before showKsdjs. If display throws, the catch overwrites this with
                    // "".
                    cache.setKsdjs(gson.toJson(ksdjsNewBean));
                    showKsdjs(ksdjsNewBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    KsdjsNewBean ksdjs = new KsdjsNewBean();
                    showKsdjs(ksdjs);
                    cache.setKsdjs("");
                }
                // 更新-桌面
                Intent intent = new Intent();
                intent.setAction("com.action.ksdjs.UPDATE");
                intent.setComponent(new ComponentName(context, WidgetKsdjs.class));
                context.sendBroadcast(intent);
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadCacheOrRefresh(context, "HOME_KSDJS", WebApiRequest.HttpLibrary.HTTP_DEFALUT);
    }


    /**
     * Loads the banner news pictures, and only a JSON-array response replaces the banner.
     */
    public void loadXwtp() {

        String syncUrl = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserSession.personMessage.userid);
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("action", "getTpxwListThird");

        WebApiRequest request = new WebApiRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    LogUtil3.log("obtainXwtpCache", "obtainXwtpCache=" + result.toString());
                    // The old banner entries are cleared before the new JSON is parsed, so a parse
                    // failure can leave the banner empty.
                    resetBanner();
                    parseBannerJson(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                try {
                    // Only a body that parses as a JSON array is passed on to callback.
                    JSONArray json = new JSONArray(result);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void callbackError(Exception e) {
            }
        });
        request.loadCacheOrRefresh(context, "HOME_XWTP", WebApiRequest.HttpLibrary.HTTP_DEFALUT);
    }

    /**
     * 加载最新资讯
     */
    public void loadZx() {
        String syncUrl = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getZx");
        params.put("step", "list");
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("userId", UserSession.personMessage.userid);
        params.put("page", "1");
        params.put("year", "9999");

        WebApiRequest request = new WebApiRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    Gson gson = new Gson();
                    ZxBean bean = gson.fromJson(result, ZxBean.class);
                    showNews(bean);
                } catch (Exception e) {
                    // If parsing or display fails, the news heading and block are hidden rather
                    // than left empty.
                    newsTitle.setVisibility(View.GONE);
                    footerLayout2.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A network error hides the news section, the same as a parse failure does.
                newsTitle.setVisibility(View.GONE);
                footerLayout2.setVisibility(View.GONE);
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadCacheOrRefresh(context, "HOME_ZX", WebApiRequest.HttpLibrary.HTTP_DEFALUT);
    }
}
