/*
 * Shows a paged list of flea-market listings fetched from the current user's service URL and
 * filtered by the map the parent hands to setFilters. Three request paths build the same query
 * from that map and differ only in page handling. refreshList always asks for page 1 and replaces
 * the list, loadPage replaces it with a chosen or the current page, and loadNextPage appends the
 * page held in page. Each response is parsed by parseBeans into dataList and the adapter, and
 * whether at least ten items came back decides if the pull-down view keeps offering more.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.TzscBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.adapter.TiaoZaoAdapter;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import config.AppConfig;
import config.ParamEncoder;
import network.HttpRequest;
import callback.RefreshCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts both as the adapter's refresh callback and as the pull-down view's listener, so onRefresh,
 * onLoadMore and onRefreshFromContext are driven from those views.
 */
public class TiaoZaoBuyFragment extends Fragment implements RefreshCallbacks, PullDownView.OnPullDownListener {
    /**
     * Host activity captured in onCreateView and null until then; it is the context for every HTTP
     * request and, cast to Main, the target of onRefreshFromContext.
     */
    private Context activity;
    /**
     * Items currently shown: refreshList and loadPage replace its contents, while loadNextPage
     * appends to it and hands the whole list to the adapter.
     */
    private List<TzscBean> dataList = new ArrayList<TzscBean>();
    private ListView listView;
    private LinearLayout noDataLayout;
    private TextView noDataNotice;
    private TextView tipView;
    private TiaoZaoAdapter adapter;
    private PullDownView pullDownView;
    /**
     * Holds the caller's map itself, not a copy, and the keys read are type, tzscFwType and query;
     * it is null until setFilters runs, and every request builder dereferences it.
     */
    private HashMap<String, String> filters;
    /**
     * Next page number to request; starts at 1 and moves up by one after each good response in
     * refreshList and loadNextPage, but in loadPage only when ten or more items arrive.
     */
    private int page = 1;

    /**
     * Turns the response text, a JSON array of listings, into beans; every read key, including the
     * nested pj object with its agreelist and pj arrays and the images array, must exist because
     * the org.json getters throw on a missing key, and any failure discards the whole response and
     * returns an empty list, never null.
     */
    private List<TzscBean> parseBeans(String s) {
        try {
            List<TzscBean> os = new ArrayList<>();
            JSONArray ja = new JSONArray(s);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jso = ja.getJSONObject(i);
                String dm = jso.getString("dm");
                String yhzh = jso.getString("yhzh");
                String flagsc = jso.getString("flagsc");
                String imageCount = jso.getString("imageCount");
                String isby = jso.getString("isby");
                String isjgky = jso.getString("isjgky");
                String ismy = jso.getString("ismy");
                String jyzt = jso.getString("jyzt");
                String nr = jso.getString("nr");
                String price = jso.getString("price");
                String sqsj = jso.getString("sqsj");
                String type = jso.getString("type");
                String usertype = jso.getString("usertype");
                String uuid = jso.getString("uuid");
                String xb = jso.getString("xb");
                String xm = jso.getString("xm");
                String xxmc = jso.getString("xxmc");
                String xxdm = jso.getString("xxdm");
                // The nested lists are attached to pj before they are filled, so the entries added
                // in the loops below end up inside the bean.
                List<TzscBean.ImagesBean> images = new ArrayList<>();
                TzscBean.PjBeanX pj = new TzscBean.PjBeanX();
                List<TzscBean.PjBeanX.AgreelistBean> agreelist = new ArrayList<>();
                List<TzscBean.PjBeanX.PjBean> pjs = new ArrayList<>();
                pj.setAgreelist(agreelist);
                pj.setPj(pjs);
                JSONObject pjJso = jso.getJSONObject("pj");
                JSONArray agreelistJa = pjJso.getJSONArray("agreelist");
                JSONArray pjsJa = pjJso.getJSONArray("pj");
                JSONArray imageJa = jso.getJSONArray("images");
                // agreelist and pj entries carry the same eight fields and differ only in the bean
                // class they become.
                for (int a = 0; a < agreelistJa.length(); a++) {
                    String pj_secxm = agreelistJa.getJSONObject(a).getString("pj_secxm");
                    String pj_nr = agreelistJa.getJSONObject(a).getString("pj_nr");
                    String pj_secuuid = agreelistJa.getJSONObject(a).getString("pj_secuuid");
                    String pj_xm = agreelistJa.getJSONObject(a).getString("pj_xm");
                    String pj_id = agreelistJa.getJSONObject(a).getString("pj_id");
                    String pj_uuid = agreelistJa.getJSONObject(a).getString("pj_uuid");
                    String pj_sqsj = agreelistJa.getJSONObject(a).getString("pj_sqsj");
                    String pj_dm = agreelistJa.getJSONObject(a).getString("pj_dm");
                    agreelist.add(new TzscBean.PjBeanX.AgreelistBean(pj_secxm, pj_nr, pj_secuuid, pj_xm, pj_id, pj_uuid, pj_sqsj, pj_dm));
                }
                for (int a = 0; a < pjsJa.length(); a++) {
                    String pj_secxm = pjsJa.getJSONObject(a).getString("pj_secxm");
                    String pj_nr = pjsJa.getJSONObject(a).getString("pj_nr");
                    String pj_secuuid = pjsJa.getJSONObject(a).getString("pj_secuuid");
                    String pj_xm = pjsJa.getJSONObject(a).getString("pj_xm");
                    String pj_id = pjsJa.getJSONObject(a).getString("pj_id");
                    String pj_uuid = pjsJa.getJSONObject(a).getString("pj_uuid");
                    String pj_sqsj = pjsJa.getJSONObject(a).getString("pj_sqsj");
                    String pj_dm = pjsJa.getJSONObject(a).getString("pj_dm");
                    pjs.add(new TzscBean.PjBeanX.PjBean(pj_secxm, pj_nr, pj_secuuid, pj_xm, pj_id, pj_uuid, pj_sqsj, pj_dm));
                }
                // Only the name of each image is kept.
                for (int b = 0; b < imageJa.length(); b++) {
                    String name = imageJa.getJSONObject(b).getString("name");
                    TzscBean.ImagesBean imagesBean = new TzscBean.ImagesBean();
                    imagesBean.setName(name);
                    images.add(imagesBean);
                }
                TzscBean tzscBean = new TzscBean(dm, flagsc, nr, sqsj, xm, xb, type, price, ismy, isjgky, isby, jyzt, xxmc, usertype, uuid, pj, imageCount, images);
                // yhzh and xxdm are not constructor arguments, so they are set after construction.
                tzscBean.setYhzh(yhzh);
                tzscBean.setXxdm(xxdm);
                os.add(tzscBean);
            }
            return os;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<TzscBean>();
        }
    }

    /**
     * Pull-to-refresh request that sends page 1 whatever page holds; on success it replaces
     * dataList and the adapter contents and moves page on, so after onRefresh resets it to 1 a
     * good response leaves it at 2 for loadNextPage.
     */
    public void refreshList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "fleamarket_all_list");
        String fbr = "";
        String isbx = "0";
        String issc = "0";
        String isall = "";
        // tzscFwType picks at most one scope flag: 3 sends the current user's uuid as fbr, 1 sets
        // isbx, 2 sets issc, and -1 sets isall; 0, null or any other value sends the defaults,
        // which are an empty fbr and isall with isbx and issc at 0.
        if (filters.get("tzscFwType") != null) {
            switch (filters.get("tzscFwType")) {
                case "3":
                    fbr = AppConfig.currentUser.uuid;
                    break;
                case "1":
                    isbx = "1";
                    break;
                case "2":
                    issc = "1";
                    break;
                case "-1":
                    isall = "1";
                    break;
            }
        }
        String query = filters.get("query");
        maps.put("dm", "");
        maps.put("type", filters.get("type"));// 0 出售 1 求购
        maps.put("fbr", fbr);
        maps.put("isbx", isbx);
        maps.put("issc", issc);
        maps.put("isall", isall);
        // The search text goes through ParamEncoder.encode before it is put into the request
        // parameters.
        maps.put("query", ParamEncoder.encode(query));
        maps.put("page", "1");
        HttpRequest.HttpMode httpMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(url);
        httpRequest.setParams(maps);
        httpRequest.setRequestMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            // A failed request leaves the list and page as they were and only ends the refresh
            // indicator.
            @Override
            public void callbackError(Exception exception) {
                pullDownView.onRefreshComplete();
            }

            @Override
            public void callback(String content) {
                try {
                    List<TzscBean> result = parseBeans(content);
                    // The refresh indicator is ended first, then dataList and the adapter both
                    // receive the new items.
                    pullDownView.onRefreshComplete();
                    dataList.clear();
                    dataList.addAll(result);
                    adapter.setData(result);
                    showList();
                    // Footer rule by count: 1 to 9 items means no further page, so the footer is
                    // shown then hidden, while 10 or more leaves it shown for load-more; 0 also
                    // shows it here and the empty branch below hides it, so 7 items end with it
                    // hidden and 12 with it shown.
                    if (result.size() > 0 && result.size() < 10) {
                        pullDownView.showFooter();
                        pullDownView.hideFooter();
                    } else {
                        pullDownView.showFooter();
                    }
                    // The notice is a prefix chosen by tzscFwType plus a suffix chosen by type,
                    // where 0 gives one wording and any other value the other; the list is then
                    // swapped out for the no-data layout.
                    if (result.size() == 0) {
                        pullDownView.showFooter();
                        pullDownView.hideFooter();
                        String tip = "";
                        String listingKind = "";
                        if (filters.get("type").equals("0")) {
                            listingKind = "出售信息";
                        } else {
                            listingKind = "求购信息";
                        }
                        String fwType = filters.get("tzscFwType");
                        // 0 has its own prefix here although it sets no flag in the request, and a
                        // value outside 0, -1, 1, 2 and 3 leaves the prefix empty so only the
                        // suffix shows.
                        switch (fwType) {
                            case "0":
                                tip = "未找到同城发布的";
                                break;
                            case "-1":
                                tip = "未找到发布的";
                                break;
                            case "1":
                                tip = "未找到您学校发布的";
                                break;
                            case "2":
                                tip = "未找到您收藏的";
                                break;
                            case "3":
                                tip = "未找到您发布的";
                                break;
                        }
                        tip = tip + listingKind;
                        noDataNotice.setText(tip);
                        showNoData();
                    }
                    // page advances even when the result is empty.
                    page++;
                } catch (Exception e) {
                    // An exception while updating views is only logged, and page is then left
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String oldSession) {
                return false;
            }

        });
        httpRequest.execute(activity, "ksap", httpMethod);
    }

    /**
     * Replaces the list with one page and is used for the first load and when the parent changes
     * filters; any pagenum other than -1 is stored in page before the request is built.
     */
    public void loadPage(int pagenum) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "fleamarket_all_list");
        String fbr = "";
        String isbx = "0";
        String issc = "0";
        String isall = "";
        if (filters.get("tzscFwType") != null) {
            switch (filters.get("tzscFwType")) {
                case "3":
                    fbr = AppConfig.currentUser.uuid;
                    break;
                case "1":
                    isbx = "1";
                    break;
                case "2":
                    issc = "1";
                    break;
                case "-1":
                    isall = "1";
                    break;
            }
        }
        String query = filters.get("query");
        maps.put("dm", "");
        maps.put("type", filters.get("type"));// 0 出售 1 求购
        maps.put("fbr", fbr);
        maps.put("isbx", isbx);
        maps.put("issc", issc);
        maps.put("isall", isall);
        maps.put("query", ParamEncoder.encode(query));
        // -1 keeps the current page
        if (pagenum != -1) {
            page = pagenum;
        }
        maps.put("page", page + "");
        HttpRequest.HttpMode httpMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(url);
        httpRequest.setParams(maps);
        httpRequest.setRequestMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception exception) {
            }

            @Override
            public void callback(String content) {
                try {
                    List<TzscBean> tzscBeen = parseBeans(content);
                    dataList.clear();
                    dataList.addAll(tzscBeen);
                    showList();
                    // Ten or more items means another page may exist, so auto load-more is
                    // switched on and page advances; loadPage(1) returning 10 items leaves page at
                    // 2 for loadNextPage.
                    if (tzscBeen != null && tzscBeen.size() >= 10) {
                        adapter.setData(tzscBeen);
                        pullDownView.setAutoLoadMore(true, 1);
                        pullDownView.hideFooter();
                        pullDownView.showFooter();
                        pullDownView.showHeader();
                        pullDownView.hideHeader();
                        page++;
                    } else if (tzscBeen != null && tzscBeen.size() > 0 && tzscBeen.size() < 10) {
                        adapter.setData(tzscBeen);
                        pullDownView.setAutoLoadMore(false, 1);
                        pullDownView.hideFooter();
                        pullDownView.showHeader();
                        pullDownView.hideHeader();
                    } else {
                        if (tzscBeen != null && tzscBeen.size() == 0) {
                            String tip = "";
                            String listingKind = "";
                            if (filters.get("type").equals("0")) {
                                listingKind = "出售信息";
                            } else {
                                listingKind = "求购信息";
                            }
                            String fwType = filters.get("tzscFwType");
                            switch (fwType) {
                                case "0":
                                    tip = "未找到同城发布的";
                                    break;
                                case "-1":
                                    tip = "未找到发布的";
                                    break;
                                case "1":
                                    tip = "未找到您学校发布的";
                                    break;
                                case "2":
                                    tip = "未找到您收藏的";
                                    break;
                                case "3":
                                    tip = "未找到您发布的";
                                    break;
                            }
                            tip = tip + listingKind;
                            noDataNotice.setText(tip);
                            showNoData();
                        }

                        adapter.setData(tzscBeen);
                        pullDownView.showHeader();
                        pullDownView.showFooter();
                        pullDownView.hideHeader();
                        pullDownView.hideFooter();
                    }
                    // Whatever its state before, the list ends with stackFromBottom false, having
                    // first been set to true if it was not already.
                    if (!listView.isStackFromBottom()) {
                        listView.setStackFromBottom(true);
                    }
                    listView.setStackFromBottom(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String oldSession) {
                return false;
            }

        });
        httpRequest.execute(activity, "ksap", httpMethod);
    }

    /**
     * Called back by the adapter, which receives this fragment through setRefreshCallbacks; the
     * context argument is ignored and the activity field is cast to Main, so onCreateView must
     * have run and the host must be a Main.
     */
    @Override
    public void onRefreshFromContext(Context context) {
        ((Main) activity).updater.update();
    }

    /**
     * Keeps the raw map itself, so later puts by the caller reach the next request without calling
     * this again.
     */
    public void setFilters(HashMap hashMap) {
        filters = hashMap;
    }

    /**
     * Appends the page held in page and hands the whole accumulated list to the adapter; after a
     * first load of 10 items page is 2, and if page 2 brings 4 items dataList holds 14, the footer
     * is hidden because 4 is under 10, and page becomes 3.
     */
    public void loadNextPage() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "fleamarket_all_list");
        String fbr = "";
        String isbx = "0";
        String issc = "0";
        String isall = "";
        if (filters.get("tzscFwType") != null) {
            switch (filters.get("tzscFwType")) {
                case "3":
                    fbr = AppConfig.currentUser.uuid;
                    break;
                case "1":
                    isbx = "1";
                    break;
                case "2":
                    issc = "1";
                    break;
                case "-1":
                    isall = "1";
                    break;
            }
        }
        String query = filters.get("query");
        maps.put("dm", "");
        maps.put("type", filters.get("type"));// 0 出售 1 求购
        maps.put("fbr", fbr);
        maps.put("isbx", isbx);
        maps.put("issc", issc);
        maps.put("isall", isall);
        maps.put("query", ParamEncoder.encode(query));
        maps.put("page", page + "");
        HttpRequest.HttpMode httpMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(url);
        httpRequest.setParams(maps);
        httpRequest.setRequestMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception exception) {
                // On failure only the loading indicator ends; page stays the same, so the next
                // load-more asks for the same page again.
                pullDownView.loadComplete();
            }

            @Override
            public void callback(String content) {
                try {
                    List<TzscBean> tzscBeen = parseBeans(content);
                    pullDownView.loadComplete();
                    dataList.addAll(tzscBeen);
                    adapter.setData(dataList);
                    // Fewer than ten items marks the last page; unlike loadPage this branch does
                    // not switch auto load-more off but only hides the footer.
                    if (tzscBeen.size() < 10) {
                        pullDownView.hideFooter();
                    }
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String oldSession) {
                return false;
            }

        });
        httpRequest.execute(activity, "ksap", httpMethod);
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * showNoData and showList are opposites: each makes one of the no-data layout and the
     * pull-down view visible and removes the other.
     */
    public void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        pullDownView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // page is reset before refreshList, which itself always requests page 1; the host must be
        // a Main or the cast below throws.
        page = 1;
        refreshList();
        ((Main) getActivity()).onListReloaded();
    }

    public void showList() {
        noDataLayout.setVisibility(View.GONE);
        pullDownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity is captured here rather than in onAttach, so onRefreshFromContext and every
        // request need the view to have been created.
        activity = getActivity();

        View view = inflater.inflate(R.layout.fragment_tiao_zao_buy, container, false);
        pullDownView = ((PullDownView) view.findViewById(R.id.tzsc_pull_down_view));
        tipView = (TextView) view.findViewById(R.id.ssj_tip);
        noDataLayout = (LinearLayout) view.findViewById(R.id.tzsc_nodata);
        noDataNotice = (TextView) view.findViewById(R.id.nodata_notice);
        // The ListView belongs to the pull-down view, so the adapter and background are set on
        // that list.
        listView = pullDownView.getListView();
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        adapter = new TiaoZaoAdapter(activity);
        adapter.setRefreshCallbacks(this);
        listView.setAdapter(adapter);
        pullDownView.setOnPullDownListener(this);
        // First load with -1 reuses page, which is 1 on a new fragment; filters must already be
        // set or building the request throws.
        loadPage(-1);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
