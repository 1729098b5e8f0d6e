/*
 * Shows a paged list of posts from schoolmates, filtered by the signed-in user's native province,
 * city or county, as a fragment whose host activity must be a Main. After the view is built,
 * fetchUserInfo asks the server for the user's region; handleLevelResponse stores the three region
 * ids and names, wires the arrows and the host's title buttons, and starts the first page load.
 * fetchList, loadNextPage and reloadFirstPage all post to the same endpoint. They share page,
 * filterKey, the region ids and searchParams, and each parses its reply with parseList into
 * bbsList, the list the adapter displays. Until the region reply has set the ids, fetchList and
 * reloadFirstPage send nothing.
 */
package com.dorlalia.activity_kb_common.ui.activity.tongxueqing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import callback.ActionCallback;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import reply.ReplyParams;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.PullDownAdapter;
import network.HttpRequest;
import config.ParamEncoder;
import config.AppConfig;
import config.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TongXueQingListNewActivity extends Fragment implements AdapterView.OnItemClickListener, ActionCallback,
        PullDownView.OnPullDownListener {
    SchoolNetReceiver receiver = new SchoolNetReceiver();
    private PullDownView pullDownView;
    private ListView listView;
    private PullDownAdapter adapter;
    private Context context;
    private String TAG = "TongXueQingListNewActivity";
    private int screenWidth;
    private int screenHeight;
    private List<BbsBean> bbsList;
    private JSONArray jsonArray;
    private List<String> history = new ArrayList<String>();
    private BbsListListener adapterListener = new BbsListListener();
    private CheckBox selfCheckBox;
    /**
     * Current region level: "shengfenid" (province), "shiid" (city) or any other value, which the
     * request builders treat as "quxianid" (county). It decides which ids are sent and which name
     * the title shows.
     */
    protected String filterKey = "shengfenid";
    String provinceName;
    String cityName;
    String countyName;
    private ImageView searchImageView;
    private EditText searchEditText;
    /**
     * Stays null until the search icon is first tapped; addSearchParams adds nothing while it is
     * null.
     */
    private Map<String, String> searchParams;

    /**
     * Next page number to request. fetchList advances it only after a full page of 10 or more, and
     * loadNextPage and reloadFirstPage advance it after any successful reply.
     */
    private int page = 1;

    /**
     * 解析校友会页面的数据
     */


    private List<BbsBean> parseList(String result) {
        // Turns a JSON array reply into beans, one per element, and keeps the parsed array in the
        // jsonArray field. Every element must have all the keys read here except uuid. A missing
        // key or malformed JSON throws, and the catch then returns an empty list for the whole
        // page, so the result is never null.
        List<BbsBean> bbsList = new ArrayList<BbsBean>();
        try {
            jsonArray = new JSONArray(result);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                BbsBean bbsBean = new BbsBean();
                // Keeps only the text before the first "@": "123@1" gives "123", and a value with
                // no "@" is kept whole.
                bbsBean.setDm(jsonArray.getJSONObject(i).getString("dmAndFlag").trim().split("@")[0]);
                bbsBean.setSqsj(jsonArray.getJSONObject(i).getString("sqsj").trim());
                bbsBean.setLxfs(jsonArray.getJSONObject(i).getString("lxfs").trim());
                bbsBean.setNr(jsonArray.getJSONObject(i).getString("nr").trim());
                bbsBean.setXm(jsonArray.getJSONObject(i).getString("xm").trim());
                bbsBean.setSqr(jsonArray.getJSONObject(i).getString("sqr").trim());

                String quxianmc = jsonArray.getJSONObject(i).getString("quxianmc");
                String shimc = jsonArray.getJSONObject(i).getString("shimc");
                String shengfenmc = jsonArray.getJSONObject(i).getString("shengfenmc");

                bbsBean.setUsertype(jsonArray.getJSONObject(i).getString("usertype").trim());

                // Elements without a uuid fall back to the poster id from "sqr".
                if (jsonArray.getJSONObject(i).has("uuid")) {
                    bbsBean.setUuid(jsonArray.getJSONObject(i).getString("uuid").trim());
                } else {
                    bbsBean.setUuid(jsonArray.getJSONObject(i).getString("sqr").trim());
                }
                // Area name takes the smallest non-blank level: county "", city "X", province "Y"
                // gives "X"; county and city both blank gives "Y". The value is trimmed only when
                // it is stored below.
                if (quxianmc.trim().equals("")) {
                    if (!shimc.trim().equals("")) {
                        quxianmc = shimc;
                    } else {
                        quxianmc = shengfenmc;
                    }
                }
                bbsBean.setAreaName(quxianmc.trim());
                bbsBean.setImages(jsonArray.getJSONObject(i).getString("images").trim());
                bbsBean.setPj(jsonArray.getJSONObject(i).getString("pj").trim());
                bbsList.add(bbsBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Replaces anything collected before the failure, so a page with one bad element shows
            // no rows at all.
            bbsList = new ArrayList<BbsBean>();
        }
        Logger.e(TAG, "随手记列表每页的长度=============" + bbsList.size());
        return bbsList;
    }

    private View rootView;

    private TextView provinceNameTv;
    private TextView cityNameTv;
    private TextView countyNameTv;
    private LinearLayout titleLayout;
    private TextView noDataTv;
    private ImageView leftArrowIv;
    private ImageView rightArrowIv;
    private LinearLayout tipLayout;

    /**
     * Stores the host activity as context. Later code casts it to Main for the title buttons, so
     * hosting this fragment anywhere else throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Inflates the layout with no parent and creates the adapter over bbsList. Later code changes
     * that same list and notifies the adapter instead of handing it new data. It then calls
     * resetViews before fetchUserInfo, so the region-dependent UI starts hidden until the region
     * reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(context).inflate(R.layout.tongxueqing_add_seacher, null);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        Drawable radioDrawable = getResources().getDrawable(R.drawable.school_radio);
        int wdith = radioDrawable.getIntrinsicWidth();
        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnPullDownListener(this);
        tipLayout = (LinearLayout) rootView.findViewById(R.id.ssj_tip);
        listView = pullDownView.getListView();
        listView.setOnItemClickListener(this);
        bbsList = new ArrayList<BbsBean>();
        adapter = new PullDownAdapter(context, bbsList, null, listView, "tongxueqing");
        adapter.setOnItemActionListener(adapterListener);
        listView.setAdapter(adapter);

        provinceNameTv = (TextView) rootView.findViewById(R.id.tongxueqing_shengfenmc_tv);
        cityNameTv = (TextView) rootView.findViewById(R.id.tongxueqing_shimc_tv);
        countyNameTv = (TextView) rootView.findViewById(R.id.tongxueqing_quxianmc_tv);
        noDataTv = (TextView) rootView.findViewById(R.id.tongxueqing_nodate_tv);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.txq_title);

        leftArrowIv = (ImageView) rootView.findViewById(R.id.txq_change1);
        rightArrowIv = (ImageView) rootView.findViewById(R.id.txq_change2);


        searchEditText = (EditText) rootView.findViewById(R.id.txl_ck_seacher);
        selfCheckBox = (CheckBox) rootView.findViewById(R.id.selfCheck);
        selfCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching between "my classmates" and "all" restarts from page 1. fetchList
                // reads the checkbox to choose the action.
                page = 1;
                pullDownView.setShowFooter();
                fetchList();
            }
        });
        resetViews();
        fetchUserInfo();
        searchImageView = (ImageView) rootView.findViewById(R.id.seacher_img);
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                // A new map is made on every tap, so tapping with an empty box drops the previous
                // search text and lists without a filter.
                searchParams = new HashMap<String, String>();
                String seacherContent = searchEditText.getText().toString().trim();
                if (!seacherContent.equals("")) {
                    searchParams.put("seacherContent", seacherContent);
                }
                fetchList();
            }
        });

        return rootView;
    }

    private String provinceId;
    private String cityId;
    private String countyId;
    private String selectedProvinceName;
    private String selectedCityName;
    private String selectedCountyName;


    /**
     * Shows the outer layout and the no-data text and hides the host's title buttons. The footer
     * is shown and then hidden, so it always ends hidden.
     */
    private void resetViews() {
        rootView.findViewById(R.id.tongxueqing_ll_out).setVisibility(View.VISIBLE);
        noDataTv.setVisibility(View.VISIBLE);
        pullDownView.setShowFooter();
        pullDownView.setHideFooter();
        ((Main) context).hideTitleButtons();
    }

    /**
     * Puts the selected name for the current level into the single title label. It greys the left
     * arrow at province level (nothing above) and the right arrow at county level (nothing below);
     * at city level both stay active.
     */
    private void updateLevelViews() {
        if (filterKey.equals("quxianid")) {
            provinceNameTv.setText(ParamEncoder.decode(selectedCountyName));
            leftArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_l));
            rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r_gray));
        } else if (filterKey.equals("shiid")) {
            provinceNameTv.setText(ParamEncoder.decode(selectedCityName));
            leftArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_l));
            rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r));
        } else {
            provinceNameTv.setText(ParamEncoder.decode(selectedProvinceName));
            leftArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_l_gray));
            rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r));
        }

    }

    /**
     * Only stores the level; it neither redraws the title nor reloads, so the caller must follow
     * it with a fetch.
     */
    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }


    /**
     * Copies search options into a request under the server's key names. If both isLastestPub and
     * isLastestReply are present, the second wins because both write "reply". In this class only
     * seacherContent is ever put into searchParams.
     */
    public void addSearchParams(Map<String, String> params) {
        if (searchParams != null) {
            if (searchParams.containsKey("passXxdm")) {
                params.put("xxdm", searchParams.get("passXxdm"));
            }
            if (searchParams.containsKey("passKinds")) {
                params.put("kinds", searchParams.get("passKinds"));
            }
            if (searchParams.containsKey("isLastestPub")) {
                params.put("reply", searchParams.get("isLastestPub"));
            }
            if (searchParams.containsKey("isLastestReply")) {
                params.put("reply", searchParams.get("isLastestReply"));
            }

            if (searchParams.containsKey("seacherContent")) {
                // The search text is encoded with ParamEncoder.encode before sending. The other values
                // are passed as they are.
                params.put("kcmc", ParamEncoder.encode(searchParams.get("seacherContent")));
            }

            // Runs after the callers have set "action" from the checkbox, so an isSelf entry would
            // replace that action.
            if (searchParams.containsKey("isSelf")) {
                params.put("action", searchParams.get("isSelf"));
            }
        }
    }


    /**
     * Loads the current page and replaces the whole list with the reply. It needs the region ids
     * from handleLevelResponse first.
     */
    public void fetchList() {

        // Sends nothing when the user has no region: all three ids are empty strings, or any id is
        // still null because the region reply has not arrived yet.
        if (provinceId != null && cityId != null && countyId != null && provinceId.equals("") && cityId.equals("") && countyId
                .equals("")) {
            return;

        } else {
            if (provinceId == null | cityId == null | countyId == null) {
                return;
            }
        }
        Logger.d("GetDateSsj");
        boolean isSelfCheckBox = selfCheckBox.isChecked();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        //判断按钮是否选中，选中走接口返回“我的同学列表”，没选中走接口返回所有的同学列表
        if (isSelfCheckBox) {
            params.put("action", "kb_tongxueqing_list");
        } else {
            params.put("action", "kb_tongxueqing_all_list");
        }
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("page", "" + page);
        // Each level also sends the levels above it: county level sends province, city and county
        // ids.
        if (filterKey.equals("shengfenid")) {
            params.put("shengfenid", "" + provinceId);
        } else if (filterKey.equals("shiid")) {
            params.put("shengfenid", "" + provinceId);
            params.put("shiid", "" + cityId);
        } else {
            params.put("shengfenid", "" + provinceId);
            params.put("shiid", "" + cityId);
            params.put("quxianid", "" + countyId);
        }
        // Search options go in last, so they can override the keys set above.
        addSearchParams(params);


        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        req.setParams(params);
        //第二步：链接正文的解析参数等等设置
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {

                List<BbsBean> list = parseList(result);
                tipLayout.setVisibility(View.GONE);
                pullDownView.setVisibility(View.VISIBLE);
                // Ten or more rows counts as a full page. The list is refilled, auto load-more is
                // turned on and the page advances: a full first page moves page from 1 to 2 for
                // the next onLoadMore.
                if (list != null && list.size() >= 10) {
                    bbsList.clear();
                    bbsList.addAll(list);
                    adapter = new PullDownAdapter(context, bbsList, null, listView, "tongxueqing");
                    adapter.setOnItemActionListener(adapterListener);
                    listView.setAdapter(adapter);
                    pullDownView.enableAutoFetchMore(true, 1);
                    pullDownView.setHideFooter();
                    pullDownView.setShowFooter();
                    pullDownView.setShowHeader();
                    pullDownView.notifyDidLoad();
                    page++;
                } else if (list != null && list.size() > 0 && list.size() < 10) {
                    bbsList.clear();
                    bbsList.addAll(list);
                    adapter = new PullDownAdapter(context, bbsList, null, listView, "tongxueqing");
                    adapter.setOnItemActionListener(adapterListener);
                    listView.setAdapter(adapter);
                    pullDownView.enableAutoFetchMore(false, 1);
                    pullDownView.setHideFooter();
                    pullDownView.setShowHeader();
                    pullDownView.notifyDidLoad();
                } else {
                    Logger.e(TAG, "s随手记没有数据");
                    // parseList never returns null, so this branch is reached only with zero rows.
                    // The tip replaces the list view and the list is emptied.
                    if (list != null && list.size() == 0) {
                        tipLayout.setVisibility(View.VISIBLE);
                        pullDownView.setVisibility(View.GONE);
                    }
                    bbsList.clear();
                    if (list != null) {
                        bbsList.addAll(list);
                    }
                    adapter = new PullDownAdapter(context, bbsList, null, listView, "tongxueqing");
                    listView.setAdapter(adapter);
                    pullDownView.setShowHeader();
                    pullDownView.setShowFooter();
                    pullDownView.notifyDidLoad();
                    pullDownView.setHideFooter();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }

            @Override
            public void callbackError(Exception arg0) {
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        //第三步.执行请求
        req.execute(context, "ssj", method);
    }
    /**
     * Handles the region reply, shaped as {"resultSet":[{...}]}; only the first entry is read.
     * With non-blank ids it shows the title buttons, stores ids and names, wires the level arrows
     * and the host's search and member buttons, then starts the first load. Any JSON error is
     * printed and processing stops at that step, so steps already run stay applied.
     */
    public void handleLevelResponse(String result) {
        noDataTv.setVisibility(View.GONE);
        Logger.d("Mlog=" + result);
        try {
            JSONObject job = new JSONObject(result);
            JSONArray arr = null;
            arr = job.getJSONArray("resultSet");
            // An empty resultSet does nothing more, which leaves the no-data text hidden.
            if (arr != null && arr.length() > 0) {
                Logger.d("Mlogarr=" + arr.toString());
                JSONObject jsonObject = arr.getJSONObject(0);
                provinceId = jsonObject.getString("shengfenid");
                cityId = jsonObject.getString("shiid");
                countyId = jsonObject.getString("quxianid");
                // All three ids blank means the user's home region is not known. The view shows
                // the explanatory tip, hides the title bar and never loads the list.
                if (provinceId.equals("") && cityId.equals("") && countyId.equals("")) {
                    Logger.d("Mlogarr=arr进来了");
                    resetViews();
                    rootView.findViewById(R.id.ssj_tip).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.text)).setText("教务接口未更新或个人籍贯信息不完善，暂时不能使用此功能");
                    noDataTv.setText("教务接口未更新或个人籍贯信息不完善，暂时不能使用此功能");
                    titleLayout.setVisibility(View.GONE);
                } else {
                    ((Main) context).showTitleButtons();
                    rootView.findViewById(R.id.ssj_tip).setVisibility(View.GONE);
                    ((TextView) rootView.findViewById(R.id.text)).setText(getResources().getString(R.string.hys));
                    noDataTv.setText(getResources().getString(R.string.hys));
                    rootView.findViewById(R.id.tongxueqing_ll_out).setVisibility(View.VISIBLE);
                    // The names are kept separate from the ids so the arrows can tell whether a
                    // lower level exists: a blank city or county name blocks moving down.
                    provinceName = jsonObject.getString("shengfenmc");
                    cityName = jsonObject.getString("shimc");
                    countyName = jsonObject.getString("quxianmc");

                    // updateLevelViews below sets the same label from the same names; this switch
                    // fills it in first for the current filterKey.
                    switch (filterKey) {
                        case "shengfenid":
                            provinceNameTv.setText(ParamEncoder.decode(provinceName));
                            break;
                        case "shiid":
                            provinceNameTv.setText(ParamEncoder.decode(cityName));
                            break;
                        case "quxianid":
                            provinceNameTv.setText(ParamEncoder.decode(countyName));
                            break;
                        default:
                            break;
                    }
                    selectedProvinceName = provinceName;
                    selectedCityName = cityName;
                    selectedCountyName = countyName;
                    updateLevelViews();
                    // A blank city name means there is no lower level even at province level, so
                    // the right arrow is greyed after updateLevelViews has made it active.
                    if (cityName.trim().equals("")) {
                        rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r_gray));
                    }
                    ((Main) context).searchButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The six region extras are read from the fields when the
                                    // button is tapped, not when the listener is made. The result
                                    // comes back to the host under request code 3.
                                    Intent intent = new Intent(context, TongXueQing_shoushou.class);
                                    intent.putExtra("shengfenmc", selectedProvinceName);
                                    intent.putExtra("shengfenid", provinceId);
                                    intent.putExtra("shiid", cityId);
                                    intent.putExtra("shimc", selectedCityName);
                                    intent.putExtra("quxianid", countyId);
                                    intent.putExtra("quxianmc", selectedCountyName);
                                    ((Main) context).startActivityForResult(intent, 3);
                                }
                            });
                    ((Main) context).memberButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same extras as the search button plus the current level under
                            // "filter"; the result comes back under request code 5.
                            Intent intent = new Intent(context, TongXuqQingCyListActivity.class);
                            intent.putExtra("shengfenmc", selectedProvinceName);
                            intent.putExtra("shengfenid", provinceId);
                            intent.putExtra("shiid", cityId);
                            intent.putExtra("shimc", selectedCityName);
                            intent.putExtra("quxianid", countyId);
                            intent.putExtra("quxianmc", selectedCountyName);
                            intent.putExtra("filter", filterKey);
                            ((Main) context).startActivityForResult(intent, 5);
                        }
                    });

                    // Moves up one level: county goes to city, city goes to province, and province
                    // does nothing. Each move resets page to 1, reloads and updates both arrows.
                    leftArrowIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (filterKey) {
                                case "shengfenid":
                                    break;
                                case "shiid":
                                    filterKey = "shengfenid";
                                    provinceNameTv.setText(ParamEncoder.decode(provinceName));
                                    page = 1;
                                    firstFreshData();
                                    leftArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_l_gray));
                                    rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r));
                                    break;
                                case "quxianid":
                                    filterKey = "shiid";
                                    provinceNameTv.setText(ParamEncoder.decode(cityName));
                                    page = 1;
                                    firstFreshData();
                                    leftArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_l));
                                    rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r));
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                    // Moves down one level, but only when the lower level's name is non-empty.
                    // Example: at province with city "A" and county "", a tap moves to city level
                    // and greys the right arrow; the next tap does nothing.
                    rightArrowIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (filterKey) {
                                case "shengfenid":
                                    if (!cityName.equals("")) {
                                        filterKey = "shiid";
                                        provinceNameTv.setText(ParamEncoder.decode(cityName));
                                        page = 1;
                                        firstFreshData();
                                        leftArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_l));
                                        if (countyName.equals("")) {
                                            rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r_gray));
                                        } else {
                                            rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r));
                                        }
                                    }
                                    break;
                                case "shiid":
                                    if (!countyName.equals("")) {
                                        filterKey = "quxianid";
                                        provinceNameTv.setText(ParamEncoder.decode(countyName));
                                        page = 1;
                                        firstFreshData();
                                        leftArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_l));
                                        rightArrowIv.setImageDrawable(context.getResources().getDrawable(R.drawable.txq_r_gray));
                                    }
                                    break;
                                case "quxianid":
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                    Logger.d("进来i");
                    firstFreshData();
                }
            }
        } catch (Exception e) {
            // Errors are only printed; nothing tells the user that the region could not be read.
            e.printStackTrace();
        }
    }

    /**
     * Asks the adapter to clear its data before fetching page 1, so stale rows from the old level
     * are not shown while the request runs. If fetchList returns early, the list stays empty.
     */
    private void firstFreshData() {
        Logger.d("firstFreshData");
        adapter.clearData();
        fetchList();
    }

    /**
     * Asks the server for the user's region; the reply goes to handleLevelResponse, which then
     * starts the list load. It is called once from onCreateView.
     */
    public void fetchUserInfo() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getTongXueQing");
        params.put("step", "grxx");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // At the first call searchParams is still null, so no search keys are added.
        addSearchParams(params);
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        req.setParams(params);
        //第二步：链接正文的解析参数等等设置
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.d("txq");
                Logger.d("result=" + result);
                handleLevelResponse(result);
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }

            @Override
            public void callbackError(Exception arg0) {
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();

            }
        });
        //第三步.执行请求
        req.execute(context, "ssj", method);
    }


    /*************************************************
     * 下拉刷新、上拉加载 的回调函数
     ************************************************/
    @Override
    public void onRefresh() {
        // Pull-down refresh always reloads page 1 through reloadFirstPage.
        reloadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Unlike firstFreshData, this keeps the current rows until the reply replaces them.
     */
    public void refreshData() {
        Logger.d("freshData");
        page = 1;
        fetchList();
    }

    /**
     * Requests the page held in page and appends the reply to the current rows. Unlike fetchList
     * it has no region guard and does not reset page.
     */
    public void loadNextPage() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        //判断按钮是否选中，选中走接口返回“我的同学列表”，没选中走接口返回所有的同学列表
        boolean isSelfCheckBox = selfCheckBox.isChecked();
        if (isSelfCheckBox) {
            params.put("action", "kb_tongxueqing_list");
        } else {
            params.put("action", "kb_tongxueqing_all_list");
        }
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("page", "" + page);
        if (filterKey.equals("shengfenid")) {
            params.put("shengfenid", "" + provinceId);
        } else if (filterKey.equals("shiid")) {
            params.put("shengfenid", "" + provinceId);
            params.put("shiid", "" + cityId);
        } else {
            params.put("shengfenid", "" + provinceId);
            params.put("shiid", "" + cityId);
            params.put("quxianid", "" + countyId);
        }
        addSearchParams(params);
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context, "1");
        req.setUrl(url);
        req.setParams(params);
        //第二步：链接正文的解析参数等等设置
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                List<BbsBean> list = parseList(result);
                // Ends the loading-more state before the data is handled. The error callback also
                // calls it.
                pullDownView.notifyDidMore();
                // Always true, because parseList never returns null. An empty page still advances
                // page.
                if (list != null) {
                    bbsList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Fewer than 10 rows, including none, is treated as the end of the list and
                    // the footer is hidden.
                    if (list.size() == 0 || list.size() < 10) {
                        pullDownView.setHideFooter();
                    }
                    page++;
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }

            @Override
            public void callbackError(Exception arg0) {
                pullDownView.notifyDidMore();
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        //第三步.执行请求
        req.execute(context, "ssj", method);
    }

    /**
     * Refreshes from page 1 and replaces the rows in place through the existing adapter. Unlike
     * fetchList, it always ends the refresh indicator, and when the region is missing it shows a
     * toast.
     */
    public void reloadFirstPage() {

        // Same region check as in fetchList, but the refresh indicator must be stopped here, or it
        // would keep spinning since no request is sent.
        if (provinceId != null && cityId != null && countyId != null && provinceId.equals("") && cityId.equals("") && countyId
                .equals("")) {
            pullDownView.notifyDidRefresh();
            ToastUtil.show(context, "暂无数据");
            return;
        } else if (provinceId == null | cityId == null | countyId == null) {
            pullDownView.notifyDidRefresh();
            ToastUtil.show(context, "暂无数据");
            return;
        }

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        //判断按钮是否选中，选中走接口返回“我的同学列表”，没选中走接口返回所有的同学列表
        boolean isSelfCheckBox = selfCheckBox.isChecked();
        if (isSelfCheckBox) {
            params.put("action", "kb_tongxueqing_list");
        } else {
            params.put("action", "kb_tongxueqing_all_list");
        }
        // This extra "type" key is sent only by the refresh request.
        params.put("type", "1");
        params.put("loginId", AppConfig.currentUser.userid);
        // Reset before "page" is put below, so the request always asks for page 1.
        page = 1;
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("page", "" + page);
        if (filterKey.equals("shengfenid")) {
            params.put("shengfenid", "" + provinceId);
        } else if (filterKey.equals("shiid")) {
            params.put("shengfenid", "" + provinceId);
            params.put("shiid", "" + cityId);
        } else {
            params.put("shengfenid", "" + provinceId);
            params.put("shiid", "" + cityId);
            params.put("quxianid", "" + countyId);
        }
        addSearchParams(params);
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context, "1");
        req.setUrl(url);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                List<BbsBean> list = parseList(result);
                // Ends the refresh indicator before the list is replaced. The error callback also
                // calls it.
                pullDownView.notifyDidRefresh();
                if (list != null) {
                    bbsList.clear();
                    bbsList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // One to nine rows hides the footer as the last page; zero rows or a full page
                    // shows it.
                    if (list.size() > 0 && list.size() < 10) {
                        Logger.e(TAG, "setHideFooter setHideFooter");
                        pullDownView.setShowFooter();
                        pullDownView.setHideFooter();
                    } else {
                        pullDownView.setShowFooter();
                    }
                    // Advances after any reply, so after a refresh the next load-more asks for
                    // page 2.
                    page++;
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }

            @Override
            public void callbackError(Exception arg0) {
                pullDownView.notifyDidRefresh();
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        req.execute(context, "ssj", method);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onAction() {
    }


    /**
     * 某个Item中的某个功能按钮点击时回调的监听器
     */
    public class BbsListListener implements PullDownAdapter.AdapterCallback {
        /**
         * Scrolls the list so the row after the given item sits at the top. The child index is the
         * item's position relative to the first visible row plus one, or plus two if that child is
         * null. Example: position 5 with first visible 3 reads child 3, otherwise child 4, and
         * selects row 6 at offset 0.
         */
        @Override
        public void onPrepare(int position) {
            int firstItemPosition = listView.getFirstVisiblePosition();
            int lastItemPosition = listView.getLastVisiblePosition();
            View view = listView.getChildAt(position - firstItemPosition + 1);
            if (view == null) {
                view = listView.getChildAt(position - firstItemPosition + 2);
            }
            int height = view.getMeasuredHeight();
            position = position + 1;
            listView.setSelectionFromTop(position, 0);
        }

        @Override
        public void onResult(String content, int positon) {
            ReplyParams replyBean = new ReplyParams();
            replyBean.setContent(content);
            replyBean.setPosition(positon + "");
            replyBean.setName("张三");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every resume, so focus is requested for the search area layout again each time the
     * fragment comes back.
     */
    @Override
    public void onResume() {
        Logger.e(TAG, "onResume");
        super.onResume();
        RelativeLayout seacherArea = (RelativeLayout) (rootView.findViewById(R.id.nofify_seacherArea));
        seacherArea.setFocusable(true);
        seacherArea.requestFocus();
    }

    class SchoolNetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

}
