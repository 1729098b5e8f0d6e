/*
 * Lets the user pick one service category from JSON passed in the launching Intent, and returns
 * the choice as an activity result. onCreate reads the JSON and the previous selection. loadMenus
 * turns the "qbfw" array into a map of beans per system through parseMenuMap. buildContent then
 * builds a tab strip over a scroll view that holds one header row and grid per system, made by
 * addSystemSection. Tabs and section headers share index positions in tabItems and sectionLayouts:
 * tapping a tab scrolls to its section, and scrolling highlights the tab whose section is at the
 * top. After the first window focus, a bottom spacer is added and the view scrolls to the
 * previously selected item.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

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
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import adapter.FwlbGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.ColorUtil;
import config.DebugLog;
import config.DensityUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

public class LclbActivity extends ValvotorActivity {
    private static String logTag = "ServerPageActivity";
    /**
     * Holds the adapter of the most recently built section; each section's grid keeps its own
     * adapter reference.
     */
    private FwlbGridAdapter systemAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Menu beans keyed by system value, as returned by parseMenuMap; addSystemSection looks up
     * each section's items here.
     */
    private HashMap<String, List<FwlbBean>> menuMap;
    private Context mContext;
    /**
     * The "qbfw" array, set as a side effect of parseMenuMap; buildContent iterates it, so
     * parseMenuMap must run first.
     */
    private JSONArray serviceArray;
    private LinearLayout tabContainer;
    private LinearLayout contentLayout;
    private MyScrollView scrollView;
    /**
     * Section header rows in build order; index i matches tabItems index i, which the tab click
     * and scroll listeners rely on.
     */
    private ArrayList<LinearLayout> sectionLayouts = new ArrayList<LinearLayout>();
    private ArrayList<TabItem1> tabItems = new ArrayList<TabItem1>();
    /**
     * Height of the last content child, recorded when the bottom spacer is added.
     */
    private int lastChildHeight = 0;
    /**
     * Set in onCreate and cleared once the spacer is added, so onWindowFocusChanged does its
     * layout work a single time.
     */
    private boolean firstLayout = false;
    /**
     * Previous selection passed in by the caller; it is returned unchanged on back and used to
     * preselect a tab and compute the starting scroll.
     */
    String selectedId = "";
    String selectedName = "";
    String selectedSystem = "";
    /**
     * Pixel offset of the selected item within its section, set by addSystemSection;
     * onWindowFocusChanged adds the section top to it.
     */
    private Integer scrollTop = 0;
    /**
     * Gives each distinct system a number in first-seen order, used to cycle the header bar
     * colours.
     */
    private HashMap<String, Integer> systemIndexMap = new HashMap<String, Integer>();
    private String allData;

    /**
     * Replaces menuMap with the parsed menus, repackages the "qbfw" and "gzfw" arrays under new
     * keys, then builds the screen. If either key is missing, the inner catch keeps the
     * empty-array fallback strings. Any other failure is printed, and the layout set in onCreate
     * stays on screen.
     */
    private void loadMenus(final String all) {
        try {
            DebugLog.log("obtainConcerMenuCache", all.toString());
            menuMap.clear();
            menuMap = parseMenuMap(all);
            String code_one = "{\"allTagsList\":[]}";
            String code_two =  "{\"gzfw\":[]}";
            try {
                JSONObject obj = new JSONObject(all);
                JSONArray json1 = obj.getJSONArray("qbfw");
                JSONObject jsonnamelist = new JSONObject();
                jsonnamelist.put("allTagsList", json1);
                code_one = jsonnamelist.toString(); // 获取json数据
                JSONArray json2 = obj.getJSONArray("gzfw");
                JSONObject jsongz = new JSONObject();
                jsongz.put("gzfw", json2);
                code_two = jsongz.toString(); // 获取json数据
            } catch (Exception e) {
            }
            buildContent(menuMap, code_two,code_one);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one section to contentLayout: a header row (colour bar plus source title), also
     * recorded in sectionLayouts, followed by a grid of the system's menu items. Header rows are
     * 40dp high except the first, which wraps its content. For the preselected system it also
     * records in scrollTop how far into the section the selected item lies.
     */
    @SuppressLint("ResourceAsColor")
    private void addSystemSection(LinearLayout contentLayout, final String system, String source, final HashMap<String, List<FwlbBean>> map, final int index) {
        TextView headView = new TextView(this);
        headView.setText(source);
        headView.setTextColor(ColorUtil.getColor(mContext, R.color.textbtcol));
        headView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        headView.getPaint();
        LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 40));
        // 如果是第一个系统，此linearlayout布局高度自适应
        if (index == 0) {
            textparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }
        LinearLayout.LayoutParams piaparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(context, 4),
                DensityUtil.dp2px(context, 16));                           // 设置色条高度
        piaparams.gravity = Gravity.CENTER_VERTICAL;
        textparams.gravity = Gravity.CENTER_VERTICAL;
        lineparams.gravity = Gravity.CENTER_VERTICAL;
        headView.setLayoutParams(piaparams);
        headView.setPadding(20, 20, 20, 20);
        //加个区域头部
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(textparams);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lineparams);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        // 每个系统按出现顺序轮流取色
        if (!systemIndexMap.containsKey("" + system)) {
            // size() before insertion gives 0, 1, 2 and so on to systems in the order they first
            // appear; a repeated system keeps its first number.
            systemIndexMap.put("" + system, systemIndexMap.size());
        }
        // Sizes are non-negative, so only cases 0 to 5 occur. The seventh distinct system gets 6 %
        // 6 = 0 and reuses theme_mint_blue.
        int C = systemIndexMap.get("" + system) % 6;
        switch (C) {
            case (0):
                C = R.color.theme_mint_blue;
                break;
            case (1):
                C = R.color.orange;
                break;
            case (2):
                C = R.color.reg_selected_school_text;
                break;
            case (3):
                C = R.color.reg_error_tip;
                break;
            case (4):
                C = R.color.reg_selected_school_text;
                break;
            case (5):
                C = R.color.orange;
                break;
            default:
                C = R.color.theme_mint_blue;
                break;

        }
        textView.setBackgroundResource(C);
        linearLayout.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        linearLayout.addView(textView);
        linearLayout.addView(headView);
        // Recorded before the grid is added, so the tab click and scroll listeners measure from
        // the header's top.
        sectionLayouts.add(linearLayout);             // 区块头部
        contentLayout.addView(linearLayout);

        FrameLayout.LayoutParams gridlayoutparams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(gridlayoutparams);          // 每一个区块的指定参数

        // Inflated once per section; each grid gets its own adapter over this system's bean list.
        MyGridView fwlbLayout = (MyGridView) layoutInflater.inflate(R.layout.more_fwlb_layout, null);
        systemAdapter = new FwlbGridAdapter(this, map.get(system),
                null, "", "0");
        fwlbLayout.setSelector(new ColorDrawable(Color.TRANSPARENT));
        fwlbLayout.setAdapter(systemAdapter);
        // 配置点击事件
            fwlbLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // The clicked position indexes the same list the adapter shows. The chosen bean's
                // name, id and system are returned with result code 1, and the activity ends.
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    Intent intent = new Intent();
                    intent.putExtra("name",map.get(system).get(arg2).getName());
                    intent.putExtra("xzid", map.get(system).get(arg2).getId());
                    intent.putExtra("systemsource", map.get(system).get(arg2).getSystem());
                    setResult(1, intent);
                    LclbActivity.this.finish();
                }
            });
        contentLayout.addView(fwlbLayout);
        // 判断当前选中项，计算再次启动此页面时的滚动距离
        if(map.get(system)!=null&&map.get(system).size()>0) {
            // Only the preselected system contributes; the bean's id is trimmed before comparing,
            // but selectedId is not.
            if (system.trim().equals(selectedSystem.trim())) {
                for (int i = 0; i < map.get(system).size(); i++) {
                    if (map.get(system).get(i).getId().trim().equals(selectedId)) {
                        if (i > 2) {
                            // Integer division: i = 7 gives 7 / 3 * 60 + 40 = 160dp. Items 0 to 2
                            // leave scrollTop untouched, and a later match in the list overwrites
                            // an earlier one.
                            scrollTop = DensityUtil.dp2px(mContext, i / 3 * 60 + 40);
                        }
                    }
                }
            }
        }
    }

    // 构造内容
    @SuppressLint("ResourceAsColor")
    private void buildContent(final HashMap<String, List<FwlbBean>> map,String code_two,String allTagsList) {
        // Builds the whole screen from serviceArray: a header layout holding the tab strip, above
        // a scroll view of sections. Sections are filled from the menuMap field, and an empty
        // serviceArray shows a plain message instead.
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(ColorUtil.getColor(mContext, R.color.white));

        scrollView = new MyScrollView(this);
        FrameLayout.LayoutParams params_content = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // 滚动区域布局参数
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        scrollView.setLayoutParams(params1);
        scrollView.addView(contentLayout);
        scrollView.setBackgroundResource(R.color.huidi);

            scrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
                @Override
                public void onScrolled(int l, int t, int oldl, int oldt) {
                    Logger.d("scrollY=" + t);
                    // Selects the tab of the section whose header top is at or above scroll Y
                    // while the next header is still below it; once past the last header's top,
                    // the last tab wins. Example: tops 0, 500 and 900 with Y 620 select tab 1.
                    for (int i = 0; i < sectionLayouts.size(); i++) {
                        int parentHeight = sectionLayouts.get(i).getTop();
                        if (t >= parentHeight) {
                            if (i == sectionLayouts.size() - 1) {
                                for (TabItem1 item : tabItems) {
                                    item.setSelect(false);
                                }
                                tabItems.get(i).setSelect(true);
                            } else if (t < sectionLayouts.get(i + 1).getTop()) {
                                for (TabItem1 item : tabItems) {
                                    item.setSelect(false);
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
        // 整体目录布局
        LinearLayout layout_main = new LinearLayout(this);
        // This header layout supplies the tab strip container and sits above the scroll view in
        // layout_main.
        View v = LayoutInflater.from(this).inflate(R.layout.item_moreservice_head_fdy, null);
        // 将标签layout加入整体目录中
        tabContainer = (LinearLayout) v.findViewById(R.id.serverpg_tab);
        // 设置目录layout参数
        layout_main.addView(v, params_content);
        layout_main.addView(scrollView);

        layout_main.setOrientation(LinearLayout.VERTICAL);
        DebugLog.log(logTag, "HomePageActivity");
        // Assigned here because addSystemSection inflates each grid with it in the loop below.
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (serviceArray.length() > 0) {
            try {
                tabContainer.removeAllViews();
                contentLayout.removeAllViews();

                // 构建标签
                tabItems.clear();
                // Each service appends one tab here and one header through addSystemSection, so
                // index i refers to the same service in both lists.
                for (int index = 0; index < serviceArray.length(); index++) {
                    JSONObject service = serviceArray.getJSONObject(index);
                    String system = service.getString("system");
                    String source = service.getString("source");
                    if (system == null) {
                        system = "";
                    }
                    // 构造标签页
                    TabItem1 item = new TabItem1(mContext);
                    item.getItemText().setText(source);
                    // A non-blank preselected system selects every tab whose trimmed system
                    // matches it; otherwise only the first tab is selected.
                    if (selectedSystem != null && !selectedSystem.trim().equals("")) {
                        if (selectedSystem.trim().equals(system.trim())) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                    } else {
                        if (index == 0) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                    }

                    final int position = index;
                    tabItems.add(item);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (TabItem1 item : tabItems) {
                                item.setSelect(false);
                            }
                            tabItems.get(position).setSelect(true);

                            // Scrolls 5px past the header top of this tab's section. ScrollView
                            // limits the value to its scroll range, so sections near the end can
                            // stop lower.
                            int mUnitTop = sectionLayouts.get(position).getTop();
                            Logger.e("tttag", mUnitTop + "" + "--" + (scrollView.getChildAt(0).getHeight() - scrollView.getHeight()));
                            if (mUnitTop > scrollView.getChildAt(0).getHeight() - scrollView.getHeight()) {
                                scrollView.scrollTo(0, mUnitTop + 5);
                            } else {
                                scrollView.scrollTo(0, mUnitTop + 5);
                            }
                        }
                    });
                    tabContainer.addView(item);

                    // 构造系统布局
                    addSystemSection(contentLayout, system, source, menuMap, index);
                }
            } catch (Exception e) {
            }

            // Runs even if the loop stopped on a JSON error, showing the tabs and sections built
            // up to that point.
            setContentView(layout_main);
        } else {
            // With no services, a message replaces the tabs and sections.
            LinearLayout mainLayout = new LinearLayout(this);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layout_cxxs = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_cxxs.setMargins(8, 10, 8, 0);
            mainLayout.setLayoutParams(layout_cxxs);
            TextView tv = new TextView(this);
            String info = "暂无其他服务，新的服务将逐步增加，敬请关注";
            tv.setText(info);
            mainLayout.addView(tv, layout_cxxs);
            mainLayout.setBackgroundResource(R.color.huidi);
            setContentView(mainLayout);
        }

    }

    /**
     * Parses the JSON, stores its "qbfw" array in serviceArray, and maps each service's system to
     * a list of FwlbBean built from its menus. A bean gets creatConcern "1" only when its system
     * and id are non-blank and exactly equal the preselected ones; otherwise it gets "0". A
     * repeated system replaces the earlier list. On a JSON error, the services parsed so far are
     * returned.
     */
    private HashMap<String, List<FwlbBean>> parseMenuMap(String jsonString) {
        HashMap<String, List<FwlbBean>> retMap = new HashMap<String, List<FwlbBean>>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            serviceArray = jsonObject.getJSONArray("qbfw");
            for (int index = 0; index < serviceArray.length(); index++) {
                JSONObject service = serviceArray.getJSONObject(index);
                String system = service.getString("system");
                JSONArray menus = service.getJSONArray("menus");

                List<FwlbBean> menuList = new ArrayList<FwlbBean>();
                for (int i = 0; i < menus.length(); i++) {
                    JSONObject item = menus.getJSONObject(i);
                    String id = item.getString("id");
                    String name = item.getString("name");
                    String creatConcern = "0";
                    if (null != system && system.trim().length() > 0 &&
                            system.equals(selectedSystem)) {
                        if (null != id && id.trim().length() > 0 && id.equals(selectedId)) {
                            creatConcern = "1";
                        }
                    }
                    FwlbBean menu = new FwlbBean(system, id, name, creatConcern);
                    menuList.add(menu);
                }
                retMap.put(system, menuList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retMap;
    }


    /**
     * Returns the selection the activity was started with, using the same extras and result code
     * as an item click. When neither a name nor an id was passed in, an FdyPassBean is also posted
     * on the EventBus.
     */
    @Override
    public void onBackPressed() {
        // 重写返回键事件，以便重置
        if (selectedName.trim().equals("") &&
                selectedId.trim().equals("")) {
            EventBus.getDefault().post(new FdyPassBean("LclbActivity", "1"));
        }
        Intent intent = new Intent();
        intent.putExtra("name", selectedName);
        intent.putExtra("xzid", selectedId);
        intent.putExtra("systemsource", selectedSystem);
        setResult(1, intent);
        super.onBackPressed();
    }

    // 重写生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        firstLayout = true;
        menuMap = new HashMap<String, List<FwlbBean>>();
        tvTitle.setText("选择服务类别");
        setContentView(R.layout.activity_lclb);
        // "all" carries the menu JSON, while "xzid", "name" and "system" carry the previous
        // selection; only system is defaulted to empty when absent.
        allData = getIntent().getStringExtra("all");
        selectedId =  getIntent().getStringExtra("xzid");
        selectedName =  getIntent().getStringExtra("name");
        selectedSystem = getIntent().getStringExtra("system");
        if(selectedSystem==null){
            selectedSystem="";
        }
        // Builds the UI, replacing the activity_lclb layout set above once buildContent reaches
        // setContentView.
        loadMenus(allData);
    }

    @Override
    protected void onDestroy() {
        DebugLog.log(logTag, "onDestroy()...");
        super.onDestroy();
    }

    /**
     * On the first focus, when views have real heights, appends a spacer to the content and then
     * scrolls to the preselected item.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 在首次获得焦点时计算底部空白区域高度，一次性
        if (hasFocus && firstLayout) {
            if (contentLayout != null && contentLayout.getChildCount() > 0) {
                // 底部预留高度==整体高度-最后一个item高度-40
                int panddingrealheight = scrollView.getHeight()
                        - contentLayout.getChildAt(contentLayout.getChildCount() - 1).getHeight();
                // Spacer = viewport height minus last grid height minus 40dp. The last section's
                // 40dp header, its grid and the spacer then fill one viewport, so that header can
                // be scrolled to the top. Example at density 3: 1000 − 300 − 120 = 580px.
                panddingrealheight = panddingrealheight - DensityUtil.dp2px(mContext, 40);
                LinearLayout ll = new LinearLayout(mContext);
                ll.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        panddingrealheight));
                lastChildHeight = contentLayout.getChildAt(
                        contentLayout.getChildCount() - 1).getHeight();
                contentLayout.addView(ll);
                firstLayout = false;
                // Posted so the section tops are read after the layout pass that includes the
                // spacer. The row offset from addSystemSection is added to the top of the selected
                // tab's section, and the result is capped at the scroll view's content range.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 在需要启动跳转到某一个单位的情况下、需要判断，并根据情况移动里面滚动内容
                        if (selectedId != null && !selectedId.trim().equals("")) {
                            // 已选中某一个单位，启动界面就跳到该单位
                            for (int i = 0; i < tabItems.size(); i++) {
                                // Each selected tab adds its section's header top to the offset
                                // already stored in scrollTop.
                                if (tabItems.get(i).getSelect()) {
                                    scrollTop = scrollTop.intValue() + sectionLayouts.get(i).getTop();
                                }
                            }
                        }
                        // Largest valid scroll Y is content height minus viewport height. Example:
                        // content 3000 and viewport 1000 give 2000, so a scrollTop of 2400 scrolls
                        // to 2000.
                        int max = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
                        if (scrollTop.intValue() > 0) {
                            Logger.d("mUnitTop=" + scrollTop + "");
                        }
                        if (scrollTop.intValue() > max) {
                            scrollView.scrollTo(0, max);
                        } else {
                            scrollView.scrollTo(0, scrollTop);
                        }
                    }
                });
            }

        }
    }
}
