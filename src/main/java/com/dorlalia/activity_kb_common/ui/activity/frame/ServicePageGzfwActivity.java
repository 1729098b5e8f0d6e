/*
 * Builds a services page in two parts: a list of each module's saved service groups, checked
 * against the server, and a tabbed, searchable grid of all menus sorted by system, with a top
 * strip of followed services. onCreate decodes the module list and calls loadModules, which sends
 * one request per module that has saved groups; when the last reply of the current round arrives,
 * buildGroupsJson merges the groups into groupMenuJson and refreshGroupView renders them. The full
 * menu JSON comes from the "all" extra or from a broadcast; rebuildMenuState may fold grouped
 * menus into single group items, loadQuickMenus parses the result and showMainPage replaces the
 * content view. Search text goes to filterMenus, which rebuilds the tabs and sections from a
 * filtered copy, and a blank filler after the last section lets any section scroll to the top.
 * contentLayout and scrollView are reassigned by both showMainPage and renderGroupList, so later
 * calls act on whichever of the two built them last.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.FwgroupBean;
import com.dorlalia.activity_kb_common.bean.GzfwServiceBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.Mita_edit;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.view.new_view.ListDialog;

import de.greenrobot.event.EventBus;

import app.menu.DrawableLoader;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter2.ServerMenuAdapter;

import storage.LocalStore;

import app.util.MenuDispatcher;
import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DensityUtil;
import util.StatusBarUtil;
import config.DebugLog;
import config.ParamEncoder;

import app.adapter2.MenuGridAdapter;

public class ServicePageGzfwActivity extends ValvotorActivity {
    private static String logTag = "ServerPageActivity";
    /**
     * Maps each group key, the "qz#n#menuid" codes made by rebuildMenuState, to a comma list of
     * its member menu codes, in reverse of their order in the menu JSON. It is static, so every
     * instance of this page shares it; rebuildMenuState clears and refills it.
     */
    public static Map<String, String> groupMenuCodes = new HashMap<String, String>();
    /**
     * Subset of groupMenuCodes that matches the current search text, filled by
     * filterGroupsByKeyword. The group popup reads it first and falls back to groupMenuCodes. It
     * is also static and shared.
     */
    public static Map<String, String> filteredGroupMenuCodes = new HashMap<String, String>();
    private LinearLayout notifyTipLayout;
    private EditText keyEdit;
    private TextView searchText;
    private LinearLayout editGroupLayout;
    private TextView editTipText;
    private LinearLayout emptyLayout;
    private MenuGridAdapter menuAdapter;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Set as a side effect of parseQbfwMenus to the qbfw array; showMainPage chooses between the
     * tab page and the empty notice from its length.
     */
    private JSONArray serviceArray;//服务列表JSONArray
    private GridView gzfwGrid;//快捷服务Grid
    private LinearLayout tabLayout;//选项卡列表
    private ServerMenuAdapter moreServiceAdapter;//快捷服务Adapter
    private List<CustMenuItem> gzfwItems;//快捷服务列表
    private ImageView backImage;
    private Mita_edit searchEdit;
    private LinearLayout contentLayout;
    private MyScrollView scrollView;
    private String allMenuJson;
    private LocalStore localStore;
    private String serviceConfig = "";
    /**
     * The followed-services strip keeps up to columnCount + 1 items and uses columnCount + 2 grid
     * columns, which leaves room for the More cell.
     */
    private int columnCount = 4;
    /**
     * Only parseGzfwItems sets it, and it keeps its previous value if parsing throws.
     */
    private boolean showMore = false;//是否显示更多

    /**
     * Header rows of the module sections, in the same order as tabItems, so index i of both lists
     * belongs to the same section. addModuleSection appends to it, so callers clear it before a
     * rebuild.
     */
    private ArrayList<LinearLayout> sectionHeaders = new ArrayList<LinearLayout>();
    private boolean firstShow = true;
    private boolean isUserScroll = false;
    /**
     * Set just before a programmatic scroll from a tab click, so the scroll listener skips one
     * event and leaves the clicked tab selected.
     */
    private boolean isRvScroll = false;
    private ArrayList<TabItem1> tabItems = new ArrayList<TabItem1>();
    /**
     * Height of the last content child, measured in onWindowFocusChanged; filterMenus reuses it to
     * size the filler when the search text is empty.
     */
    private int topOffset = 0;
    /**
     * Marks that the tab page was rebuilt and still needs its trailing filler;
     * onWindowFocusChanged consumes the flag.
     */
    private boolean isAdd = false;

    /**
     * Menu code to group key, filled by rebuildMenuState in group mode; a code listed in several
     * groups keeps the key assigned last.
     */
    private Map<String, String> menuGroupKeys = new HashMap<String, String>();
    /**
     * Group key to display name; its size also numbers the next key.
     */
    private Map<String, String> groupNames = new HashMap<String, String>();
    /**
     * Menu code to its JSON object from the qbfw sections. It is never cleared, only overwritten,
     * so codes from earlier menu sets still resolve.
     */
    private Map<String, JSONObject> menuJsonMap = new HashMap<String, JSONObject>();
    /**
     * Serialized groupMenuJson, left empty when no module has a saved menu; while it is empty,
     * refreshGroupView shows the empty state and hides the edit button.
     */
    private String groupJson = "";
    private String cacheJson = "";

    /**
     * Decoded module list from the launching intent; loadModules reads its ModuleVerInfo array,
     * and the edit page receives it encoded again.
     */
    String ModulesJson = "";
    /**
     * One item per module from ModuleVerInfo, in that order; buildGroupsJson turns each one into a
     * group of the group view.
     */
    private List<CustMenuItem> mList = new ArrayList<>();
    /**
     * Holds "groups", one per module with a comma list of menu codes, and "menus", with each saved
     * menu once; every buildGroupsJson call overwrites both keys.
     */
    JSONObject groupMenuJson = new JSONObject();
    /**
     * System code to the menu items of that qbfw section, replaced by parseQbfwMenus on each page
     * build.
     */
    private HashMap<String, List<CustMenuItem>> moduleMenus = new HashMap<>();
    /**
     * Menu code to the item the server returned in fetchModuleServices, across all modules;
     * cleared at the start of each loadModules round. Clicks in the group view open only codes
     * found here.
     */
    private HashMap<String, CustMenuItem> serviceMenuMap = new HashMap<>();
    private int moduleRequestCount = 0;//模块总数
    private int moduleResponseCount = 0;//模块请求完毕数量
    /**
     * Incremented by each loadModules call. A reply whose captured round no longer matches is
     * dropped, so a reload discards replies from the earlier round and the two counters stay
     * consistent.
     */
    private int moduleRound = 0;
    private NotificationChatReceiver notificationReceiver = new NotificationChatReceiver();

    /**
     * Starts a new round: resets the counters and serviceMenuMap, rebuilds mList from
     * ModuleVerInfo and requests the current services for each module that has saved groups. Any
     * JSON error ends the round silently, without building the group view.
     */
    private void loadModules() {
        moduleRound++;
        moduleRequestCount = 0;
        moduleResponseCount = 0;
        serviceMenuMap.clear();
        try {
            // groupJson and mList are rebuilt from scratch, so modules that were dropped from the
            // list disappear.
            groupJson = "";
            mList.clear();
            JSONObject jsonObject1 = new JSONObject(ModulesJson);
            // A missing or empty ModuleVerInfo leaves mList empty; buildGroupsJson then produces
            // no groups and the empty state shows.
            if (jsonObject1.has("ModuleVerInfo")) {
                if (jsonObject1.getJSONArray("ModuleVerInfo") == null || jsonObject1.getJSONArray("ModuleVerInfo").length() <= 0) {
                } else {
                    JSONArray mJSONArray1 = jsonObject1.getJSONArray("ModuleVerInfo");
                    for (int i = 0; i < mJSONArray1.length(); i++) {
                        JSONObject mJSONObject1 = mJSONArray1.getJSONObject(i);
                        String sys = mJSONObject1.getString("modulecode");
                        // The icon key for the "jw" module depends on the user type: "tea_jw" for
                        // TEA users and "stu_jw" for everyone else. The item itself keeps the
                        // original code.
                        if (sys.equals("jw") && AppConfig.currentUser.usertype.equals("TEA")) {
                            sys = "tea_jw";
                        } else if (sys.equals("jw")) {
                            sys = "stu_jw";
                        }
                        mList.add(new CustMenuItem(mJSONObject1.getString("modulecode"), mJSONObject1.getString("modulename"), "", DrawableLoader.loadDrawable(sys, mContext), null, "", null));
                        // Saved groups are stored per user and module under the key
                        // userid_modulecode.
                        String groupjson = localStore.getModuleGroups(AppConfig.currentUser.userid + "_" + mJSONObject1.getString("modulecode"));
                        // Modules with no saved groups, stored as "" or "[]", send no request and
                        // are not counted.
                        if (!groupjson.isEmpty() && !groupjson.equals("[]")) {
                            fetchModuleServices(mJSONObject1.getString("modulecode"), groupjson);
                        }
                    }
                }
            }
            // If no reply has been counted yet, for example when no module needed a request or the
            // replies are still pending, the group view is built now from the saved groups. When
            // requests are pending, the last reply builds it again with the trimmed groups.
            if (moduleResponseCount == 0) {
                buildGroupsJson();
            }
        } catch (Exception e) {

        }
    }

    //构建群组Json
    public void buildGroupsJson() {
        // Builds groupMenuJson from each module's saved groups: one group per module, named after
        // it, whose "menus" is the comma list of its codes, plus a shared "menus" array holding
        // each code once. Example: module A saved x and y and module B saved y; the groups are A
        // "x,y" and B "y", and menus holds x then y.
        try {
            JSONArray mJSONArray0 = new JSONArray();
            JSONArray mJSONArray2 = new JSONArray();
            Map<String, String> maps = new HashMap<>();
            for (int t = 0; t < mList.size(); t++) {
                String modulecode = mList.get(t).getDm();
                String modulename = mList.get(t).getMenuName();
                // Reads the groups that fetchModuleServices may have just trimmed, so services the
                // server no longer lists are gone.
                String groupjson = localStore.getModuleGroups(AppConfig.currentUser.userid + "_" + modulecode);
                if (groupjson.isEmpty()) {
                    groupjson = "[]";
                }
                JSONArray mJSONArray1 = new JSONArray(groupjson);
                JSONObject mJSONObject2 = new JSONObject();
                mJSONObject2.put("groupid", modulecode);
                mJSONObject2.put("name", modulename);
                String menus = "";
                for (int i = 0; i < mJSONArray1.length(); i++) {
                    JSONObject mJSONObject1 = mJSONArray1.getJSONObject(i);
                    String code = mJSONObject1.getString("menucode");
                    String name = mJSONObject1.getString("menuname");
                    // Placeholder fields. The group view uses only code and name, and a click
                    // resolves the full item through serviceMenuMap.
                    mJSONObject1.put("state", "0");
                    mJSONObject1.put("linkFile", "");
                    mJSONObject1.put("type", "");
                    //同一个功能属于多个群组，会重复
                    if (!maps.containsKey(code)) {
                        mJSONArray2.put(mJSONObject1);
                        maps.put(code, "1");
                    }
                    // The code is listed under this module even when it was already taken into the
                    // shared menus array.
                    menus += code + ",";
                }
                // Drops the trailing comma; a module without menus keeps an empty menus string.
                if (!menus.isEmpty()) {
                    menus = menus.substring(0, menus.length() - 1);
                }
                mJSONObject2.put("menus", menus);
                mJSONArray0.put(mJSONObject2);
            }
            groupMenuJson.put("groups", mJSONArray0);
            groupMenuJson.put("menus", mJSONArray2);
            // groupJson stays empty when no module has any menu, and that drives the empty state
            // in refreshGroupView.
            if (mJSONArray2.length() > 0) {
                groupJson = groupMenuJson.toString();
            }
        } catch (Exception e1) {

        }
        // Runs even after a parsing failure, so the view shows whatever groupMenuJson holds.
        refreshGroupView();

    }

    //同步各模块的服务配置
    private void fetchModuleServices(String modulecode, String groupjson) {
        // Counts one more pending request and captures the round, so late replies from an older
        // round are ignored.
        moduleRequestCount++;
        final int round = moduleRound;
        // A GET to the user's service URL with the user id, the user type and the module code; the
        // reply lists the module's current menus.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> ht = new HashMap<String, String>();
        ht.put("userId", AppConfig.currentUser.userid);
        ht.put("usertype", AppConfig.currentUser.usertype);
        ht.put("action", "fwnew");
        ht.put("step", "getServicesByModule");
        ht.put("sys", modulecode);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(ht);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                if (round != moduleRound) {
                    return;
                }
                Logger.e("TEST", response);
                // Counted before parsing, so a malformed reply still completes the round through
                // the finally block.
                moduleResponseCount++;
                try {
                    JSONObject mJSONObject1 = new JSONObject(response);
                    // Every reply overwrites the stored product list, with "" when the field is
                    // absent, while the h5 URL is stored only when present.
                    if (mJSONObject1.has("product")) {
                        JSONArray mJSONArray1 = mJSONObject1.getJSONArray("product");
                        localStore.setProductList(mJSONArray1.toString());
                    } else {
                        //保存产品列表信息
                        localStore.setProductList("");
                    }


                    if (mJSONObject1.has("kingoh5url")) {
                        String h5url = mJSONObject1.getString("kingoh5url");
                        localStore.putString("xqe", h5url);
                    }

                    JSONObject mJSONObject2 = new JSONObject(response);
                    HashMap<String, CustMenuItem> groupMenuMap = new HashMap<>();
                    // Each menu becomes an item tagged with this module; serviceMenuMap collects
                    // items across modules, groupMenuMap only for this one. With no menus, this
                    // module's saved groups are cleared.
                    if (mJSONObject2.has("menus") && mJSONObject2.getJSONArray("menus").length() > 0) {
                        JSONArray mJSONArray2 = mJSONObject2.getJSONArray("menus");
                        //暂时存储分组数据
                        for (int i = 0; i < mJSONArray2.length(); i++) {
                            JSONObject tJSONObject1 = mJSONArray2.getJSONObject(i);
                            String dm = tJSONObject1.getString("menuCode");
                            String menuName = tJSONObject1.getString("menuName");
                            String linkFile = tJSONObject1.getString("linkFile");
                            String state = tJSONObject1.getString("state");
                            String type = tJSONObject1.getString("type");
                            // A missing or non-array "extent" gives an empty extension list.
                            JSONArray extentlist = null;
                            try {
                                extentlist = tJSONObject1.getJSONArray("extent");
                            } catch (Exception e) {
                                extentlist = new JSONArray();
                            }
                            ArrayList<ExtentBean> menuList = new ArrayList<ExtentBean>();
                            for (int j = 0; j < extentlist.length(); j++) {
                                JSONObject cJSONObject = extentlist.getJSONObject(j);
                                String opname = cJSONObject.getString("opname");
                                String route = cJSONObject.getString("route");
                                menuList.add(new ExtentBean(opname, route));
                            }
                            CustMenuItem item = new CustMenuItem(dm, menuName, linkFile, null, null, type, menuList, modulecode);
                            serviceMenuMap.put(dm, item);
                            groupMenuMap.put(dm, item);

                        }
                        JSONArray mJSONArray3 = new JSONArray();
                        // Takes the saved groups as they were passed in at request time and keeps
                        // only the codes still offered; saving the result means later
                        // buildGroupsJson calls see the trimmed list.
                        JSONArray oldJSONArray1 = new JSONArray(groupjson);
                        for (int i = 0; i < oldJSONArray1.length(); i++) {
                            JSONObject oldJSONObject1 = oldJSONArray1.getJSONObject(i);
                            String code = oldJSONObject1.getString("menucode");
                            String name = oldJSONObject1.getString("menuname");
                            //原有群组中的功能目前存在则重新保存，移除不存在的
                            if (groupMenuMap.containsKey(code)) {
                                mJSONArray3.put(oldJSONObject1);
                            }
                        }
                        localStore.saveModuleGroups(AppConfig.currentUser.userid + "_" + modulecode, mJSONArray3.toString());
                    } else {
                        //没有数据就清空
                        localStore.saveModuleGroups(AppConfig.currentUser.userid + "_" + modulecode, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Only the reply that brings the count level with the requests rebuilds the
                    // group view.
                    if (moduleResponseCount == moduleRequestCount) {
                        buildGroupsJson();
                    }
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Errors count as replies too, so one failed module does not stop the group view
                // from being rebuilt.
                if (round != moduleRound) {
                    return;
                }
                moduleResponseCount++;
                // A JSONException gets a no-data toast and any other error a network-failure
                // toast.
                if (e instanceof JSONException) {
                    ToastUtil.show(mContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(mContext, "网络链接失败");
                }
                if (moduleResponseCount == moduleRequestCount) {
                    buildGroupsJson();
                }
            }

            @Override
            public boolean validate(String response) {
                // Every response is accepted here; parsing errors are handled in callback.
                return true;
            }
        });
        request.send(mContext, "mt_xnxq", mode);
    }

    //根据模块服务显示内容
    @SuppressLint("ResourceAsColor")
    private void showMainPage(String data1, String data2) {
        // Builds the full tab page: a title bar with back, mode toggle and search, the followed
        // strip from data1, a tab row and one section per qbfw entry, then replaces the content
        // view. serviceArray must already be parsed, which loadQuickMenus does through
        // parseQbfwMenus, and the section items come from moduleMenus.
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(ColorUtil.getColor(mContext, R.color.white));
        scrollView = new MyScrollView(this);
        FrameLayout.LayoutParams b1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams a2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams a1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(a2);

        scrollView.addView(contentLayout);
        scrollView.setBackgroundResource(R.color.huidi);
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // A scroll started by a tab click is skipped once, so the clicked tab stays
                // selected.
                if (isRvScroll) {
                    isRvScroll = false;
                    return;
                } else {
                    //根据滚动位置选中对应的选项卡
                    for (int i = 0; i < sectionHeaders.size(); i++) {
                        // Tab i is selected when the offset lies in section i's span, from its
                        // header top up to the next header top; the last section has no upper
                        // bound. Example: headers at 0, 400 and 900 with t = 500 select tab 1.
                        if (t >= sectionHeaders.get(i).getTop()) {
                            if (i == sectionHeaders.size() - 1) {
                                for (TabItem1 itemView : tabItems) {
                                    itemView.setSelect(false);
                                }
                                tabItems.get(i).setSelect(true);
                            } else {
                                if (t < sectionHeaders.get(i + 1).getTop()) {
                                    for (TabItem1 itemView : tabItems) {
                                        itemView.setSelect(false);
                                    }
                                    tabItems.get(i).setSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isUserScroll = true;
                return false;
            }
        });


        LinearLayout rootLayout = new LinearLayout(this);

        View titleView = LayoutInflater.from(this).inflate(R.layout.mytitle_view, null);
        // The title view's top spacer is as tall as the status bar, and its outer block adds the
        // app's title bar height to that.
        int ms = StatusBarUtil.getStatusBarHeight(mContext);
        LinearLayout ztl1 = (LinearLayout) titleView.findViewById(R.id.activity_mita_new2_ztl);
        LinearLayout ztl2 = (LinearLayout) titleView.findViewById(R.id.activity_mita_new2_ztl_layout);
        ztl1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ms));
        ztl2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ms + BaseApplication.titleBarHeight));
        backImage = (ImageView) titleView.findViewById(R.id.activity_serverpg_edit_fh);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServicePageGzfwActivity.this.onBackPressed();
            }

        });

        // Toggles the stored menu mode between "1" (group items) and "0" (plain list) and
        // rebuilds: rebuildMenuState reshapes allMenuJson, sectionHeaders is cleared because
        // addModuleSection appends to it, and loadQuickMenus builds a new page.
        ImageView ev1 = (ImageView) titleView.findViewById(R.id.activity_serverpg_edit_fh3);
        ev1.setVisibility(View.VISIBLE);
        ev1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在普通与群组显示方式之间切换
                String state = localStore.getMenuMode().equals("1") ? "普通" : "群组";
                if (state.equals("群组")) {
                    localStore.setMenuMode("1");
                } else {
                    localStore.setMenuMode("0");
                }
                rebuildMenuState();
                sectionHeaders.clear();
                loadQuickMenus();
                isAdd = true;
                // The window keeps its focus here: the filler follows once the new page is laid out.
                scrollView.post(() -> onWindowFocusChanged(hasWindowFocus()));
            }

        });
        searchEdit = (Mita_edit) titleView.findViewById(R.id.activity_serverpg_edit_xm);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Filtering uses the trimmed text, while filterGroupsByKeyword reads the untrimmed
                // field text itself.
                filterMenus(key.trim());
            }
        });
        rootLayout.addView(titleView, a1);

        View rv = LayoutInflater.from(this).inflate(R.layout.item_moreservice_head, null);
        TextView moreServerBar = (TextView) rv.findViewById(R.id.edit);
        gzfwGrid = (GridView) rv.findViewById(R.id.gridView);
        tabLayout = (LinearLayout) rv.findViewById(R.id.serverpg_tab);
        // Opens the edit page with the full stored menu JSON.
        moreServerBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ServerEditPage2Activity.class);
                intent.putExtra("all", localStore.getAllMenus());
                startActivity(intent);

            }
        });
        // inflater must be set before any section is added, since both section builders inflate
        // their grids with it.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //显示关注服务
        bindGzfwGrid(data1);
        rootLayout.addView(rv, b1);

        rootLayout.addView(scrollView);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        DebugLog.log(logTag, "HomePageActivity");
        // The tab page is used only when serviceArray has entries; otherwise a plain notice
        // replaces the content.
        if (serviceArray.length() > 0) {
            try {
                tabLayout.removeAllViews();
                contentLayout.removeAllViews();
                tabItems.clear();
                for (int i = 0; i < serviceArray.length(); i++) {
                    JSONObject jo = serviceArray.getJSONObject(i);
                    String sys = jo.getString("system");
                    String text = jo.getString("source");
                    if (sys == null) {
                        sys = "";
                    }
                    try {
                        // Known system codes take a localized tab title; any other code keeps the
                        // server's source text.
                        switch (sys) {
                            case "jw":
                                text = mContext.getResources().getString(R.string.tab_jwfw);
                                break;
                            case "oa":
                                text = mContext.getResources().getString(R.string.tab_bgfw);
                                break;
                            case "rl":
                                text = mContext.getResources().getString(R.string.tab_rlfw);
                                break;
                            case "sx":
                                text = mContext.getResources().getString(R.string.tab_sxfw);
                                break;
                            case "xz":
                                text = mContext.getResources().getString(R.string.tab_xzfw);
                                break;
                            case "su":
                                text = mContext.getResources().getString(R.string.tab_sxufw);
                                break;
                            case "zs":
                                text = mContext.getResources().getString(R.string.tab_qtfw);
                                break;
                            case "ky":
                                text = mContext.getResources().getString(R.string.tab_kyfw);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TabItem1 item = new TabItem1(mContext);
                    item.getItemText().setText(text);
                    // The first tab starts selected.
                    if (i == 0) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                    tabItems.add(item);
                    final int index = i;
                    item.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            for (TabItem1 itemView : tabItems) {
                                itemView.setSelect(false);
                            }
                            tabItems.get(index).setSelect(true);
                            // Scrolling 5 pixels past the header top lets the scroll listener,
                            // which needs t >= top, land on this section. When the header lies
                            // beyond the maximum scroll, isRvScroll makes the listener skip the
                            // clamped event, which would otherwise select an earlier tab.
                            int top = sectionHeaders.get(index).getTop();
                            Logger.e("tttag", top + "--" + (scrollView.getChildAt(0).getHeight() - scrollView.getHeight()));
                            if (top > scrollView.getChildAt(0).getHeight() - scrollView.getHeight()) {
                                isRvScroll = true;
                                scrollView.scrollTo(0, top + 5);
                            } else {
                                scrollView.scrollTo(0, top + 5);
                            }
                        }
                    });
                    tabLayout.addView(item);
                    // Adds the header to sectionHeaders in tab order, which keeps index i of
                    // tabItems and of sectionHeaders on the same section.
                    addModuleSection(contentLayout, sys, text, moduleMenus, i);
                }
            } catch (Exception e) {

            }
            // Replaces the whole inflated layout, including the group view, with the tab page.
            setContentView(rootLayout);
            ((View) rl.getParent()).setVisibility(View.GONE);
        } else {
            // With no qbfw sections, the content becomes a single notice on the grey background.
            LinearLayout a1111 = new LinearLayout(this);
            a1111.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams aa1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            aa1.setMargins(8, 0, 8, 0);
            a1111.setLayoutParams(aa1);
            TextView dd = new TextView(this);
            dd.setText("暂无其他服务，新的服务将逐步增加，敬请关注");
            a1111.addView(dd, aa1);
            a1111.setBackgroundResource(R.color.huidi);
            setContentView(a1111);
            ((View) rl.getParent()).setVisibility(View.VISIBLE);
        }

    }

    //添加分组
    @SuppressLint("ResourceAsColor")
    private void addGroupSection(LinearLayout rootView, String groupName, List<CustMenuItem> mList, int index) {
        // Appends one group of the group view to rootView: a 40dp header row with a 4x16dp colored
        // bar and the name, a grid of the group's items and an 8dp divider. The mList parameter
        // shadows the module list field, and clicks use the parameter.
        TextView tv = new TextView(this);
        tv.setText(groupName);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setTextColor(ColorUtil.getColor(mContext, R.color.textbtcol));
        LinearLayout.LayoutParams c2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 40));
        LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams v_params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 16));
        tv_params.gravity = Gravity.CENTER_VERTICAL;
        c2.gravity = Gravity.CENTER_VERTICAL;
        v_params.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(tv_params);

        tv.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        LinearLayout rll = new LinearLayout(context);
        rll.setOrientation(LinearLayout.HORIZONTAL);
        rll.setLayoutParams(c2);
        TextView vv = new TextView(context);
        vv.setLayoutParams(v_params);
        vv.setGravity(Gravity.CENTER_VERTICAL);
        vv.setBackgroundResource(R.color.theme_mint_blue2);
        rll.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        rll.addView(vv);
        rll.addView(tv);

        rootView.addView(rll);
        //添加功能列表
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // menuAdapter keeps only the adapter of the last section built.
        GridView mGV = (MyGridView) inflater.inflate(R.layout.more_server_layout_two, null);
        List<CustMenuItem> datelist = mList;
        menuAdapter = new MenuGridAdapter(this, datelist, null, "", "0");
        mGV.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGV.setAdapter(menuAdapter);
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                String sys = mList.get(position).getSys();
                String dm = mList.get(position).getDm();
                // Items here carry only a code and a name, so the click opens the full item
                // fetched from the server in serviceMenuMap; a code the server did not list shows
                // a not-found toast.
                if (serviceMenuMap.containsKey(dm)) {
                    MenuDispatcher.openMenuItem(mContext, serviceMenuMap.get(dm));
                } else {
                    ToastUtil.show(mContext, "服务不存在");
                }
            }
        });
        rootView.addView(mGV);


        //添加分割内容
        TextView divider = new TextView(this);
        divider.setBackgroundColor(ColorUtil.getColor(mContext, R.color.textbgcol));
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 8)));
        rootView.addView(divider);
    }

    //添加module
    @SuppressLint("ResourceAsColor")
    private void addModuleSection(LinearLayout rootView, String sys, String text, HashMap<String, List<CustMenuItem>> mMap, int index) {
        // Appends one qbfw section: a header row registered in sectionHeaders and a grid of
        // mMap.get(sys). The first section hides its title and bar and keeps only a 15dp bottom
        // padding, so it sits directly under the tab row.
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.getPaint();
        LinearLayout.LayoutParams c2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 40));
        if (index == 0) {
            c2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams v_params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 7), DensityUtil.dp2px(context, 22));
        tv_params.gravity = Gravity.CENTER_VERTICAL;
        c2.gravity = Gravity.CENTER_VERTICAL;
        v_params.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(tv_params);
        tv.setTextColor(ColorUtil.getColor(mContext, R.color.grey_9));
        tv.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        LinearLayout rll = new LinearLayout(context);
        rll.setOrientation(LinearLayout.HORIZONTAL);
        rll.setLayoutParams(c2);
        TextView vv = new TextView(context);
        vv.setLayoutParams(v_params);
        vv.setGravity(Gravity.CENTER_VERTICAL);
        // Bar color by system code: unmatched codes use the blue default, while "sx" and "zs" keep
        // the initial color.
        int bgcolor = R.color.reg_selected_school_text;
        switch (sys) {
            case "jw":
                bgcolor = R.color.theme_mint_blue;
                break;
            case "oa":
                bgcolor = R.color.orange;
                break;
            case "rl":
                bgcolor = R.color.reg_error_tip;
                break;
            case "sx":
                break;
            case "xz":
                bgcolor = R.color.theme_mint_blue;
                break;
            case "su":
                bgcolor = R.color.orange;
                break;
            case "zs":
                break;
            default:
                bgcolor = R.color.theme_mint_blue;
                break;
        }
        vv.setBackgroundResource(bgcolor);
        rll.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        rll.addView(vv);
        rll.addView(tv);
        if (index == 0) {
            tv.setVisibility(View.GONE);
            vv.setVisibility(View.GONE);
            rll.setPadding(0, 0, 0, DensityUtil.dp2px(mContext, 15));
        }
        sectionHeaders.add(rll);
        rootView.addView(rll);
        //添加功能列表
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        GridView mGV = (MyGridView) inflater.inflate(R.layout.more_server_layout_two, null);
        // mMap is keyed by system code, so sections that share a code show the same list.
        List<CustMenuItem> datelist = mMap.get(sys);
        menuAdapter = new MenuGridAdapter(this, datelist, null, "", "0");
        mGV.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGV.setAdapter(menuAdapter);
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                DebugLog.log(logTag, position + "");
                Logger.d(mMap.get(sys).get(position).toString());
                //群组项弹出组内服务列表
                if (mMap.get(sys).get(position).getType().equals("qz")) {
                    String modulecode = mMap.get(sys).get(position).getDm();
                    Logger.d(filteredGroupMenuCodes.get(modulecode));
                    // A "qz" item's code is its group key. The members come from the filtered map,
                    // or from the full map when the filtered map lacks the group.
                    String menucodelist = filteredGroupMenuCodes.containsKey(modulecode) ? filteredGroupMenuCodes.get(modulecode) : groupMenuCodes.get(modulecode);
                    List<CustMenuItem> groupmenulist = new ArrayList<>();
                    // Codes are stored as a comma list; a single code has no comma and takes the
                    // branch below.
                    if (menucodelist.contains(",")) {
                        String[] menucodes = menucodelist.split(",");
                        for (int i = 0; i < menucodes.length; i++) {
                            // Each code resolves through menuJsonMap, and a code whose lookup or
                            // fields fail is skipped through the caught exception.
                            JSONObject jo1 = menuJsonMap.get(menucodes[i]);
                            try {
                                String linkFile = jo1.getString("linkFile");
                                String menuCode = jo1.getString("menuCode");
                                String menuName = jo1.getString("menuName");
                                String type = jo1.getString("type");
                                JSONArray extentlist = null;
                                try {
                                    extentlist = jo1.getJSONArray("extent");
                                } catch (Exception e) {
                                    extentlist = new JSONArray();
                                }
                                ArrayList<ExtentBean> menuList = new ArrayList<ExtentBean>();
                                for (int j = 0; j < extentlist.length(); j++) {
                                    JSONObject cJSONObject = extentlist.getJSONObject(j);
                                    String opname = cJSONObject.getString("opname");
                                    String route = cJSONObject.getString("route");
                                    menuList.add(new ExtentBean(opname, route));
                                }
                                groupmenulist.add(new CustMenuItem(menuCode, menuName, linkFile, DrawableLoader.loadDrawable(menuCode, mContext), null, type, menuList, mMap.get(sys).get(position).getSys()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // rebuildMenuState appends member codes while walking the menus backwards,
                        // so reversing restores the menu JSON order. Example: members a, b and c
                        // are stored as "c,b,a" and shown as a, b, c.
                        Collections.reverse(groupmenulist);
                    } else {
                        JSONObject jo1 = menuJsonMap.get(menucodelist);
                        try {
                            String linkFile = jo1.getString("linkFile");
                            String menuCode = jo1.getString("menuCode");
                            String menuName = jo1.getString("menuName");
                            String type = jo1.getString("type");
                            JSONArray extentlist = null;
                            try {
                                extentlist = jo1.getJSONArray("extent");
                            } catch (Exception e) {
                                extentlist = new JSONArray();
                            }
                            ArrayList<ExtentBean> menuList = new ArrayList<ExtentBean>();
                            for (int j = 0; j < extentlist.length(); j++) {
                                JSONObject cJSONObject = extentlist.getJSONObject(j);
                                String opname = cJSONObject.getString("opname");
                                String route = cJSONObject.getString("route");
                                menuList.add(new ExtentBean(opname, route));
                            }
                            groupmenulist.add(new CustMenuItem(menuCode, menuName, linkFile, DrawableLoader.loadDrawable(menuCode, mContext), null, type, menuList, mMap.get(sys).get(position).getSys()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog is titled with the group name, ignores back and outside touches,
                    // and closes only through its cancel button.
                    ListDialog mListDialog = new ListDialog.ListDialogBuilder(mContext).setItems(groupmenulist).setTitle(groupNames.get(modulecode)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    mListDialog.setCancelable(false);
                    mListDialog.show();

                } else {
                    // Any item other than a group opens directly.
                    MenuDispatcher.openMenuItem(mContext, mMap.get(sys).get(position));

                }

            }
        });
        rootView.addView(mGV);
    }

    //同步服务配置
    private void loadQuickMenus() {
        // Parses allMenuJson into moduleMenus, which also sets serviceArray, wraps its "qbfw" and
        // "gzfw" arrays into small JSON strings and builds the page. A missing "qbfw" leaves both
        // wrappers empty, while a missing "gzfw" leaves only the followed strip empty.
        try {
            moduleMenus.clear();
            moduleMenus = parseQbfwMenus(allMenuJson);

            String moduleListArray = "{\"allTagsList\":[]}";
            String topArray = "{\"gzfw\":[]}";
            try {
                JSONObject jo = new JSONObject(allMenuJson);
                JSONArray tmpArray = jo.getJSONArray("qbfw");
                JSONObject module1 = new JSONObject();
                module1.put("allTagsList", tmpArray);
                moduleListArray = module1.toString();

                JSONArray jarray1 = jo.getJSONArray("gzfw");
                JSONObject module2 = new JSONObject();
                module2.put("gzfw", jarray1);
                topArray = module2.toString();
            } catch (Exception e) {

            }
            showMainPage(topArray, moduleListArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //关注服务列表
    private void parseGzfwItems(String json) {

        // Fills gzfwItems from the "gzfw" wrapper with Gson, keeps the first columnCount + 1
        // entries and sets showMore when there are more. Example: with columnCount 4, seven
        // entries keep five and set showMore, and five entries keep all five.
        if (gzfwItems == null) {
            gzfwItems = new ArrayList<CustMenuItem>();
        } else {
            gzfwItems.clear();
        }
        try {

            GzfwServiceBean valvotorJsonResult = new Gson().fromJson(json.toString(), GzfwServiceBean.class);
            if (valvotorJsonResult != null) {
                // If the bean has no gzfw list, the exception leaves gzfwItems empty and showMore
                // unchanged.
                int size = valvotorJsonResult.getGzfw().size();
                if (size > (columnCount + 1)) {
                    showMore = true;
                } else {
                    showMore = false;
                }
                for (int k1 = 0; k1 < size; k1++) {
                    GzfwServiceBean.GzfwBean obj = valvotorJsonResult.getGzfw().get(k1);
                    CustMenuItem m = new CustMenuItem(obj.getMenuCode(), obj.getMenuName(), obj.getLinkFile(), DrawableLoader.loadDrawable(obj.getMenuCode(), this), null, obj.getType(), obj.getExtent());
                    m.setImgId(DrawableLoader.getDrawableId(obj.getMenuCode(), this));
                    if (k1 <= columnCount) {
                        gzfwItems.add(m);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关注服务Grid
    private void bindGzfwGrid(String json) {
        // Binds the strip: the kept items plus a More item when showMore is set. The grid has
        // columnCount + 2 columns, so five items and the More item fill exactly one row of six.
        parseGzfwItems(json);
        if (showMore) {
            CustMenuItem m = new CustMenuItem("gzservice_more", "gzservice_more", "gzservice_more", DrawableLoader.loadDrawable("gzservice_more", this), null, "", null);//增加服务配置页面“更多”
            m.setImgId(DrawableLoader.getDrawableId("gzservice_more", this));
            gzfwItems.add(m);
        }
        gzfwGrid.setNumColumns(columnCount + 2);
        moreServiceAdapter = new ServerMenuAdapter(mContext, gzfwItems, null, "", "0");
        gzfwGrid.setAdapter(moreServiceAdapter);
    }

    //按关键字筛选服务并重建页面
    private void filterMenus(String key) {
        // Rebuilds the tabs and sections from the qbfw sections filtered by key, matched
        // case-insensitively against menu names, so an empty key keeps every menu. The group
        // filter and moduleMenus are refreshed first, and a failure there returns with the page
        // unchanged.
        String state;
        try {
            // Cleared first because filterGroupsByKeyword only adds entries.
            filteredGroupMenuCodes.clear();
            filterGroupsByKeyword();
            state = localStore.getMenuMode();
            moduleMenus.clear();
            // This also resets serviceArray to the current qbfw array.
            moduleMenus = parseQbfwMenus(allMenuJson);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        JSONArray jsonArray;
        try {
            jsonArray = new JSONObject(allMenuJson).getJSONArray("qbfw");
            JSONArray newgruopArray = new JSONArray();
            // Sections and menus are walked from the end, so removing index j never moves an entry
            // that is still to be visited.
            for (int index = jsonArray.length() - 1; index >= 0; index--) {
                try {
                    JSONArray tmpArray = jsonArray.getJSONObject(index).getJSONArray("menus");
                    for (int j = tmpArray.length() - 1; j >= 0; j--) {
                        JSONObject jo1 = tmpArray.getJSONObject(j);
                        String menuName = jo1.getString("menuName");
                        try {
                            // With multiLanguage "1", the name matched is the string resource
                            // named after the menu code, or after its prefix before "_" for "dyn"
                            // codes; a failed lookup keeps the server name.
                            if (BaseApplication.multiLanguage.equals("1")) {
                                int id;
                                if (jo1.getString("menuCode").split("_")[0].equals("dyn")) {
                                    id = context.getResources().getIdentifier(jo1.getString("menuCode").split("_")[0], "string", context.getPackageName());
                                } else {
                                    id = context.getResources().getIdentifier(jo1.getString("menuCode"), "string", context.getPackageName());
                                }
                                menuName = context.getResources().getString(id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // In group mode, a group item stays when its own name matches, or when
                        // filteredGroupMenuCodes holds the group and at least one member's name
                        // matches; groups missing from that map are removed.
                        if (state.equals("1") && groupNames.containsKey(jo1.getString("menuCode"))) {
                            if (!jo1.getString("menuName").toLowerCase().contains(key.toLowerCase())) {
                                if (!filteredGroupMenuCodes.containsKey(jo1.getString("menuCode"))) {
                                    tmpArray = removeArrayItemAt(tmpArray, j);
                                } else {
                                    String modulecodelist = filteredGroupMenuCodes.get(jo1.getString("menuCode"));
                                    if (modulecodelist.contains(",")) {
                                        String[] menucodelist = modulecodelist.split(",");
                                        int flag = 0;
                                        for (int i1 = 0; i1 < menucodelist.length; i1++) {
                                            JSONObject jo2 = menuJsonMap.get(menucodelist[i1]);
                                            String menuname2 = jo2.getString("menuName");
                                            if (menuname2.toLowerCase().contains(key.toLowerCase())) {
                                                flag = 1;
                                            }
                                        }
                                        if (flag == 0) {
                                            tmpArray = removeArrayItemAt(tmpArray, j);
                                        }
                                    } else {
                                        JSONObject jo2 = menuJsonMap.get(modulecodelist);
                                        String menuname2 = jo2.getString("menuName");
                                        if (!menuname2.toLowerCase().contains(key.toLowerCase())) {
                                            tmpArray = removeArrayItemAt(tmpArray, j);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Plain items are matched on the possibly localized name.
                            if (!menuName.toLowerCase().contains(key.toLowerCase())) {
                                tmpArray = removeArrayItemAt(tmpArray, j);
                            }
                        }
                    }
                    // Surviving sections get their localized title and are collected end-first;
                    // sections left with no menus are dropped.
                    if (tmpArray.length() != 0) {
                        JSONObject object = new JSONObject();
                        String systemtype = jsonArray.getJSONObject(index).getString("system");
                        if (systemtype == null) {
                            systemtype = "";
                        }
                        String source = jsonArray.getJSONObject(index).getString("source");
                        try {
                            switch (systemtype) {
                                case "jw":
                                    source = mContext.getResources().getString(R.string.tab_jwfw);
                                    break;
                                case "oa":
                                    source = mContext.getResources().getString(R.string.tab_bgfw);
                                    break;
                                case "rl":
                                    source = mContext.getResources().getString(R.string.tab_rlfw);
                                    break;
                                case "sx":
                                    source = mContext.getResources().getString(R.string.tab_sxfw);
                                    break;
                                case "xz":
                                    source = mContext.getResources().getString(R.string.tab_xzfw);
                                    break;
                                case "su":
                                    source = mContext.getResources().getString(R.string.tab_sxufw);
                                    break;
                                case "zs":
                                    source = mContext.getResources().getString(R.string.tab_qtfw);
                                    break;
                                case "ky":
                                    source = mContext.getResources().getString(R.string.tab_kyfw);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        object.put("system", jsonArray.getJSONObject(index).getString("system"));
                        object.put("source", source);
                        object.put("menus", tmpArray);
                        newgruopArray.put(object);
                    } else {
                        jsonArray = removeArrayItemAt(jsonArray, index);
                    }
                } catch (JSONException e) {
                    //解析失败的分组直接跳过
                }
            }
            // Reversing restores the original section order. Example: sections S0, S1 and S2 with
            // S1 emptied are collected as S2, S0 and become S0, S2.
            jsonArray = reverseArray(newgruopArray);
        } catch (Exception e) {
            return;
        }

        HashMap<String, List<CustMenuItem>> m = new HashMap<>();
        try {
            // When nothing matches anywhere, the tab row and the content are left empty.
            if (jsonArray.length() <= 0) {
                tabLayout.removeAllViews();
                contentLayout.removeAllViews();
                return;
            }
            // Builds a map from system code to item list from the filtered sections; unlike in
            // parseQbfwMenus, these items are built without the system argument.
            for (int i = 0; i < jsonArray.length(); i++) {
                String sys = jsonArray.getJSONObject(i).getString("system");
                JSONArray jarray1 = jsonArray.getJSONObject(i).getJSONArray("menus");
                List<CustMenuItem> itemlist = new ArrayList<>();
                for (int j = 0; j < jarray1.length(); j++) {
                    JSONObject jobject = jarray1.getJSONObject(j);
                    String code = jobject.getString("menuCode");
                    String name = jobject.getString("menuName");
                    String linkfile = jobject.getString("linkFile");
                    String state1 = jobject.getString("state");
                    String type = jobject.getString("type");
                    JSONArray jsonArray1 = null;
                    try {
                        jsonArray1 = jobject.getJSONArray("extent");
                    } catch (Exception e) {
                        jsonArray1 = new JSONArray();
                    }
                    ArrayList<ExtentBean> mList = new ArrayList<ExtentBean>();
                    for (int k = 0; k < jsonArray1.length(); k++) {
                        JSONObject cJSONObject = jsonArray1.getJSONObject(k);
                        String opname = cJSONObject.getString("opname");
                        String route = cJSONObject.getString("route");
                        mList.add(new ExtentBean(opname, route));
                    }
                    CustMenuItem item = new CustMenuItem(code, name, linkfile, null, null, type, mList);
                    item.setState(state1);
                    itemlist.add(item);
                }
                m.put(sys, itemlist);
            }
        } catch (Exception e) {
            return;
        }

        try {
            // Clears the tab row, the content and both index lists, so tab i again matches header
            // i.
            tabLayout.removeAllViews();
            contentLayout.removeAllViews();
            tabItems.clear();
            sectionHeaders.clear();

            for (int index = 0; index < jsonArray.length(); index++) {
                String systemtype = jsonArray.getJSONObject(index).getString("system");
                if (systemtype == null) {
                    systemtype = "";
                }
                String source = jsonArray.getJSONObject(index).getString("source");
                try {
                    switch (systemtype) {
                        case "jw":
                            source = mContext.getResources().getString(R.string.tab_jwfw);
                            break;
                        case "oa":
                            source = mContext.getResources().getString(R.string.tab_bgfw);
                            break;
                        case "rl":
                            source = mContext.getResources().getString(R.string.tab_rlfw);
                            break;
                        case "sx":
                            source = mContext.getResources().getString(R.string.tab_sxfw);
                            break;
                        case "xz":
                            source = mContext.getResources().getString(R.string.tab_xzfw);
                            break;
                        case "su":
                            source = mContext.getResources().getString(R.string.tab_sxufw);
                            break;
                        case "zs":
                            source = mContext.getResources().getString(R.string.tab_qtfw);
                            break;
                        case "ky":
                            source = mContext.getResources().getString(R.string.tab_kyfw);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TabItem1 item = new TabItem1(mContext);
                item.getItemText().setText(source);
                if (index == 0) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
                tabItems.add(item);
                final int xn = index;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (TabItem1 itemView : tabItems) {
                            itemView.setSelect(false);
                        }
                        tabItems.get(xn).setSelect(true);

                        // Unlike the tabs from showMainPage, a header beyond the maximum scroll
                        // scrolls to the bottom and sets isRvScroll, and any other header scrolls
                        // to its exact top.
                        int top = sectionHeaders.get(xn).getTop();
                        Logger.e("tttag", top + "--" + (scrollView.getChildAt(0).getHeight() - scrollView.getHeight()));
                        if (top > scrollView.getChildAt(0).getHeight() - scrollView.getHeight()) {
                            isRvScroll = true;
                            scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
                        } else {
                            scrollView.scrollTo(0, top);
                        }
                    }

                });
                tabLayout.addView(item);
                addModuleSection(contentLayout, systemtype, source, m, index);
            }

            //在末尾补充空白区域，使最后的分组可以滚动到顶部
            if ("".equals(key)) {
                // With an empty key, the filler reuses topOffset from onWindowFocusChanged,
                // leaving room for the last section and its 40dp header.
                int blankHeight = scrollView.getHeight() - topOffset - DensityUtil.dp2px(mContext, 40);
                LinearLayout blankLayout = new LinearLayout(mContext);
                blankLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, blankHeight));
                contentLayout.addView(blankLayout);
                return;
            }
            if (contentLayout.getChildCount() == 0) {
                return;
            }
            // Two children mean a single section, a header and a grid. Its grid height is
            // estimated as 70dp per row of four. Example: six menus give ceil(1.5) = 2 rows, or
            // 140dp, so the filler is the scroll height minus 140dp minus 40dp.
            if (contentLayout.getChildCount() == 2) {
                int lastHeight = (int) Math.ceil(((JSONObject) jsonArray.get(jsonArray.length() - 1)).getJSONArray("menus").length() / 4.0F) * DensityUtil.dp2px(mContext, 70);
                int blankHeight = scrollView.getHeight() - lastHeight - DensityUtil.dp2px(mContext, 40);
                LinearLayout blankLayout = new LinearLayout(mContext);
                blankLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, blankHeight));
                contentLayout.addView(blankLayout);
                scrollView.scrollTo(0, 0);
                return;
            }
            // With several sections, the same estimate plus 10 pixels is used, and a click on the
            // first tab selects it and scrolls to its header.
            int lastHeight = (int) Math.ceil(((JSONObject) jsonArray.get(jsonArray.length() - 1)).getJSONArray("menus").length() / 4.0F) * DensityUtil.dp2px(mContext, 70);
            int blankHeight = scrollView.getHeight() - lastHeight - DensityUtil.dp2px(mContext, 40) + 10;
            LinearLayout blankLayout = new LinearLayout(mContext);
            blankLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, blankHeight));
            contentLayout.addView(blankLayout);
            scrollView.scrollTo(0, 0);
            tabLayout.getChildAt(0).performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Listens for the menu-state broadcast through the application's broadcast manager; onDestroy
     * unregisters the same receiver instance.
     */
    private void registerMenuReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.dorlalia.pn.clientt.NOTIFICATION_MORE_MENU_STATE");
        BaseApplication.broadcastManager.registerReceiver(notificationReceiver, intent);
    }

    /**
     * Turns each qbfw section into items tagged with the section's system code and state, keyed by
     * system code; a later section with the same code replaces the earlier list. serviceArray is
     * set to the qbfw array as a side effect. A JSON error stops parsing and returns the sections
     * read so far.
     */
    private HashMap<String, List<CustMenuItem>> parseQbfwMenus(String json) {
        HashMap<String, List<CustMenuItem>> m = new HashMap<>();
        try {
            serviceArray = new JSONObject(json).getJSONArray("qbfw");
            for (int i = 0; i < serviceArray.length(); i++) {
                JSONObject jo = serviceArray.getJSONObject(i);
                String sys = jo.getString("system");
                JSONArray jarray1 = jo.getJSONArray("menus");
                List<CustMenuItem> itemlist = new ArrayList<>();
                for (int j = 0; j < jarray1.length(); j++) {
                    JSONObject jobject = jarray1.getJSONObject(j);
                    String code = jobject.getString("menuCode");
                    String name = jobject.getString("menuName");
                    String linkfile = jobject.getString("linkFile");
                    String state = jobject.getString("state");
                    String type = jobject.getString("type");
                    JSONArray jsonArray1 = null;
                    try {
                        jsonArray1 = jobject.getJSONArray("extent");
                    } catch (Exception e) {
                        jsonArray1 = new JSONArray();
                    }
                    ArrayList<ExtentBean> mList = new ArrayList<ExtentBean>();
                    for (int k = 0; k < jsonArray1.length(); k++) {
                        JSONObject cJSONObject = jsonArray1.getJSONObject(k);
                        String opname = cJSONObject.getString("opname");
                        String route = cJSONObject.getString("route");
                        mList.add(new ExtentBean(opname, route));
                    }
                    CustMenuItem item = new CustMenuItem(code, name, linkfile, null, null, type, mList, sys);
                    item.setState(state);
                    itemlist.add(item);

                }
                m.put(sys, itemlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * Handles the menu-state broadcast: takes the full menu JSON from "all", stores it, rebuilds
     * the group state and the page, and sets isAdd so the next focus gain adds the filler.
     * onCreate also calls it directly.
     */
    public final class NotificationChatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.dorlalia.pn.clientt.NOTIFICATION_MORE_MENU_STATE".equals(intent.getAction())) {
                DebugLog.log(logTag, "ACTION_NOTIFICATION_MORE_MENU_STATE" + moduleMenus.toString());
                allMenuJson = intent.getStringExtra("all");
                localStore.setAllMenus(allMenuJson);
                rebuildMenuState();
                sectionHeaders.clear();
                loadQuickMenus();
                isAdd = true;
            }

        }
    }

    private void unregisterMenuReceiver() {
        BaseApplication.broadcastManager.unregisterReceiver(notificationReceiver);
    }

    /**
     * Returns a new array holding every element except the one at index, and leaves the input
     * unchanged. A negative index or one past the length returns an empty array, and an index
     * equal to the length copies every element. Elements that are not JSON objects are dropped.
     * Example: [a, b, c] with index 1 gives [a, c].
     */
    public JSONArray removeArrayItemAt(JSONArray jsonArray, int index) {
        JSONArray mJSONArray = new JSONArray();
        Logger.e("remove", jsonArray.toString());
        if (index < 0 || index > jsonArray.length()) {
            return mJSONArray;
        }
        for (int i = 0; i < index; i++) {
            try {
                mJSONArray.put(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = index + 1; i < jsonArray.length(); i++) {
            try {
                mJSONArray.put(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.e("remove", mJSONArray.toString());
        return mJSONArray;
    }

    @Override
    public void onWindowFocusChanged(boolean isFocus) {
        super.onWindowFocusChanged(isFocus);
        // As on the edit page: once the tab page is laid out, a filler lets its last section
        // scroll to the top. isAdd is set by each rebuild; topOffset is what the search reuses.
        if (isFocus && isAdd && contentLayout.getChildCount() > 0) {
            // The last child is the last section's grid. Example: a 1200px scroll height, a 300px
            // last grid and 40dp as 120px give a 780px filler.
            topOffset = contentLayout.getChildAt(contentLayout.getChildCount() - 1).getHeight();
            LinearLayout blankLayout = new LinearLayout(mContext);
            blankLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollView.getHeight() - topOffset - DensityUtil.dp2px(mContext, 40)));
            contentLayout.addView(blankLayout);
            isAdd = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is used by every builder and callback below.
        mContext = this;
        // isAdd starts set, so the first focus gain after the page is built adds the filler.
        isAdd = true;
        registerMenuReceiver();
        moduleMenus = new HashMap<>();
        // Registers for FdyKpPassBean events, which onEventMainThread handles.
        EventBus.getDefault().register(this);
        tvTitle.setText("关注服务");
        // showMainPage later replaces this layout when the full menu JSON arrives.
        setContentView(R.layout.activity_service_page_gzfw);
        localStore = new LocalStore(mContext);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_404_fw);
        editTipText = (TextView) findViewById(R.id.text_bj);
        notifyTipLayout = (LinearLayout) findViewById(R.id.nofify_tip);
        keyEdit = (EditText) findViewById(R.id.text_key);
        searchText = (TextView) findViewById(R.id.text_ss);
        editGroupLayout = (LinearLayout) findViewById(R.id.layout_gzfw_bj);
        // The layout, the edit tip and the title's right button all open the group edit page with
        // the encoded module list.
        editGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sys", "");
                intent.putExtra("ModulesJson", ParamEncoder.encode(ModulesJson));
                intent.setClass(mContext, ServicePageBjGzfwActivity.class);
                mContext.startActivity(intent);
            }
        });
        editTipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sys", "");
                intent.putExtra("ModulesJson", ParamEncoder.encode(ModulesJson));
                intent.setClass(mContext, ServicePageBjGzfwActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Kept hidden until refreshGroupView finds saved groups.
        tv_right.setVisibility(View.GONE);
        tv_right.setText("编辑");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sys", "");
                intent.putExtra("ModulesJson", ParamEncoder.encode(ModulesJson));
                intent.setClass(mContext, ServicePageBjGzfwActivity.class);
                mContext.startActivity(intent);

            }
        });

        // ModulesJson must be decoded before loadModules reads it.
        ModulesJson = ParamEncoder.decode(getIntent().getStringExtra("ModulesJson"));
        loadModules();
        // Home_F opens this page with its menus in "all", the extra its menu broadcast carries.
        if (getIntent().getStringExtra("all") != null) {
            // The launch intent's extras are sent to the receiver as a synthetic broadcast, so the
            // first launch and later updates share one path.
            notificationReceiver.onReceive(this, new Intent("com.dorlalia.pn.clientt.NOTIFICATION_MORE_MENU_STATE").putExtras(getIntent()));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and removes the broadcast receiver registered in onCreate.
        EventBus.getDefault().unregister(this);
        DebugLog.log(logTag, "onDestroy()...");
        unregisterMenuReceiver();
        super.onDestroy();
    }


    /**
     * greenrobot EventBus calls this on the main thread; an event tagged by the group edit page
     * starts a new loadModules round, which fetches services again and rebuilds the group view.
     */
    public void onEventMainThread(FdyKpPassBean result1) {
        Logger.d(tvTitle.getText().toString());
        if (null != result1 && result1.getTag().equals("ServicePageBjGzfwActivity")) {
            loadModules();
        }

    }

    @SuppressLint("ResourceAsColor")
    public void renderGroupList(List<FwgroupBean> gplist) {
        // Rebuilds the group view inside notifyTipLayout, clearing it first so repeated renders
        // replace each other, and reassigns contentLayout and scrollView, the same fields the tab
        // page uses. Only groups with at least one item get a section; if none has any, a notice
        // is shown, and an empty list shows a notice on a different background.
        notifyTipLayout.removeAllViews();
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(ColorUtil.getColor(mContext, R.color.white));
        scrollView = new MyScrollView(this);
        FrameLayout.LayoutParams a2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(a2);

        scrollView.addView(contentLayout);
        scrollView.setBackgroundResource(R.color.huidi);

        LinearLayout rootLayout = new LinearLayout(this);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootLayout.addView(scrollView);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        if (gplist.size() > 0) {
            try {
                contentLayout.removeAllViews();
                boolean isjk = false;
                for (int index = 0; index < gplist.size(); index++) {
                    FwgroupBean mbean = gplist.get(index);
                    String groupid = mbean.getGroupid();
                    String groupname = mbean.getName();
                    if (mbean.getMenus() != null && mbean.getMenus().size() > 0) {
                        addGroupSection(contentLayout, groupname, mbean.getMenus(), index);
                        isjk = true;
                    }

                }
                if (!isjk) {
                    LinearLayout a1111 = new LinearLayout(this);
                    a1111.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    a1111.setLayoutParams(mLayoutParams);
                    TextView dd = new TextView(this);
                    dd.setPadding(8, 10, 8, 0);
                    dd.setText("暂无其他服务，新的服务将逐步增加，敬请关注");
                    a1111.addView(dd, mLayoutParams);
                    a1111.setBackgroundResource(R.color.textbgcol);
                    contentLayout.addView(a1111);
                }
            } catch (Exception e) {

            }
            notifyTipLayout.addView(rootLayout);
        } else {
            LinearLayout a1111 = new LinearLayout(this);
            a1111.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams aa1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            aa1.setMargins(8, 10, 8, 0);
            a1111.setLayoutParams(aa1);
            TextView dd = new TextView(this);
            dd.setPadding(8, 10, 8, 0);
            dd.setText("暂无其他服务，新的服务将逐步增加，敬请关注");
            a1111.addView(dd, aa1);
            a1111.setBackgroundResource(R.color.huidi);
            notifyTipLayout.addView(a1111);
        }

    }

    /**
     * Toggles the empty state from groupJson, then splits groupMenuJson into one FwgroupBean per
     * module group and renders them. tmpmap1 maps each menu code to the comma list of groups that
     * name it, and tmpmap2 maps each group to its item list.
     */
    public void refreshGroupView() {
        if (groupJson.isEmpty()) {
            tv_right.setVisibility(View.GONE);
            editTipText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            editTipText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
        try {
            List<FwgroupBean> mbeanlist2 = new ArrayList<>();
            Map<String, String> tmpmap1 = new HashMap<>();
            Map<String, List<CustMenuItem>> tmpmap2 = new HashMap<>();
            if (groupMenuJson.has("groups")) {//关注功能
                if (groupMenuJson.getJSONArray("groups") == null || groupMenuJson.getJSONArray("groups").length() <= 0) {

                } else {
                    JSONArray mJSONArray1 = groupMenuJson.getJSONArray("groups");
                    for (int i = 0; i < mJSONArray1.length(); i++) {
                        JSONObject tJSONObject1 = mJSONArray1.getJSONObject(i);
                        String groupid = tJSONObject1.getString("groupid");
                        FwgroupBean mbean = new FwgroupBean();
                        mbean.setGroupid(groupid);
                        mbean.setName(tJSONObject1.getString("name"));
                        String menus = tJSONObject1.getString("menus");
                        if (menus != null && !menus.isEmpty()) {
                            String[] menuarray = menus.split(",");
                            for (int j = 0; j < menuarray.length; j++) {
                                String curmenucode = menuarray[j];
                                if (curmenucode != null && !curmenucode.isEmpty()) {
                                    // Example: y listed by groups A and B gives y = "A,B".
                                    if (tmpmap1.containsKey(curmenucode)) {
                                        String tmpgroup = tmpmap1.get(curmenucode) + "," + groupid;
                                        tmpmap1.put(curmenucode, tmpgroup);
                                    } else {
                                        tmpmap1.put(curmenucode, groupid);
                                    }
                                }
                            }
                        }
                        // Each group gets an empty list now, filled from the menus array below, so
                        // item order follows that array rather than the group's own list.
                        List<CustMenuItem> groupmenulist = new ArrayList<>();
                        tmpmap2.put(groupid, groupmenulist);
                        mbean.setMenus(groupmenulist);
                        mbeanlist2.add(mbean);
                    }
                }
            }
            //快捷功能
            if (groupMenuJson.has("menus")) {
                if (groupMenuJson.getJSONArray("menus") == null || groupMenuJson.getJSONArray("menus").length() <= 0) {

                } else {
                    JSONArray mJSONArray2 = groupMenuJson.getJSONArray("menus");
                    for (int i = 0; i < mJSONArray2.length(); i++) {
                        JSONObject tJSONObject1 = mJSONArray2.getJSONObject(i);
                        String dm = tJSONObject1.getString("menucode");
                        String menuName = tJSONObject1.getString("menuname");
                        // One item per unique code, with a placeholder state of "0".
                        CustMenuItem item = new CustMenuItem(dm, menuName, "", null, null, "", null, "");
                        item.setState("0");
                        if (tmpmap1.containsKey(dm)) {
                            String groupids = tmpmap1.get(dm);
                            if (groupids.contains(",")) {
                                // The same item object is added to every group that names it, and
                                // setSys in the loop leaves it with the last group id.
                                String[] groupidarray = groupids.split(",");
                                for (int j = 0; j < groupidarray.length; j++) {
                                    item.setSys(groupidarray[j]);
                                    tmpmap2.get(groupidarray[j]).add(item);
                                }
                            } else {
                                item.setSys(groupids);
                                tmpmap2.get(groupids).add(item);
                            }
                        }
                    }
                }
            }
            Logger.d("groups=" + mbeanlist2.toString());
            renderGroupList(mbeanlist2);
        } catch (Exception e) {

        }
    }

    /**
     * Returns a new array in reverse order; elements that are not JSON objects are dropped with a
     * logged trace.
     */
    public JSONArray reverseArray(JSONArray jsonArray) {
        JSONArray result = new JSONArray();

        for (int i = jsonArray.length() - 1; i >= 0; i--) {
            try {
                result.put(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    //rebuild the menu state information
    private void rebuildMenuState() {
        // Recomputes the group state from the stored menus. In mode "1", each group in a qbfw
        // section's "groups" becomes one "qz" item standing in for its members, and allMenuJson
        // becomes the rewritten JSON. In any other mode, allMenuJson is the stored JSON as it is.
        menuGroupKeys.clear();
        groupNames.clear();
        groupMenuCodes.clear();
        if (localStore.getMenuMode().equals("1")) {
            allMenuJson = localStore.getAllMenus();
            try {
                JSONObject mJSONObject1 = new JSONObject(allMenuJson);
                JSONArray mJSONArray1 = mJSONObject1.getJSONArray("qbfw");
                for (int i = 0; i < mJSONArray1.length(); i++) {
                    JSONObject tJSONObject1 = mJSONArray1.getJSONObject(i);
                    if (tJSONObject1.has("groups")) {
                        if (tJSONObject1.getJSONArray("groups") == null || tJSONObject1.getJSONArray("groups").length() <= 0) {

                        } else {
                            JSONArray groupArray1 = tJSONObject1.getJSONArray("groups");
                            for (int j = 0; j < groupArray1.length(); j++) {
                                JSONObject sJSONObject1 = groupArray1.getJSONObject(j);
                                if (sJSONObject1.has("menus")) {
                                    String menucodelist = sJSONObject1.getString("menus");
                                    String groupname = sJSONObject1.getString("name");
                                    // Keys are numbered by the count of groups named so far across
                                    // all sections. Example: the first group gets "qz#0#menuid"
                                    // and the second "qz#1#menuid".
                                    int groupid1 = groupNames.size();
                                    if (menucodelist.contains(",")) {
                                        String[] menucodearray = menucodelist.split(",");
                                        for (int k = 0; k < menucodearray.length; k++) {
                                            menuGroupKeys.put(menucodearray[k], "qz#" + groupid1 + "#menuid");
                                        }
                                        groupNames.put("qz#" + groupid1 + "#menuid", groupname);
                                    } else {
                                        menuGroupKeys.put(menucodelist, "qz#" + groupid1 + "#menuid");
                                        groupNames.put("qz#" + groupid1 + "#menuid", groupname);
                                    }
                                }
                            }
                        }
                    }

                    if (tJSONObject1.has("menus")) {
                        if (tJSONObject1.getJSONArray("menus") == null || tJSONObject1.getJSONArray("menus").length() <= 0) {
                        } else {
                            JSONArray menuArray = tJSONObject1.getJSONArray("menus");
                            // Walking backwards lets remove(k) drop entries without shifting the
                            // ones not yet visited.
                            for (int k = menuArray.length() - 1; k >= 0; k--) {
                                JSONObject menuJson = menuArray.getJSONObject(k);
                                String dm = menuJson.getString("menuCode");
                                menuJsonMap.put(dm, menuJson);
                                //属于群组的功能替换为群组项
                                if (menuGroupKeys.containsKey(dm)) {
                                    // The first member met, which is the last one in array order,
                                    // is replaced in place by the group item; later members are
                                    // removed and their codes appended. Example: menus [a, x, b]
                                    // with group {a, b} become [x, G], with G's codes "b,a".
                                    if (!groupMenuCodes.containsKey(menuGroupKeys.get(dm))) {
                                        groupMenuCodes.put(menuGroupKeys.get(dm), dm);
                                        JSONObject nJSONObject1 = new JSONObject();
                                        nJSONObject1.put("linkFile", "");
                                        nJSONObject1.put("menuCode", menuGroupKeys.get(dm));
                                        nJSONObject1.put("menuName", groupNames.get(menuGroupKeys.get(dm)));
                                        nJSONObject1.put("state", "0");
                                        nJSONObject1.put("type", "qz");
                                        tJSONObject1.getJSONArray("menus").put(k, nJSONObject1);
                                    } else {
                                        tJSONObject1.getJSONArray("menus").remove(k);
                                        String menuCodes = groupMenuCodes.get(menuGroupKeys.get(dm)) + "," + dm;
                                        groupMenuCodes.put(menuGroupKeys.get(dm), menuCodes);
                                    }
                                }
                            }
                        }
                    }
                }
                // The rewritten JSON is kept only in memory; the stored menus stay unchanged.
                allMenuJson = mJSONObject1.toString();
            } catch (Exception e) {

            }
        } else {
            allMenuJson = localStore.getAllMenus();
        }
        // Refreshes the filtered map with the current search text.
        filterGroupsByKeyword();
    }

    /**
     * Copies groups into filteredGroupMenuCodes using the untrimmed search text: every group when
     * the text is empty, otherwise groups whose name matches, or only the matching members of the
     * others. It only adds or overwrites entries and never removes any, so filterMenus clears the
     * map first.
     */
    private void filterGroupsByKeyword() {
        String filter = "";
        if (searchEdit != null) {
            filter = searchEdit.getText().toString();
        }
        try {
            if (filter.isEmpty()) {
                for (String key : groupMenuCodes.keySet()) {
                    filteredGroupMenuCodes.put(key, groupMenuCodes.get(key));
                }
            } else {
                for (String key : groupMenuCodes.keySet()) {
                    if (groupNames.containsKey(key) && groupNames.get(key).toLowerCase().contains(filter.toLowerCase())) {
                        //分组名称全部符合条件，保留整个分组
                        filteredGroupMenuCodes.put(key, groupMenuCodes.get(key));
                    } else {
                        //分组名称不存在或者不完全匹配，必须检查每一个分组中的menu是否匹配
                        String menucodes = groupMenuCodes.get(key);
                        // Example: for a group holding "c,b,a" where only b's name contains the
                        // text, the group is kept as "b"; a group with no matching member is left
                        // out.
                        if (menucodes.contains(",")) {
                            String[] menucodearray = menucodes.split(",");
                            String matchedCodes = "";
                            for (int i = 0; i < menucodearray.length; i++) {
                                // Members are matched on the server menu name from menuJsonMap,
                                // not on a localized name, and codes missing from that map never
                                // match.
                                if (menuJsonMap.containsKey(menucodearray[i]) && menuJsonMap.get(menucodearray[i]).getString("menuName").toLowerCase().contains(filter.toLowerCase())) {
                                    matchedCodes += menucodearray[i] + ",";
                                }
                            }
                            if (!matchedCodes.isEmpty()) {
                                matchedCodes = matchedCodes.substring(0, matchedCodes.length() - 1);
                                filteredGroupMenuCodes.put(key, matchedCodes);
                            }
                        } else {
                            if (menuJsonMap.containsKey(menucodes) && menuJsonMap.get(menucodes).getString("menuName").toLowerCase().contains(filter.toLowerCase())) {
                                filteredGroupMenuCodes.put(key, groupMenuCodes.get(key));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

}
