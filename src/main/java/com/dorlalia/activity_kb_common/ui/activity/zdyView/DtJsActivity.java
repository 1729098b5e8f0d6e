/*
 * Searches points of interest by city and keyword with PoiSearch, pages through the results, lets
 * the user pick up to maxCount places and returns them as one delimited string. onCreate reads the
 * launch extras, parses any initial value into selectedList and registers a listener that turns
 * each result page into DwBean rows for listAdapter. Tapping a row opens JtdtActivity for the
 * pending bean, which joins selectedList only when that screen returns changeFlag "1".
 * updateButtons keeps both action buttons and hasSelected in step with the list. Confirming
 * encodes the selection and hands it back through setResult or as an EventZdyPass on EventBus,
 * then finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zdy.DwBean;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.DtjsAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * 地图查询界面
 */
public class DtJsActivity extends ValvotorActivity implements DtjsAdapter.ItemActionListener {

    /**
     * Set to this activity in onCreate before updateButtons first runs; used for drawables and
     * toasts throughout.
     */
    private Context context;

    @Bind(R.id.edit_cs)
    EditText editCs;
    @Bind(R.id.edit_nr)
    EditText editNr;
    @Bind(R.id.text_js)
    TextView textJs;
    @Bind(R.id.list_date)
    ListView listDate;
    @Bind(R.id.text_ck)
    TextView textCk;
    @Bind(R.id.text_tj)
    TextView textTj;

    @Bind(R.id.pop_list_date)
    MyListView popListDate;
    @Bind(R.id.pop_layout_date1)
    LinearLayout popLayoutDate1;
    @Bind(R.id.screen_login_gxsm_popup_but_ok)
    TextView screenLoginGxsmPopupButOk;
    @Bind(R.id.screen_login_genxin_popup_layout)
    LinearLayout screenLoginGenxinPopupLayout;
    @Bind(R.id.screen_login_genxin_popup)
    CustomPopup screenLoginGenxinPopup;

    /**
     * Footer views taken from the inflated loaderview layout; the result listener shows them with
     * a progress bar while a page loads and with an end-of-data message once noMoreData is set.
     */
    private LinearLayout loadMoreLayout;
    /**
     * Written by onScroll on every scroll event and compared in onScrollStateChanged to tell
     * whether the last row is on screen.
     */
    public int totalItemCount;
    public int visibleEnd;
    // 声明LoadMoreView控件
    private View loadMoreView;
    // 加载时显示的View
    private ProgressBar loadMoreProgress;
    // 提示文字
    private TextView loadMoreText;
    /**
     * listAdapter shows search results in edit mode "0" and popAdapter shows the current selection
     * in edit mode "1"; both take this activity as their ItemActionListener, so onItemClick and
     * onItemRemove can be called from either list.
     */
    private DtjsAdapter listAdapter, popAdapter;
    /**
     * 1-based number of the next page to request; searchPoi sends pageIndex - 1 because the search
     * option counts pages from 0, and the listener advances it only when a page brings rows.
     */
    private int pageIndex = 1;
    /**
     * loading stops a second page request from starting while one is pending; noMoreData stops
     * scroll paging until a new search clears it.
     */
    public boolean loading = false;
    public boolean noMoreData = false;
    private List<DwBean> selectedList = new ArrayList<>();//已选的地理
    /**
     * Mirrors whether selectedList is non-empty; only updateButtons sets it, and text_ck and
     * text_tj ignore clicks while it is false.
     */
    private boolean hasSelected = false;
    private String dmCode = "";//控件的dm码
    private String initialValue = "";//初始值
    private String lxType = "";//返回的类型 值为 91_1  是获取联系人 空或为其它值 是不获取

    private String options = "";//传给地图页的选项
    /**
     * Upper bound on selectedList checked in onItemClick; replaced by the "count" extra when that
     * is non-empty, e.g. "5" limits the selection to five places.
     */
    private int maxCount = 10;//限制 选择的数目
    private String fromH5 = "";//从H5打开的标志
    /**
     * Default permission texts, replaced only by non-empty "symd" and "qxsm" extras and forwarded
     * to JtdtActivity on every row tap.
     */
    String permissionTitle = "应用需要您以下权限";//地图定位的权限
    String permissionDesc = "地理位置权限\n" +//地图定位的权限的说明文字
            "允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。";//地图定位的权限的说明文字
    String needLocation="0";//是否是必填的地理 1表示必填

    /**
     * Must run after every change to selectedList: it switches both buttons between the blue and
     * grey drawables, puts the count in the text_ck label and sets hasSelected. Example: with 3
     * places the label reads 已选详情 (3).
     */
    private void updateButtons() {
        if (selectedList.size() > 0) {
            textTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            textCk.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            textCk.setText("已选详情" + " (" + selectedList.size() + ")");
            hasSelected = true;
        } else {
            textTj.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            textCk.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            textCk.setText("已选详情");
            hasSelected = false;
        }
    }


    // 按城市和关键字分页检索POI
    protected void searchPoi() {
        // City and keyword are read fresh on each call, so a later page uses whatever the fields
        // hold at that moment; results arrive later in the listener set up in onCreate. Example:
        // pageIndex 1 asks for page 0 of 20 rows, pageIndex 3 for page 2.
        String city = editCs.getText().toString().trim();
        String text = editNr.getText().toString().trim();

        poiSearch.searchInCity((new PoiCitySearchOption())
                .city(city)
                .keyword(text)
                .pageCapacity(20)
                .pageNum(pageIndex - 1));

    }

    /**
     * Created and given its listener at the end of onCreate, and destroyed in onDestroy.
     */
    private PoiSearch poiSearch;


    /**
     * 删除某项数据
     */
    @Override
    public void onItemRemove(DwBean dwBean) {
        // remove drops the first element equal to dwBean by DwBean's equals; the popup closes when
        // the last place goes, so it never stays open on an empty list.
        selectedList.remove(dwBean);
        if (selectedList.size() == 0) {
            screenLoginGenxinPopup.dismiss();
        }
        updateButtons();
    }

    /**
     * The row the user tapped, held while JtdtActivity is open; onActivityResult adds it to
     * selectedList only if that screen reports changeFlag "1".
     */
    DwBean pendingBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one onItemClick uses; a result without changeFlag "1", or one with
        // null data, leaves the selection as it was.
        if (requestCode == 0) {
            if (data != null) {
                if (data.hasExtra("changeFlag")) {
                    if (data.getStringExtra("changeFlag") != null && data.getStringExtra("changeFlag").equals("1")) {
                        //表示回退回来的  再把值 加到 selectedList 里面
                        if (data.hasExtra("lx") && data.getStringExtra("lx").equals("91_1")) {
                            // In contact mode the returned contact name and phone are stored on
                            // the bean, so they land in fields 4 and 5 of the confirmed string.
                            pendingBean.setLxr(data.getStringExtra("lxr"));
                            pendingBean.setLxrdh(data.getStringExtra("lxrdh"));
                        }
                        selectedList.add(pendingBean);
                        updateButtons();
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(final DwBean dwBean) {
        // The limit is checked before the detail screen opens: with maxCount 10 and 10 places
        // already chosen, a tap only shows a toast.
        if (selectedList.size() < maxCount) {

            pendingBean = dwBean;

            Intent intent = new Intent(DtJsActivity.this, JtdtActivity.class);
            intent.putExtra("lx", lxType);
            intent.putExtra("options", options);
            // Coordinates travel as strings made by concatenation, e.g. a latitude of 39.9 is sent
            // as "39.9".
            intent.putExtra("la", "" + dwBean.getLa());
            intent.putExtra("lo", "" + dwBean.getLo());
            intent.putExtra("symd", permissionTitle);
            intent.putExtra("qxsm", permissionDesc);
            startActivityForResult(intent, 0);
        } else {
            ToastUtil.show(context, "只允许添加" + maxCount + "条记录");
        }

    }

    @OnClick({R.id.text_js, R.id.text_ck, R.id.text_tj})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_js:
                //检索
                if (editCs.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请输入检索城市");
                    return;
                }
                if (editNr.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请输入检索内容");
                    return;
                }
                // A new search restarts paging: with pageIndex 1 the listener replaces the list
                // instead of appending, and clearing noMoreData lets scrolling load further pages
                // again.
                pageIndex = 1;
                noMoreData = false;
                searchPoi();
                break;
            case R.id.text_ck:
                // hasSelected is false whenever selectedList is empty, so neither the popup nor
                // the confirm step runs with nothing chosen.
                if (!hasSelected) return;
                //查看
                popAdapter.setItems(selectedList);
                screenLoginGenxinPopup.show();
                break;
            case R.id.text_tj:
                if (!hasSelected) return;
                String text = "";
                String mc = "";
                //确定
                for (DwBean dwBean : selectedList) {
                    // Checking the text built so far puts "$" only between records, never before
                    // the first one.
                    if (text.trim().length() > 0) {
                        text += "$";
                    }
                    text += dwBean.getLo();
                    text += "#";
                    text += dwBean.getLa();
                    text += "#";
                    text += dwBean.getTitle();
                    text += "#";
                    text += dwBean.getAddress();
                    if (lxType.equals("91_1")) {
                        text += "#";
                        text += dwBean.getLxr();
                        text += "#";
                        text += dwBean.getLxrdh();
                    }
                    text += "#";
                    text += dwBean.getAddsf();
                    text += "#";
                    text += dwBean.getAddds();
                    text += "#";
                    text += dwBean.getAddq();
                    mc += dwBean.getTitle();
                    mc += ";";
                }
                Logger.d("dm=" + text);
                KpFieldOptionsBean zidingyiItemFormBean = new KpFieldOptionsBean();
                zidingyiItemFormBean.setDm(text);
                zidingyiItemFormBean.setMc(mc);
                // When opened from H5, the result returns through setResult with code 2025 and
                // dm/mc extras. Otherwise an EventZdyPass carrying dmCode is posted on EventBus.
                // The screen finishes in every branch, including after the "请选择地点" toast.
                if (fromH5.equals("1")) {
                    //如果是必填的 且 selectList 没有值  就警告 还是 发送
                    if (needLocation.equals("1")&& selectedList.isEmpty()){
                        ToastUtil.show(context,"请选择地点");
                    }else{

                        Intent intent = new Intent();
                        intent.putExtra("dm", ""+text);
                        intent.putExtra("mc", ""+mc);
                        setResult(2025, intent);
                    }
                } else {
                    EventZdyPass result = new EventZdyPass(dmCode, "1", lxType, zidingyiItemFormBean);
                    EventBus.getDefault().post(result);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView and come before any use of the bound
        // fields below.
        setContentView(R.layout.activity_dt_js);
        ButterKnife.bind(this);
        // tvTitle is not declared in this class, so it comes from ValvotorActivity; an H5 launch
        // replaces this title with the "title" extra.
        tvTitle.setText("地点查询");
        this.context = this;

        //判断是否从H5传过来的
        if (getIntent().hasExtra("h5") && getIntent().getStringExtra("h5").equals("1")) {
            tvTitle.setText(getIntent().getStringExtra("title"));
            fromH5 = "1";
        } else {
            fromH5 = "";
        }

        // Each extra overrides its default only when present; for count, symd, qxsm and need an
        // empty string also keeps the default.
        if (getIntent().hasExtra("dm")) {
            dmCode = getIntent().getStringExtra("dm");//控件的dm码
        }
        if (getIntent().hasExtra("value")) {
            initialValue = getIntent().getStringExtra("value");//初始值
        }
        if (getIntent().hasExtra("lx")) {
            lxType = getIntent().getStringExtra("lx");//返回的类型 值为 91_1  是获取联系人 空或为其它值 是不获取
        }

        if (getIntent().hasExtra("options")) {
            options = getIntent().getStringExtra("options");
        }
        if (getIntent().hasExtra("count")) {
            if (getIntent().getStringExtra("count") != null && !(getIntent().getStringExtra("count")).isEmpty()) {
                maxCount = Integer.parseInt(getIntent().getStringExtra("count"));
            }
        }
        if (getIntent().hasExtra("symd")) {
            if (getIntent().getStringExtra("symd") != null && !(getIntent().getStringExtra("symd")).isEmpty()) {
                permissionTitle = getIntent().getStringExtra("symd");
            }
        }
        if (getIntent().hasExtra("qxsm")) {
            if (getIntent().getStringExtra("qxsm") != null && !(getIntent().getStringExtra("qxsm")).isEmpty()) {
                permissionDesc = getIntent().getStringExtra("qxsm");
            }
        }
        if (getIntent().hasExtra("need")) {
            if (getIntent().getStringExtra("need") != null && !(getIntent().getStringExtra("need")).isEmpty()) {
                needLocation = getIntent().getStringExtra("need");
            }
        }

        //加载更多视图
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        // The footer views are looked up once here and reused by the scroll and result listeners
        // for every page.
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);

        listAdapter = new DtjsAdapter(context, this);
        listAdapter.setEditMode("0");
        listDate.setAdapter(listAdapter);

        popAdapter = new DtjsAdapter(context, this);
        popAdapter.setEditMode("1");
        popListDate.setAdapter(popAdapter);

        // The popup's OK button only closes it, because removals from the popup list already
        // change selectedList directly through onItemRemove.
        screenLoginGxsmPopupButOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenLoginGenxinPopup.dismiss();
            }
        });

        listDate.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires often and only records where the visible window ends. Example:
                // first row 12 with 8 rows visible gives visibleEnd 20, which equals a total of
                // 20, so stopping there loads the next page.
                visibleEnd = firstVisibleItem + visibleItemCount;
                DtJsActivity.this.totalItemCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                // Paging needs the last row on screen, scrolling at rest, and both loading and
                // noMoreData false, so a stop at the bottom while a page is pending or after the
                // last page does nothing.
                if (visibleEnd == totalItemCount && state == SCROLL_STATE_IDLE) {
                    if (!loading && !noMoreData) {
                        loading = true;
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText("正在加载");
                        searchPoi();
                    }
                }
            }

        });

        editNr.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Any edit to the keyword clears the results and sets noMoreData, so scrolling
                // cannot page an outdated query; only the search button clears the flag again.
                noMoreData = true;
                loadMoreLayout.setVisibility(View.GONE);
                loadMoreProgress.setVisibility(View.GONE);
                listAdapter.clearItems();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });


        //判断初始值 然后选项
        if (initialValue != null && initialValue.trim().length() > 0) {
            // The initial value is split on "$" into records and each record on "#". In contact
            // mode a record with 9 or more fields fills the title, lo, la and address, the contact
            // from fields 4 and 5 and the region from fields 6 to 8. Otherwise a record with
            // 7 or more fields fills the title, lo, la and address plus fields 4 to 6. One with 4
            // to 6 fields fills only the first four. Shorter records are skipped. Any exception,
            // such as a non-numeric coordinate, clears the whole list, so a partly parsed value is
            // never kept.
            try {
                String[] records = initialValue.split("\\$");
                if (records != null && records.length > 0) {
                    for (String record : records) {
                        if (record != null && record.trim().length() > 0) {
                            String[] fields = record.split("#");
                            if (lxType.equals("91_1") && fields.length >= 9) {
                                DwBean dwBean = new DwBean(fields[2], Double.parseDouble(fields[0]), Double.parseDouble(fields[1]), fields[3], fields[6], fields[7], fields[8]);
                                dwBean.setLxr(fields[4]);
                                dwBean.setLxrdh(fields[5]);
                                selectedList.add(dwBean);
                            } else if (fields.length >= 7) {
                                DwBean dwBean = new DwBean(fields[2], Double.parseDouble(fields[0]), Double.parseDouble(fields[1]), fields[3], fields[4], fields[5], fields[6]);
                                selectedList.add(dwBean);
                            } else if (fields.length >= 4) {
                                DwBean dwBean = new DwBean(fields[2], Double.parseDouble(fields[0]), Double.parseDouble(fields[1]), fields[3]);
                                selectedList.add(dwBean);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                selectedList.clear();
                e.printStackTrace();
            }
            // updateButtons runs in both branches so the buttons show the parsed selection, or the
            // empty state, from the start.
            updateButtons();
        } else {
            updateButtons();
        }


        // The listener is registered before onCreate returns, so it is in place before any search
        // a click or scroll can start.
        poiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                Logger.d("onGetPoiResult");
                // loading is reset first so an empty or failed reply does not block later paging;
                // an error other than RESULT_NOT_FOUND and NO_ERROR leaves the list untouched.
                loading = false;
                //获取POI检索结果
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiNeedList = result.getAllPoi();
                    if (poiNeedList == null || poiNeedList.isEmpty()) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.GONE);
                        loadMoreText.setText("没有更多数据了");
                        loading = false;
                        noMoreData = true;
                    } else {
                        ArrayList<DwBean> data = new ArrayList<>();//总的
                        for (int i = 0; i < poiNeedList.size(); i++) {
                            PoiInfo poiInfo = poiNeedList.get(i);
                            // Null entries are skipped, so data can end up shorter than
                            // poiNeedList.
                            if (poiInfo == null) {
                                continue;
                            }
                            String address = poiInfo.getAddress();
                            // A trimmed address longer than 97 characters is cut to 97 and given
                            // "...", capping it at 100: a 120-character address becomes its first
                            // 97 characters plus the ellipsis.
                            if (address != null && address.trim().length() > 97) {
                                address = address.trim().substring(0, 97) + "...";
                            }
                            String addsf = poiInfo.getProvince();
                            String addds = poiInfo.getCity();
                            String addq = poiInfo.getArea();
                            // Longitude goes before latitude, the same order the confirmed string
                            // writes and the initial-value parser reads.
                            DwBean dwBean = new DwBean(
                                    poiInfo.getName(),
                                    poiInfo.getLocation().longitude,
                                    poiInfo.getLocation().latitude,
                                    address,
                                    addsf,
                                    addds,
                                    addq);
                            data.add(dwBean);
                        }
                        try {
                            if (data.size() == 0) {
                                noMoreData = true;
                                // An empty first page only shows a hint toast; an empty later page
                                // shows the end-of-data footer instead.
                                if (pageIndex == 1) {
                                    ToastUtil.show(context, "暂无数据,请在输入内容前加上城市名精确查找");

                                } else {
                                    loadMoreLayout.setVisibility(View.VISIBLE);
                                    loadMoreProgress.setVisibility(View.GONE);
                                    loadMoreText.setText("没有更多数据了");
                                    loading = false;
                                }
                            } else {//有数据
                                // Page 1 replaces the list so a new search drops the old rows, and
                                // later pages append; pageIndex then advances, e.g. from 2 to 3
                                // after the second page.
                                if (pageIndex == 1) {
                                    listAdapter.setItems(data);
                                } else {
                                    listAdapter.addItems(data);
                                }
                                pageIndex++;
                                loading = false;
                                // A page of fewer than 10 rows ends paging: with 20 requested per
                                // page, a reply of 7 rows sets noMoreData and shows the
                                // end-of-data footer.
                                if (data.size() < 10) {
                                    noMoreData = true;
                                    loadMoreLayout.setVisibility(View.VISIBLE);
                                    loadMoreProgress.setVisibility(View.GONE);
                                    loadMoreText.setText("没有更多数据了");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                Logger.d("onGetPoiDetailResult");
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
                Logger.d("onGetPoiDetailResult");
                // Detail results go through the same conversion and paging steps as onGetPoiResult
                // and write to the same listAdapter, pageIndex and flags.
                if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    List<PoiDetailInfo> poiNeedList = poiDetailResult.getPoiDetailInfoList();

                    if (poiNeedList == null || poiNeedList.isEmpty()) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.GONE);
                        loadMoreText.setText("没有更多数据了");
                        loading = false;
                        noMoreData = true;
                    } else {

                        ArrayList<DwBean> data = new ArrayList<>();//总的

                        for (int i = 0; i < poiNeedList.size(); i++) {
                            PoiDetailInfo poiInfo = poiNeedList.get(i);
                            if (poiInfo == null) {
                                continue;
                            }
                            String address = poiInfo.getAddress();
                            if (address != null && address.trim().length() > 97) {
                                address = address.trim().substring(0, 97) + "...";
                            }
                            String addsf = poiInfo.getProvince();
                            String addds = poiInfo.getCity();
                            String addq = poiInfo.getArea();
                            DwBean dwBean = new DwBean(
                                    poiInfo.getName(),
                                    poiInfo.getLocation().longitude,
                                    poiInfo.getLocation().latitude,
                                    address,
                                    addsf,
                                    addds,
                                    addq);
                            data.add(dwBean);
                        }

                        try {
                            if (data.size() == 0) {
                                noMoreData = true;
                                if (pageIndex == 1) {
                                    ToastUtil.show(context, "暂无数据,请在输入内容前加上城市名精确查找");

                                } else {
                                    loadMoreLayout.setVisibility(View.VISIBLE);
                                    loadMoreProgress.setVisibility(View.GONE);
                                    loadMoreText.setText("没有更多数据了");
                                    loading = false;
                                }
                            } else {//有数据
                                if (pageIndex == 1) {
                                    listAdapter.setItems(data);
                                } else {
                                    listAdapter.addItems(data);
                                }
                                pageIndex++;
                                loading = false;
                                if (data.size() < 10) {
                                    noMoreData = true;
                                    loadMoreLayout.setVisibility(View.VISIBLE);
                                    loadMoreProgress.setVisibility(View.GONE);
                                    loadMoreText.setText("没有更多数据了");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Logger.d("onGetPoiIndoorResult");
            }
        };
        poiSearch.setOnGetPoiSearchResultListener(listener);


    }

    @Override
    protected void onDestroy() {
        // Releases the PoiSearch created in onCreate before the superclass finishes tearing the
        // activity down.
        poiSearch.destroy();
        super.onDestroy();
    }
}
