/*
 * Android screen for choosing and ordering the user's followed services from a catalogue that
 * arrives as JSON in the "all" intent extra. The JSON has a "qbfw" array of groups, each with a
 * "system" key, a "source" label and "menus", and a "gzfw" array of followed menus. onCreate seeds
 * the followed list from "gzfw", shows it in a drag-sortable grid, then builds a tab strip and one
 * titled grid section per "qbfw" group inside a scroll view. Tapping a catalogue cell follows it
 * and tapping a followed cell unfollows it; both update shared CustMenuItem state and redraw the
 * affected grid cell. Search text rebuilds the sections through filterMenus, and the save button
 * persists the ordered codes, rewrites "gzfw", broadcasts the new JSON and finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.GzfwServiceBean;
import com.dorlalia.activity_kb_common.bean.HotelEntity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
import com.dorlalia.activity_kb_common.ui.view.new_view.Mita_edit;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.qianmo.dragrecyclerview.MyAdapter;
import com.qianmo.dragrecyclerview.OnRecyclerItemClickListener;
import com.qianmo.dragrecyclerview.Subject;
import com.qianmo.dragrecyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DensityUtil;
import util.StatusBarUtil;
import config.Logger;

import app.adapter2.MenuGridAdapter;
import app.menu.DrawableLoader;
import storage.LocalStore;

/**
 * 常用服务编辑页面
 */
public class ServerEditPage2Activity extends ValvotorActivity {
    /**
     * Shows the followed services. It is found in the layout by setupRecyclerView, so it stays
     * null until that runs.
     */
    private SwipeRecyclerView recyclerView;
    /**
     * Wraps the same list object held in the field named list, so changes to that list show after
     * a notify call.
     */
    private MyAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * One adapter per catalogue section, in section order. It is index-aligned with gridViewArray,
     * so the same index always names one section's adapter and grid.
     */
    private List<MenuGridAdapter> adapterArray = new ArrayList<MenuGridAdapter>();
    private List<MyGridView> gridViewArray = new ArrayList<MyGridView>();
    /**
     * Followed services in display order. Drag moves reorder it in place, and the save button
     * joins its menu codes in exactly this order.
     */
    private List<Subject> list = new ArrayList<Subject>();
    private String logTag = "ServerEditPage2Activity";
    private String searchKeyword = "";
    /**
     * Column count shared by the GridLayoutManager and GridSpacingItemDecoration; the two must
     * match for the spacing maths to line up.
     */
    private int spanCount = 4;
    /**
     * Full catalogue JSON with "qbfw" and "gzfw" arrays. It is re-parsed on each filter and
     * replaced by the rewritten JSON on save.
     */
    private String allJson;
    /**
     * Set as a side effect of buildMenuMap and read by setupHeaderViews, so buildMenuMap must run
     * first.
     */
    private JSONArray qbfwArray;
    private Context activity = this;
    /**
     * Assigned in onCreate; views created before that point would see null here.
     */
    private Context activityContext;

    private boolean isFirstLoad = false;

    private ImageView back;

    private TextView save_button;

    private Mita_edit searchMenuEdit;

    private HotelEntity hotelEntity;

    /**
     * Holds the TabItem1 tabs; child index i matches section i.
     */
    private LinearLayout tabHeaderView;
    private MyScrollView myScrollView;

    /**
     * Vertical layout inside the scroll view. It holds, per section, a title row then a grid, plus
     * one trailing spacer. The spacer lets the last section scroll up to the top.
     */
    private LinearLayout container;

    /**
     * Title rows of the current sections, index-aligned with tabHeadLayouts. Their getTop values
     * drive both tab-click scrolling and scroll-driven tab selection.
     */
    private ArrayList<LinearLayout> sectionLayouts = new ArrayList<>();
    private RelativeLayout mytitle_layout;

    private HashMap<String, List<CustMenuItem>> menuMap;
    /**
     * System key mapped to that group's items, rebuilt from "qbfw" by buildMenuMap. filterMenus
     * picks its matches from these lists, so the filtered grids hold the same item objects.
     */
    private HashMap<String, List<CustMenuItem>> systemMenuMap;
    /**
     * Menu code mapped to item. It holds the same objects placed in systemMenuMap's lists, so
     * setState through this map changes what the grids render.
     */
    private HashMap<String, CustMenuItem> menuItemMap;

    private boolean is_enable_flag = true;

    private boolean user_is_touch = false;
    /**
     * Set just before a tab click scrolls to the end of content. The next scroll callback then
     * skips its position-based tab selection and only clears this flag.
     */
    private boolean is_skip_scroll = false;
    private ArrayList<TabItem1> tabHeadLayouts = new ArrayList<>();
    /**
     * Menu code mapped to a source label. Filled for followed menus by parseServiceJson and set to
     * "其他" when a menu is followed from the grid. Removed again when a menu is unfollowed.
     */
    private Map<String, String> sourceMap = new HashMap<String, String>();
    private LayoutInflater inflater;
    private LocalStore localStore;
    /**
     * Height of the container's last child, taken on first window focus. filterMenus subtracts it
     * when it sizes the spacer for an empty keyword.
     */
    private int headHeight = 0;
    /**
     * Set true in onCreate and cleared after the first focused layout pass, so
     * onWindowFocusChanged adds its spacer only once.
     */
    private boolean isFinish = false;

    /**
     * If allJson is null, the toString call throws and the outer catch skips all section building.
     * The screen then shows no catalogue.
     */
    private void initMenuData() {
        try {
            DebugLog.log("obtainConcerMenuCache", allJson.toString());

            systemMenuMap.clear();
            // buildMenuMap also resets menuItemMap and sets qbfwArray. setupHeaderViews below
            // depends on both, so this call must come first.
            systemMenuMap = buildMenuMap(allJson);
            try {
                JSONObject jsonObject = new JSONObject(allJson);
                JSONArray qbfwJson = jsonObject.getJSONArray("qbfw");
                JSONObject allTagsListJosn = new JSONObject();
                allTagsListJosn.put("allTagsList", qbfwJson);
                String listStr = allTagsListJosn.toString();
                JSONArray gzfwJson = jsonObject.getJSONArray("gzfw");
                JSONObject gzfwJosn = new JSONObject();
                gzfwJosn.put("gzfw", gzfwJson);
                String gzfwStr = gzfwJosn.toString();
            }catch (Exception e){

            }

                // Runs only after systemMenuMap and qbfwArray are filled above; it reads both.
                setupHeaderViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 
     * 搜索结果
     */
    private void  filterMenus(String kw){
        // A null allJson makes toString throw; the method then returns before touching any view.
        try {
            DebugLog.log("obtainConcerMenuCache", allJson.toString());

        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        try {
            // Parsed fresh on every call, so the removals below never change allJson. Clearing the
            // search brings back every menu.
            JSONArray qbfwJosnArr = new JSONObject(allJson).getJSONArray("qbfw");
            //反序
            JSONArray newQbfwJosnArr = new JSONArray();
            // Walks groups from last to first, so removing index i never shifts a group not yet
            // visited. Kept groups are appended in reverse order and flipped back later.
            for(int i = qbfwJosnArr.length()-1;i>=0;i--){
                JSONArray menusArry =null;
                try{
                    // A group without a "menus" array is dropped from the results.
                    menusArry = qbfwJosnArr.getJSONObject(i).getJSONArray("menus");
                }catch (JSONException e){
                    //无记录
                    continue;
                }

                try {
                    // Walks menus backwards for the same index-shift reason. removeJsonItem
                    // returns a new array without index j, and menusArry is replaced by it.
                    for (int j = menusArry.length()-1; j >=0 ;j--){
                        JSONObject menu = menusArry.getJSONObject(j);
                        String menuName = menu.getString("menuName");
                        try {
                            // In multi-language mode the name to match comes from the string
                            // resource named by menuCode. If that lookup throws, the JSON menuName
                            // is kept.
                            if (BaseApplication.multiLanguage.equals("1")) {
                                String menuCode = menu.getString("menuCode");
                                int resId = context.getResources().getIdentifier(menuCode, "string",
                                        context.getPackageName());
                                menuName = context.getResources().getString(resId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Case-insensitive substring match. An empty keyword matches every name,
                        // so nothing is removed. Example: keyword "lib" keeps "Library" and drops
                        // "Email".
                        if (!menuName.toLowerCase().contains(kw.toLowerCase())){
                            menusArry = removeJsonItem(menusArry,j);
                        }
                    }

                    // A group left with no matching menus is dropped and not added to the results.
                    if (menusArry.length() == 0){
                        qbfwJosnArr = removeJsonItem(qbfwJosnArr,i);
                        continue;
                    }

                    JSONObject newobj = new JSONObject();
                    // A missing "system" or "source" throws JSONException. The catch below then
                    // skips just this group.
                    String system = qbfwJosnArr.getJSONObject(i).getString("system");
                    String src = qbfwJosnArr.getJSONObject(i).getString("source");
                    try {
                        if (system == null) {
                            system = "";
                        }
                        // The eight known system keys swap the JSON source for a localized tab
                        // label; any other key keeps the JSON "source" text.
                        switch (system) {
                            case "jw":
                                src = activityContext.getResources().getString(R.string.tab_jwfw);
                                break;
                            case "xz":
                                src = activityContext.getResources().getString(R.string.tab_xzfw);
                                break;
                            case "oa":
                                src = activityContext.getResources().getString(R.string.tab_bgfw);
                                break;
                            case "rl":
                                src = activityContext.getResources().getString(R.string.tab_rlfw);
                                break;
                            case "sx":
                                src = activityContext.getResources().getString(R.string.tab_sxfw);
                                break;
                            case "su":
                                src = activityContext.getResources().getString(R.string.tab_sxufw);
                                break;
                            case "zs":
                                src = activityContext.getResources().getString(R.string.tab_qtfw);
                                break;
                            case "ky":
                                src = activityContext.getResources().getString(R.string.tab_kyfw);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stores the raw system key, not the label, because the later lookup into
                    // systemMenuMap is keyed by it.
                    newobj.put("system", qbfwJosnArr.getJSONObject(i).getString("system"));
                    newobj.put("source", src);
                    newobj.put("menus", menusArry);
                    newQbfwJosnArr.put(newobj);
                } catch (JSONException e) {
                    // 解析失败时跳过该分组
                }

            }

            // Restores catalogue order. Example: groups A, B, C are visited as C, B, A, collected
            // as [C, B, A], and reversed to [A, B, C].
            JSONArray resultArray =  reverseJsonArray(newQbfwJosnArr);

            //构建menuMap
            if (resultArray.length() <= 0){
                // No group matched: the visible tabs and sections are emptied and no spacer is
                // added.
                tabHeaderView.removeAllViews();
                container.removeAllViews();
                return ;
            }

            // key:system value:[CustMenuItem]
            HashMap<String, List<CustMenuItem>> smmp = new HashMap<String, List<CustMenuItem>>();

            // Rebuilds each group's item list by matching trimmed menu codes against
            // systemMenuMap. Matches are the same CustMenuItem objects, so follow state stays
            // shared. A system key absent from systemMenuMap throws, and the outer catch ends the
            // rebuild.
            for (int i = 0; i < resultArray.length();i++){
                JSONObject jsonObject = resultArray.getJSONObject(i);
                String system = jsonObject.getString("system");
                JSONArray menus = jsonObject.getJSONArray("menus");
                List<CustMenuItem> smcl = new ArrayList<CustMenuItem>();
                for(int j = 0; j < menus.length(); j++){
                    String menuCode = menus.getJSONObject(j).getString("menuCode");
                    for (CustMenuItem custMenuItem : systemMenuMap.get(system)){
                        if (custMenuItem.getDm().trim().equals(menuCode.trim())){
                            smcl.add(custMenuItem);
                        }
                    }
                }
                smmp.put(system,smcl);
            }


            tabHeaderView.removeAllViews();
            container.removeAllViews();

            // All four index-aligned lists are cleared together, so the tab, row, adapter and grid
            // for section i stay in step after the rebuild.
            tabHeadLayouts.clear();
            sectionLayouts.clear();
            adapterArray.clear();
            gridViewArray.clear();

            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject jsonObject = resultArray.getJSONObject(i);
                String system = jsonObject.getString("system");
                String src = jsonObject.getString("source");
                try {
                    if (system == null) {
                        system = "";
                    }
                    switch (system) {
                        case "jw":
                            src = activityContext.getResources().getString(R.string.tab_jwfw);
                            break;
                        case "xz":
                            src = activityContext.getResources().getString(R.string.tab_xzfw);
                            break;
                        case "oa":
                            src = activityContext.getResources().getString(R.string.tab_bgfw);
                            break;
                        case "rl":
                            src = activityContext.getResources().getString(R.string.tab_rlfw);
                            break;
                        case "sx":
                            src = activityContext.getResources().getString(R.string.tab_sxfw);
                            break;
                        case "su":
                            src = activityContext.getResources().getString(R.string.tab_sxufw);
                            break;
                        case "zs":
                            src = activityContext.getResources().getString(R.string.tab_qtfw);
                            break;
                        case "ky":
                            src = activityContext.getResources().getString(R.string.tab_kyfw);
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final TabItem1 tab = new TabItem1(activityContext);
                tab.getItemText().setText(src);
                // Captured for the click handler as the index into both tabHeadLayouts and
                // sectionLayouts.
                final int position = i;
                if (i == 0) {
                    tab.setSelect(true);
                } else {
                    tab.setSelect(false);
                }
                tabHeadLayouts.add(tab);

                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (TabItem1 tab : tabHeadLayouts) {
                            tab.setSelect(false);
                        }
                        tabHeadLayouts.get(position).setSelect(true);
                        int top = sectionLayouts.get(position).getTop();
                        Logger.e("tttag", top + "--" + (myScrollView.getChildAt(0).getHeight() - myScrollView.getHeight()));

                        // The maximum scroll is content height minus viewport height. If the row
                        // lies below that, the view scrolls to the maximum, and is_skip_scroll
                        // keeps the clicked tab selected. Example: content 2000, viewport 800, max
                        // 1200; row top 1500 scrolls to 1200.
                        if (top > myScrollView.getChildAt(0).getHeight() - myScrollView.getHeight()) {
                            is_skip_scroll = true;
                            myScrollView.scrollTo(0, myScrollView.getChildAt(0).getHeight() - myScrollView.getHeight());
                        } else {
                            myScrollView.scrollTo(0, top );
                        }
                    }
                });

                tabHeaderView.addView(tab);

                // Appends this section's title row and grid to the container and registers them in
                // the index-aligned lists.
                addSectionView(container, system, src, smmp, i);

            }
            //底部增加高度
            if ("".equals(kw)){
                int scrollH = myScrollView.getHeight();
                int top = scrollH - headHeight - DensityUtil.dp2px(activityContext, 40);

                LinearLayout layout2 = new LinearLayout(activityContext);
                layout2.setLayoutParams(new LinearLayout.LayoutParams(
                        (ViewGroup.LayoutParams.MATCH_PARENT), top));
                container.addView(layout2);
            }else{
                //控件不足，无需高度替补
                int top = 0;
                // Each section adds two children, a title row and a grid, so two children means
                // exactly one section. The spacer is the scroll height minus the last grid's
                // estimated height minus 40dp.
                if (!(container.getChildCount()== 0)){
                    if ((container.getChildCount()== 2)){
                        // Estimated grid height is rows × 70dp, with rows = ceil(menus / 4).
                        // Example: 6 menus give ceil(1.5) = 2 rows, so 140dp.
                        top = myScrollView.getHeight() - ( (int) Math.ceil(resultArray.getJSONObject(resultArray.length() - 1).getJSONArray("menus").length() / 4f) * DensityUtil.dp2px(activityContext, 70)) - DensityUtil.dp2px(activityContext, 40);
                        LinearLayout layout2 = new LinearLayout(activityContext);
                        layout2.setLayoutParams(new LinearLayout.LayoutParams(
                                (ViewGroup.LayoutParams.MATCH_PARENT), top));
                        container.addView(layout2);
                        myScrollView.scrollTo(0,0);
                    }else {
                        // Several sections: the same estimate plus 10 px. Then the view returns to
                        // the top and clicks the first tab, so that tab is selected again.
                        top = myScrollView.getHeight() -  ( (int) Math.ceil(resultArray.getJSONObject(resultArray.length() - 1).getJSONArray("menus").length() / 4f) * DensityUtil.dp2px(activityContext, 70)) - DensityUtil.dp2px(activityContext, 40) + 10;

                        LinearLayout layout2 = new LinearLayout(activityContext);
                        layout2.setLayoutParams(new LinearLayout.LayoutParams(
                                (ViewGroup.LayoutParams.MATCH_PARENT), top));
                        container.addView(layout2);
                        myScrollView.scrollTo(0,0);
                        View nonceTab = tabHeaderView.getChildAt(0);
                        nonceTab.performClick();


                    }
                }
            }



        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Adds one section to the container: a horizontal title row with a coloured bar and a label,
     * followed by a MyGridView over mp.get(key). It registers the row in sectionLayouts, the
     * adapter in adapterArray and the grid in gridViewArray, all at the same index.
     */
    @SuppressLint("ResourceAsColor")
    private void addSectionView(LinearLayout container, String key, String src, HashMap<String, List<CustMenuItem>> mp, int position) {
        TextView tx = new TextView(this);
        tx.setText(src);
        tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        tx.getPaint();
        // Later sections get a fixed 40dp title row. The first row wraps its content, and its bar
        // and label are hidden below, so it only adds 15dp of bottom padding.
        LinearLayout.LayoutParams tab_lineParam = new LinearLayout.LayoutParams(LinearLayout. LayoutParams.MATCH_PARENT, DensityUtil.dp2px(activityContext, 40));
        if(position==0){
             tab_lineParam = new LinearLayout.LayoutParams(LinearLayout. LayoutParams.MATCH_PARENT, LinearLayout. LayoutParams.WRAP_CONTENT);
        }
        LinearLayout.LayoutParams tab_txParam = new LinearLayout.LayoutParams(LinearLayout. LayoutParams.WRAP_CONTENT, LinearLayout. LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams tab_imgParam = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 7),DensityUtil.dp2px(context, 22));
        tab_lineParam.gravity= Gravity.CENTER_VERTICAL;
        tab_txParam.gravity= Gravity.CENTER_VERTICAL;
        tab_imgParam.gravity= Gravity.CENTER_VERTICAL;
        tx.setLayoutParams(tab_txParam);
        tx.setTextColor(ColorUtil.getColor(activityContext,R.color.grey_9));
        tx.setPadding(20,20,20,20);

        LinearLayout tab_line = new LinearLayout(context);
        tab_line.setOrientation(LinearLayout.HORIZONTAL);
        tab_line.setLayoutParams(tab_lineParam);
        //标题前
        TextView tab_tx =new TextView(context);
        tab_tx.setLayoutParams(tab_imgParam);
        tab_tx.setGravity(Gravity.CENTER_VERTICAL);
        int backId = R.color.theme_mint_blue;
        // Picks the bar colour by system key; an unknown key keeps the mint default set above.
        switch (key){
            case "jw":
                backId=R.color.theme_mint_blue;
                break;
            case "xz":
                backId=R.color.theme_mint_blue;
                break;
            case "oa":
                backId=R.color.orange;
                break;
            case "rl":
                backId=R.color.reg_error_tip;
                break;
            case "sx":
                backId=R.color.reg_selected_school_text;
                break;
            case "su":
                backId=R.color.orange;
                break;
            case "zs":
                backId=R.color.reg_selected_school_text;
                break;
            case "ky":
                backId=R.color.theme_mint_blue;
                break;
        }
        tab_tx.setBackgroundResource(backId);
        tab_line.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        tab_line.addView(tab_tx);
        tab_line.addView(tx);
        if (position==0){
            tx.setVisibility(View.GONE);
            tab_tx.setVisibility(View.GONE);
            tab_line.setPadding(0, 0, 0,DensityUtil.dp2px(activityContext, 15));

        }

        sectionLayouts.add(tab_line);
        container.addView(tab_line);
        // Reset on every call, keeping the container at full width and content height inside the
        // scroll view.
        container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The cast requires the layout's root view to be a MyGridView.
        final MyGridView sectionGridView = (MyGridView) inflater.inflate(R.layout.more_server_layout_two, null);

        // The adapter gets the list from mp directly, so the state changes made in the click
        // handler show up in this grid.
        MenuGridAdapter adapter = new MenuGridAdapter(ServerEditPage2Activity.this, mp.get(key), null, "", "1");
        adapterArray.add(adapter);
        gridViewArray.add(sectionGridView);
        // Fully transparent colour (alpha 0), which hides the default press highlight.
        sectionGridView.setSelector(new ColorDrawable(0x000000));
        sectionGridView.setAdapter(adapter);

        sectionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // A menu already followed (state "1") ignores taps. Unfollowing happens only from
                // the followed grid.
                if (adapter.getList().get(position).getState().equals("1")) {
                    return;
                }
                // Following from the catalogue stops at seven entries.
                if (list.size() >= 7) {
                    Toast.makeText(activity, "关注服务最多支持7个", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Marks the item followed and records its source. Then it appends a Subject with
                // the menu's drawable, notifies the followed-grid adapter, and redraws only this
                // cell. Here position is the grid item index, not the section index.
                adapter.getList().get(position).setState("1");
                sourceMap.put(adapter.getList().get(position).getDm(), "其他");
                int img = DrawableLoader.getDrawableId(adapter.getList().get(position).getDm(), activityContext);
                Subject t = new Subject("", sourceMap.get(adapter.getList().get(position).getDm()), adapter.getList().get(position).getDm(), adapter.getList().get(position).getMenuName());
                t.setImg(img);
                list.add(t);
                ServerEditPage2Activity.this.adapter.notifyDataSetChanged();
                refreshGridItem(adapter, sectionGridView, position);
                DebugLog.log(logTag, "" + position);
            }
        });
        container.addView(sectionGridView);

    }

    /**
     * 解析服务json数据
     */
    private void parseServiceJson() {
        // Defaults with empty arrays. If allJson is missing or has no "qbfw" or "gzfw", Gson still
        // parses valid JSON. No source is recorded and nothing is followed.
        String all_data_json = "{\"allTagsList\":[]}";
        String concern_data_json = "{\"gzfw\":[]}";
        try{
            JSONObject jsonObject = new JSONObject(allJson);
            JSONArray qbfwJson = jsonObject.getJSONArray("qbfw");
            JSONObject allTagsListJosn = new JSONObject();
            allTagsListJosn.put("allTagsList", qbfwJson);
            all_data_json = allTagsListJosn.toString();
            JSONArray gzfwJson = jsonObject.getJSONArray("gzfw");
            JSONObject gzfwJosn = new JSONObject();
            gzfwJosn.put("gzfw", gzfwJson);
            concern_data_json = gzfwJosn.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        Gson gson = new Gson();
        // The wrapper key "allTagsList" is read back as hotelEntity.allTagsList.
        hotelEntity = gson.fromJson(all_data_json, HotelEntity.class);

        //记录已关注菜单所属的来源
        if(hotelEntity!=null) {
            int size = hotelEntity.allTagsList.size();
            for (int i = 0; i < size; i++) {
                HotelEntity.TagsEntity l = hotelEntity.allTagsList.get(i);
                ArrayList<HotelEntity.TagsEntity.Menu> menus = l.menus;
                if (menus == null) continue;
                int menusize = menus.size();
                for (int j = 0; j < menusize; j++) {
                    if (menus.get(j) == null) continue;
                    if (menus.get(j).state == null) continue;
                    // Only menus marked "1" in the catalogue get a source entry, taken from their
                    // group's "source".
                    if (!menus.get(j).state.equals("1")) continue;
                    sourceMap.put(menus.get(j).menuCode, l.source);
                }

            }
        }
        gson = new Gson();
        GzfwServiceBean gzfw = null;
        try {
            gzfw = gson.fromJson(concern_data_json.toString(), GzfwServiceBean.class);
            if (gzfw != null) {
                // Each "gzfw" entry becomes one Subject, appended in "gzfw" order. Its source
                // comes from sourceMap and is null when the catalogue did not mark that code "1".
                int gzfwcount = gzfw.getGzfw().size();
                for (int i = 0; i<gzfwcount; i++) {
                    GzfwServiceBean.GzfwBean gzfwItem = (GzfwServiceBean.GzfwBean) gzfw.getGzfw().get(i);
                    CustMenuItem gzfwmenu = new CustMenuItem(gzfwItem.getMenuCode(),
                            gzfwItem.getMenuName(), gzfwItem.getLinkFile(), DrawableLoader.loadDrawable(gzfwItem.getMenuCode(), this),null,
                            gzfwItem.getType(),gzfwItem.getExtent());
                    int img = DrawableLoader.getDrawableId(gzfwItem.getMenuCode(), this);
                    Subject t = new Subject("", sourceMap.get(gzfwItem.getMenuCode()), gzfwItem.getMenuCode(), gzfwItem.getMenuName());
                    t.setImg(img);
                    list.add(t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 构建recyclerView
     */
    private void setupRecyclerView() {
        // Must run after parseServiceJson, because the adapter below wraps the list that method
        // fills.
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        //Item装饰器配置
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 4, true));

        //适配器
        adapter = new MyAdapter(list, activity);
        recyclerView.setAdapter(adapter);

        //recyclerItem点击监听
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Tapping a followed item unfollows it. It resets the shared item state to "0" and
                // redraws the matching catalogue cell. Then it drops the source and removes the
                // entry from the list.
                if (menuItemMap.containsKey(list.get(vh.getLayoutPosition()).getMenucode()))
                    menuItemMap.get(list.get(vh.getLayoutPosition()).getMenucode()).setState("0");

                // Searches sections in order and stops at the first grid whose list holds the
                // code; only that one cell is redrawn.
                for (int i = 0; i < adapterArray.size(); i++) {
                    boolean lpdone = false;
                    for (int j = 0; j < adapterArray.get(i).getList().size(); j++) {

                        if (list.get(vh.getLayoutPosition()).getMenucode().trim().equals(adapterArray.get(i).getList().get(j).getDm().trim())) {
                            refreshGridItem(adapterArray.get(i), gridViewArray.get(i), j);
                            lpdone = true;
                            break;
                        }
                    }
                    if (lpdone)
                        break;
                }
                sourceMap.remove(list.get(vh.getLayoutPosition()).getMenucode());

                list.remove(list.get(vh.getLayoutPosition()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //开启拖拽
                itemTouchHelper.startDrag(vh);

                //震动提示
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 70 milliseconds to confirm the drag started.
                vibrator.vibrate(70);
            }
        });

        //拖拽排序的处理
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Grey while an item is held; clearView restores a transparent background when the
                // gesture ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(0);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grid layouts allow dragging in all four directions and list layouts only
                // vertically. Swipe flags are zero, so swipe-to-dismiss never fires.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {

                    final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP| ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP| ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
                }

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {


                // Moves the dragged item one adjacent swap at a time, so every other item keeps
                // its relative order. Example: moving 1 to 3 swaps (1,2) then (2,3).
                int fromPosition = srcViewHolder.getAdapterPosition();
                int toPosition = targetViewHolder.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                // The adapter animates the move while list already holds the new order.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);

    }


    /**
     * Builds the scroll view and container, fills the title bar with back, save and search, and
     * adds the tab strip. It then creates one section per "qbfw" group from systemMenuMap. It
     * reads qbfwArray, so buildMenuMap must run first; otherwise the exception reaches
     * initMenuData's catch.
     */
    @SuppressLint("ResourceAsColor")
    private void setupHeaderViews() {

            LinearLayout allLayout = new LinearLayout(ServerEditPage2Activity.this);
            // Replaces the container field; filterMenus and onWindowFocusChanged work on this new
            // layout from now on.
            container = allLayout;
            allLayout.setOrientation(LinearLayout.VERTICAL);
            allLayout.setBackgroundColor(ColorUtil.getColor(activityContext,R.color.white));
            myScrollView = new MyScrollView(ServerEditPage2Activity.this);
            FrameLayout.LayoutParams wrapparam = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams matchparam = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // 用于设置view位置
            FrameLayout.LayoutParams place_param = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            myScrollView.setLayoutParams(matchparam);
            myScrollView.addView(allLayout);
            myScrollView.setBackgroundResource(R.color.huidi);
            myScrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
                @Override
                public void onScrolled(int l, int t, int oldl, int oldt) {
                    // Consumes exactly one callback after a tab click that scrolled to the end,
                    // leaving the clicked tab selected.
                    if (is_skip_scroll) {
                        is_skip_scroll = false;
                        return;
                    }
                    // Selects the tab whose row top is at or above t and whose next row top is
                    // above t. The last section only needs top ≤ t. Example: tops 0, 600 and 1400
                    // with t = 700 select tab 1.
                    for (int i = 0; i < sectionLayouts.size(); i++) {
                        if (t >= sectionLayouts.get(i).getTop()) {
                            if (i == sectionLayouts.size() - 1) {
                                for (TabItem1 tab : tabHeadLayouts) {
                                    tab.setSelect(false);
                                }
                                tabHeadLayouts.get(i).setSelect(true);
                            } else if (t < sectionLayouts.get(i + 1).getTop()) {
                                for (TabItem1 tab : tabHeadLayouts) {
                                    tab.setSelect(false);
                                }
                                tabHeadLayouts.get(i).setSelect(true);
                            }
                        }
                    }

                }
            });

            myScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    user_is_touch = true;
                    // Returns false so the scroll view still handles the touch itself.
                    return false;
                }
            });
            //----------初始化头部布局
            LinearLayout nofify_tip = (LinearLayout) findViewById(R.id.nofify_tip);
            LinearLayout nofify_top = (LinearLayout) findViewById(R.id.nofify_top);
            // Cleared first so the views added below replace any earlier contents.
            nofify_top.removeAllViews();
            nofify_tip.removeAllViews();
            View line_title = LayoutInflater.from(ServerEditPage2Activity.this).inflate(R.layout.mytitle_view, null);

            back = (ImageView) line_title.findViewById(R.id.activity_serverpg_edit_fh);

            save_button = line_title.findViewById(R.id.activity_serverpg_edit_fh2);
            save_button.setVisibility(View.VISIBLE);
            save_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The followed list may not be saved empty.
                    if (list.size() == 0) {
                        Toast.makeText(activity, "关注服务不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String curl = AppConfig.currentUser.serviceUrl;
                    String menucodeArr = "";
                    // Joins the codes in display order and strips the trailing comma. Example: a,
                    // b becomes "a,b," then "a,b".
                    for (int i = 0; i < list.size(); i++) {
                        menucodeArr += list.get(i).getMenucode() + ",";
                    }
                    if (menucodeArr.length() > 0) {
                        menucodeArr = menucodeArr.substring(0, menucodeArr.length() - 1);
                    }
                    DebugLog.log(logTag, "menucodeArr=" + menucodeArr);

                    try {
                        // Saves the codes, then reads them back below to build the new "gzfw"
                        // array in the stored order.
                        localStore.saveConcernedMenus(AppConfig.currentUser.userid, menucodeArr);
                        Intent intent = new Intent("com.dorlalia.pn.clientt.NOTIFICATION_HOME_MENU_STATE");
                        /*
                         * 重载关注列表
                         */
                        JSONObject obj = new JSONObject(allJson);
                        // Sets every catalogue menu's state to "0" and indexes it by code. A code
                        // that appears in several groups keeps the last JSONObject found.
                        JSONArray qbfwJson = obj.getJSONArray("qbfw");
                        Map<String, JSONObject> mp = new HashMap<String, JSONObject>();
                        if (qbfwJson != null && qbfwJson.length() > 0) {
                            for (int i = 0; i < qbfwJson.length(); i++) {
                                JSONArray menus = qbfwJson.getJSONObject(i).getJSONArray("menus");
                                if (menus != null && menus.length() > 0) {
                                    for (int j = 0; j < menus.length(); j++) {
                                        JSONObject menu = menus.getJSONObject(j);
                                        menu.put("state", "0");
                                        mp.put(menu.getString("menuCode"), menu);
                                    }
                                }
                            }
                        }
                        String menus = localStore.getConcernedMenus(AppConfig.currentUser.userid);
                        JSONArray footerJs = new JSONArray();
                        if (!menus.isEmpty()) {
                            String[] menusA = menus.split(",");
                            if (menusA != null && menusA.length > 0) {
                                for (int i = 0; i < menusA.length; i++) {
                                    // Each stored code found in the catalogue is marked "1" and
                                    // appended to "gzfw". The same JSONObject stays in "qbfw", so
                                    // its state there changes too. Codes missing from the
                                    // catalogue are dropped.
                                    if (mp.containsKey(menusA[i])) {
                                        mp.get(menusA[i]).put("state", "1");
                                        footerJs.put(mp.get(menusA[i]));
                                    }
                                }
                            }
                        }

                        obj.put("gzfw", footerJs);

                        allJson = obj.toString();

                        DebugLog.log("LoadConcernService", allJson.toString());

                        // Listeners receive the rewritten JSON in the "all" extra. The screen
                        // closes only when every step succeeded; on any exception a toast shows
                        // and the screen stays open.
                        intent.putExtra("all", allJson);
                        BaseApplication.broadcastManager.sendBroadcast(intent);
                        ((Activity) activity).finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Sizes the status-bar filler to the status bar and its wrapper to status bar plus
            // title bar height.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(activityContext);
            LinearLayout ztl = (LinearLayout) line_title.findViewById(R.id.activity_mita_new2_ztl);
            LinearLayout ztl_layout = (LinearLayout) line_title.findViewById(R.id.activity_mita_new2_ztl_layout);
            ztl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight));
            ztl_layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight + BaseApplication.titleBarHeight));

            searchMenuEdit = (Mita_edit) line_title.findViewById(R.id.activity_serverpg_edit_xm);
            searchMenuEdit.setHint("常用服务");
            searchMenuEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                        // Every text change re-filters with trimmed text. This local variable
                        // shadows the field of the same name, which is never written here.
                        String searchKeyword = s.toString();
                        filterMenus(searchKeyword.trim());

                }
            });

            nofify_top.addView(line_title, place_param);

            //---------------------------

            View line_head = LayoutInflater.from(ServerEditPage2Activity.this).inflate(R.layout.item_moreservice_head2, null);
            tabHeaderView = line_head.findViewById(R.id.serverpg_tab);
            // The tab head sits above the scroll view in the same vertical layout, so the tabs
            // stay fixed while the sections scroll.
            nofify_tip.addView(line_head, wrapparam);
            nofify_tip.addView(myScrollView);
            nofify_tip.setOrientation(LinearLayout.VERTICAL);
            DebugLog.log(logTag, "HomePageActivity");

            // Must be set before addSectionView runs below, since it inflates each section's grid.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(qbfwArray.length()>0) {
            try {

                // Clears tabs and adapters before rebuilding, so a repeat call does not stack
                // duplicate sections.
                tabHeaderView.removeAllViews();
                container.removeAllViews();

                tabHeadLayouts.clear();
                adapterArray.clear();
                gridViewArray.clear();


                for (int i = 0; i < qbfwArray.length(); i++) {
                    JSONObject jsonObject = qbfwArray.getJSONObject(i);
                    String system = jsonObject.getString("system");
                    String src = jsonObject.getString("source");
                    try {
                        if (system == null) {
                            system = "";
                        }
                        switch (system) {
                            case "jw":
                                src = activityContext.getResources().getString(R.string.tab_jwfw);
                                break;
                            case "xz":
                                src = activityContext.getResources().getString(R.string.tab_xzfw);
                                break;
                            case "oa":
                                src = activityContext.getResources().getString(R.string.tab_bgfw);
                                break;
                            case "rl":
                                src = activityContext.getResources().getString(R.string.tab_rlfw);
                                break;
                            case "sx":
                                src = activityContext.getResources().getString(R.string.tab_sxfw);
                                break;
                            case "su":
                                src = activityContext.getResources().getString(R.string.tab_sxufw);
                                break;
                            case "zs":
                                src = activityContext.getResources().getString(R.string.tab_qtfw);
                                break;
                            case "ky":
                                src = activityContext.getResources().getString(R.string.tab_kyfw);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final TabItem1 tab = new TabItem1(activityContext);
                    tab.getItemText().setText(src);

                    final int position = i;
                    if (i == 0) {
                        tab.setSelect(true);
                    } else {
                        tab.setSelect(false);
                    }
                    tabHeadLayouts.add(tab);

                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (TabItem1 tab : tabHeadLayouts) {
                                tab.setSelect(false);
                            }
                            tabHeadLayouts.get(position).setSelect(true);
                            int top = sectionLayouts.get(position).getTop();
                            Logger.e("tttag", top + "--" + (myScrollView.getChildAt(0).getHeight() - myScrollView.getHeight()));

                            if (top > myScrollView.getChildAt(0).getHeight() - myScrollView.getHeight()) {
                                // Both branches scroll 5 px past the row top. The scroll
                                // listener's t ≥ top test then picks this section and not the one
                                // above.
                                myScrollView.scrollTo(0, top +5);
                            } else {
                                myScrollView.scrollTo(0, top +5 );
                            }
                        }
                    });

                    tabHeaderView.addView(tab);


                    // Each group is shown in full from systemMenuMap, with no keyword applied.
                    addSectionView(allLayout, system, src, systemMenuMap, i);
                }

            } catch (Exception e) {
            }
        }else{
            // With an empty catalogue, the section area is replaced by a notice, and the title
            // layout hidden in onCreate is shown again.
            nofify_tip.removeAllViews();
            nofify_tip.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams l_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            l_params.setMargins(8, 10, 8, 0);
            nofify_tip.setLayoutParams(l_params);
            TextView textView = new TextView(ServerEditPage2Activity.this);
            textView.setText("暂无其他服务，新的服务将逐步增加，敬请关注");
            ((View) mytitle_layout.getParent()).setVisibility(View.VISIBLE);
            nofify_tip.addView(textView, l_params);
            nofify_tip.setBackgroundResource(R.color.huidi);
        }

        }

    /**
     * @param data 接口返回json数据
     * @return HashMap<String, List < CustMenuItem>>
     */
    private HashMap<String, List<CustMenuItem>> buildMenuMap(String data) {
        // Clears menuItemMap and reassigns qbfwArray as side effects. Each menu needs menuCode,
        // menuName, linkFile, state and type; a missing one throws, and the map built so far is
        // returned. "extent" is optional, and a repeated system key replaces the earlier list.
        menuItemMap.clear();
        HashMap<String, List<CustMenuItem>> lp = new HashMap<String, List<CustMenuItem>>();
        try {
            qbfwArray = new JSONObject(data).getJSONArray("qbfw");
            for (int i = 0; i < qbfwArray.length(); i++) {
                JSONObject system = qbfwArray.getJSONObject(i);
                String system_key = system.getString("system");

                JSONArray menus = system.getJSONArray("menus");
                List<CustMenuItem> menulist = new ArrayList<CustMenuItem>();
                for (int j = 0; j < menus.length(); j++) {
                    JSONObject menu = menus.getJSONObject(j);
                    String menuCode = menu.getString("menuCode");
                    String menuName = menu.getString("menuName");
                    String linkFile = menu.getString("linkFile");
                    String state = menu.getString("state");
                    String type = menu.getString("type");
                    JSONArray extent = null;
                    try {
                        extent = menu.getJSONArray("extent");
                    } catch (Exception e) {
                        // A missing or non-array "extent" becomes an empty list, not a failure.
                        extent =  new JSONArray();
                    }
                    ArrayList<ExtentBean> extents =new ArrayList<>();
                    for(int k=0;k<extent.length();k++){
                        JSONObject to = extent.getJSONObject(k);
                        String opname = to.getString("opname");
                        String route =  to.getString("route");
                        extents.add(new ExtentBean(opname,route));
                    }
                    CustMenuItem menuitem = new CustMenuItem(menuCode, menuName, linkFile, null, null, type, extents);
                    menuitem.setState(state);
                    menulist.add(menuitem);
                    // A code repeated across groups keeps only the last item here, so unfollowing
                    // resets that item's state.
                    menuItemMap.put(menuitem.getDm(), menuitem);
                }
                lp.put(system_key, menulist);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lp;

    }

    /**
     * Returns a new array without index pos and leaves the input unchanged. A negative pos, or one
     * above the length, gives an empty array; pos equal to the length copies everything. Example:
     * [a,b,c] with pos 1 gives [a,c]. Elements that are not JSON objects are skipped.
     */
    public JSONArray removeJsonItem(JSONArray array, int pos){
        JSONArray dest = new JSONArray();
        Logger.e("remove",array.toString());
        if (pos < 0){
            return dest;
        }else if (pos > array.length()){
            return dest;
        }

        for (int i = 0; i < pos; i++) {
            try {
                dest.put(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = pos+1; i < array.length(); i++) {
            try {
                dest.put(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.e("remove",dest.toString());
        return dest;
    }

    /**
     * Returns a new array in reverse order; elements that are not JSON objects are skipped.
     */
    public JSONArray reverseJsonArray(JSONArray src) {
        JSONArray dest = new JSONArray();
        for (int i = src.length()-1; i >= 0; i--) {
            try {
                dest.put(src.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dest;
    }

    /**
     * 刷新单个GridViewItem
     *
     * @param adapter
     * @param myGridView
     * @param itemPosition
     */
    public void refreshGridItem(Adapter adapter, MyGridView myGridView, int itemPosition) {
        // Passes the existing child as convertView, so the adapter rebinds that cell in place. The
        // view it returns is not used.
        View convertView = myGridView.getChildAt(itemPosition);
        adapter.getView(itemPosition, convertView, myGridView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The maps must exist before parseServiceJson and initMenuData. setupRecyclerView must
        // follow parseServiceJson so its adapter sees the seeded list.
        super.onCreate(savedInstanceState);

        activityContext = this;
        // Arms the one-time spacer in onWindowFocusChanged.
        isFinish = true;

        systemMenuMap = new HashMap<>();
        menuMap = new HashMap<>();
        menuItemMap = new HashMap<String, CustMenuItem>();
        localStore = new LocalStore(activityContext);
        tvTitle.setText(R.string.qbfw_hint);
        setContentView(R.layout.activity_moreservice_drag_main2);
        mytitle_layout = (RelativeLayout) this.findViewById(R.id.title_layout);
        ((View)mytitle_layout.getParent()).setVisibility(View.GONE);
        Intent mIntent = getIntent();
        // The JSON comes only from this extra. If it is null, parsing fails and the screen stays
        // empty apart from the title bar.
        allJson = mIntent.getStringExtra("all");
        parseServiceJson();
        setupRecyclerView();
        initMenuData();

    }

    @Override
    protected void onDestroy() {
        DebugLog.log(logTag, "onDestroy()...");
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // Runs once, on the first focus gain, when views have real heights. The spacer is scroll
        // height minus the last child's height minus 40dp. Example at 3x density: 1800 − 420 − 120
        // = 1260 px. That last height is kept in headHeight for filterMenus.
        if(hasFocus) {
            if (isFinish){

                if (container.getChildCount() == 0) return;

                int all_h = myScrollView.getHeight();
                int top = all_h - container.getChildAt(container.getChildCount()-1).getHeight() - DensityUtil.dp2px(activityContext,40);

                LinearLayout layout = new LinearLayout(activityContext);
                layout.setLayoutParams(new LinearLayout.LayoutParams(
                        (ViewGroup.LayoutParams.MATCH_PARENT), top));
                headHeight = container.getChildAt(container.getChildCount()-1).getHeight();
                container.addView(layout);
                isFinish = false;

            }

        }

    }

    /**
     * Splits the gaps so every column keeps the same width. With includeEdge, spacing 4 and 4
     * columns, column 0 gets left 4 and right 1, and column 1 gets left 3 and right 2.
     * Neighbouring cells therefore always add up to exactly 4 between them.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {


        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer division; the trailing comments give the exact fractional form.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                outRect.top = spacing; // item top
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, only rows after the first get a top gap.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
