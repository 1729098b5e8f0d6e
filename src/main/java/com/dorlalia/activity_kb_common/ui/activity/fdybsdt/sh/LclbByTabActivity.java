/*
 * Shows an Android screen that lists workflow service menus, grouped into sections under a row of
 * system tabs, with a keyword filter. onCreate reads the intent extras and calls loadServiceTabs.
 * That request builds one tab per system, plus each system's previously chosen Subjects from
 * LocalStore, and selects a tab. refreshSelectedMenus then collects the chosen menu codes and
 * calls requestLcid, whose response goes through parseServiceJson into showGroups and
 * addGroupSection. Search input reruns the grouping through renderGroups on the cached
 * serviceJson, and tapping a menu opens FdybsdtShActivity with that menu and the raw response.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.FwgroupBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FdyPassBean;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.qianmo.dragrecyclerview.MyAdapter;
import com.qianmo.dragrecyclerview.Subject;

import app.adapter2.MenuGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DensityUtil;
import config.DebugLog;

import de.greenrobot.event.EventBus;

import app.menu.DrawableLoader;

import network.HttpRequest;

/**
 * Network callbacks and UI listeners share these fields: currentSystem picks the tab, keyword
 * filters the menus, and serviceJson keeps the last parsed response so a search can redraw without
 * a new request.
 */
public class LclbByTabActivity extends ValvotorActivity {
    /**
     * Used only as the tag of the onDestroy debug log.
     */
    private static String logTag = "ServerPageActivity";
    private LinearLayout groupContainer;
    private MyScrollView scrollView;
    private LayoutInflater inflater;
    private RelativeLayout emptyLayout;
    private LinearLayout noticeContainer;
    private EditText searchEdit;
    private TextView searchButton;
    private LinearLayout tabLayout;
    /**
     * One entry per built tab, kept so a click can clear the selection on every tab before
     * selecting one.
     */
    private ArrayList<TabItem1> tabItems = new ArrayList<>();
    /**
     * The raw "system" value of the selected tab. An empty value makes loadServiceTabs select the
     * first tab.
     */
    private String currentSystem;
    private String currentSystemName;
    private MyAdapter adapter;
    private Context context;
    /**
     * Starts as the "all" intent extra and is overwritten by every requestLcid response, even one
     * that later fails to parse. It is forwarded as "result" to the detail screen.
     */
    private String allResult;
    private String serviceJsonText = "";
    /**
     * The first element of the last response's "qbfw" array, or an empty object. It stays null
     * until the first requestLcid response is parsed.
     */
    JSONObject serviceJson;
    private HashMap<String, List<CustMenuItem>> groupMenus;
    private String keyword = "";

    /**
     * Keyed by the raw server "system" value, not the rewritten "tea_jw"/"stu_jw" name, and
     * rebuilt on every loadServiceTabs response.
     */
    Map<String, List<Subject>> subjectsBySystem = new HashMap<String, List<Subject>>();
    private LocalStore localCache;
    /**
     * Used as a set: each menucode of the current system's Subjects maps to "1", and parsed menus
     * whose id is a key get state "1".
     */
    private Map<String, String> selectedMenuCodes = new HashMap<String, String>();
    /**
     * Grid adapters and views are appended in section order by addGroupSection and cleared at the
     * start of each parse or render.
     */
    private List<MenuGridAdapter> groupAdapters = new ArrayList<MenuGridAdapter>();
    private List<MyGridView> gridViews = new ArrayList<MyGridView>();
    private HashMap<String, CustMenuItem> menuItemMap = new HashMap<>();

    private Map<String, String> menuNameMap = new HashMap<>();
    private List<CustMenuItem> tabMenuItems = new ArrayList<>();
    String xzidExtra = "";
    String menuNameExtra = "";
    String systemExtra = "";

    /**
     * Appends one section to container: a 40 dp header row holding a 4x16 dp coloured bar and the
     * title, a grid of the menus, then an 8 dp grey spacer. It needs inflater, which showGroups
     * sets, and context, which onCreate sets.
     */
    @SuppressLint("ResourceAsColor")
    private void addGroupSection(LinearLayout container, String title, final List<CustMenuItem> menuList, int currentGroupPosition) {
        TextView section = new TextView(this);
        section.setText(title);
        section.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        section.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

        LinearLayout.LayoutParams wp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 40));
        LinearLayout.LayoutParams lpp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(context, 4),
                DensityUtil.dp2px(context, 16));

        lpp12.gravity = Gravity.CENTER_VERTICAL;
        wp.gravity = Gravity.CENTER_VERTICAL;
        lpp.gravity = Gravity.CENTER_VERTICAL;

        section.setLayoutParams(lpp12);
        section.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        LinearLayout linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        linear.setLayoutParams(wp);
        TextView img = new TextView(context);
        img.setLayoutParams(lpp);
        img.setGravity(Gravity.CENTER_VERTICAL);
        img.setBackgroundResource(R.color.theme_mint_blue2);
        linear.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        linear.addView(img);
        linear.addView(section);
        container.addView(linear);
        // The container's params are replaced with match-width, wrap-height FrameLayout params on
        // every section, which suits a container hosted directly in the scroll view.
        container.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        MyGridView grid = (MyGridView) inflater.inflate(R.layout.more_fwlb_layout_bsdt, null);
        // The adapter wraps menuList itself, so the click handler reads the same list the grid
        // shows.
        final MenuGridAdapter menuAdapter = new MenuGridAdapter(this, menuList, null,"","0");
        groupAdapters.add(menuAdapter);
        gridViews.add(grid);
        grid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT)); // 设置gridView 一瞬间引起的黑色背景

        grid.setAdapter(menuAdapter);
        // The tapped position indexes the adapter's list. Its name, code (dm) and system go out as
        // "menuname", "xzid" and "systemsource", together with the whole current response as
        // "result".
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("menuname", ((CustMenuItem) menuAdapter.getList().get(position)).getMenuName());
                intent.putExtra("xzid", ((CustMenuItem) menuAdapter.getList().get(position)).getDm());
                intent.putExtra("systemsource", ((CustMenuItem) menuAdapter.getList().get(position)).getSys());
                intent.putExtra("result", allResult);
                intent.setClass(context, FdybsdtShActivity.class);
                startActivity(intent);
            }
        });
        container.addView(grid);

        TextView emptySpace = new TextView(this);
        emptySpace.setBackgroundColor(ColorUtil.getColor(context, R.color.textbgcol));
        LinearLayout.LayoutParams noticeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 8));
        emptySpace.setLayoutParams(noticeLayoutParams);
        container.addView(emptySpace);
    }




    /**
     * 请求流程ID
     */
    private void requestLcid(String system) {
        // Same endpoint as loadServiceTabs; only the "step" parameter and the added "system"
        // select the menu list for one system.
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowGetLcid";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "dynsh");
        map.put("step", "xqerWorkflowGetLcid");
        map.put("system", system);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                try {
                    // The raw text is stored before parsing, so the detail screen gets the latest
                    // response even when parsing fails.
                    allResult = s;
                    // parseServiceJson handles its own errors with a "no data" toast, so this
                    // catch only covers the assignment.
                    parseServiceJson(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String responseBody) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSON error shows a "no data" toast; any other failure shows a
                // network-unavailable toast.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.request(context, "lclb", mode);
    }

    /**
     * Rebuilds selectedMenuCodes from the current system's Subjects, then requests that system's
     * menus. The set is filled before the request is sent so the later response can mark chosen
     * items. If currentSystem has no entry in subjectsBySystem, subjects is null, the loop throws,
     * and the catch skips the request entirely.
     */
    private void refreshSelectedMenus() {
        try {
            selectedMenuCodes.clear();
            List<Subject> subjects = subjectsBySystem.get(currentSystem);
            for (int j = 0; j < subjects.size(); j++) {
                selectedMenuCodes.put(subjects.get(j).getMenucode(), "1");
            }
            requestLcid(currentSystem);
            adapter.addAll(subjectsBySystem.get(currentSystem)); // 刷新数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *获取tab*/
    private void loadServiceTabs(){
    // Same endpoint as requestLcid, but step "xqerWorkflowGetModule" returns the list of systems
    // used to build the tabs.
    String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowGetLcid";
    Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "dynsh");
        map.put("step", "xqerWorkflowGetModule");
    HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
    HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
        @Override
        public void callback(String s) {

            try {
                // Clearing first lets repeat calls, such as the EventBus reload, rebuild the tabs
                // without duplicates.
                tabMenuItems.clear();
                tabItems.clear();
                tabLayout.removeAllViews();
                JSONObject resultJson = new JSONObject(s);
                // "qbfw" here is an array of system objects, each read for its "system" and
                // "source" strings.
                if(resultJson.has("qbfw")){
                    if(resultJson.getJSONArray("qbfw")!=null && resultJson.getJSONArray("qbfw").length()>0){
                        JSONArray sysArray = resultJson.getJSONArray("qbfw");
                        for(int i = 0; i<sysArray.length();i++){
                            JSONObject sysObj = sysArray.getJSONObject(i);
                            String sysName = sysObj.getString("system");
                            // "jw" is renamed by user type only for the Subject module and the tab
                            // drawable. For example, system "jw" with usertype "TEA" gives
                            // Subjects tagged "tea_jw", while the map key and the tab's dm stay
                            // "jw".
                            if(sysName.equals("jw")){
                                if(AppConfig.currentUser.usertype.equals("TEA")){
                                    sysName = "tea_jw";
                                }else{
                                    sysName = "stu_jw";
                                }
                            }
                            subjectsBySystem.put(sysObj.getString("system"),new ArrayList<Subject>());
                            // The cache key is userid + "_" + system, for example "u1_jw". The
                            // stored value is a JSON array of objects with "menucode" and
                            // "menuname", and an empty string is read as "[]", meaning no chosen
                            // menus.
                            String cmainUrl1 = localCache.getString(AppConfig.currentUser.userid + "_" + sysObj.getString("system"));
                            if (cmainUrl1.isEmpty()) {
                                cmainUrl1 = "[]";
                            }
                            JSONArray serviceArray = new JSONArray(cmainUrl1);
                            for(int j = 0; j<serviceArray.length();j++){
                                JSONObject serviceObj = serviceArray.getJSONObject(j);
                                String menucode = serviceObj.getString("menucode");
                                String menuname = serviceObj.getString("menuname");
                                // The icon resource is looked up by menucode.
                                int imgNum = DrawableLoader.getDrawableId(menucode, context);
                                Subject subject = new Subject("", 		sysName, //menu 对象模块
                                        menucode,                 //menucode      菜单
                                        menuname);                //menunamme     名字
                                subject.setImg(imgNum);
                                subjectsBySystem.get(sysObj.getString("system")).add(subject);
                            }

                            // The tab item's dm is the raw system and its menu name is "source",
                            // which becomes the tab label below.
                            tabMenuItems.add(new CustMenuItem(sysObj.getString("system"), sysObj.getString("source"), "", DrawableLoader.loadDrawable(sysName, context),null,"",null));

                        }
                    }

                }
            }catch (Exception e){}


            try {
                for(int i=0;i<tabMenuItems.size();i++){
                    final TabItem1 tabItem = new TabItem1(context);
                    tabItem.getItemText().setText(tabMenuItems.get(i).getMenuName());
                    tabItem.setSys(tabMenuItems.get(i).getDm());
                    // If currentSystem is set, for example from the "system" extra, only the
                    // matching tab is selected. If no tab matches, none is selected and
                    // currentSystem keeps its value. If it is empty, the first tab is selected and
                    // becomes current.
                    if (currentSystem != null && !currentSystem.isEmpty()) {
                        if (currentSystem.equals(tabMenuItems.get(i).getDm())) {
                            tabItem.setSelect(true);
                            // The title removes every "服务" from the label and appends one, so a
                            // label "X服务" and a label "X" both give the title "X服务". The full
                            // label goes to currentSystemName.
                            String systemname = tabItem.getItemText().getText().toString().replaceAll("服务","");
                            currentSystemName = tabItem.getItemText().getText().toString();
                            tvTitle.setText(systemname+"服务");
                        } else {
                            tabItem.setSelect(false);
                        }
                    } else{
                        if (i==0){
                            currentSystem = tabMenuItems.get(i).getDm();
                            tabItem.setSelect(true);
                            String systemname = tabItem.getItemText().getText().toString().replaceAll("服务","");
                            currentSystemName = tabItem.getItemText().getText().toString();
                            tvTitle.setText(systemname+"服务");
                        }else{
                            tabItem.setSelect(false);
                        }
                    }

                    tabItems.add(tabItem);
                    // A click deselects every tab, selects this one, switches currentSystem and
                    // the title, then reloads that system's menus.
                    tabItem.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            for (TabItem1 item : tabItems
                            ) {
                                item.setSelect(false);
                            }
                            tabItem.setSelect(true);
                            currentSystem = tabItem.getSys();
                            String systemname = tabItem.getItemText().getText().toString().replaceAll("服务","");
                            currentSystemName = tabItem.getItemText().getText().toString();
                            tvTitle.setText(systemname+"服务");
                            refreshSelectedMenus();

                        }

                    });
                    tabLayout.addView(tabItem);

                }
                // Loads menus for the tab chosen above. If the tab list is empty, currentSystem is
                // still empty and refreshSelectedMenus sends no request.
                refreshSelectedMenus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            }

        @Override
        public void callbackError(Exception e) {
            if (e instanceof JSONException) {
                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean validate(String s) {
            return false;
        }
    });
    httpRequest.request(context, "lclb", mode);
        }

    /**
     * Turns a requestLcid response into sections and hands them to showGroups. Any exception,
     * including malformed JSON, shows the "no data" toast and leaves the previous view tree in
     * place.
     */
    public void parseServiceJson(String result) {
        try{
            groupAdapters.clear();
            gridViews.clear();
            JSONObject localResult = new JSONObject(result);
            serviceJson = new JSONObject();
            if(localResult.has("qbfw")){
                // Only the first element of "qbfw" is used. If "qbfw" is missing or empty,
                // serviceJson is an empty object and no menus are shown.
                if(localResult.getJSONArray("qbfw").length()>0){
                    serviceJson = localResult.getJSONArray("qbfw").getJSONObject(0);
                }
            }
            // Kept as text so renderGroups can reparse it for each search.
            serviceJsonText = serviceJson.toString();
            List<FwgroupBean> groups = new ArrayList<>();
            // Maps menu id to group id. A menu listed in several groups ends up in the last one,
            // because put overwrites.
            Map<String, String> menuGroupIds = new HashMap<String, String>();
            Map<String, String> groupNameMap = new HashMap<String, String>();
            Map<String, List<CustMenuItem>> groupLists = new HashMap<String, List<CustMenuItem>>();
            if(serviceJson.has("groups")){
                if(serviceJson.getJSONArray("groups").length()>0){
                    JSONArray groupArray = serviceJson.getJSONArray("groups");
                    for(int i = 0; i<groupArray.length();i++){
                        JSONObject groupObj = groupArray.getJSONObject(i);
                        String groupid = groupObj.getString("groupid");
                        FwgroupBean group = new FwgroupBean();
                        group.setGroupid(groupid);
                        group.setName(groupObj.getString("name"));
                        groupNameMap.put(groupid, groupObj.getString("name"));
                        // "menus" is a comma-separated id list. For example, "12,,15" yields 12
                        // and 15, and the empty piece is skipped.
                        String menuids = groupObj.getString("menus");
                        if(menuids != null && !menuids.isEmpty()){
                            String[] menuidArray = menuids.split(",");
                            for(int j = 0;j<menuidArray.length;j++){
                                String menuid = menuidArray[j];
                                if(menuid == null || menuid.isEmpty()){
                                    continue;
                                }
                                menuGroupIds.put(menuid, groupid);
                            }
                        }
                        List<CustMenuItem> groupMenuList = new ArrayList<CustMenuItem>();
                        groupLists.put(groupid, groupMenuList);
                        group.setMenus(groupMenuList);
                        groups.add(group);
                    }
                }
            }
            // The catch-all group "qt_0000" is added after the server groups, so it always renders
            // last and receives every menu that no group lists.
            FwgroupBean other = new FwgroupBean();
            other.setGroupid("qt_0000");
            other.setName("其它");
            List<CustMenuItem> otherMenuList = new ArrayList<CustMenuItem>();
            groupLists.put("qt_0000", otherMenuList);
            other.setMenus(otherMenuList);
            groups.add(other);
            if(serviceJson.has("menus")) {
                if(serviceJson.getJSONArray("menus").length()>0){
                    JSONArray menuArray = serviceJson.getJSONArray("menus");
                    for(int i = 0;i<menuArray.length();i++){
                        JSONObject menuObj = menuArray.getJSONObject(i);
                        String menuid = menuObj.getString("id");
                        String menuname = menuObj.getString("name");
                        // Menus without "num" get "0".
                        String num = "0";
                        if(menuObj.has("num")){
                            num = menuObj.getString("num");
                        }
                        // The group name takes part in the keyword match, so a keyword that
                        // matches a group's name keeps every menu of that group.
                        String groupName = "其它";
                        if(menuGroupIds.containsKey(menuid)){
                            groupName = groupNameMap.get(menuGroupIds.get(menuid));
                        }
                        // An empty or null keyword keeps everything. Otherwise the match is a
                        // case-sensitive substring test on the menu name or its group name.
                        if(keyword == null || keyword.isEmpty() || menuname.contains(keyword)|| groupName.contains(keyword)){
                            // Each item is stamped with the system that is current when the
                            // response is parsed.
                            CustMenuItem custMenuItem = new CustMenuItem(menuid,menuname,"",null,null,"",null,currentSystem);
                            custMenuItem.setNum(num);
                            if(selectedMenuCodes.containsKey(menuid)){
                                custMenuItem.setState("1");
                            }else{
                                custMenuItem.setState("0");
                            }
                            // Items go to their listed group, or to "qt_0000" if no group lists
                            // their id.
                            if(menuGroupIds.containsKey(menuid)){
                                List<CustMenuItem> cList = groupLists.get(menuGroupIds.get(menuid));
                                cList.add(custMenuItem);
                            }else{
                                List<CustMenuItem> cList = groupLists.get("qt_0000");
                                cList.add(custMenuItem);
                            }
                        }
                    }
                }
            }

            // Builds a new scroll view, so this runs only after a fresh response; searches go
            // through renderGroups instead.
            showGroups(groups);
        }catch (Exception e){
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }


    /*
      *重新渲染服务列表
      * */
    public void renderGroups() {
        // Repeats parseServiceJson's grouping on the cached serviceJson with the current keyword
        // and redraws into the existing groupContainer. Before the first response, serviceJson or
        // groupContainer is null and the empty catch leaves the screen unchanged.
        try{
            groupAdapters.clear();
            gridViews.clear();
            // Serialising and reparsing gives a fresh object to read; the round trip leaves
            // serviceJson unchanged.
            serviceJsonText = serviceJson.toString();
            JSONObject localResult = new JSONObject(serviceJsonText);
            List<FwgroupBean> groups = new ArrayList<>();
            Map<String, String> menuGroupIds = new HashMap<String, String>();
            Map<String, String> groupNameMap = new HashMap<String, String>();
            Map<String, List<CustMenuItem>> groupLists = new HashMap<String, List<CustMenuItem>>();
            if(localResult.has("groups")){
                if(localResult.getJSONArray("groups").length()>0){
                    JSONArray groupArray = localResult.getJSONArray("groups");
                    for(int i = 0; i<groupArray.length();i++){
                        JSONObject groupObj = groupArray.getJSONObject(i);
                        String groupid = groupObj.getString("groupid");
                        FwgroupBean group = new FwgroupBean();
                        group.setGroupid(groupid);
                        group.setName(groupObj.getString("name"));
                        groupNameMap.put(groupid, groupObj.getString("name"));
                        String menuids = groupObj.getString("menus");
                        if(menuids != null && !menuids.isEmpty()){
                            String[] menuidArray = menuids.split(",");
                            for(int j = 0;j<menuidArray.length;j++){
                                String menuid = menuidArray[j];
                                if(menuid == null || menuid.isEmpty()){
                                    continue;
                                }
                                menuGroupIds.put(menuid, groupid);
                            }
                        }
                        List<CustMenuItem> groupMenuList = new ArrayList<CustMenuItem>();
                        groupLists.put(groupid, groupMenuList);
                        group.setMenus(groupMenuList);
                        groups.add(group);
                    }
                }
            }
            FwgroupBean other = new FwgroupBean();
            other.setGroupid("qt_0000");
            other.setName("其它");
            List<CustMenuItem> otherMenuList = new ArrayList<CustMenuItem>();
            groupLists.put("qt_0000", otherMenuList);
            other.setMenus(otherMenuList);
            groups.add(other);

            if(localResult.has("menus")) {
                if(localResult.getJSONArray("menus").length()>0){
                    JSONArray menuArray = localResult.getJSONArray("menus");
                    for(int i = 0;i<menuArray.length();i++){
                        JSONObject menuObj = menuArray.getJSONObject(i);
                        String menuid = menuObj.getString("id");
                        String menuname = menuObj.getString("name");
                        String num = "0";
                        if(menuObj.has("num")){
                            num = menuObj.getString("num");
                        }

                        String groupName = "其它";
                        if(menuGroupIds.containsKey(menuid)){
                            groupName = groupNameMap.get(menuGroupIds.get(menuid));
                        }
                        if(keyword == null || keyword.isEmpty() || menuname.contains(keyword)|| groupName.contains(keyword)){
                            CustMenuItem custMenuItem = new CustMenuItem(menuid,menuname,"",null,null,"",null,currentSystem);

                            custMenuItem.setNum(num);
                            if(selectedMenuCodes.containsKey(menuid)){
                                custMenuItem.setState("1");
                            }else{
                                custMenuItem.setState("0");
                            }
                            if(menuGroupIds.containsKey(menuid)){
                                List<CustMenuItem> cList = groupLists.get(menuGroupIds.get(menuid));
                                cList.add(custMenuItem);
                            }else{
                                List<CustMenuItem> cList = groupLists.get("qt_0000");
                                cList.add(custMenuItem);
                            }
                        }
                    }
                }
            }
            Logger.d("groups="+groups.toString());
            // Groups with no matching menus are skipped. If every group is skipped, the 404 layout
            // is shown over the empty container.
            if (groups.size() > 0) {
                groupContainer.removeAllViews();
                boolean hasData = false;
                for (int i = 0; i < groups.size(); i++) {
                    FwgroupBean tmpGroup = groups.get(i);
                    String groupid = tmpGroup.getGroupid();
                    String groupName = tmpGroup.getName();
                    if (tmpGroup.getMenus() == null ||tmpGroup.getMenus().size() <= 0 ) {
                        continue;
                    }
                    addGroupSection(groupContainer, groupName, tmpGroup.getMenus(), i);
                    hasData = true;
                }
                if(hasData == false){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                }
            }else{
                groupContainer.removeAllViews();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){}
    }

    /*
    *重新渲染服务列表
    * */
    public void showGroups(List<FwgroupBean> groups) {
        // Replaces the whole list: noticeContainer is cleared, and a new vertical LinearLayout
        // becomes groupContainer, which renderGroups later redraws into. It is wrapped in a
        // MyScrollView inside updateLayout.
        noticeContainer.removeAllViews();
        LinearLayout llContent = new LinearLayout(this);
        groupContainer = llContent;
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setBackgroundColor(ColorUtil.getColor(context, R.color.white));

        scrollView = new MyScrollView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lp_scroll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams lp_ll_content = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(lp_scroll);
        scrollView.addView(llContent);
        scrollView.setBackgroundResource(R.color.huidi);
        LinearLayout updateLayout = new LinearLayout(this);
        // inflater is first assigned here, so addGroupSection cannot inflate grids until
        // showGroups has run once.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        updateLayout.addView(scrollView);
        updateLayout.setOrientation(LinearLayout.VERTICAL);

        //循环设置tab里面的具体项
        if (groups.size() > 0) {
            try {
                groupContainer.removeAllViews();
                boolean hasData = false;
                for (int i = 0; i < groups.size(); i++) {
                    FwgroupBean tmpGroup = groups.get(i);
                    String groupid = tmpGroup.getGroupid();
                    String groupName = tmpGroup.getName();
                    // Sections whose menu list is null or empty get no header or grid.
                    if (tmpGroup.getMenus() == null ||tmpGroup.getMenus().size() <= 0 ) {
                        continue;
                    }
                    addGroupSection(groupContainer, groupName, tmpGroup.getMenus(), i);
                    hasData = true;
                }
                if(hasData == false){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // updateLayout is attached only when groups is non-empty; otherwise the container
            // stays empty and the 404 layout shows.
            noticeContainer.addView(updateLayout);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context must be set before any helper runs, because every view and request below uses
        // it.
        super.onCreate(savedInstanceState);
        this.context = this;
        this.groupMenus = new HashMap<>();
        tvTitle.setText("选择服务类别");
        setContentView(R.layout.activity_lclb_by_tab);
        // Registered here and unregistered in onDestroy, so FdyPassBean events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);

        emptyLayout = (RelativeLayout) this.findViewById(R.id.layout_404);
        noticeContainer = (LinearLayout) this.findViewById(R.id.nofify_tip);
        searchEdit = (EditText) this.findViewById(R.id.text_key);
        searchButton = (TextView) this.findViewById(R.id.text_ss);
        tabLayout = (LinearLayout) this.findViewById(R.id.mTabLayout);

        // Each edit re-filters at once through renderGroups; the search button does the same with
        // the field's current text.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                renderGroups();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = searchEdit.getText().toString();
                renderGroups();
            }
        });

        // Used until the first requestLcid response replaces it.
        allResult = getIntent().getStringExtra("all");
        xzidExtra = getIntent().getStringExtra("xzid");
        menuNameExtra = getIntent().getStringExtra("name");
        systemExtra = getIntent().getStringExtra("system");
        // A missing "system" extra becomes "", which makes loadServiceTabs select the first tab.
        if (systemExtra == null) {
            systemExtra = "";
        }
        //第一次启动初始化
        localCache = new LocalStore(context);

        currentSystem = systemExtra;
        loadServiceTabs();

    }

    @Override
    protected void onDestroy() {
        DebugLog.log(logTag, "onDestroy()...");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Called by EventBus on the main thread. Only a bean whose tab is "ShTjActivity" triggers a
     * full tab reload, which then refetches the current system's menus.
     */
    public void onEventMainThread(FdyPassBean bean) {
        if (bean != null) {

            String redId = bean.getTab();
            if (redId.equals("ShTjActivity")) {
                loadServiceTabs();
            }
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
