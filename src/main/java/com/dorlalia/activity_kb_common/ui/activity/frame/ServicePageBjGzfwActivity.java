/*
 * Lets the user pick, per module tab, which services to follow (at most 8 per module), reorder
 * them by drag, and save the choice for the current user. onCreate reads the module list from the
 * intent and each module's saved picks from LocalStore into selectedSubjects. It then builds one
 * tab per module and calls refreshSelected, which fetches the current module's services and
 * rebuilds the grouped grids through parseServiceJson and showGroups. Grid clicks, strip clicks
 * and drags all edit selectedSubjects for the current sysCode, and the save button writes every
 * module's list back as JSON.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.FwgroupBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.qianmo.dragrecyclerview.MyAdapter;
import com.qianmo.dragrecyclerview.OnRecyclerItemClickListener;
import com.qianmo.dragrecyclerview.Subject;
import com.qianmo.dragrecyclerview.SwipeRecyclerView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;

import app.menu.DrawableLoader;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DensityUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import app.adapter2.MenuGridAdapter;

/**
 *模块编辑页
 */
public class ServicePageBjGzfwActivity extends ValvotorActivity {

    private Context pageContext;
    /**
     * Tag used only by the onDestroy debug log.
     */
    private static String logTag = "ServerPageActivity";

    private LinearLayout saveLayout;

    private HashMap<String,CustMenuItem> menuItemMap = new HashMap<String, CustMenuItem>();

    private HashMap<String, List<CustMenuItem>> groupMap;

    /**
     * Created in onCreate before any method reads or writes saved data.
     */
    private LocalStore storage;

    private LinearLayout notifyLayout;

    private LinearLayout tipLayout;
    private LinearLayout categoryLayout;

    private RelativeLayout textLayout;
    private RelativeLayout emptyLayout;

    private EditText searchEdit;
    private TextView searchText;
    /**
     * Code of the module whose tab is selected; every lookup into selectedSubjects uses it, so
     * switching tabs changes which list all handlers edit.
     */
    private String sysCode;
    /**
     * Full tab text of the current module, used in the 8-item limit toast.
     */
    private String sysName;
    private ArrayList<TabItem1> tabItems = new ArrayList<TabItem1>();
    private LinearLayout tabLayout;

    /**
     * Strip of followed services for the current module; its positions match the order of
     * selectedSubjects.get(sysCode).
     */
    private SwipeRecyclerView recyclerView;
    private MyAdapter adapter;

    private ItemTouchHelper itemTouchHelper;

    private LayoutInflater inflater;


    /**
     * Raw text of the last accepted service response; parseServiceJson parses it and renderGroups
     * overwrites it from serverJson.
     */
    private String jsonData = "";


    /**
     * Search filter; a menu is kept only when its name contains this text (case-sensitive), and an
     * empty or null keyword keeps all menus.
     */
    private String keyword = "";

    /**
     * Module code mapped to its ordered list of followed subjects; filled for every module in
     * onCreate, shown in the strip for the current one and serialised per module on save.
     */
    Map<String, List<Subject>> selectedSubjects = new HashMap<String, List<Subject>>();

    /**
     * Menu codes followed in the current module, each mapped to "1"; rebuilt by refreshSelected
     * and used by the parsers to set each grid item's state to "1" or "0".
     */
    private Map<String,String> selectedCodes = new HashMap<String, String>();

    /**
     * Menu code mapped to the group label given when it was followed from a grid ("其他"); the entry
     * is removed when it is unfollowed from the strip.
     */
    private Map<String, String> subjectGroupNames = new HashMap<String, String>();

    /**
     * Vertical list of group headers and grids inside the scroll view; replaced by showGroups, but
     * only emptied and refilled by renderGroups.
     */
    private LinearLayout groupContainer;



    /**
     * Parallel to gridViews: index i of both lists belongs to the same group, which lets the strip
     * click rebind the matching grid cell; both are cleared before each rebuild.
     */
    private List<MenuGridAdapter> gridAdapters = new ArrayList<MenuGridAdapter>();
    private List<MyGridView> gridViews = new ArrayList<MyGridView>();

    private MyScrollView scrollView;
    /**
     * Last parsed service response, kept so a search can re-filter without another request.
     */
    JSONObject serverJson;

    private TextView emptyView;


    /**
     * Appends one group to the container: a header row with a 4x16dp coloured bar and the group
     * name, a grid of its menus, and an 8dp grey spacer. Uses the inflater that showGroups sets,
     * so showGroups must have run first. The grid's click handler toggles the tapped menu between
     * followed and not followed for the current module.
     */
    @SuppressLint("ResourceAsColor")
    private void addGroupView(LinearLayout groupContainer, String groupName, List<CustMenuItem> menus,int position) {
        TextView textView = new TextView(this);
        textView.setText(groupName);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        textView.setTextColor(ColorUtil.getColor(pageContext, R.color.textbtcol));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(pageContext, 40));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 16));
        params2.gravity = Gravity.CENTER_VERTICAL;
        params.gravity = Gravity.CENTER_VERTICAL;
        params3.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params2);
        textView.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        LinearLayout groupContainer1 = new LinearLayout(context);
        groupContainer1.setOrientation(LinearLayout.HORIZONTAL);
        groupContainer1.setLayoutParams(params);
        TextView textView1 = new TextView(context);
        textView1.setLayoutParams(params3);
        textView1.setGravity(Gravity.CENTER_VERTICAL);
        textView1.setBackgroundResource(R.color.theme_mint_blue2);
        groupContainer1.setPadding(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        groupContainer1.addView(textView1);
        groupContainer1.addView(textView);
        groupContainer.addView(groupContainer1);
        // The container's parent is the scroll view, so it gets FrameLayout params with full width
        // and wrapped height.
        groupContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        MyGridView groupGridView = (MyGridView) inflater.inflate(R.layout.more_server_layout_two, null);
        // 创建适配器
        final MenuGridAdapter gridAdapter = new MenuGridAdapter(this, menus, null, "","1");
        gridAdapters.add(gridAdapter);
        gridViews.add(groupGridView);
        // A transparent selector stops the grid from drawing its default pressed highlight over
        // the cells.
        groupGridView.setSelector(new ColorDrawable(0));
        groupGridView.setAdapter(gridAdapter);
        groupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A menu already in selectedCodes is unfollowed: its code is dropped, its cell
                // goes back to state "0", and every subject with the same menu code is removed
                // from the current module's list.
                if (selectedCodes.containsKey(gridAdapter.getList().get(position).getDm())) {
                    selectedCodes.remove(gridAdapter.getList().get(position).getDm());
                    gridAdapter.getList().get(position).setState("0");
                    for (int j = 0; j < selectedSubjects.get(sysCode).size(); j++) {
                        if (selectedSubjects.get(sysCode).get(j).getMenucode().equals(gridAdapter.getList().get(position).getDm())) {
                            selectedSubjects.get(sysCode).remove(selectedSubjects.get(sysCode).get(j));
                        }
                    }
                } else {
                    // The limit is checked only when adding, against the current module's list; on
                    // the ninth pick the toast shows and nothing changes.
                    if (selectedSubjects.get(sysCode).size() >= 8) {
                        Toast.makeText(pageContext, sysName + "只支持关注8个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    gridAdapter.getList().get(position).setState("1");
                    // Grid picks get the label "其他", which is also passed into the new Subject
                    // below.
                    subjectGroupNames.put(gridAdapter.getList().get(position).getDm(),"其他");

                    // The strip icon is resolved from the menu code.
                    int img = DrawableLoader.getDrawableId(gridAdapter.getList().get(position).getDm(), pageContext);
                    Subject subject = new Subject("", subjectGroupNames.get(gridAdapter.getList().get(position).getDm()), gridAdapter.getList().get(position).getDm(), gridAdapter.getList().get(position).getMenuName());
                    subject.setImg(img);
                    selectedSubjects.get(sysCode).add(subject);
                    selectedCodes.put(gridAdapter.getList().get(position).getDm(), "1");
                }
                // Hands the updated list to the strip adapter, then rebinds only the tapped cell
                // rather than the whole grid.
                adapter.addAll(selectedSubjects.get(sysCode));
                refreshGridItem(gridAdapter,groupGridView,position);
                // The "nothing followed" hint tracks whether the current module's list is empty
                // after the change.
                if (selectedSubjects.get(sysCode).isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
        groupContainer.addView(groupGridView);
        TextView tv = new TextView(this);
        tv.setBackgroundColor(ColorUtil.getColor(pageContext, R.color.textbgcol));
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 8)));
        groupContainer.addView(tv);
    }

    /**
     * Requests the services of module sys with a GET and, when the answer arrives for the module
     * still selected, stores side data and rebuilds the grids through parseServiceJson.
     */
    private void loadServices(String sys) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "fwnew");
        params.put("step", "getServicesByModule");
        params.put("sys", sys);

        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(pageContext);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Drops answers that arrive after the user switched tabs; otherwise a slow reply
                // for an earlier module would redraw the grids with that module's services while
                // sysCode already names another one.
                if (!sys.equals(sysCode)) {
                    return;
                }

                Logger.e("TEST",result);
                try {
                    JSONObject resultObject = new JSONObject(result);
                    if (resultObject.has("product")) {
                        JSONArray array = resultObject.getJSONArray("product");
                        // An empty string is stored when "product" is absent, so no product list
                        // from an earlier response remains.
                        storage.setProductList(array.toString());
                    } else
                        storage.setProductList("");

                    // The "kingoh5url" value is saved under the key "xqe" only when present;
                    // otherwise the previous value stays.
                    if (resultObject.has("kingoh5url")) {
                        String kingoh5url = resultObject.getString("kingoh5url");
                        storage.putString("xqe", kingoh5url);
                    }

                    jsonData = result;
                    parseServiceJson();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "no data returned", any other error as a network
                // failure.
                if (error instanceof JSONException) {
                    ToastUtil.show(pageContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(pageContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                // Every response is accepted; parse errors are handled inside callback.
                return true;
            }
        });
        hr.execute(pageContext, "mt_xnxq", httpmode);
    }

    /**
     * Switches the page to the current module: rebuilds selectedCodes from its saved list, sets
     * the empty hint, starts the service request and shows the list in the strip. Needs adapter
     * and emptyView, so onCreate calls it only after initRecyclerView; a missing list for sysCode
     * raises an exception that is caught and printed.
     */
    private void refreshSelected() {
        try {
            // The hint is shown first and hidden below only when the list has items.
            emptyView.setVisibility(View.VISIBLE);
            selectedCodes.clear();
            //先获取选中的服务,设置选中状态
            List<Subject> selectedSubject = selectedSubjects.get(sysCode);
            for (int j = 0; j < selectedSubject.size(); j++) {
                selectedCodes.put(selectedSubject.get(j).getMenucode(), "1");
            }
            if (selectedSubjects.get(sysCode).isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // The request runs asynchronously, so the strip is filled right away while the grids
            // update when the reply comes.
            loadServices(sysCode);
            adapter.addAll(selectedSubjects.get(sysCode));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up the followed-services strip: a 4-column grid, a click that unfollows an item, and a
     * long-press drag that reorders the current module's list in place.
     */
    private void initRecyclerView() {
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Spacing of 4 pixels between cells, outer edges included; see GridSpacingItemDecoration
        // for the split.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 4, true));
        adapter = new MyAdapter(pageContext);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The layout position indexes straight into selectedSubjects.get(sysCode); this
                // holds because onMove reorders that same list as the strip moves.
                if(menuItemMap.containsKey(selectedSubjects.get(sysCode).get(vh.getLayoutPosition()).getMenucode())){
                    menuItemMap.get(selectedSubjects.get(sysCode).get(vh.getLayoutPosition()).getMenucode()).setState("0");
                }
                String menucode = selectedSubjects.get(sysCode).get(vh.getLayoutPosition()).getMenucode().trim();
                //先在对应的分组中，移除该选项
                boolean isBreak = false;
                // Finds the first grid cell whose trimmed code equals the tapped menu code, resets
                // it to "0" and rebinds that cell; the flag stops the outer loop once found.
                for(int i=0;i<gridAdapters.size();i++){
                    for(int j=0;j<gridAdapters.get(i).getList().size();j++){
                        if(menucode.equals(gridAdapters.get(i).getList().get(j).getDm().trim())){
                            gridAdapters.get(i).getList().get(j).setState("0");
                            refreshGridItem(gridAdapters.get(i),gridViews.get(i),j);
                            isBreak = true;
                            break;
                        }
                    }
                    if(isBreak){
                        break;
                    }
                }
                // Must run before the removal below, because after it the same position points at
                // the next subject.
                subjectGroupNames.remove(selectedSubjects.get(sysCode).get(vh.getLayoutPosition()).getMenucode());
                selectedSubjects.get(sysCode).remove(selectedSubjects.get(sysCode).get(vh.getLayoutPosition()));
                if (selectedCodes.containsKey(menucode)) {
                    selectedCodes.remove(menucode);
                }
                if (selectedSubjects.get(sysCode).isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // Refreshes the strip from the shortened list so the remaining items shift left.
                ServicePageBjGzfwActivity.this.adapter.addAll(selectedSubjects.get(sysCode));
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Drags start only here, because isLongPressDragEnabled returns false; the 70 ms
                // vibration marks the start.
                itemTouchHelper.startDrag(vh);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
        });
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // With the grid layout used here, items may move in all four directions; swipe
                // flags are 0 in both cases, so swipe-to-dismiss is off.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
                    return dragFlags;
                } else {
                    int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                    return dragFlags;
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moves the item one neighbour at a time so the list order matches the strip;
                // dragging from 0 to 2 in [A, B, C] swaps (0,1) then (1,2), giving [B, A, C] then
                // [B, C, A]. The new order is what the save button writes.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(selectedSubjects.get(sysCode), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(selectedSubjects.get(sysCode), i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Grey highlight while the item is in any non-idle action state; clearView below
                    // clears it.
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // 0 is a fully transparent colour, removing the highlight set in onSelectedChanged.
                viewHolder.itemView.setBackgroundColor(0);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Turns jsonData into groups and shows them: each entry of "groups" becomes a group whose
     * comma-separated "menus" codes are mapped to its groupid, and an "其它" group with id qt_0000
     * is added last. Each entry of "menus" is filtered by keyword, given state "1" or "0" from
     * selectedCodes and put into its mapped group, or into qt_0000 when its code is not listed. A
     * missing required key sends the whole parse to the catch, which clears the grids and shows
     * the empty layout.
     */
    public void parseServiceJson() {
        try {
            // Both lists are cleared first so their indexes match only the grids about to be
            // built.
            gridAdapters.clear();
            gridViews.clear();
            serverJson = new JSONObject(jsonData);
            List<FwgroupBean> groups = new ArrayList<FwgroupBean>();
            Map<String, String> groupMap = new HashMap<String, String>();
            Map<String, List<CustMenuItem>> groupItemMap = new HashMap<String, List<CustMenuItem>>();
            if (serverJson.has("groups") && serverJson.getJSONArray("groups").length() > 0) {
                JSONArray jsongroups = serverJson.getJSONArray("groups");
                for (int j = 0; j < jsongroups.length(); j++) {
                    JSONObject gp = jsongroups.getJSONObject(j);
                    String groupid = gp.getString("groupid");
                    FwgroupBean fg = new FwgroupBean();
                    fg.setGroupid(groupid);
                    fg.setName(gp.getString("name"));
                    String menus = gp.getString("menus");
                    // Empty codes from stray commas are skipped; a code listed by several groups
                    // ends up in the last one, because each put overwrites the earlier groupid.
                    if (menus != null && !menus.isEmpty()) {
                        String[] menuArr = menus.split(",");
                        for (int i = 0; i < menuArr.length; i++) {
                            String menucode = menuArr[i];
                            if (menucode != null && !menucode.isEmpty()) {
                                groupMap.put(menucode, groupid);
                            }
                        }
                    }
                    List<CustMenuItem> menuList = new ArrayList<CustMenuItem>();
                    groupItemMap.put(groupid, menuList);
                    fg.setMenus(menuList);
                    groups.add(fg);
                }
            }
            //设置一个其他分组
            FwgroupBean qt = new FwgroupBean();
            String groupid = "qt_0000";
            qt.setGroupid(groupid);
            qt.setName("其它");
            List<CustMenuItem> menuList = new ArrayList<CustMenuItem>();
            groupItemMap.put(groupid, menuList);
            qt.setMenus(menuList);
            groups.add(qt);
            if (serverJson.has("menus") && serverJson.getJSONArray("menus").length() > 0) {
                JSONArray jsonArray = serverJson.getJSONArray("menus");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    String menuCode = jObject.getString("menuCode");
                    String menuName = jObject.getString("menuName");
                    String linkFile = jObject.getString("linkFile");
                    String state = jObject.getString("state");
                    String type = jObject.getString("type");
                    JSONArray extentArray = null;
                    // "extent" is optional: when it is missing or not an array, the menu gets an
                    // empty extent list.
                    try {
                        extentArray = jObject.getJSONArray("extent");
                    } catch (Exception ex) {
                        extentArray = new JSONArray();
                    }
                    ArrayList<ExtentBean> extentList = new ArrayList<ExtentBean>();
                    for (int j = 0; j < extentArray.length(); j++) {
                        JSONObject extentJson = extentArray.getJSONObject(j);
                        String extentName = extentJson.getString("opname");
                        String extentRoute = extentJson.getString("route");
                        extentList.add(new ExtentBean(extentName, extentRoute));
                    }
                    // Filtering happens after the extent parse, so a bad extent entry still aborts
                    // the parse even for a menu the keyword would hide.
                    if (keyword != null && !keyword.isEmpty()) {
                        if (!menuName.contains(keyword)) {
                            continue;
                        }
                    }
                    CustMenuItem item = new CustMenuItem(menuCode, menuName, linkFile, null, null, type, extentList,sysCode);
                    if (selectedCodes.containsKey(menuCode)) {
                        item.setState("1");
                    } else {
                        item.setState("0");
                    }
                    if (groupMap.containsKey(menuCode)) {
                        groupItemMap.get(groupMap.get(menuCode)).add(item);
                    } else {
                        List<CustMenuItem> listqt = groupItemMap.get("qt_0000");
                        listqt.add(item);
                    }
                }
            }
            // Groups left with no menus after filtering are skipped inside showGroups.
            showGroups(groups);

        } catch (Exception e) {
            e.printStackTrace();
            notifyLayout.removeAllViews();
            emptyLayout.setVisibility(View.VISIBLE);
            ToastUtil.show(pageContext, "服务器无数据返回");
        }
    }

    /**
     * 点关键词搜索的时候重新渲染
     */
    public void renderGroups() {
        // Repeats the parse of parseServiceJson on the cached serverJson with the current keyword,
        // but refills the existing groupContainer instead of building a new scroll view. It
        // depends on an earlier showGroups call for groupContainer and the inflater; any
        // exception, including one raised when no response has been parsed yet, is swallowed and
        // the page stays as it was.
        try {
            gridAdapters.clear();
            gridViews.clear();
            // Reparses a copy of the cached response, so the filter always starts from the full
            // menu list rather than from an earlier filtered result.
            jsonData = serverJson.toString();
            JSONObject serverJson = new JSONObject(jsonData);
            List<FwgroupBean> groups = new ArrayList<FwgroupBean>();
            Map<String, String> groupMap = new HashMap<String, String>();
            Map<String, List<CustMenuItem>> groupItemMap = new HashMap<String, List<CustMenuItem>>();
            if (serverJson.has("groups") && serverJson.getJSONArray("groups").length() > 0) {
                JSONArray jsongroups = serverJson.getJSONArray("groups");
                for (int j = 0; j < jsongroups.length(); j++) {
                    JSONObject gp = jsongroups.getJSONObject(j);
                    String groupid = gp.getString("groupid");
                    FwgroupBean fg = new FwgroupBean();
                    fg.setGroupid(groupid);
                    fg.setName(gp.getString("name"));
                    String menus = gp.getString("menus");
                    if (menus != null && !menus.isEmpty()) {
                        String[] menuArr = menus.split(",");
                        for (int i = 0; i < menuArr.length; i++) {
                            String menucode = menuArr[i];
                            if (menucode != null && !menucode.isEmpty()) {
                                groupMap.put(menucode, groupid);
                            }
                        }
                    }
                    List<CustMenuItem> menuList = new ArrayList<CustMenuItem>();
                    groupItemMap.put(groupid, menuList);
                    fg.setMenus(menuList);
                    groups.add(fg);
                }
            }
            //设置一个其他分组
            FwgroupBean qt = new FwgroupBean();
            String qtGroupid = "qt_0000";
            qt.setGroupid(qtGroupid);
            qt.setName("其它");
            List<CustMenuItem> qtMenuList = new ArrayList<CustMenuItem>();
            groupItemMap.put(qtGroupid, qtMenuList);
            qt.setMenus(qtMenuList);
            groups.add(qt);
            if (serverJson.has("menus") && serverJson.getJSONArray("menus").length() > 0) {
                JSONArray jsonArray = serverJson.getJSONArray("menus");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    String menuCode = jObject.getString("menuCode");
                    String menuName = jObject.getString("menuName");
                    String linkFile = jObject.getString("linkFile");
                    String state = jObject.getString("state");
                    String type = jObject.getString("type");
                    JSONArray extentArray = null;
                    try {
                        extentArray = jObject.getJSONArray("extent");
                    } catch (Exception ex) {
                        extentArray = new JSONArray();
                    }
                    ArrayList<ExtentBean> extentList = new ArrayList<ExtentBean>();
                    for (int j = 0; j < extentArray.length(); j++) {
                        JSONObject extentJson = extentArray.getJSONObject(j);
                        String extentName = extentJson.getString("opname");
                        String extentRoute = extentJson.getString("route");
                        extentList.add(new ExtentBean(extentName, extentRoute));
                    }
                    if (keyword != null && !keyword.isEmpty()) {
                        if (!menuName.contains(keyword)) {
                            continue;
                        }
                    }
                    CustMenuItem item = new CustMenuItem(menuCode, menuName, linkFile, null, null, type, extentList,sysCode);
                    if (selectedCodes.containsKey(menuCode)) {
                        item.setState("1");
                    } else {
                        item.setState("0");
                    }
                    if (groupMap.containsKey(menuCode)) {
                        groupItemMap.get(groupMap.get(menuCode)).add(item);
                    } else {
                        List<CustMenuItem> listqt = groupItemMap.get("qt_0000");
                        listqt.add(item);
                    }
                }
            }
            Logger.d("groups=" + groups.toString());
            // Always true, since the qt_0000 group is always added; the empty layout depends only
            // on whether any group kept at least one menu.
            if (groups.size() > 0) {
                groupContainer.removeAllViews();
                boolean isshow = false;
                for (int j = 0; j < groups.size(); j++) {
                    FwgroupBean fwgroupBean = groups.get(j);
                    String groupid = fwgroupBean.getGroupid();
                    String groupName = fwgroupBean.getName();
                    if (fwgroupBean.getMenus() != null && fwgroupBean.getMenus().size() > 0) {
                        addGroupView(groupContainer, groupName, fwgroupBean.getMenus(),j);
                        isshow = true;
                    }
                }
                if (!isshow) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }

            } else {
                groupContainer.removeAllViews();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new scroll view holding a fresh groupContainer, adds one header and grid for each
     * group that has menus, and puts the result into notifyLayout in place of the previous views.
     * It also sets the inflater that addGroupView needs.
     */
    public void showGroups(List<FwgroupBean> groups) {
        notifyLayout.removeAllViews();
        // A new container is made on every call, so renderGroups afterwards fills this one.
        groupContainer = new LinearLayout(this);
        groupContainer.setOrientation(LinearLayout.VERTICAL);
        groupContainer.setBackgroundColor(ColorUtil.getColor(pageContext, R.color.white));
        scrollView = new MyScrollView(this);
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams scroll_view_param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams scroll1_view_param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scroll_view_param);
        scrollView.addView(groupContainer);
        scrollView.setBackgroundResource(R.color.huidi);
        LinearLayout groupe = new LinearLayout(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupe.addView(scrollView);
        groupe.setOrientation(LinearLayout.VERTICAL);

        // Because qt_0000 is always present, the first branch runs after every successful parse;
        // the empty layout shows only when every group is empty.
        if (groups.size() > 0) {
            try {
                groupContainer.removeAllViews();
                boolean isshow = false;

                for (int j = 0; j < groups.size(); j++) {
                    FwgroupBean fwgroupBean = groups.get(j);
                    String groupid = fwgroupBean.getGroupid();
                    String groupName = fwgroupBean.getName();
                    if (fwgroupBean.getMenus() != null && fwgroupBean.getMenus().size() > 0) {
                        addGroupView(groupContainer, groupName, fwgroupBean.getMenus(),j);
                        isshow = true;
                    }
                }
                if (!isshow) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            notifyLayout.addView(groupe);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // The tip, category and text sections are only ever made visible here, once at least one
        // grid has been built.
        if (gridAdapters != null && gridAdapters.size() > 0) {
            tipLayout.setVisibility(View.VISIBLE);
            categoryLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds one cell by calling getView with the child currently shown at that index, so a state
     * change appears without reloading the whole grid; this assumes the child index equals the
     * adapter position.
     */
    public void refreshGridItem(Adapter adapter, MyGridView gridView, int position){
        final View view = gridView.getChildAt(position);
        adapter.getView(position,view,gridView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as the context for toasts, colours, storage and requests.
        pageContext = this;

        groupMap = new HashMap<String, List<CustMenuItem>>();

        tvTitle.setText("关注服务");
        // setContentView must precede the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_service_page_bj_gzfw);

        tipLayout = (LinearLayout) findViewById(R.id.tip);
        categoryLayout = (LinearLayout) findViewById(R.id.layout_fwlb);
        textLayout = (RelativeLayout) findViewById(R.id.layout_text_gzfw);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        notifyLayout = (LinearLayout) findViewById(R.id.nofify_tip);

        searchEdit = (EditText) findViewById(R.id.text_key);
        searchText = (TextView) findViewById(R.id.text_ss);
        saveLayout = (LinearLayout) findViewById(R.id.layout_gzfw);

        emptyView = (TextView) findViewById(R.id.text_gzfw_404);
        tabLayout = (LinearLayout) findViewById(R.id.mTabLayout);
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves each module under the key userid_modulecode: a non-empty list as Gson
                // JSON, an empty or missing one as an empty string, which onCreate reads back as
                // an empty list.
                for (Map.Entry<String, List<Subject>> entry : selectedSubjects.entrySet()) {
                    String key = entry.getKey().trim();
                    List<Subject> subjectList = selectedSubjects.get(key);
                    if(subjectList != null && subjectList.size() >0){
                        Gson gson = new Gson();
                        String strJson = gson.toJson(subjectList);
                        storage.putString(AppConfig.currentUser.userid+"_"+key, strJson);
                    }else{
                        storage.putString(AppConfig.currentUser.userid+"_"+key,"");
                    }

                }
                // Posts an event carrying this class's simple name and "1", then closes the page.
                EventBus.getDefault().post(new FdyKpPassBean(ServicePageBjGzfwActivity.class.getSimpleName(),"1"));
                onBackPressed();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-filters at once from the cached response; the search button below
                // does the same with the text in the field.
                keyword = editable.toString();
                //搜索的时候重新渲染
                renderGroups();
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyword = searchEdit.getText().toString();
                //搜索的时候重新渲染
                renderGroups();
            }
        });
        // Storage is created before the saved lists are read below.
        storage = new LocalStore(pageContext);
        sysCode = getIntent().getStringExtra("sys");
        JSONObject modulesJson = null;
        // The module list arrives in the intent in encoded form and is decoded before parsing; any
        // failure leaves moduleItems empty, so no tabs are built.
        String moduleJson = ParamEncoder.decode(getIntent().getStringExtra("ModulesJson"));
        try {
            moduleItems.clear();
            modulesJson = new JSONObject(moduleJson);
            if (modulesJson.has("ModuleVerInfo") && modulesJson.getJSONArray("ModuleVerInfo") != null && modulesJson.getJSONArray("ModuleVerInfo").length() > 0) {
                JSONArray modulities = modulesJson.getJSONArray("ModuleVerInfo");
                for (int j = 0; j < modulities.length(); j++) {
                    JSONObject mojb = modulities.getJSONObject(j);
                    String modulecode = mojb.getString("modulecode");
                    String menucode = modulecode;

                    // Module "jw" is shown with the icon code tea_jw for users of type TEA and
                    // stu_jw for everyone else; selectedSubjects stays keyed by the original
                    // module code.
                    if( menucode.equals("jw")){
                        if (AppConfig.currentUser.usertype.equals("TEA"))
                            menucode = "tea_jw";
                        else
                            menucode = "stu_jw";
                    }

                    selectedSubjects.put(modulecode, new ArrayList<Subject>());
                    String data = storage.getString(AppConfig.currentUser.userid+"_"+modulecode);
                    // An empty stored value (how the save button writes an empty list) is read as
                    // an empty JSON array.
                    if(data.isEmpty()){
                        data = "[]";
                    }
                    JSONArray array = new JSONArray(data);
                    for(int i=0;i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        // Each saved entry must have "menucode" and "menuname"; its Subject
                        // receives the module's icon code where a grid pick receives "其他".
                        String code = object.getString("menucode");
                        String name = object.getString("menuname");
                        int img = DrawableLoader.getDrawableId(code,ServicePageBjGzfwActivity.this);
                        Subject subject = new Subject("",menucode,code,name);
                        subject.setImg(img);
                        selectedSubjects.get(modulecode).add(subject);
                    }
                    moduleItems.add(new CustMenuItem(modulecode, mojb.getString("modulename"), "", DrawableLoader.loadDrawable(menucode,pageContext), null, "", null));
                }
            }
        } catch (Exception e) {
        }
        for (int i = 0; i < moduleItems.size(); i++) {
            final TabItem1 tabItem = new TabItem1(pageContext);
            tabItem.getItemText().setText(moduleItems.get(i).getMenuName());
            tabItem.setSys(moduleItems.get(i).getDm());
            // With no "sys" in the intent the first module becomes current; otherwise the tab
            // whose code matches is selected, and if none matches no tab is marked.
            if (sysCode == null || sysCode.isEmpty()) {
                if (i == 0) {
                    sysCode = moduleItems.get(i).getDm();
                    tabItem.setSelect(true);
                    String title = tabItem.getItemText().getText().toString();
                    // The title is the tab text without "服务" plus "关注服务", so a tab named X服务 gives
                    // the title X关注服务.
                    title = title.replaceAll("服务", "");
                    sysName = tabItem.getItemText().getText().toString();
                    tvTitle.setText(title + "关注服务");
                } else {
                    tabItem.setSelect(false);
                }
            } else {
                if (sysCode.equals(moduleItems.get(i).getDm())) {
                    tabItem.setSelect(true);
                    String title = tabItem.getItemText().getText().toString();
                    title = title.replaceAll("服务", "");
                    sysName = tabItem.getItemText().getText().toString();
                    tvTitle.setText(title + "关注服务");

                } else {
                    tabItem.setSelect(false);
                }
            }
            tabItems.add(tabItem);
            tabItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one tab stays selected; the click switches sysCode and reloads both the
                    // strip and the grids for that module.
                    for (TabItem1 item : tabItems) {
                        item.setSelect(false);
                    }
                    tabItem.setSelect(true);
                    sysCode = tabItem.getSys();
                    String title = tabItem.getItemText().getText().toString();
                    title = title.replaceAll("服务", "");
                    sysName = tabItem.getItemText().getText().toString();
                    tvTitle.setText(title + "关注服务");
                    refreshSelected();
                }
            });
            tabLayout.addView(tabItem);
        }

        // Must come before refreshSelected, which feeds the strip adapter created here.
        initRecyclerView();
        refreshSelected();

    }

    /**
     * One entry per module from ModuleVerInfo, holding code, name and icon; the source for the
     * tabs.
     */
    private List<CustMenuItem> moduleItems = new ArrayList<CustMenuItem>();

    @Override
    protected void onDestroy() {
        DebugLog.log(logTag, "onDestroy()...");
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Spreads a fixed pixel spacing across the cells of the strip's grid by giving each cell part
     * of every gap from its column index; integer division decides how each gap is split.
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
            // The column is the position modulo the span count; with 4 columns, position 5 falls
            // in column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 4 and 4 columns, column 0 gets left 4, right 1; column 1 gets left
                // 3, right 2; column 3 gets left 1, right 4. Each inner gap sums to 4 (1 + 3
                // between columns 0 and 1), and both outer edges get the full 4.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges included every row gets top and bottom spacing, so the gap between
                // rows is twice the spacing.
                outRect.top = spacing;
                outRect.bottom = spacing;
            } else {
                // Without edges column 0 gets left 0 and the last column right 0, and only rows
                // after the first get a top offset, so no spacing lines the outer border.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
