/*
 * Shows one paged list of posts, chosen by the launch extras, and loads it through HttpRequest
 * POSTs to the user's wapController.jsp endpoint. onCreate reads the extras, builds the adapter
 * for the chosen mode and starts the first load. After that, PullDownView calls onRefresh or
 * onLoadMore, which reset or raise the shared page counter before asking the server again. Each
 * response is parsed by hand into TzscBean or BbsBean objects and merged into tzscList or ssjList.
 * The page size then decides whether auto load-more stays armed. Each load also stores a JSON
 * snapshot of the list; onBackPressed compares it with the adapter's data and sends an update
 * broadcast when they differ.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.TzscBean;
import com.dorlalia.activity_kb_common.bean.TzscBean.ImagesBean;
import com.dorlalia.activity_kb_common.bean.TzscBean.PjBeanX;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ReturnXyqSybean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.PullDownAdapter;

import config.AppConfig;
import config.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.RefreshCallbacks;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.adapter.TiaoZaoAdapter;
import network.HttpRequest;
import reply.ReplyParams;

/**
 * A single screen lists one of three kinds of posts, chosen by the "type" extra. "1" is the flea
 * market, using TiaoZaoAdapter. "2" is xueyouquan, and anything else is suishouji; both of these
 * use PullDownAdapter. Only the adapter for the chosen mode is created, and the other stays null.
 */
public class TzscXxxqActivity extends ValvotorBtnActivity implements PullDownView.OnPullDownListener, RefreshCallbacks {
    private ListView listView;
    private Context context;

    /**
     * One-based page number shared by every loader. onLoadMore raises it before a request,
     * onRefresh sets it back to 1, and the load-more error callbacks lower it again.
     */
    private int page = 1;
    /**
     * Sent as "dm" in flea market requests. It stays empty when no "dm" extra was given, so the
     * request then covers all markets.
     */
    private String marketDm = "";//集市Dm
    private String xnxq = "";
    /**
     * Sent as "fbr" for the flea market and as "touuid" for suishouji. In flea market mode an
     * empty value makes every response show only the empty view, and onLoadMore leaves page
     * unchanged.
     */
    private String publisherUuid = "";
    /**
     * Filled from the "Jid" extra. The suishouji mode starts its first load only when this extra
     * is non-empty.
     */
    private String loginId = "";
    /**
     * Mode selector: "1" is the flea market, "2" is xueyouquan, and the default empty string falls
     * through to suishouji.
     */
    private String type = "";
    private RelativeLayout emptyLayout;
    private PullDownView pullDownView;
    /**
     * Built when the field is initialised, but it only reads listView and ssjAdapter when the
     * adapter calls it, so by then onCreate has set them.
     */
    private PullDownAdapter.AdapterCallback itemListener = new PostActionListener();
    /**
     * Only the adapter for the current mode is non-null. onBackPressed relies on this to check
     * just one snapshot.
     */
    private TiaoZaoAdapter tzscAdapter;
    private PullDownAdapter ssjAdapter;
    /**
     * These lists collect every page loaded so far. Each adapter is handed the whole list again
     * through setData after every change.
     */
    private List<TzscBean> tzscList;
    private List<BbsBean> ssjList;

    /**
     * Written only inside successful load callbacks. Any change the adapter makes to its data
     * after the last load therefore shows up as a difference in onBackPressed.
     */
    private String tzscSnapshot = ""; // 列表数据快照，返回时用于比较
    private String ssjSnapshot = ""; // 列表数据快照，返回时用于比较

    private Gson gson = new Gson();
    private String classDm = "";

    /**
     * Shared by both BbsBean parsers and replaced on each parse. It holds only the last array
     * parsed.
     */
    private JSONArray jsonArray;
    private  String   kinds = "";

    /**
     * Sent as "dm" in xueyouquan requests only. It comes from the same "dm" extra that the flea
     * market mode reads into marketDm.
     */
    private String courseDm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tzsc_xxxq);
        context = this;
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        // Hidden at start; each load callback shows or hides it from the total list size after the
        // response.
        emptyLayout.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            // An extra replaces its default only when it is present and non-empty. A blank "type"
            // therefore selects suishouji.
            if (null != intent.getStringExtra("type") && intent.getStringExtra("type").length() > 0) {
                type = intent.getStringExtra("type");
            }
            if (null != intent.getStringExtra("xnxq") && intent.getStringExtra("xnxq").length() > 0) {
                xnxq = intent.getStringExtra("xnxq");
            }

            if (intent.hasExtra("dm") && null != intent.getStringExtra("dm") && intent.getStringExtra("dm").length() > 0) {
                courseDm = intent.getStringExtra("dm");
            }
            if (intent.hasExtra("bjdm") && null != intent.getStringExtra("bjdm") && intent.getStringExtra("bjdm").length() > 0) {
                classDm = intent.getStringExtra("bjdm");
            }
            if (intent.hasExtra("kinds") && null != intent.getStringExtra("kinds") && intent.getStringExtra("kinds").length() > 0) {
                kinds = intent.getStringExtra("kinds");
            }
        }
        // The lists are created before the adapters because PullDownAdapter is given ssjList
        // itself when it is built.
        tzscList = new ArrayList<TzscBean>();
        ssjList = new ArrayList<BbsBean>();
        pullDownView = (PullDownView) findViewById(R.id.my_list);
        pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
        // Auto load-more starts off. A load callback turns it on once a page comes back with
        // enough items.
        pullDownView.enableAutoLoadMore(false, 1);
        pullDownView.showFooter();
        pullDownView.hideHeader();
        if (type.equals("1")) {//如果是跳蚤市场
            tvTitle.setText("跳蚤市场");
            tzscAdapter = new TiaoZaoAdapter(context);
            tzscAdapter.setRefreshCallbacks(this);
            listView.setAdapter(tzscAdapter);
            // Both branches start the first flea market page the same way and differ only in
            // marketDm. With no "dm" the value stays empty, so the request is not limited to one
            // market.
            if (intent.getStringExtra("dm") != null && intent.getStringExtra("dm").length() > 0) {
                marketDm = intent.getStringExtra("dm");//集市代码
                publisherUuid = intent.getStringExtra("uuid");
                // The first page goes through loadMoreTzsc, not loadTzscList. Completion therefore
                // uses loadComplete and the empty-publisher check.
                loadMoreTzsc();
            } else {//如果直接进入集市详情界面
                publisherUuid = intent.getStringExtra("uuid");
                marketDm = "";
                loadMoreTzsc();
            }
        } else if (type.equals("2")) {
            tvTitle.setText("学友圈");
            // The "xueyouquan" argument selects that variant of the adapter. setClassInfo passes
            // the class code and kinds from the extras.
            ssjAdapter = new PullDownAdapter(context, ssjList, null, listView, "xueyouquan");
            ssjAdapter.setClassInfo(classDm,kinds);
            ssjAdapter.setOnItemActionListener(itemListener);
            listView.setAdapter(ssjAdapter);
            loadSsjList();
        } else {// 随手记
            tvTitle.setText("随手记");
            ssjAdapter = new PullDownAdapter(context, ssjList, null, listView);
            ssjAdapter.setOnItemActionListener(itemListener);
            listView.setAdapter(ssjAdapter);
            // Without a "Jid" extra no request is made. The list stays empty and the empty view
            // stays hidden until the user refreshes.
            if (intent.getStringExtra("Jid") != null && intent.getStringExtra("Jid").length() > 0) {
                loginId = intent.getStringExtra("Jid");
                publisherUuid = intent.getStringExtra("uuid");
                loadSsjList();
            }
        }
        // The base activity's right-hand title buttons are not used on this screen.
        this.HideRight1AreaBtn();
        this.HideRight2AreaBtn();
    }

    /**
     * 解析随手记列表数据
     */

    private List<BbsBean> parseSsjList(String jsonString) {
        // Returns a fresh list on every call and never null. A null or malformed string ends up in
        // the catch and yields an empty list.
        List<BbsBean> list = new ArrayList<BbsBean>();
        try {
            jsonArray = new JSONArray(jsonString);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {

                BbsBean bean = new BbsBean();
                // Only the part before the first "@" is kept as the code. For example "123@1"
                // becomes "123", and a value with no "@" is kept whole.
                String key = jsonArray.getJSONObject(i).getString("dmAndFlag").trim();
                String value = key.split("@")[0];
                bean.setDm(value);
                // getString throws when a key is missing. The catch then drops every bean parsed
                // so far, so one bad item empties the whole page.
                bean.setSqsj(jsonArray.getJSONObject(i).getString("sqsj").trim());
                bean.setLxfs(jsonArray.getJSONObject(i).getString("lxfs").trim());
                bean.setNr(jsonArray.getJSONObject(i).getString("nr").trim());
                bean.setXm(jsonArray.getJSONObject(i).getString("xm").trim());
                bean.setSqr(jsonArray.getJSONObject(i).getString("sqr").trim());
                bean.setImages(jsonArray.getJSONObject(i).getString("images").trim());
                bean.setPj(jsonArray.getJSONObject(i).getString("pj").trim());
                // When an item has no uuid, the sqr value is used in its place.
                if (jsonArray.getJSONObject(i).has("uuid"))
                    bean.setUuid(jsonArray.getJSONObject(i).getString("uuid").trim());
                else
                    bean.setUuid(jsonArray.getJSONObject(i).getString("sqr").trim());
                // xxmc and xb are optional here, while parseXyqList requires xxmc.
                if (jsonArray.getJSONObject(i).has("xxmc"))
                    bean.setXxmc(jsonArray.getJSONObject(i).getString("xxmc").trim());
                if (jsonArray.getJSONObject(i).has("xb"))
                    bean.setXb(jsonArray.getJSONObject(i).getString("xb").trim());
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<BbsBean>();
        }
        return list;
    }

    /**
     * 解析学友圈数据
     */

    private List<BbsBean> parseXyqList(String jsonString) {
        List<BbsBean> list = new ArrayList<BbsBean>();
        try {
            jsonArray = new JSONArray(jsonString);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {

                BbsBean bean = new BbsBean();
                // Same code split as in parseSsjList: for example "45@0" gives "45".
                String key = jsonArray.getJSONObject(i).getString("dmAndFlag").trim();
                String value = key.split("@")[0];
                bean.setDm(value);
                bean.setSqsj(jsonArray.getJSONObject(i).getString("sqsj").trim());
                bean.setLxfs(jsonArray.getJSONObject(i).getString("lxfs").trim());
                bean.setNr(jsonArray.getJSONObject(i).getString("nr").trim());
                bean.setXm(jsonArray.getJSONObject(i).getString("xm").trim());
                bean.setSqr(jsonArray.getJSONObject(i).getString("sqr").trim());
                // xxmc, usertype and iszd are required in this format. A missing key discards the
                // whole parsed page through the catch.
                bean.setXxmc(jsonArray.getJSONObject(i).getString("xxmc").trim());
                bean.setUsertype(jsonArray.getJSONObject(i).getString("usertype").trim());
                bean.setImages(jsonArray.getJSONObject(i).getString("images").trim());
                bean.setPj(jsonArray.getJSONObject(i).getString("pj").trim());
                if (jsonArray.getJSONObject(i).has("uuid"))
                    bean.setUuid(jsonArray.getJSONObject(i).getString("uuid").trim());
                else
                    bean.setUuid(jsonArray.getJSONObject(i).getString("sqr").trim());
                bean.setIszd(jsonArray.getJSONObject(i).getString("iszd").trim());
                // bjdm and kinds are not read from the JSON. They are stamped from the activity's
                // extras so every bean carries the current class filter.
                bean.setBjdm(classDm);
                bean.setKinds(kinds);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<BbsBean>();
        }
        return list;
    }

    /**
     * 加载更多跳蚤数据
     */
    private void loadMoreTzsc() {
        // All loaders post to the same controller and are told apart by the "action" parameter.
        String target = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "fleamarket_all_list");
        params.put("dm", marketDm);
        params.put("type", "");
        params.put("fbr", publisherUuid);
        params.put("isbx", "");
        params.put("issc", "");
        params.put("query", "");
        // isall is sent as "1" here, while the refresh request in loadTzscList leaves it out.
        params.put("isall", "1");
        // The page counter is sent as a decimal string, for example 1 becomes "1".
        params.put("page", page + "");
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(target);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }


            @Override
            public void callback(String result) {
                try {
                    // With no publisher the response is ignored and only the empty view is shown.
                    // loadComplete is not called on this path.
                    if (null == publisherUuid || publisherUuid.equals("")) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        pullDownView.loadComplete();
                        // New items are appended, not swapped in, so each load-more grows the
                        // list. The first call starts from the empty list built in onCreate.
                        List<TzscBean> data = parseTzscList(result);
                        tzscList.addAll(data);
                        tzscAdapter.setData(tzscList);
                        // The snapshot is taken after the append, so it covers every page loaded
                        // so far.
                        tzscSnapshot = gson.toJson(tzscList);
                        // Ten items count as a full page. For example, with 25 items served ten at
                        // a time, pages 1 and 2 return 10 and keep auto-load on, and page 3
                        // returns 5 and turns it off.
                        if (data != null && data.size() >= 10) {
                            pullDownView.enableAutoLoadMore(true, 1);
                            pullDownView.showFooter();
                            pullDownView.showHeader();
                            pullDownView.hideFooter();
                            pullDownView.hideHeader();
                        } else if (data != null && data.size() > 0 && data.size() < 10) {
                            pullDownView.enableAutoLoadMore(false, 1);
                            pullDownView.showFooter();
                            pullDownView.hideFooter();
                            pullDownView.hideHeader();
                        } else {
                            int i;
                            if (data != null) {
                                i = data.size();
                            }
                            // An empty page also turns auto-load off, but the last call leaves the
                            // footer shown.
                            pullDownView.enableAutoLoadMore(false, 1);
                            pullDownView.hideFooter();
                            pullDownView.showHeader();
                            pullDownView.hideHeader();
                            pullDownView.showFooter();
                        }
                        // The empty view follows the whole accumulated list, not this page. A
                        // later empty page does not hide items already shown.
                        if (tzscList != null && tzscList.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // The empty view is shown only if nothing has been loaded so far. No message is
                // shown for a flea market error. A failed later page is asked for again next time.
                if (page > 1) {
                    page -= 1;
                }
                // The load-more indicator is finished on failure too, so the user can pull again.
                pullDownView.loadComplete();
                if (tzscList != null && tzscList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        httpRequest.execute(context, "tzsc", requestMode); // 启动请求
    }

    /**
     * 加载跳蚤市场数据
     */
    private void loadTzscList() {
        // Refresh counterpart of loadMoreTzsc. It is called only from onRefresh, after the list
        // has been cleared and page set back to 1.
        String target = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "fleamarket_all_list");
        params.put("dm", marketDm);
        params.put("type", "");
        params.put("fbr", publisherUuid);
        params.put("isbx", "");
        params.put("issc", "");
        params.put("query", "");
        // Same parameters as loadMoreTzsc except that isall is not sent.
        params.put("page", page + "");
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(target);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }


            @Override
            public void callback(String result) {
                try {
                    // The refresh indicator is ended here instead of loadComplete. Unlike
                    // loadMoreTzsc there is no check for an empty publisher.
                    pullDownView.onRefreshComplete();
                    List<TzscBean> data = parseTzscList(result);
                    // Appending is correct here because onRefresh has already cleared tzscList and
                    // the adapter.
                    tzscList.addAll(data);
                    tzscAdapter.setData(tzscList);
                    tzscSnapshot = gson.toJson(tzscList);
                    // The same ten-item threshold as in loadMoreTzsc decides whether auto
                    // load-more is armed.
                    if (data != null && data.size() >= 10) {
                        pullDownView.enableAutoLoadMore(true, 1);
                        pullDownView.showFooter();
                        pullDownView.showHeader();
                        pullDownView.hideFooter();
                        pullDownView.hideHeader();
                    } else if (data != null && data.size() > 0 && data.size() < 10) {
                        pullDownView.enableAutoLoadMore(false, 1);
                        pullDownView.showFooter();
                        pullDownView.hideFooter();
                        pullDownView.hideHeader();
                    } else {
                        int i;
                        if (data != null) {
                            i = data.size();
                        }
                        pullDownView.enableAutoLoadMore(false, 1);
                        pullDownView.hideFooter();
                        pullDownView.showHeader();
                        pullDownView.hideHeader();
                        pullDownView.showFooter();
                    }
                    if (tzscList != null && tzscList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // On failure only the empty view is updated. page and the refresh indicator are
                // left as they are, and no message is shown.
                if (tzscList != null && tzscList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        httpRequest.execute(context, "tzsc", requestMode); // 启动请求
    }

    /**
     * 解析跳蚤市场详情数据
     */
    private List<TzscBean> parseTzscList(String jsonStr) {
        // Returns an empty list instead of null when the string does not parse.
        List<TzscBean> list = new ArrayList<TzscBean>();
        try {
            JSONArray tzscJson = new JSONArray(jsonStr);
            for (int i = 0; i < tzscJson.length(); i++) {
                JSONObject tzsc = tzscJson.getJSONObject(i);
                // Every listed key must be present in each item. A missing one throws and empties
                // the whole result.
                String dm = tzsc.getString("dm");
                String yhzh = tzsc.getString("yhzh");
                String flagsc = tzsc.getString("flagsc");
                String imageCount = tzsc.getString("imageCount");
                String isby = tzsc.getString("isby");
                String isjgky = tzsc.getString("isjgky");
                String ismy = tzsc.getString("ismy");
                String jyzt = tzsc.getString("jyzt");

                String nr = tzsc.getString("nr");
                String price = tzsc.getString("price");
                String sqsj = tzsc.getString("sqsj");
                // This local shadows the activity's type field inside the loop, so the mode check
                // elsewhere is not affected.
                String type = tzsc.getString("type");
                String usertype = tzsc.getString("usertype");
                String uuid = tzsc.getString("uuid");
                String xb = tzsc.getString("xb");
                String xm = tzsc.getString("xm");
                String xxmc = tzsc.getString("xxmc");
                String xxdm = tzsc.getString("xxdm");

                List<ImagesBean> imgBeans = new ArrayList<ImagesBean>();
                PjBeanX pjBeanX = new PjBeanX();
                List<PjBeanX.AgreelistBean> agreelistBeength = new ArrayList<PjBeanX.AgreelistBean>();
                List<PjBeanX.PjBean> pjBeanLength = new ArrayList<PjBeanX.PjBean>();
                // These list objects are set on pjBeanX first, and the loops below then add to the
                // same objects.
                pjBeanX.setAgreelist(agreelistBeength);
                pjBeanX.setPj(pjBeanLength);

                // Each item must hold a "pj" object with both an "agreelist" and a "pj" array,
                // plus an "images" array of objects that each have a "name".
                JSONObject newJsons = tzsc.getJSONObject("pj");
                JSONArray newsalalist = newJsons.getJSONArray("agreelist");
                JSONArray pjArray = newJsons.getJSONArray("pj");
                JSONArray images = tzsc.getJSONArray("images");

                // Both arrays carry the same eight fields and differ only in the bean class they
                // fill.
                for (int s = 0; s < newsalalist.length(); s++) {
                    String pj_secxm = newsalalist.getJSONObject(s).getString("pj_secxm");
                    String pj_nr = newsalalist.getJSONObject(s).getString("pj_nr");
                    String pj_secuuid = newsalalist.getJSONObject(s).getString("pj_secuuid");
                    String pj_xm = newsalalist.getJSONObject(s).getString("pj_xm");
                    String pj_id = newsalalist.getJSONObject(s).getString("pj_id");
                    String pj_uuid = newsalalist.getJSONObject(s).getString("pj_uuid");
                    String pj_sqsj = newsalalist.getJSONObject(s).getString("pj_sqsj");
                    String pj_dm = newsalalist.getJSONObject(s).getString("pj_dm");
                    PjBeanX.AgreelistBean agreelistBean = new PjBeanX.AgreelistBean(pj_secxm, pj_nr, pj_secuuid, pj_xm, pj_id, pj_uuid, pj_sqsj, pj_dm);
                    agreelistBeength.add(agreelistBean);
                }
                for (int q = 0; q < pjArray.length(); q++) {
                    String pj_secxm = pjArray.getJSONObject(q).getString("pj_secxm");
                    String pj_nr = pjArray.getJSONObject(q).getString("pj_nr");
                    String pj_secuuid = pjArray.getJSONObject(q).getString("pj_secuuid");
                    String pj_xm = pjArray.getJSONObject(q).getString("pj_xm");
                    String pj_id = pjArray.getJSONObject(q).getString("pj_id");
                    String pj_uuid = pjArray.getJSONObject(q).getString("pj_uuid");
                    String pj_sqsj = pjArray.getJSONObject(q).getString("pj_sqsj");
                    String pj_dm = pjArray.getJSONObject(q).getString("pj_dm");
                    PjBeanX.PjBean pjBean = new PjBeanX.PjBean(pj_secxm, pj_nr, pj_secuuid, pj_xm, pj_id, pj_uuid, pj_sqsj, pj_dm);
                    pjBeanLength.add(pjBean);
                }
                for (int r = 0; r < images.length(); r++) {
                    String name = images.getJSONObject(r).getString("name");
                    ImagesBean imagesBean = new ImagesBean();
                    imagesBean.setName(name);
                    imgBeans.add(imagesBean);
                }
                // yhzh and xxdm are not constructor arguments, so they are set separately
                // afterwards.
                TzscBean bean = new TzscBean(dm, flagsc, nr, sqsj, xm, xb, type, price, ismy, isjgky, isby, jyzt, xxmc, usertype, uuid, pjBeanX, imageCount, imgBeans);
                bean.setYhzh(yhzh);
                bean.setXxdm(xxdm);
                list.add(bean);

            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<TzscBean>();
        }
        return list;
    }


    /**
     * 加载随手记数据
     */
    public void loadSsjList() {

        // First-page and refresh loader for the two PullDownAdapter modes. It replaces ssjList
        // instead of appending to it.
        String target = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        // The xueyouquan request is filtered by term, school, class, kinds and course code, all
        // taken from the extras or the current user.
        if (type.equals("2")) { // 表明是学友圈
            params.put("action", "kb_xueyouquan_all_list_new");
            params.put("xnxq", xnxq);
            params.put("step", "list");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("page", page + "");
            params.put("xxdm", AppConfig.currentUser.xxdm);
            params.put("bjdm", classDm);
            params.put("kinds", kinds);
            params.put("jsflag", "");
            params.put("reply", "");
            params.put("part", "");
            params.put("touuid", "");
            params.put("dm", courseDm);
        } else { // 随手记
            // The suishouji request is scoped to the post owner through touuid and to loginId, and
            // it always asks for every kind.
            params.put("action", "kb_ssj_list");
            params.put("touuid", publisherUuid);
            params.put("type", "1");
            params.put("loginId", loginId);
            params.put("kinds", "all");
            params.put("page", page + "");
            params.put("kcmc", "");
            params.put("xnxq", xnxq);
            params.put("kcdm", "");
            params.put("jsdm", "");
            params.put("skbjdm", "");
        }

        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(target);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }


            @Override
            public void callback(String result) {
                List<BbsBean> data;
                // A xueyouquan response is an object whose list is turned back into JSON. That
                // lets parseXyqList read it with the same JSONObject code as suishouji.
                if (type.equals("2")) {
                    Gson gson = new Gson();
                    ReturnXyqSybean returnXyqSybean = gson.fromJson(result, ReturnXyqSybean.class);
                    Gson gson1 = new Gson();
                    String js = gson1.toJson(returnXyqSybean.getList());
                    List<BbsBean> parseXyqList = parseXyqList(js);
                    data = parseXyqList;
                } else {
                    data = parseSsjList(result);
                }

                // ssjList is cleared before the new data is added, because this call always stands
                // for page 1.
                if (data != null && data.size() >= 10) {
                    ssjList.clear();
                    ssjList.addAll(data);
                    ssjSnapshot = gson.toJson(ssjList);
                    ssjAdapter.setData(ssjList);
                    pullDownView.enableAutoLoadMore(true, 1);
                    pullDownView.showFooter();
                    pullDownView.showHeader();
                    pullDownView.hideFooter();
                    pullDownView.hideHeader();
                } else if (data != null && data.size() > 0 && data.size() < 10) {
                    ssjList.clear();
                    ssjList.addAll(data);
                    ssjSnapshot = gson.toJson(ssjList);
                    ssjAdapter.setData(ssjList);
                    pullDownView.enableAutoLoadMore(true, 1);
                    pullDownView.showFooter();
                    pullDownView.hideFooter();
                    pullDownView.hideHeader();
                } else {
                    ssjList.clear();
                    if (data != null) {
                        ssjList.addAll(data);
                        ssjSnapshot = gson.toJson(ssjList);
                    }
                    ssjAdapter.setData(ssjList);
                    pullDownView.showHeader();
                    pullDownView.showFooter();
                    pullDownView.hideFooter();
                    pullDownView.hideHeader();
                }
                // The empty view is shown only when the replaced list has no items at all.
                if (ssjList != null && ssjList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (ssjList != null && ssjList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // Any failure shows the same network-unavailable toast, whatever the cause.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        httpRequest.execute(context, "ssj", requestMode); // 启动请求
    }

    /**
     * 加载更多随手记数据
     */
    public void loadMoreSsjList() {
        // Appends page `page`, which onLoadMore has already raised. On error, page is lowered
        // again, so the next load-more asks for the failed page once more. The empty view is not
        // updated here.
        String target = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        // The parameters are the same as in loadSsjList; only the page number differs between the
        // two calls.
        if (type.equals("2")) { // 表明是学友圈 页面留言
            params.put("action", "kb_xueyouquan_all_list_new");
            params.put("xnxq", xnxq);
            params.put("step", "list");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("page", page + "");
            params.put("xxdm", AppConfig.currentUser.xxdm);
            params.put("bjdm", classDm);
            params.put("kinds", kinds);
            params.put("jsflag", "");
            params.put("reply", "");
            params.put("part", "");
            params.put("touuid", "");
            params.put("dm", courseDm);
        } else { // 随手记 页面留言
            params.put("action", "kb_ssj_list");
            params.put("touuid", publisherUuid);
            params.put("type", "1");
            params.put("loginId", loginId);
            params.put("kinds", "all");
            params.put("page", page + "");
            params.put("kcmc", "");
            params.put("xnxq", xnxq);
            params.put("kcdm", "");
            params.put("jsdm", "");
            params.put("skbjdm", "");
        }

        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(target);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }


            @Override
            public void callback(String result) {
                try {
                    // The load-more indicator is ended before parsing, so it stops even if parsing
                    // throws later.
                    pullDownView.loadComplete();
                    List<BbsBean> data;
                    if (type.equals("2")) {
                        Gson gson = new Gson();
                        ReturnXyqSybean returnXyqSybean = gson.fromJson(result, ReturnXyqSybean.class);
                        Gson gson1 = new Gson();
                        String js = gson1.toJson(returnXyqSybean.getList());
                        data = parseXyqList(js);
                    } else {
                        data = parseSsjList(result);
                    }

                    // Pages are appended to the existing list and the snapshot is then taken
                    // again. For example, 10 items plus a second page of 10 give 20.
                    if (data != null && data.size() >= 10) {
                        ssjList.addAll(data);
                        ssjSnapshot = gson.toJson(ssjList);
                        ssjAdapter.setData(ssjList);
                        pullDownView.enableAutoLoadMore(true, 1);
                        pullDownView.showFooter();
                        pullDownView.showHeader();
                        pullDownView.hideFooter();
                        pullDownView.hideHeader();
                    } else if (data != null && data.size() > 0 && data.size() < 10) {
                        ssjList.addAll(data);
                        ssjSnapshot = gson.toJson(ssjList);
                        ssjAdapter.setData(ssjList);
                        // A short page keeps auto-load on here as well. Loading stops being asked
                        // for only when a later page comes back empty.
                        pullDownView.enableAutoLoadMore(true, 1);
                        pullDownView.showFooter();
                        pullDownView.hideFooter();
                        pullDownView.hideHeader();
                    } else {
                        // An empty page adds nothing. The snapshot is taken again and the adapter
                        // is given the same list.
                        if (data != null) {
                            ssjList.addAll(data);
                            ssjSnapshot = gson.toJson(ssjList);
                        }
                        ssjAdapter.setData(ssjList);
                        pullDownView.showHeader();
                        pullDownView.showFooter();
                        pullDownView.hideFooter();
                        pullDownView.hideHeader();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                page -= 1;
                pullDownView.loadComplete();
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        httpRequest.execute(context, "ssj", requestMode); // 启动请求
    }


    @Override
    public void onLoadMore() {
        // In flea market mode page is raised only when a publisher is set. Without one,
        // loadMoreTzsc just shows the empty view again, so the counter stays at 1.
        if (type.equals("1")) {
            if (null != publisherUuid && publisherUuid.length() > 0) {
                page += 1;
            }
            loadMoreTzsc();
        } else {
            // page is raised before the request. loadMoreSsjList lowers it again if the request
            // fails.
            page += 1;
            loadMoreSsjList();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 601 reloads the whole list, whatever resultCode the closed screen
            // returned.
            case 601:
                onRefresh();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The adapter's current data is turned into JSON and compared with the snapshot from the
        // last load. Any edit through the adapter then produces a "com.update.tzsc" broadcast for
        // other screens.
        if (tzscAdapter != null) {
            List<TzscBean> listCurrent = tzscAdapter.getData();
            String jtzsc = gson.toJson(listCurrent);
            if (!tzscSnapshot.equals(jtzsc)) {
                Logger.d("跳蚤市场的数据发生了变化");
                Intent intent = new Intent("com.update.tzsc");
                BaseApplication.broadcastManager.sendBroadcast(intent);
            }
        }

        // Same check for the suishouji and xueyouquan modes, using the "com.update.ssj" action.
        if (ssjAdapter != null) {
            List<BbsBean> listCurrent = ssjAdapter.getData();
            String jssj = gson.toJson(listCurrent);
            if (!ssjSnapshot.equals(jssj)) {
                Logger.d("随手记的数据发生了变化");
                Intent intent = new Intent("com.update.ssj");
                BaseApplication.broadcastManager.sendBroadcast(intent);
            }
        }

        // The broadcasts are sent before the activity finishes, so listeners learn of the change
        // before the previous screen comes back.
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        if (type.equals("1")) {
            // The adapter and the list are cleared first because loadTzscList appends to tzscList.
            tzscAdapter.clearData();
            tzscList.clear();
            page = 1;
            loadTzscList();
        } else {
            page = 1;
            // In these modes the refresh indicator is ended at once, and loadSsjList replaces the
            // list itself when the reply arrives.
            pullDownView.onRefreshComplete();
            loadSsjList();
        }

    }

    @Override
    public void onRefreshFromContext(Context context) {
        // TiaoZaoAdapter calls this through the RefreshCallbacks set in onCreate. The context
        // argument is ignored and the screen does a full refresh.
        onRefresh();
    }

    /**
     * Handles item actions from PullDownAdapter in the xueyouquan and suishouji modes.
     */
    public class PostActionListener implements PullDownAdapter.AdapterCallback {

        @Override
        public void onPrepare(int position) {
            // 获取可见列表的第一个位置和最后一个位置
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();
            // 通过位置索引和相对位置，计算当前点击项在屏幕中的位置
            View itemView = listView.getChildAt(position - firstVisiblePosition + 1);
            if (itemView == null)
                itemView = listView.getChildAt(position - firstVisiblePosition + 2);
            int height = itemView.getMeasuredHeight();
            // 将选定条目滚动到列表顶部
            listView.setSelectionFromTop(position + 1, 0);

        }


        @Override
        public void onResult(String content, int position) {
            // The reply text, position and display name are gathered into a ReplyParams object.
            ReplyParams params = new ReplyParams();
            String huifuXm = "";
            params.setContent(content);
            params.setPosition(position + "");
            huifuXm = "李华";
            params.setName(huifuXm);
            // The adapter is told to redraw its rows from the data it currently holds.
            ssjAdapter.notifyDataSetChanged();
        }

    }

}
