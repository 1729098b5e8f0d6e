/*
 * A screen for choosing where an activity takes place: it searches for free rooms in the week,
 * weekday and period that arrive in the intent, then hands back the rooms the user checked.
 * initViews reads the intent, fills the header and starts loadCampusList, whose reply fills
 * zoneList. The campus, building and room-type rows open a popup list whose picks come back
 * through onItemClick2 and set the filter fields. Search and onLoadMore both call searchFreeRooms,
 * which hands each reply to showRoomResults; there a null roomList means a fresh result with a new
 * adapter, and anything else is appended. onCheckChanged keeps selectedRooms, and the confirm
 * button posts that list through EventBus and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JcxxBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.KxjsListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxtjBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.XqBglBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import storage.LocalStore;
import network.HttpRequest;
import config.AppConfig;
import config.DateUtil;
import config.DebugLog;
import config.Logger;

import de.greenrobot.event.EventBus;

import kb.adapter.KxjsAdapter;
import com.dorlalia.activity_kb_common.ui.activity.JSJY.adapter.FilterListAdapter;

/**
 * The popup lists report picks through onItemClick2, the room rows report checks through
 * onCheckChanged, and the room list asks for further pages through onLoadMore.
 */
public class HdddActivity extends ValvotorBtnActivityRe implements FilterListAdapter.OnItemClickCallback, KxjsAdapter.OnCheckChangedListener, View.OnClickListener, NewsReflshListView.OnLoadListener {
    private Context context;
    private KxjsAdapter roomListAdapter;
    private FilterListAdapter optionAdapter;
    /**
     * Holds the latest parsed free-room reply. searchFreeRooms writes it and showRoomResults reads
     * it.
     */
    private KxjsListBean freeRoomResult;
    /**
     * Holds the rows of the current result. Null means the next reply starts a new result instead
     * of being appended, so every filter change and every search sets it back to null.
     */
    private List<KxjsListBean.DATABean> roomList;
    /**
     * Holds the rooms checked in the list. It is cleared whenever a new first page is shown, and
     * the confirm button posts this same list object.
     */
    private List<KxjsListBean.DATABean> selectedRooms = new ArrayList<>();
    private JcxxBean.ListBean jcxxBean;
    private SxtjBean sxtjBean;
    private XqBglBean xqBglBean;
    /**
     * Filled from the campus reply and null until that reply arrives. The campus popup lists it,
     * and a campus pick reads from it by row index.
     */
    private List<XqBglBean.DATABean> zoneList;
    /**
     * Holds the buildings of the chosen campus, taken from zoneList when a campus is picked.
     */
    private List<XqBglBean.DATABean.BuildingsBean> buildingList;
    private XqBglBean.DATABean.BuildingsBean selectedBuilding;
    private String xnxqmc = "";
    /**
     * searchFreeRooms sends the first four characters of this code as xn and the fifth as xqId. A
     * code shorter than five characters throws StringIndexOutOfBoundsException there.
     */
    private String xnxqdm = "";
    private String dqxq = "";
    private String zoneName = "";
    /**
     * The ids below hold the chosen filters and are sent with each search. They stay empty until
     * something is chosen.
     */
    private String zoneId = "";
    private String buildingName = "";
    private String buildingId = "";
    private String jslxMc = "";
    private String jslxDm = "";
    /**
     * These are the starting lower and upper capacity bounds from the intent, copied into the two
     * capacity fields.
     */
    private String rl1 = "";
    private String rl2 = "";
    private FrameLayout rootView;
    private NewsReflshListView roomListView;
    private CustomPopup popup;
    private TextView popupTitle;
    private ListView popupListView;
    private LocalStore dataHelper;
    public RelativeLayout xnxqLay;
    public RelativeLayout hdsjLay;
    public RelativeLayout xqLay;
    public RelativeLayout jxlLay;
    public RelativeLayout jslxLay;
    public RelativeLayout llfwLay;
    public TextView nrXnxq;
    public TextView nrHdsj;
    public TextView nrXq;
    public TextView nrJxl;
    public TextView nrJslx;
    public TextView btnSearch;
    public TextView btnConfirm;
    public EditText minRlfw;
    public EditText maxRlfw;
    /**
     * Set from the list's page only when a full first page arrives. Requests read the page from
     * roomListView, not from this field.
     */
    public int page = 1;//当前页码
    /**
     * Sent with each search as pagenum, and used to decide whether a returned page was full.
     */
    public int pageSize = 200;//每页条数
    /**
     * The layout has to be set before initViews looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hddd);
        context = this;
        initViews();
    }

    /**
     * Finds the views, wires the listeners, reads the intent extras and then asks for the campus
     * list.
     */
    private void initViews() {
        titleText.setText("选择活动地点");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        rootView = (FrameLayout) findViewById(R.id.rootView);
        roomListView = (NewsReflshListView) findViewById(R.id.list_kc);
        popup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        popupTitle = (TextView) findViewById(R.id.thsm);
        popupListView = (ListView) findViewById(R.id.thsmnr);
        xnxqLay = (RelativeLayout) findViewById(R.id.xnxq_lay);
        hdsjLay = (RelativeLayout) findViewById(R.id.hdsj_lay);
        xqLay = (RelativeLayout) findViewById(R.id.xq_lay);
        jxlLay = (RelativeLayout) findViewById(R.id.jxl_lay);
        jslxLay = (RelativeLayout) findViewById(R.id.jslx_lay);
        llfwLay = (RelativeLayout) findViewById(R.id.llfw_lay);
        nrXnxq = (TextView) findViewById(R.id.nr_xnxq);
        nrHdsj = (TextView) findViewById(R.id.nr_hdsj);
        nrXq = (TextView) findViewById(R.id.nr_xq);
        nrJxl = (TextView) findViewById(R.id.nr_jxl);
        nrJslx = (TextView) findViewById(R.id.nr_jslx);
        minRlfw = (EditText) findViewById(R.id.min_rlfw);
        maxRlfw = (EditText) findViewById(R.id.max_rlfw);
        btnSearch = (TextView) findViewById(R.id.jiansuo);
        btnConfirm = (TextView) findViewById(R.id.qd);
        dataHelper = new LocalStore(context);
        xqLay.setOnClickListener(this);
        jxlLay.setOnClickListener(this);
        jslxLay.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        rootView.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        roomListView.setContext(this);
        // The list keeps its own page counter, which searchFreeRooms sends. It starts at 1 here
        // and is set back to 1 on each search.
        roomListView.setPage(1);

        // A tap on the popup itself closes it without a choice.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });


        xnxqmc = getIntent().getStringExtra("xnxqmc");
        xnxqdm = getIntent().getStringExtra("xnxqdm");
        dqxq = getIntent().getStringExtra("dqxq");
        rl1 = getIntent().getStringExtra("rl1");
        rl2 = getIntent().getStringExtra("rl2");
        // sxtjBean supplies the room-type options, and jcxxBean supplies the week, weekday and
        // period codes that every search sends.
        sxtjBean = (SxtjBean) getIntent().getSerializableExtra("sxtjBean");
        jcxxBean = (JcxxBean.ListBean) getIntent().getSerializableExtra("jcxxBean");
        // Calls toString on jcxxBean, so the intent must carry that extra; otherwise the screen
        // fails here.
        Logger.e("JsjysqdActivity2", jcxxBean.toString());
        nrXnxq.setText(xnxqmc);
        minRlfw.setText(rl1);
        maxRlfw.setText(rl2);
        // Builds the time header. With week code 3, weekday code 2 and period code 5 it reads 第3周
        // 星期 + DateUtil.weekName(2) + 第5节. The weekday code must parse as an int or a
        // NumberFormatException is thrown.
        nrHdsj.setText("第" + jcxxBean.getZcDm() + "周 星期" + DateUtil.weekName(Integer.parseInt(jcxxBean.getXqDm())) + " 第" + jcxxBean.getJcDm() + "节");

        // The campus popup has data only after this reply lands; before then zoneList is null.
        loadCampusList();

    }

    /**
     * Asks the server for campuses with their buildings in a GET request, with the user's ids and
     * school code as parameters. The reply is parsed into xqBglBean and its DATA list becomes
     * zoneList.
     */
    private void loadCampusList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qrySchoolBuildingL_xq");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {

                Logger.e("HdddActivity", " getBglBean result = " + result);
                // Lenient parsing accepts loosely formed JSON. The null, map-key and
                // pretty-printing options affect only serialization, not this fromJson call.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                xqBglBean = gson.fromJson(result, XqBglBean.class);
                zoneList = xqBglBean.getDATA();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSONException is shown as having no data, and any other failure as a network
                // problem.
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        request.send(context, "ksap", mode, false);
    }

    /**
     * 查询空闲教室
     */
    private void searchFreeRooms() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qryFreeClassRoomL_xq");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xn", xnxqdm.substring(0, 4));
        params.put("xqId", xnxqdm.substring(4, 5));
        // An empty campus, building or room type is sent as an empty string.
        params.put("schoolZoneId", zoneId);
        params.put("buildingId", buildingId);
        params.put("zcDm", jcxxBean.getZcDm());
        params.put("jcDm", jcxxBean.getJcDm());
        params.put("xqDm", jcxxBean.getXqDm());
        params.put("jslx", jslxDm);
        // The capacity range is sent as min-max straight from the two fields, so 30 and 100 give
        // 30-100, and two empty fields give a lone dash.
        params.put("rlfw", minRlfw.getText().toString() + "-" + maxRlfw.getText().toString());
        params.put("page", roomListView.getPage() + "");
        params.put("pagenum", pageSize + "");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {

                Logger.e("HdddActivity", " getKxjsListBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                freeRoomResult = gson.fromJson(result, KxjsListBean.class);
                // showRoomResults posts its work to the UI thread, so this callback does not have
                // to be running on it.
                showRoomResults();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        request.send(context, "ksap", mode);
    }

    @Override
    public void onItemClick2(View view, int position) {
        // position is the type code this screen passed to FilterListAdapter (6 campus, 7 building, 8
        // room type). The view's tag holds the index of the tapped row in the list that popup was
        // built from.
        switch (position) {
            case 6://选择校区
                // The view tag is cast to Integer, so each popup row must carry its index as its
                // tag.
                zoneName = zoneList.get((Integer) view.getTag()).getZoneName();
                zoneId = zoneList.get((Integer) view.getTag()).getZoneId();
                buildingList = zoneList.get((Integer) view.getTag()).getBuildings();
                nrXq.setText(zoneName);
                popup.dismiss();
                // A new campus makes the old building choice meaningless, so the building is
                // cleared and the old results are hidden until the next search.
                nrJxl.setText("");
                buildingName = "";
                buildingId = "";
                selectedBuilding = null;
                roomList = null;
                roomListView.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                break;
            case 7://选择教学楼
                buildingName = buildingList.get((Integer) view.getTag()).getBuildingName();
                buildingId = buildingList.get((Integer) view.getTag()).getBuildingId();
                // The chosen building object is kept alongside its name and id.
                selectedBuilding = buildingList.get((Integer) view.getTag());

                nrJxl.setText(buildingName);
                popup.dismiss();
                roomList = null;
                roomListView.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                break;
            case 8://选择教室类型
                // The room-type options come from sxtjBean.getJslx(), the same list the room-type
                // popup was built from.
                jslxMc = sxtjBean.getJslx().get((Integer) view.getTag()).getMc();
                jslxDm = sxtjBean.getJslx().get((Integer) view.getTag()).getDm();
                nrJslx.setText(jslxMc);
                popup.dismiss();
                roomList = null;
                roomListView.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every click, so it closes after typing a capacity bound.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.xq_lay://选择校区
                popupTitle.setText("请选择校区");
                // The adapter takes one list per filter kind; the campus list goes in the seventh
                // slot and type code 6 tells it to call back onItemClick2 with that code.
                optionAdapter = new FilterListAdapter(context, null, null, null, null, null, zoneList, null, null, this, 6);
                popupListView.setAdapter(optionAdapter);
                optionAdapter.notifyDataSetChanged();
                popup.show();
                break;
            case R.id.jxl_lay://选择教学楼
                // Buildings come from the chosen campus, so the building popup is refused until a
                // campus is picked.
                if (zoneName == null || zoneName.equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请先选择校区")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    // Hides the confirm button while the campus has not been chosen.
                    btnConfirm.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    popupTitle.setText("请选择教学楼");
                    optionAdapter = new FilterListAdapter(context, null, null, null, null, null, null, buildingList, null, this, 7);
                    popupListView.setAdapter(optionAdapter);
                    optionAdapter.notifyDataSetChanged();
                    popup.show();
                }

                break;
            case R.id.jslx_lay://选择教室类型
                popupTitle.setText("请选择教室类型");
                optionAdapter = new FilterListAdapter(context, null, null, null, null, null, null, null, sxtjBean.getJslx(), this, 8);
                popupListView.setAdapter(optionAdapter);
                optionAdapter.notifyDataSetChanged();
                popup.show();
                break;
            case R.id.jiansuo://检索
                // A search also requires a campus, and it is refused in the same way.
                if (zoneName == null || zoneName.equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请先选择校区")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    btnConfirm.setVisibility(View.INVISIBLE);
                } else {
                    // A search asks page 1 again, and its rows replace those shown.
                    roomList = null;
                    roomListView.setPage(1);
                    searchFreeRooms();
                }

                break;
            case R.id.qd:
                // Subscribers receive the List of checked rooms as the event; the screen then
                // closes.
                EventBus.getDefault().post(selectedRooms);
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * Works as a toggle keyed on jsm and does not look at state. If a room with the same jsm is
     * already held, it is removed; otherwise the row is added. Checking room A gives [A], and the
     * next change on A finds the match and leaves [].
     */
    @Override
    public void onCheckChanged(View view, KxjsListBean.DATABean dataBean, int state) {
        Logger.e("HdddActivity", "DATABean = " + dataBean.toString() + " state = " + state);
        if (selectedRooms != null) {
            for (int i = 0; i < selectedRooms.size(); i++) {
                if (selectedRooms.get(i).getJsm().equals(dataBean.getJsm())) {
                    selectedRooms.remove(i);
                    return;
                }
            }
        }
        selectedRooms.add(dataBean);
    }

    /**
     * Runs on the UI thread. It builds a new list for a fresh result, or merges the new rows after
     * the existing ones when appending, then sets the footer from the size of the page that
     * arrived.
     */
    private void showRoomResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty DATA shows a no-data dialog. Only null stops here; an empty list
                // goes on to the branches below.
                if (freeRoomResult.getDATA() == null || freeRoomResult.getDATA().size() == 0) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("暂无数据")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    btnConfirm.setVisibility(View.INVISIBLE);
                    if (freeRoomResult.getDATA() == null) {
                        return;
                    }
                } else {
                    // The list is made visible only when rows came back, because the filter
                    // handlers hide it.
                    roomListView.setVisibility(View.VISIBLE);                }
                // A null roomList marks a first page, the reply to any search, and gets a new
                // adapter. Otherwise the new rows are shown after the existing ones.
                if (roomList == null) {
                    // For an empty first page this still builds an empty adapter and shows confirm
                    // again. The footer is then hidden, since 0 is not equal to pageSize.
                    btnConfirm.setVisibility(View.VISIBLE);
                    roomList = freeRoomResult.getDATA();
                    selectedRooms.clear();
                    roomListAdapter = new KxjsAdapter(context, roomList, HdddActivity.this);

                    roomListView.setAdapter(roomListAdapter);
                    roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        }

                    });
                    roomListView.setOnLoadListener(HdddActivity.this);
                    // This code is already on the UI thread, so runOnUiThread runs this block at
                    // once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            roomListAdapter.notifyDataSetChanged();
                            // A page of exactly pageSize rows means more may exist, so
                            // pull-to-load is offered. With pageSize 200, a page of 200 rows keeps
                            // paging, while a page of 37 shows the no-more-data footer.
                            if (roomList.size() == pageSize) {
                                DebugLog.log("total小于:进来了", "11*********************************");
                                //当前一页已经加载完，翻页
                                page = roomListView.getPage();//得到当前页
                                DebugLog.log("page=================", "" + page);
                                roomListView.showPullToLoad();
                            } else {//当前已经加载完
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "12*********************************" + roomListAdapter.getCount());
                                roomListView.showPullToLoad();
                                roomListView.showNoMoreData();
                                if (roomList == null || roomList.size() <= 0) {
                                    roomListView.hideFooter();
                                }

                            }
                        }
                    });
                } else {
                    btnConfirm.setVisibility(View.VISIBLE);
                    // The adapter gets a new list holding the rows already shown followed by the
                    // new page.
                    final List<KxjsListBean.DATABean> kxjslist = new ArrayList<>();

                    List<KxjsListBean.DATABean> newData = freeRoomResult.getDATA();
                    kxjslist.addAll(roomList);
                    kxjslist.addAll(newData);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            roomListAdapter.replaceItems(kxjslist);
                            roomListAdapter.notifyDataSetChanged();
                            // Here the more-pages check uses only the size of the page just
                            // received.
                            if (newData.size() == pageSize) {
                                DebugLog.log("total小于:进来了", "21*********************************");
                                roomListView.showPullToLoad();
                            } else {//当前已经加载完
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "22*********************************" + roomListAdapter.getCount());
                                roomListView.showPullToLoad();
                                roomListView.showNoMoreData();
                                if (kxjslist == null || kxjslist.size() <= 0) {
                                    roomListView.hideFooter();
                                }

                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Loading more repeats the search with the current filters for the next page, which the
        // list has already counted up. The reply goes through showRoomResults, which appends it
        // because roomList is already set.
        searchFreeRooms();

    }


}
