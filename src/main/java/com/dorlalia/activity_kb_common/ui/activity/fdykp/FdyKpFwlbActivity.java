/*
 * Shows a scrollable, tabbed list of service categories, grouped by system, and lets the user pick
 * one to open. onCreate fetches the list with an HTTP GET. parseServiceMap turns the response's
 * qbfw array into systemArray and menuMap. buildContentView then creates one tab and one section
 * per system entry, and addSystemSection adds each section's coloured header and item grid. Tabs
 * and scroll position stay in step both ways: tapping a tab scrolls to its section, and scrolling
 * selects the tab whose section is on top. The first window focus after the sections exist pads
 * the end of the content and scrolls to the preselected item.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdykp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FdyPassBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FwlbBean;
import com.dorlalia.activity_kb_common.ui.activity.jspx.JspxActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import network.HttpRequest;

import adapter.FwlbGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DensityUtil;
import config.DebugLog;

import de.greenrobot.event.EventBus;

public class FdyKpFwlbActivity extends ValvotorActivity {
    private static String TAG = "ServerPageActivity";

    /**
     * Item lists per system, keyed by each qbfw entry's system value; each response replaces the
     * whole map.
     */
    private HashMap<String, List<FwlbBean>> menuMap;
    /**
     * The qbfw array from the last parsed response; its order sets the order of tabs and sections,
     * and buildContentView reads it after parseServiceMap has set it.
     */
    private JSONArray  systemArray;
    private Context mContext ;

    private LayoutInflater inflater;


    /**
     * Each section's header row, in the order addSystemSection is called; their getTop values
     * inside contentLayout are the scroll offsets used by tab taps and by the scroll listener.
     */
    private ArrayList<LinearLayout> sectionLayouts = new ArrayList<>();
    private ArrayList<TabItem1> tabItems = new ArrayList<>();
    private LinearLayout tabLayout;
    private MyScrollView scrollView;
    /**
     * Height of contentLayout's last child, recorded just before the bottom spacer is added.
     */
    private int lastChildHeight = 0;
    private LinearLayout contentLayout;
    /**
     * Reassigned for each section, so after building it refers to the last section's grid adapter.
     */
    private FwlbGridAdapter adapter;
    /**
     * Set in onCreate and cleared only after the spacer and the first scroll have run, so that
     * step happens once.
     */
    private boolean initPending = false;

    /**
     * The preselected item: parseServiceMap flags the item that matches it, buildContentView
     * selects the matching tab, and onBackPressed returns all three values.
     */
    String   selectedId = "";
    String selectedName = "";
    String selectedSystem = "";
    /**
     * Pixel offset of the preselected item: first its row offset inside its section, set by
     * addSystemSection, then that plus the section's top, added in onWindowFocusChanged.
     */
    private Integer scrollTarget = 0;

    /**
     * Order in which each system value was first seen, used to pick its header bar colour.
     */
    private HashMap<String, Integer> colorIndexMap = new HashMap<>();

    /**
     * Rebuilds the screen from a response body. Any exception thrown here or in buildContentView
     * ends in the toast below, for example when no qbfw array has been parsed and systemArray is
     * still null.
     */
    private void onMenuDataLoaded(String response) {
        try {
            DebugLog.log("obtainConcerMenuCache", response.toString());
            menuMap.clear();
            menuMap = parseServiceMap(response);
            String allTagsJsonStr = "{\"allTagsList\":[]}";
            String gzfwJsonStr = "{\"gzfw\":[]}";
            // If either qbfw or gzfw is missing, both wrapped strings fall back to empty lists and
            // the error is swallowed, so the view is still built.
            try {
                JSONObject cacheJson = new JSONObject(response);
                JSONArray allTagsArray = cacheJson.getJSONArray("qbfw");
                JSONObject allTagsObject = new JSONObject();
                allTagsObject.put("allTagsList", allTagsArray);
                allTagsJsonStr = allTagsObject.toString();
                JSONArray gzfwArray = cacheJson.getJSONArray("gzfw");
                JSONObject gzfwObject = new JSONObject();
                gzfwObject.put("gzfw", gzfwArray);
                gzfwJsonStr = gzfwObject.toString();
            } catch (Exception ignored) {
            }
            buildContentView(menuMap, gzfwJsonStr, allTagsJsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(FdyKpFwlbActivity.this.mContext, "服务器无数据返回");
        }
    }

    /**
     * Appends one system's section to addLayout: a header row with a coloured bar and the system
     * name, then a grid of that system's items whose taps open a detail screen. The header row is
     * also added to sectionLayouts so its position can drive tab selection. For the preselected
     * system, it also works out the preselected item's offset within the section and stores it in
     * scrollTarget.
     */
    @SuppressLint("ResourceAsColor")
    private void addSystemSection(LinearLayout addLayout, final String source, String SourceName,
                                  final HashMap<String, List<FwlbBean>> menuMap, int index) {
        TextView childTextView = new TextView(this);
        childTextView.setText(SourceName);
        childTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        childTextView.getPaint();
        LinearLayout.LayoutParams layoutLParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(mContext, 40));

        // The first header wraps its content instead of taking the fixed 40dp height used by later
        // ones.
        if (index == 0) {
            layoutLParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams barParmas = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 7),DensityUtil.dp2px(context, 22) );

        layoutLParams.gravity = android.view.Gravity.CENTER_VERTICAL;
        childTextView.setLayoutParams(textViewParams);
        childTextView.setTextColor(ColorUtil.getColor(mContext, R.color.grey_9));

        childTextView.setPadding(20, 20, 20, 20);
        LinearLayout hLinerLayout = new LinearLayout(context);
        hLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
        hLinerLayout.setLayoutParams(layoutLParams);
        TextView leftRectView = new TextView(context);

        leftRectView.setLayoutParams(barParmas);
        leftRectView.setGravity(Gravity.CENTER_VERTICAL);
        int colorRes = R.color.reg_selected_school_text;
        // Each system gets a stable color bar, cycling through six slots
        if(!colorIndexMap.containsKey(""+source)){
            // A new system's index is the number of systems seen before it: the seventh distinct
            // system gets 6, and 6 % 6 = 0 picks theme_mint_blue again.
            colorIndexMap.put(""+source, colorIndexMap.size());
        }
        switch (colorIndexMap.get(""+source)%6){
            case 0:colorRes = R.color.theme_mint_blue;break;
            case 1:colorRes = R.color.orange;break;
            case 2:colorRes = R.color.reg_selected_school_text;break;
            case 3:colorRes = R.color.reg_error_tip;break;
            case 4:colorRes = R.color.reg_selected_school_text;break;
            case 5:colorRes = R.color.orange;break;
            default:colorRes = R.color.theme_mint_blue;break;
        }

        leftRectView.setBackgroundResource(colorRes);
        hLinerLayout.setPadding(DensityUtil.dp2px(context,10),0,DensityUtil.dp2px(context,10),0);
        hLinerLayout.addView(leftRectView);
        hLinerLayout.addView(childTextView);
        // Added before the grid, so the index in sectionLayouts follows the call order, which is
        // the systemArray order.
        sectionLayouts.add(hLinerLayout);
        addLayout.addView(hLinerLayout);

        addLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        MyGridView gridView = (MyGridView) inflater.inflate(R.layout.more_fwlb_layout, null);// 得到由gridview组成的试图布局

        // The grid lists only this system's items from menuMap.
        adapter = new FwlbGridAdapter(this, menuMap.get(source), null, "", "0");

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item whose trimmed id is jspx opens JspxActivity; every other item opens
                // FdykpActivity. Both get the item's name, id and system as the name, xzid and
                // systemsource extras.
                if (menuMap.get(source).get(position).getId().trim().equals("jspx")) {
                    Intent mIntent = new Intent(FdyKpFwlbActivity.this.context, JspxActivity.class);
                    mIntent.putExtra("name", menuMap.get(source).get(position).getName());
                    mIntent.putExtra("xzid", menuMap.get(source).get(position).getId());
                    mIntent.putExtra("systemsource", menuMap.get(source).get(position).getSystem());
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(FdyKpFwlbActivity.this.context, FdykpActivity.class);
                    mIntent.putExtra("name", menuMap.get(source).get(position).getName());
                    mIntent.putExtra("xzid", menuMap.get(source).get(position).getId());
                    mIntent.putExtra("systemsource", menuMap.get(source).get(position).getSystem());
                    startActivity(mIntent);
                }

            }
        });
        addLayout.addView(gridView);
        // For the preselected system, an item at index 3 or more sets scrollTarget to its row's
        // offset below the header, taking three items per row, 60dp per row and 40dp for the
        // header: index 7 gives (7/3)*60 + 40 = 160dp. Items 0 to 2 are in the first row and leave
        // scrollTarget as it was.
        if(menuMap.get(source) != null &&  menuMap.get(source).size() > 0 && source.trim().equals(selectedSystem.trim())){
            for(int i=0; i<menuMap.get(source).size(); i++){
               if(menuMap.get(source).get(i).getId().trim().equals(selectedId) && i > 2){
                   scrollTarget = DensityUtil.dp2px(mContext,(i/3)*60 + 40);
               }
            }
        }
    }

    /**
     * Sends a GET to the user's service URL with the user id, user type and the fdykp/getFwlb
     * action. Every response passes validate and goes to onMenuDataLoaded, and errors show a
     * toast.
     */
    private void requestServiceList() {
        String serverPath = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        params.put("action", "fdykp");
        params.put("step", "getFwlb");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;


        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(serverPath);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    onMenuDataLoaded(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                // A JSONException means a reply came back but could not be read; any other error
                // is reported as a connection failure.
                if (arg0 instanceof JSONException) {
                    ToastUtil.show(FdyKpFwlbActivity.this.mContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(FdyKpFwlbActivity.this.mContext, "网络链接失败");
                }
            }
        });
        request.execute(mContext, "wjdc", httpMode);
    }

    /**
     * Replaces the screen with a header holding the tab strip, above a scroll view of sections,
     * with one tab and one section per systemArray entry. When systemArray is empty, it shows a
     * hint text instead.
     */
    @SuppressLint("ResourceAsColor")
    private void buildContentView(final HashMap<String, List<FwlbBean>> menuMap, String jsonStr, String allTagJsonStr) {
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(ColorUtil.getColor(mContext, R.color.white));

        scrollView = new MyScrollView(this);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams bottomBtnParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        scrollView.setLayoutParams(frameLayoutParams);

        scrollView.addView(contentLayout);
        scrollView.setBackgroundResource(R.color.huidi);
        // Selects the tab of the section whose header top is at or above scrollY while the next
        // header's top is still below it; once scrollY reaches the last header's top, the last tab
        // is selected. Example: with headers at 0, 500 and 1200, scrollY 700 selects the second
        // tab.
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int l, int scrollY, int oldl, int oldt) {
                Logger.d("scrollY="+scrollY);
                for(int i=0; i<sectionLayouts.size(); i++){
                    if(scrollY >= sectionLayouts.get(i).getTop()){
                        if(i == sectionLayouts.size() - 1){
                            for(TabItem1 tabItem:tabItems){
                                tabItem.setSelect(false);
                            }
                            tabItems.get(i).setSelect(true);
                        }else if(scrollY < sectionLayouts.get(i + 1).getTop()){
                            for(TabItem1 tabItem:tabItems){
                                tabItem.setSelect(false);
                            }
                            tabItems.get(i).setSelect(true);
                        }
                    }
                }
            }
        });
        // Returning false leaves touch handling to the scroll view itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        LinearLayout fdyInoutAll = new LinearLayout(this);

        View headView = LayoutInflater.from(this).inflate(R.layout.item_moreservice_head_fdy, null);

        tabLayout = (LinearLayout) headView.findViewById(R.id.serverpg_tab);
        fdyInoutAll.addView(headView, scrollParams);
        fdyInoutAll.addView(scrollView);
        fdyInoutAll.setOrientation(LinearLayout.VERTICAL);
        DebugLog.log(TAG, "HomePageActivity");

        // The inflater must be set before the loop, because addSystemSection inflates each grid
        // with it.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (systemArray.length() > 0) {
            try {
                tabLayout.removeAllViews();
                contentLayout.removeAllViews();
                tabItems.clear();
                for (int i = 0; i < systemArray.length(); i++) {
                    JSONObject object = systemArray.getJSONObject(i);
                    final String key = object.getString("system");
                    String sourceName = object.getString("source");
                    final String dateNull = "";
                    final String source = key == null ? dateNull : key;
                    // The loop index is captured so the click listener can find this tab's section
                    // in sectionLayouts.
                    final int data = i;
                    final TabItem1 tabItem = new TabItem1(mContext);
                    tabItem.getItemText().setText(sourceName);
                    // When a system is preselected, only its matching tab starts selected;
                    // otherwise the first tab does.
                    if(selectedSystem!=null && !selectedSystem.trim().equals("")){
                        if (selectedSystem.trim().equals(source.trim())) {
                            tabItem.setSelect(true);
                        }else{
                            tabItem.setSelect(false);
                        }
                    }else{
                        if(i == 0){
                            tabItem.setSelect(true);
                        }else{
                            tabItem.setSelect(false);
                        }
                    }


                    tabItems.add(tabItem);
                    tabItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for(TabItem1 tabItem1:tabItems){
                                tabItem1.setSelect(false);
                            }
                            tabItems.get(data).setSelect(true);

                            // Scrolls to the section header's top plus 5px, which falls in the
                            // range the scroll listener maps to this same tab, so the selection
                            // does not jump.
                            int scrollY = sectionLayouts.get(data).getTop();

                            Logger.e("tttag",scrollY+"--"+(scrollView.getChildAt(0).getHeight()
                                    - scrollView.getHeight()));
                            if(scrollY > scrollView.getChildAt(0).getHeight()
                                    - scrollView.getHeight()){
                                scrollView.scrollTo(0,scrollY + 5);
                            }else {
                                scrollView.scrollTo(0,scrollY + 5);
                            }

                        }
                    });
                    tabLayout.addView(tabItem);
                    addSystemSection(contentLayout, source, sourceName, menuMap, i);
                }
            } catch (Exception ignored) {
            }
            // If an exception stops the loop part-way, the tabs and sections built so far are
            // still shown.
            setContentView(fdyInoutAll);
        } else {
            // With no systems, a single hint text on a grey background fills the screen.
            LinearLayout emptyLayout = new LinearLayout(this);
            emptyLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            searchParams.setMargins(8, 10, 8, 0);
            emptyLayout.setLayoutParams(searchParams);
            TextView mHint = new TextView(this);
            mHint.setText("暂无其他服务，新的服务将逐步增加，敬请关注");
            emptyLayout.addView(mHint, searchParams);
            emptyLayout.setBackgroundResource(R.color.huidi);
            setContentView(emptyLayout);
        }
    }


    /**
     * Reads the qbfw array into systemArray and maps each entry's system value to FwlbBean items
     * built from its menus array. An item gets "1" as its last constructor argument only when its
     * system and its id both equal the preselected ones and are non-blank; all others get "0". A
     * JSONException stops parsing and returns the entries added so far, and a repeated system
     * value replaces the earlier list.
     */
    private HashMap<String, List<FwlbBean>> parseServiceMap(String responseStr) {
        HashMap<String, List<FwlbBean>> menuListHashMap = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            systemArray = jsonObject.getJSONArray("qbfw");
            for (int i = 0; i < systemArray.length(); i++) {
                JSONObject object = systemArray.getJSONObject(i);
                String key = object.getString("system");
                JSONArray menuArray = object.getJSONArray("menus");
                List<FwlbBean> menuList = new ArrayList<>();
                for (int j = 0; j < menuArray.length(); j++) {
                    JSONObject menu = menuArray.getJSONObject(j);
                    String id = menu.getString("id");
                    String name = menu.getString("name");
                    String spManagerId = "0";
                    if (key !=null && key.trim().length()>0 && key.equals(selectedSystem)) {
                        if (id != null && id.trim().length() > 0 && id.equals(selectedId)) {
                            spManagerId = "1";
                        }
                    }
                    menuList.add(new FwlbBean(key,id,name,spManagerId));
                }
                menuListHashMap.put(key, menuList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menuListHashMap;
    }


    /**
     * Returns the current selection to the caller with result code 1, under the name, xzid and
     * systemsource extras. When both the name and the id are blank, it first posts an FdyPassBean
     * event.
     */
    @Override
    public void onBackPressed() {
        if(selectedName.trim().equals("")&&selectedId.trim().equals("")){
            EventBus.getDefault().post(new FdyPassBean("LclbActivity","1"));
        }
        Intent intent = new Intent();
        intent.putExtra("name",selectedName);
        intent.putExtra("xzid",selectedId);
        intent.putExtra("systemsource",selectedSystem);
        FdyKpFwlbActivity.this.setResult(1, intent);
        super.onBackPressed();
    }

    /**
     * buildContentView replaces the layout set here once the request returns, and initPending lets
     * the next window focus finish the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initPending = true;
        menuMap = new HashMap<>();
        tvTitle.setText("选择服务类别");
        setContentView(R.layout.activity_fdy_kp_fwlb);
        requestServiceList();
    }

    @Override
    protected void onDestroy() {
        DebugLog.log(TAG, "onDestroy()...");
        super.onDestroy();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs only on a focus gain after buildContentView has put sections into
        // contentLayout; until then initPending stays true and nothing happens.
        if (hasFocus && initPending) {

            if(contentLayout != null && contentLayout.getChildCount() > 0){
                // Pad the bottom so the last section can scroll up to the top
                int scrollViewHeight = scrollView.getHeight();
                int all_y = contentLayout.getChildAt(contentLayout.getChildCount() -1).getHeight();
                // Spacer height is the scroll view's height minus the last grid's height minus
                // 40dp for a header: a 1200px view with a 500px last grid at density 2 gives 1200
                // - 500 - 80 = 620px.
                int empty_h = scrollViewHeight -  all_y - DensityUtil.dp2px(mContext,40);
                LinearLayout emptyLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams emptyLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        empty_h);
                emptyLayout.setLayoutParams(emptyLayoutParams);
                lastChildHeight = contentLayout.getChildAt(contentLayout.getChildCount() -1).getHeight();
                contentLayout.addView(emptyLayout);
                initPending = false;
                // Posted so it runs after the layout pass that includes the spacer, when section
                // tops and content height reflect it.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // When an item is preselected, the selected tab's section top is added to
                        // the in-section offset from addSystemSection, giving a position in the
                        // whole content.
                        if(selectedId != null && !selectedId.trim().equals("")){
                            for(int i=0; i< tabItems.size(); i++){
                                if(tabItems.get(i).getSelect()){
                                    scrollTarget =scrollTarget+ sectionLayouts.get(i).getTop();
                                }
                            }
                        }
                        int mScrollViewHeight = scrollView.getHeight();

                        if (scrollTarget > 0) {
                            Logger.d("mUnitTop=" + String.valueOf(scrollTarget));
                        }
                        // The scroll never goes past the end of the content.
                        int maxScroll = Math.max(0, scrollView.getChildAt(0).getHeight() - mScrollViewHeight);
                        // For example, content of 2000px in a 1200px view gives maxScroll 800, so
                        // a target of 1380 is cut to 800.
                        if (scrollTarget > maxScroll) {
                            scrollView.scrollTo(0, maxScroll);
                        } else {
                            scrollView.scrollTo(0, scrollTarget);
                        }
                    }
                });

            }
        }
    }
}
