/*
 * Builds a two-level picker in code: a tab strip of systems from a first response and, below it, a
 * scroll view of category blocks for the chosen system from a second. Both responses come from the
 * same endpoint, told apart by the step parameter, and each is kept in result, which is later
 * passed on with the tapped menu. parseMenuMap must run before renderCategories because it sets
 * qbfwArray, which drives the block list. The preselected system and id from the intent mark the
 * starting tab, flag the matching menu and, through scrollTop and the focus handler, scroll it
 * into view once the blocks are laid out.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FwlbBean;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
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
import config.DebugLog;
import config.DensityUtil;
import config.Logger;

/**
 * Lists service categories and opens FdybsdtShActivity for a tapped menu. Flow: requestModules
 * builds the tabs, the selected (or first) tab's system is loaded, and each response rebuilds the
 * category list.
 */
public class LclbNewActivity extends ValvotorActivity  {
    private static String TAG = "ServerPageActivity";
    /**
     * System code to its menus, replaced by each menus response; the grid click listeners keep the
     * map they were built with.
     */
    private HashMap<String,List<FwlbBean>> menuMap;
    private LinearLayout categoryContainer;
    private LinearLayout tabContainer;
    /**
     * Title rows of every block built, each tagged with its trimmed system code; the focus handler
     * looks up the preselected system's row here to read its top.
     */
    private ArrayList<LinearLayout> categoryViews = new ArrayList();
    private Context context;
    private MyScrollView scrollView;
    private int headHeight=0;
    private  boolean firstLayout=false;

    /**
     * Tab views in response order; a click deselects all of them and then selects the one at its
     * own index.
     */
    private ArrayList<TabItem1> tabItems = new ArrayList<>();

    /**
     * Last raw response, either the modules or the menus one; it starts as the "all" extra and is
     * passed to FdybsdtShActivity on a menu tap.
     */
    private String result;

    /**
     * The qbfw array of the latest menus response, set by parseMenuMap and read by
     * renderCategories.
     */
    private JSONArray qbfwArray;
    /**
     * Rebuilds the category blocks from a menus response; parseMenuMap has to run first because it
     * also sets qbfwArray. allTags and moreTags wrap the qbfw and gzfw arrays under their own
     * keys, and if a key is missing the inner catch keeps the empty default for it and for any tag
     * string after it.
     */
    private void showMenuData(String jsondata)  {
        try {
            DebugLog.log("obtainConcerMenuCache", jsondata.toString());
            menuMap.clear();
            menuMap = parseMenuMap(jsondata);

            String allTags = "{\"allTagsList\":[]}";
            String moreTags = "{\"gzfw\":[]}";

            try {
                JSONObject jo = new JSONObject(jsondata);

                JSONArray ja = jo.getJSONArray("qbfw");

                JSONObject joall = new JSONObject();
                joall.put("allTagsList", ja);

                allTags = joall.toString();

                ja = jo.getJSONArray("gzfw");

                joall = new JSONObject();
                joall.put("gzfw", ja);


                moreTags = joall.toString();

            } catch (Exception e) {

            }

            renderCategories(menuMap,moreTags,allTags);
            // The window may have had its focus before the categories came: once they are laid
            // out, a window that has it gets the spacer and the scroll.
            scrollView.post(new Runnable() {
                public void run() {
                    onWindowFocusChanged(hasWindowFocus());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the modules response and hands its qbfw array to renderModules; a response that is not
     * JSON or lacks that array is dropped silently and no tabs are built.
     */
    private void parseModules(String jsondata)  {
        try {
            DebugLog.log("obtainConcerMenuCache", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return ;
        }
        try {
            JSONObject jo = new JSONObject(jsondata);
            JSONArray ja = jo.getJSONArray("qbfw");
            renderModules(ja);
        } catch (Exception e) {

        }


    }

    /**
     * Gives each system code a running index in the order first seen; nothing here clears it, so a
     * system keeps its stripe color across rebuilds.
     */
    private HashMap<String,Integer> colorSet = new HashMap<>();
    private LayoutInflater inflater ;
    /**
     * Appends one category block to container: a title row with a colored stripe and the source
     * name, a grid of the system's menus, and an 8dp divider. It also sets scrollTop when this
     * block holds the preselected menu.
     */
    @SuppressLint("ResourceAsColor")
    private void buildCategoryView(LinearLayout container,
                                   String tagcode,
                                   String tagName,
                                   HashMap<String,List<FwlbBean>> hashmap,
                                   int pos
    ) {
        TextView tab = new TextView (LclbNewActivity.this);
        tab.setText (tagName);//设置显示名字
        tab.setTextColor (ColorUtil.getColor(context, R.color.textbtcol)); //设置文字颜色

        tab.setTextSize (TypedValue.COMPLEX_UNIT_DIP, 16);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 60));
        // The first title row wraps its content; every later one is a fixed 60dp tall.
        if(pos==0){
            titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams bqParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 16));

        textParams.gravity = Gravity.CENTER_VERTICAL;
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        bqParams.gravity = Gravity.CENTER_VERTICAL;
        tab.setLayoutParams(textParams);
        tab.setPadding (20, 20, 20, 20);//相隔的距离
        LinearLayout titleLayout = new LinearLayout (LclbNewActivity.this);// 用来存放TextView
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setLayoutParams(titleParams);
        // The trimmed code tag lets the focus handler find this row for the preselected system.
        titleLayout.setTag(tagcode.trim());

        titleLayout.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        TextView zbqTextView = new TextView(context);
        zbqTextView.setLayoutParams(bqParams);
        zbqTextView.setGravity(Gravity.CENTER_VERTICAL);
        // Example: the fourth new system gets index 3, which maps to reg_error_tip; the seventh
        // gets 6, and 6 % 6 = 0 gives theme_mint_blue again.
        if(!colorSet.containsKey(""+tagcode)){
            colorSet.put(""+tagcode,colorSet.size());
        }
        int setColorId = 0;
        int colorId = colorSet.get(""+tagcode)%6;
        if(colorId==0){
            setColorId = R.color.theme_mint_blue;
        }else if(colorId==1){
            setColorId = R.color.orange;
        }else if(colorId==2){
            setColorId = R.color.reg_selected_school_text;
        }else if(colorId==3){
            setColorId = R.color.reg_error_tip;
        }else if(colorId==4){
            setColorId = R.color.reg_selected_school_text;
        }else if(colorId==5){
            setColorId = R.color.orange;
        }
        zbqTextView.setBackgroundResource(setColorId);
        titleLayout.setPadding(DensityUtil.dp2px(context, 10),DensityUtil.dp2px(context, 10),DensityUtil.dp2px(context, 10),DensityUtil.dp2px(context, 3));

        titleLayout.addView(zbqTextView);
        titleLayout.addView(tab);//添加到titleLayout里面

        categoryViews.add(titleLayout);
        container.addView(titleLayout);//添加到container里面

        FrameLayout.LayoutParams myParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(myParams);//设置宽高

        // Inflated with no parent, so the root's layout params from the XML are not applied.
        GridView gridView =(MyGridView) this.inflater.inflate(R.layout.more_fwlb_layout_bsdt, null);
        menuAdapter = new FwlbGridAdapter(this,hashmap.get(tagcode),null,"","0");
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //为GridView注册监听器
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Reads the tapped bean from the map captured when this block was built, at the
                // same position as the adapter row, and sends its name, id and system together
                // with the last raw response.
                Intent intent=new Intent();
                intent.putExtra("menuname",hashmap.get(tagcode).get(arg2).getName());
                intent.putExtra("xzid",hashmap.get(tagcode).get(arg2).getId());
                intent.putExtra("systemsource",hashmap.get(tagcode).get(arg2).getSystem());
                intent.putExtra("result",result);
                intent.setClass(context,FdybsdtShActivity.class);
                startActivity(intent);
            }
        });
        container.addView(gridView);


        TextView lineView = new TextView (LclbNewActivity.this);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  DensityUtil.dp2px(context, 8));

        lineView.setBackgroundColor(ColorUtil.getColor(context, R.color.textbgcol));
        lineView.setLayoutParams(lineParams);
        container.addView(lineView);

        // 记录选中菜单所在行的偏移，用于之后滚动定位
        if(hashmap.get(tagcode)!=null&&hashmap.get(tagcode).size()>0){
            if(tagcode.trim().equals(selectedSystem.trim())){
                for(int i=0;i<hashmap.get(tagcode).size();i++){
                    if(hashmap.get(tagcode).get(i).getId().trim().equals(selectedId)){
                        // Items in the first three positions leave scrollTop as it is; for i = 7,
                        // 7 / 3 = 2 rows of 60dp plus 40dp gives 160dp, converted to pixels, and
                        // the title row's top is added later in onWindowFocusChanged.
                        if(i>2){
                            scrollTop = DensityUtil.dp2px(context, (i / 3) * 60 + 40);
                        }
                    }

                }
            }

        }

    }

    /**
     * Pixel offset of the preselected menu inside its block, starting at 0; the focus handler adds
     * the block's top before scrolling.
     */
    private Integer scrollTop = 0;
    /**
     * Preselection from the intent; selectedSystem is set to empty in onCreate because it is
     * trimmed without a null check, while selectedId may stay null and is checked where it is
     * read.
     */
    String selectedSystem = "";
    String selectedId = "";
    String menuName = "";

    /**
     * Requests the menus of one system with step xqerWorkflowGetLcid; the response replaces result
     * and rebuilds the blocks through showMenuData. A JSONException passed to callbackError shows
     * a no-data toast, any other error a network-unavailable toast.
     */
    private void loadMenusBySystem(String system) {

        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowGetLcid";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "dynsh");
        map.put("step", "xqerWorkflowGetLcid");
        map.put("system", system);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseinfo) {
                try {
                    result = responseinfo;
                    showMenuData(result);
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
            public boolean validate(String httpResult) {
                return false;
            }
        });
        request.execute(context, "lclb",mode);
    }



    /**
     * Rebuilds the block list in categoryContainer, one block per qbfwArray entry, with menus
     * taken from menuMap. An empty qbfwArray replaces the whole content view with a no-services
     * message, tabs included.
     */
    @SuppressLint("ResourceAsColor")
    private void renderCategories(HashMap<String,List<FwlbBean>> menuAdapter,String moreTags,String allTags) {
        // renderModules put categoryContainer directly inside its MyScrollView, so the parent is
        // that scroll view.
        scrollView = (MyScrollView) categoryContainer.getParent();
        if(qbfwArray.length()>0){
            try {
                // Clearing first makes each menus response replace the blocks instead of adding to
                // them; a JSON error mid-loop leaves the blocks built so far.
                categoryContainer.removeAllViews();

                for(int i =0;i<qbfwArray.length();i++) {
                    JSONObject menuItem = qbfwArray.getJSONObject(i);
                    String system = menuItem.getString("system");
                    String sourcename = menuItem.getString("source");
                    if(system==null)system="";
                    Logger.d("items.isEmpty()=" + menuMap.isEmpty());
                    // The loop index is passed so that only the first block's title wraps its
                    // height.
                    buildCategoryView(categoryContainer, system,sourcename, menuMap,i);

                }
            } catch (Exception e) {

            }
        }else{
            LinearLayout temp = new LinearLayout(this);
            temp.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tempParams.setMargins(8, 10, 8, 0);
            temp.setLayoutParams(tempParams);
            TextView text = new TextView(this);
            text.setText("暂无其他服务，新的服务将逐步增加，敬请关注");
            temp.addView(text, tempParams);
            temp.setBackgroundResource(R.color.textbgcol);
            setContentView(temp);
        }

    }

    /**
     * Builds the screen from the modules array: a header inflated from item_moreservice_head_fdy
     * holding the tab strip, above a scroll view wrapping a fresh categoryContainer. It then loads
     * the selected tab's menus; an empty array shows the no-services message instead.
     */
    @SuppressLint("ResourceAsColor")
    private void renderModules(JSONArray fwlx) {
        categoryContainer = new LinearLayout(this);
        categoryContainer.setOrientation (LinearLayout.VERTICAL);
        categoryContainer.setBackgroundColor (ColorUtil.getColor(context, R.color.textbgcol));
        scrollView = new MyScrollView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams (params2);
        scrollView.addView (categoryContainer);
        scrollView.setBackgroundResource(R.color.textbgcol);
        // Returning false leaves every touch to the scroll view's own handling.
        scrollView.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        LinearLayout linearLayout = new LinearLayout (this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_moreservice_head_fdy, null);
        tabContainer = (LinearLayout) view.findViewById(R.id.serverpg_tab) ;//显示tabitem的容器
        linearLayout.addView (view, params3);
        linearLayout.addView (scrollView);
        linearLayout.setOrientation (LinearLayout.VERTICAL);


        DebugLog.log(TAG, "HomePageActivity");

        // inflater has to be set here, before any menus response reaches buildCategoryView, which
        // inflates the grids with it.
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(fwlx.length()>0){
            try {
                tabContainer.removeAllViews();
                categoryContainer.removeAllViews();

               this.tabItems.clear();
                for(int i =0;i<fwlx.length();i++) {

                    JSONObject menuItem = fwlx.getJSONObject(i);
                    String system = menuItem.getString("system");
                    String source = menuItem.getString("source");
                    if(system==null)system="";
                 final TabItem1 tabitem = new
                            TabItem1(this,"line");

                    tabitem.setSys(system);
                    tabitem.getItemText().setText(source);


                    // Example: with selectedSystem "B" and tabs A, B, C only B is selected; with
                    // it empty, A, the first, is selected.
                    if(selectedSystem!=null &&!selectedSystem.trim().equals("")){
                        if(selectedSystem.trim().equals(system.trim())){
                            tabitem.setSelect(true);
                        }else{
                            tabitem.setSelect(false);
                        }
                    }else {
                        if (i == 0) {
                            tabitem.setSelect(true);


                        } else {
                            tabitem.setSelect(false);
                        }
                    }

                    tabItems.add(tabitem);
                    // position is captured per tab so that the click finds its own entry in
                    // tabItems.
                    final int position = i;
                    tabitem.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View v) {
                            for (TabItem1 tabItem : tabItems) {
                                tabItem.setSelect(false);
                            }
                            tabItems.get(position).setSelect(true);

                            loadMenusBySystem(tabItems.get(position).getSys());

                        }
                    });


                    tabContainer.addView (tabitem);

                }
            } catch (Exception e) {

            }

            // The selected tab's system is requested here, the first tab's when none is selected.
            setContentView (linearLayout);
            // If several tabs are selected, the last of them wins.
            if(tabItems!=null&&tabItems.size()>0) {

                TabItem1 tabItem = tabItems.get(0);
                for (TabItem1 item : tabItems) {
                    if (item.getSelect()) tabItem = item;
                }
                loadMenusBySystem(tabItem.getSys());
            }
        }else{
            LinearLayout temp = new LinearLayout(this);
            temp.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tempParams.setMargins(8, 10, 8, 0);
            temp.setLayoutParams(tempParams);
            TextView text = new TextView(this);
            text.setText("暂无其他服务，新的服务将逐步增加，敬请关注");
            temp.addView(text, tempParams);
            temp.setBackgroundResource(R.color.textbgcol);
            setContentView(temp);
        }

    }
    /**
     * Maps each qbfw entry's system to FwlbBeans for its menus, after storing the array in
     * qbfwArray; num is optional and defaults to empty. A menu is marked "1" only when both its
     * non-blank system and id equal the preselection. A repeated system overwrites the earlier
     * list, and on a JSONException the entries parsed so far are returned.
     */
    private HashMap<String,List<FwlbBean>> parseMenuMap (String jsonstr) {
        List<FwlbBean> list;
        HashMap<String,List<FwlbBean>> fwlxMap=new HashMap<>();
        try {
            JSONObject menuObj = new JSONObject(jsonstr);// 传输的json以qbfw为入口

            JSONArray qbfw=menuObj.getJSONArray("qbfw");

            qbfwArray = qbfw;
            for(int i=0;i<qbfw.length();i++) {
              JSONObject fwlxObj = qbfw.getJSONObject(i);
              String system = fwlxObj.getString("system");

              JSONArray fwlb = fwlxObj.getJSONArray("menus");
              list = new ArrayList<>();
              for (int j=0; j < fwlb.length(); j++) {
                  JSONObject obj = fwlb.getJSONObject(j);
                  String id = obj.getString("id");
                  String name = obj.getString("name");
                  String num = "";
                  if(obj.has("num")) {
                      num= obj.getString("num");
                  }
                  String selected="0";

                  if(system!=null&&system.trim().length()>0&&system.equals(selectedSystem)){
                      if(id!=null&&id.trim().length()>0&&id.equals(selectedId)){
                          selected = "1";
                      }
                  }
                  FwlbBean result =new FwlbBean(system,id,name,selected);
                  result.setNum(num);
                  list.add(result);
              }
              fwlxMap.put(system,list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fwlxMap;
    } //menus --> id / name

    /**
     * Asks the same endpoint for the list of systems with step xqerWorkflowGetModule and no system
     * parameter; parseModules then builds the tabs, which in turn load the first menus. The error
     * toasts match loadMenusBySystem.
     */
    private void requestModules() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowGetLcid";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "dynsh");
        map.put("step", "xqerWorkflowGetModule");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseinfo) {
                try {
                    result = responseinfo;
                    parseModules(result);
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
            public boolean validate(String httpResult) {
                return false;
            }
        });
        request.execute(context, "lclb",mode);
    }

    private FwlbGridAdapter menuAdapter;

    /**
     * Reads the preselection and the initial result from the intent, then starts the module
     * request; the layout set here is replaced by renderModules once that response arrives.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        context = this;
        firstLayout = true;

        menuMap = new HashMap<>();
        tvTitle.setText("选择服务类别");
        setContentView (R.layout.activity_lclb_new);
        result = getIntent().getStringExtra("all");
        selectedId = getIntent().getStringExtra("xzid");
        menuName = getIntent().getStringExtra("name");
        selectedSystem = getIntent().getStringExtra("system");
        if(selectedSystem==null)selectedSystem="";
        requestModules();

    }

    @Override
    protected void onDestroy () {
        DebugLog.log(TAG, "onDestroy()...");
        super.onDestroy ();

    }



    /**
     * Adds a spacer below the last block, sized from the laid-out heights, then posts the first
     * scroll so that it runs after the spacer has been laid out.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Runs once: firstLayout stays true until a focus gain, or categories built while the
        // window has the focus, finds categoryContainer with children.
        if (hasFocus && firstLayout) {
            if (categoryContainer != null) {
                int conLength = categoryContainer.getChildCount();
                if (conLength > 0) {
                    int scrollViewHeight = scrollView.getHeight();

                    // 计算底部占位高度，使最后一个分类也能滚动到顶部
                    int headerHeight = scrollViewHeight - categoryContainer.getChildAt(categoryContainer.getChildCount() - 1).getHeight() - DensityUtil.dp2px(context, 40);
                    // Example: with a 1200px scroll view, a 24px last child (the divider) and 40dp
                    // worth 120px, headerHeight is 1200 - 24 - 120 = 1056px.
                    LinearLayout tempHeaderView = new LinearLayout(context);
                    LinearLayout.LayoutParams headlp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerHeight);

                    tempHeaderView.setLayoutParams(headlp);
                    headHeight = categoryContainer.getChildAt(categoryContainer.getChildCount() - 1).getHeight();

                    categoryContainer.addView(tempHeaderView);
                    firstLayout = false;
                    scrollView.post(new Runnable() {
                        public void run() {

                            if(selectedId!=null&&!selectedId.trim().equals("")){
                                // The title row tagged with the preselected system heads the
                                // category that scrollTop was measured in.
                                for(int i=0;i<categoryViews.size();i++) {
                                    if (selectedSystem.trim().equals(categoryViews.get(i).getTag())) {
                                        scrollTop += categoryViews.get(i).getTop();
                                    }
                                }
                            }

                            // The target is capped at the scroll view's height: scrollTop 480 plus
                            // a row top of 900 gives 1380, so a 1200px view scrolls to 1200.
                            int scrollViewHeight = scrollView.getHeight();

                            if(scrollTop>0) {
                                Logger.d("mUnitTop=" + String.valueOf(scrollTop));
                            }
                            if (scrollTop > scrollViewHeight) {
                                scrollView.scrollTo(0, scrollViewHeight);
                            } else {
                                scrollView.scrollTo(0, scrollTop);
                            }

                        }
                    });

                }
            }
        }
    }
    /**
     * Keeps the default back behavior, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
