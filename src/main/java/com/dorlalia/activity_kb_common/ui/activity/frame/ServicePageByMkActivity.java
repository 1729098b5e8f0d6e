/*
 * Fetches one module's services from the server and shows them as titled grids of menu icons, one
 * grid per server-defined group, plus a catch-all group for menus no group lists. onCreate reads
 * the module code from the intent, wires the search box and button, then calls loadServices. That
 * request's callback stores the raw body in responseJson and calls parseServices, which builds the
 * groups and hands them to populateGroups to create the scroll container. Search edits set
 * searchText and call renderServices, which re-parses responseJson, drops non-matching menus and
 * refills the groupLayout that populateGroups created, so it only has an effect after the first
 * response has been rendered.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.FwgroupBean;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.MenuDispatcher;
import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DensityUtil;
import config.DebugLog;

import app.adapter2.MenuGridAdapter;

import storage.LocalStore;

//服务主界面
public class ServicePageByMkActivity extends ValvotorActivity {
    /**
     * Tag passed to DebugLog for item clicks and onDestroy.
     */
    private static String TAG = "ServerPageActivity";

    /**
     * Parent view from the layout whose children populateGroups replaces with the scrollable menu
     * area.
     */
    private LinearLayout menuContainer = null;
    private EditText searchInput;
    private TextView searchButton;
    private LinearLayout followServiceLayout;
    private RelativeLayout emptyLayout;

    private String searchKeyword = "";
    private int columnCount = 4;
    /**
     * Reassigned by every addMenuGroup call, so after rendering it refers only to the adapter of
     * the last group added.
     */
    private MenuGridAdapter menuAdapter;
    private boolean isMenuLoaded = false;
    private Context context;
    /**
     * Assigned in populateGroups and used by addMenuGroup to inflate each grid, so addMenuGroup
     * cannot run before populateGroups has run once.
     */
    private LayoutInflater layoutInflater;

    /**
     * Vertical content layout created by populateGroups inside the scroll view; renderServices
     * clears and refills it on each search instead of rebuilding the container.
     */
    private LinearLayout groupLayout;
    private ArrayList<LinearLayout> groupLayouts = new ArrayList<>();
    private MyScrollView scrollView;
    private boolean showGroups = true;
    private boolean isSearching = false;
    private boolean isFiltered = false;
    private LocalStore dataStore;
    private ArrayList<TabItem1> tabItems = new ArrayList<>();
    private HashMap<String, List<CustMenuItem>> menuItemsMap;
    private int selectedIndex = 0;
    private boolean initialized = false;


    /**
     * Group id to the comma-separated menu codes from the response, filled by both parse methods
     * and read afterwards to reorder each group's menus; entries are not cleared between renders.
     */
    Map<String,String> groupMenuCodes = new HashMap<>();
    private Map<String,String>  menuNames = new HashMap<>();
    private Map<String,String> linkFiles = new HashMap<>();

    public static Map<String, String> menuGroupNames = new HashMap<String, String>();

    private Map<String,JSONObject> jsonCache = new HashMap<>();

    public static Map<String, String> menuStateNames = new HashMap<String, String>();
    private String sysCode;
    /**
     * Raw JSON body of the last successful response; it stays empty until loadServices' callback
     * sets it, and renderServices re-parses it on every search.
     */
    private String responseJson = "";
    /**
     * Passed through unchanged to the follow-services screen when its layout is tapped.
     */
    private String modulesJson;
    private String sysName;
    /**
     * Case-sensitive substring filter applied to menu names by renderServices only; an empty or
     * null value keeps every menu.
     */
    private String searchText = "";

    /**
     * Appends one group to layout: a 40dp-high horizontal header holding a 4x16dp coloured bar and
     * the title with 10dp side padding, then a grid of the group's items, then an 8dp spacer that
     * separates it from the next group. The pos argument is accepted from both callers but not
     * read here.
     */
    @SuppressLint("ResourceAsColor")
    private void addMenuGroup(final LinearLayout layout, String title, final List<CustMenuItem> items, int pos) {
        TextView addStaffTitleText = new TextView(this);
        addStaffTitleText.setText(title);
        addStaffTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addStaffTitleText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 40));
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(context,4), DensityUtil.dp2px(context, 16));
        titleLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        paramsLine.gravity = Gravity.CENTER_VERTICAL;
        addStaffTitleText.setLayoutParams(titleLayoutParams);
        addStaffTitleText.setPadding(DensityUtil.dp2px(context,10),0,DensityUtil.dp2px(context,10),0);

        LinearLayout groupLayout = new LinearLayout(context);
        groupLayout.setOrientation(LinearLayout.HORIZONTAL);
        groupLayout.setLayoutParams(layoutParams2);

        TextView lineText = new TextView(context);
        lineText.setLayoutParams(paramsLine);
        lineText.setGravity(Gravity.CENTER_VERTICAL);
        lineText.setBackgroundResource(R.color.theme_mint_blue2);
        groupLayout.setPadding(DensityUtil.dp2px(context,10),0,DensityUtil.dp2px(context,10),0);
        groupLayout.addView(lineText);
        groupLayout.addView(addStaffTitleText);

        layout.addView(groupLayout);



        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Sets the parent's own params to full width and wrap height, and repeats this for every
        // group added; the parent is the content layout that sits inside the scroll view.
        layout.setLayoutParams(layoutParams);
        // Inflated with a null root, so the grid gets default params from the LinearLayout when
        // added rather than any set on the XML root.
        GridView childMenuView = (MyGridView) layoutInflater.inflate(R.layout.more_server_layout_two, null);
        menuAdapter = new MenuGridAdapter(this, items, null,"","0");
        // A transparent colour drawable replaces the grid's default press highlight.
        childMenuView.setSelector(new ColorDrawable(0));
        childMenuView.setAdapter(menuAdapter);
        childMenuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                DebugLog.log(TAG,""+position);
                // The click position indexes the same items list the adapter was built from, so
                // the tapped CustMenuItem is handed straight to MenuDispatcher to open.
                MenuDispatcher.openMenuItem(context, items.get(position));
            }
        });

        layout.addView(childMenuView);

        TextView textView = new TextView(this);
        textView.setBackgroundColor(ColorUtil.getColor(context, R.color.textbgcol));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 8));
        textView.setLayoutParams(lp);
        layout.addView(textView);

    }

    /**
     * Sends a GET to the user's service URL plus the controller path, with user id, user type,
     * action, step and the module code as query parameters; the response drives the whole first
     * render through parseServices.
     */
    private void loadServices(String sys){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "fwnew");
        map.put("step", "getServicesByModule");
        map.put("sys", sys);

        HttpRequest.HttpMode stateType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String data) {
                Logger.e("TEST", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // When the body has no product array an empty string is stored, so a product
                    // list saved for an earlier module does not stay in the store.
                    if(jsonObject.has("product")) {
                        JSONArray menus = jsonObject.getJSONArray("product");
                        dataStore.setProductList(menus.toString());
                    }else {
                        dataStore.setProductList("");
                    }
                    // The H5 URL is stored under key xqe only when present; otherwise whatever
                    // value the store already held is left in place.
                    if(jsonObject.has("kingoh5url")) {
                        String h5url = jsonObject.getString("kingoh5url");
                        dataStore.putString("xqe",h5url);
                    }
                    // Saved before parsing so that later searches can rebuild the view from the
                    // same body without another request.
                    responseJson = data;
                    parseServices();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException gets the no-data message; any other error is reported as a
                // network connection failure. The empty-state layout is not shown on this path.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String data) {
                // Returning true lets every response body reach callback, which does its own JSON
                // checks.
                return true;
            }
        });
        request.execute(context, "mt_xnxq", stateType);
    }

    /**
     * Turns responseJson into groups of CustMenuItem: first maps each listed menu code to its
     * group, then assigns every menu to its group or to the catch-all, then reorders each group's
     * menus to match the group's listing before calling populateGroups. Any exception shows the
     * empty-state layout instead.
     */
    public void parseServices(){
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            List<FwgroupBean> groups = new ArrayList<>();
            Map<String,String> menu2group = new HashMap<>();
            Map<String,List<CustMenuItem>> group2menus = new HashMap<>();

            // Each group needs groupid, name and menus strings. The menus string is split on
            // commas and empty codes are skipped; a code listed under two groups maps to the later
            // group because put overwrites. Example: groupid g1 with menus "a,,b" maps a and b to
            // g1.
            if(jsonObject.has("groups")){
                JSONArray array = jsonObject.getJSONArray("groups");
                if(array!=null && array.length()>0){
                    for(int i=0;i<array.length();i++){
                        JSONObject jo = array.getJSONObject(i);
                        String gcode = jo.getString("groupid");
                        FwgroupBean groupBean = new FwgroupBean();
                        groupBean.setGroupid(gcode);
                        groupBean.setName(jo.getString("name"));
                        String ssmc = jo.getString("menus");
                        groupMenuCodes.put(gcode,ssmc);
                        if(ssmc!=null && !ssmc.isEmpty()){
                            String[] smArr = ssmc.split(",");
                            for(int j=0;j<smArr.length;j++){
                                String code = smArr[j];
                                if(code!=null && !code.isEmpty()){
                                    menu2group.put(code,gcode);
                                }
                            }
                        }
                        List<CustMenuItem> menuList = new ArrayList<>();
                        group2menus.put(gcode,menuList);
                        Logger.d("menus="+menuList.toString());
                        groupBean.setMenus(menuList);
                        groups.add(groupBean);
                    }
                }
            }

            // The catch-all group is always appended after the server groups, so its menus render
            // last; its title depends on whether sysCode is dt, and a null sysCode throws here and
            // leads to the empty-state layout.
            FwgroupBean defaultGroup = new FwgroupBean();
            defaultGroup.setGroupid("qt_0000");
            if(sysCode.equals("dt")){
                defaultGroup.setName("服务列表");
            }else {
                defaultGroup.setName("其它");
            }

            List<CustMenuItem> menuList = new ArrayList<>();
            group2menus.put("qt_0000",menuList);
            defaultGroup.setMenus(menuList);
            groups.add(defaultGroup);

            // Any missing key read with getString throws JSONException, which the outer catch
            // handles by showing the empty-state layout; nothing is then populated.
            if(jsonObject.has("menus")) {
                JSONArray array = jsonObject.getJSONArray("menus");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.getJSONObject(i);
                        String dm = jo.getString("menuCode");
                        String mc = jo.getString("menuName");
                        String lf = jo.getString("linkFile");
                        String state = jo.getString("state");
                        String cd = jo.getString("type");
                        JSONArray extdata = null;
                        // A missing or non-array extent field yields an empty list instead of
                        // failing the whole menu.
                        try {
                             extdata = jo.getJSONArray("extent");
                        }catch (Exception e){
                            extdata = new JSONArray();
                        }
                        ArrayList<ExtentBean> extdatalist = new ArrayList<>();
                        // Every extent entry must carry opname and route; a missing one throws and
                        // aborts the whole parse.
                        for (int j = 0; j < extdata.length(); j++) {
                            JSONObject item = extdata.getJSONObject(j);
                            String mcc = item.getString("opname");
                            String lff = item.getString("route");
                            extdatalist.add(new ExtentBean(mcc, lff));
                        }
                        CustMenuItem menuBean = new CustMenuItem(dm,mc,lf,null,null,cd,extdatalist,sysCode);
                        menuBean.setState(state);
                        // A menu whose code appears in no group's listing goes to the catch-all
                        // qt_0000 list, which always exists because it was created above.
                        if(menu2group.containsKey(dm)) {
                            group2menus.get(menu2group.get(dm)).add(menuBean);
                        }else {
                            group2menus.get("qt_0000").add(menuBean);
                        }
                    }
                }
            }
            // order each group's menus as listed in the group's "menus" field
            for (Map.Entry<String, String> gme : groupMenuCodes.entrySet()) {
                String groupid = gme.getKey().trim();
                String menuIds = (gme.getValue()==null)?"":gme.getValue();
                if(group2menus.containsKey(groupid) && (!menuIds.isEmpty())) {
                    String[] menuSortArr = menuIds.split(",");
                    List<CustMenuItem> menuSortList = new ArrayList<>();
                    for (int i = 0; i < menuSortArr.length; i++) {
                        for (int j = 0; j < group2menus.get(groupid).size(); j++) {
                            if (menuSortArr[i].equals((group2menus.get(groupid).get(j)).getDm())) {
                                menuSortList.add(group2menus.get(groupid).get(j));
                            }
                        }
                    }
                    group2menus.get(groupid).clear();
                    group2menus.get(groupid).addAll(menuSortList);
                }
            }

            // Always receives at least one group, the catch-all, even when the body had no groups.
            populateGroups(groups);
        }catch (Exception e){
            e.printStackTrace();
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same parsing as parseServices, but skips menus whose name does not contain searchText and
     * redraws into the existing groupLayout rather than calling populateGroups. Any exception,
     * including the empty responseJson before the first response, is swallowed and leaves the
     * current views unchanged.
     */
    public void renderServices(){
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            List<FwgroupBean> groups = new ArrayList<>();
            Map<String,String> menu2group = new HashMap<>();
            Map<String,List<CustMenuItem>> group2menus = new HashMap<>();

            if(jsonObject.has("groups")){
                JSONArray array = jsonObject.getJSONArray("groups");
                if(array!=null && array.length()>0){
                    for(int i=0;i<array.length();i++){
                        JSONObject jo = array.getJSONObject(i);
                        String gcode = jo.getString("groupid");
                        FwgroupBean groupBean = new FwgroupBean();
                        groupBean.setGroupid(gcode);
                        groupBean.setName(jo.getString("name"));
                        String ssmc = jo.getString("menus");
                        groupMenuCodes.put(gcode,ssmc);
                        if(ssmc!=null && !ssmc.isEmpty()){
                            String[] smArr = ssmc.split(",");
                            for(int j=0;j<smArr.length;j++){
                                String code = smArr[j];
                                if(code!=null && !code.isEmpty()){
                                    menu2group.put(code,gcode);
                                }
                            }
                        }
                        List<CustMenuItem> menuList = new ArrayList<>();
                        group2menus.put(gcode,menuList);
                        Logger.d("menus="+menuList.toString());
                        groupBean.setMenus(menuList);
                        groups.add(groupBean);
                    }
                }
            }

            FwgroupBean defaultGroup = new FwgroupBean();
            defaultGroup.setGroupid("qt_0000");
            if(sysCode.equals("dt")){
                defaultGroup.setName("服务列表");
            }else {
                defaultGroup.setName("其它");
            }
            List<CustMenuItem> menuList = new ArrayList<>();
            group2menus.put("qt_0000",menuList);
            defaultGroup.setMenus(menuList);
            groups.add(defaultGroup);

            if(jsonObject.has("menus")) {
                JSONArray array = jsonObject.getJSONArray("menus");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.getJSONObject(i);
                        String dm = jo.getString("menuCode");
                        String mc = jo.getString("menuName");
                        String lf = jo.getString("linkFile");
                        String state = jo.getString("state");
                        String cd = jo.getString("type");
                        JSONArray extdata = null;
                        try {
                            extdata = jo.getJSONArray("extent");
                        }catch (Exception e){
                            extdata = new JSONArray();
                        }
                        ArrayList<ExtentBean> extdatalist = new ArrayList<>();
                        for (int j = 0; j < extdata.length(); j++) {
                            JSONObject item = extdata.getJSONObject(j);
                            String mcc = item.getString("opname");
                            String lff = item.getString("route");
                            extdatalist.add(new ExtentBean(mcc, lff));
                        }
                        // The filter runs after the extent list is built, so a malformed extent
                        // still aborts the render even for a menu that would be filtered out.
                        // Matching is case-sensitive: searchText pay does not keep a menu named
                        // Payment.
                        if(searchText!=null && !searchText.isEmpty() && (!mc.contains(searchText))){
                            continue;
                        }
                        CustMenuItem menuBean = new CustMenuItem(dm,mc,lf,null,null,cd,extdatalist,sysCode);
                        menuBean.setState(state);
                        if(menu2group.containsKey(dm)) {
                            group2menus.get(menu2group.get(dm)).add(menuBean);
                        }else {
                            group2menus.get("qt_0000").add(menuBean);
                        }
                    }
                }
            }

            // order each group's menus as listed in the group's "menus" field
            for (Map.Entry<String, String> gme : groupMenuCodes.entrySet()) {
                String groupid = gme.getKey().trim();
                String menuIds = (gme.getValue()==null)?"":gme.getValue();
                if(group2menus.containsKey(groupid) && (!menuIds.isEmpty())) {
                    String[] menuSortArr = menuIds.split(",");
                    List<CustMenuItem> menuSortList = new ArrayList<>();
                    for (int i = 0; i < menuSortArr.length; i++) {
                        for (int j = 0; j < group2menus.get(groupid).size(); j++) {
                            if (menuSortArr[i].equals((group2menus.get(groupid).get(j)).getDm())) {
                                menuSortList.add(group2menus.get(groupid).get(j));
                            }
                        }
                    }
                    group2menus.get(groupid).clear();
                    group2menus.get(groupid).addAll(menuSortList);
                }
            }

            Logger.d("groups="+groups.toString());
            // groups always holds the catch-all at this point, so this condition is true whenever
            // execution gets here.
            if(groups.size()>0){
                groupLayout.removeAllViews();
                boolean flag = false;
                for (int i = 0; i <groups.size(); i++) {
                    FwgroupBean groupBean = groups.get(i);
                    String groupCode = groupBean.getGroupid();
                    String groupName = groupBean.getName();
                    Logger.e("getMenus=",groupBean.getMenus().toString());
                    // Groups left empty by the filter are not drawn; flag records whether any
                    // group was drawn, and the empty-state layout is shown only when none was.
                    if(groupBean.getMenus()!=null && groupBean.getMenus().size()>0){
                        addMenuGroup(groupLayout, groupName, groupBean.getMenus(), i);
                        flag = true;
                    }
                }
                if(!flag){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }else {
                groupLayout.removeAllViews();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
    }


    /**
     * Replaces everything in menuContainer with a vertical layout wrapping a MyScrollView whose
     * white content layout holds one header-plus-grid block per non-empty group. The content
     * layout is kept in groupLayout so that renderServices can later refill it without building a
     * new container.
     */
    public void populateGroups(List<FwgroupBean> groups){
        Logger.d("loadMenunew");
        menuContainer.removeAllViews();

        LinearLayout contentLayout = new LinearLayout(this);
        groupLayout = contentLayout;
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(ColorUtil.getColor(context, R.color.white));

        scrollView = new MyScrollView(this);

        FrameLayout.LayoutParams scollParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        scrollView.setLayoutParams(scrollParams);
        scrollView.addView(contentLayout);

        scrollView.setBackgroundResource(R.color.huidi);

        LinearLayout mainLayout = new LinearLayout(this);

        // Fetched here, before the group loop below calls addMenuGroup, which inflates each grid
        // with it.
        layoutInflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);

        mainLayout.addView(scrollView);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // When groups is empty nothing is added to menuContainer, so the container is left cleared
        // and only the empty-state layout shows.
        if(groups.size()>0){
            try {
                contentLayout.removeAllViews();
                boolean flag = false;
                for (int i = 0; i <groups.size(); i++) {
                    FwgroupBean groupBean = groups.get(i);
                    String groupCode = groupBean.getGroupid();
                    String groupName = groupBean.getName();
                    if(groupBean.getMenus()!=null && groupBean.getMenus().size()>0){
                        addMenuGroup(contentLayout, groupName, groupBean.getMenus(), i);
                        flag = true;
                    }
                }
                if(!flag){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }

            // Attached only after all group blocks exist inside the content layout.
            menuContainer.addView(mainLayout);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Sets up views and listeners, then reads the module code, module name and modules JSON from
     * the intent and starts the request. Listeners are attached before the request so edits can
     * happen at any time, but they only take effect once a response has been parsed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initialized = true;

        menuItemsMap = new HashMap<>();

        // Later replaced by the module name read from the intent.
        tvTitle.setText(R.string.qbfw_hint);
        setContentView(R.layout.activity_service_page_by_mk);

        menuContainer = (LinearLayout) findViewById(R.id.nofify_tip);
        searchInput = findViewById(R.id.text_key);
        searchButton = findViewById(R.id.text_ss);
        followServiceLayout = findViewById(R.id.layout_gzfw);
        emptyLayout = findViewById(R.id.layout_404);
        // Opens ServicePageBjGzfwActivity with the current module code and the modules JSON
        // received by this screen.
        followServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sys",sysCode);
                intent.putExtra("ModulesJson", modulesJson);
                intent.setClass(context,ServicePageBjGzfwActivity.class);
                context.startActivity(intent);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, so each keystroke re-parses the whole stored response
                // and redraws all groups.
                searchText = s.toString();
                renderServices();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the box's current text; since the text watcher already renders on every
                // change, this normally repeats the same filter.
                searchText = searchInput.getText().toString();
                renderServices();
            }
        });

        // Must exist before loadServices, because the response callback writes the product list
        // and H5 URL into it.
        dataStore = new LocalStore(context);
        // sysCode has to be set before the response arrives, since both parse methods compare it
        // with dt and pass it to every CustMenuItem.
        sysCode = getIntent().getStringExtra("sys");
        sysName = getIntent().getStringExtra("sysname");
        modulesJson = getIntent().getStringExtra("ModulesJson");
        tvTitle.setText(sysName);
        loadServices(sysCode);
    }

    @Override
    protected void onDestroy() {
        // Only logs before handing off to the superclass.
        DebugLog.log(TAG, "onDestroy()...");
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Delegates to the superclass without adding any behaviour.
        super.onWindowFocusChanged(hasFocus);
    }
}
