/*
 * An Android screen that shows a paged list of text entries fetched from the server's
 * wapController.jsp endpoint, filtered by codes passed in through the launching Intent. onCreate
 * reads those codes, fills the header labels and calls loadData for the first page; the
 * PullDownView then drives onRefresh and onLoadMore. The three request methods send identical
 * parameters apart from pageNum, turn each "resultSet" item's "nr" field into a WdtNrBean and push
 * the shared dataList to the adapter. pageNum is the only paging state: refresh resets it to 1,
 * and successful pages advance it.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.WdtNrBean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;

import config.AppConfig;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.WdtNrAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WjdcWdJgActivity extends ValvotorBtnActivity implements PullDownView.OnPullDownListener{
    private Context context;
    /**
     * One-based index sent as "pagenum"; after a page is accepted it points at the next page to
     * request.
     */
    private int pageNum = 1;
    private PullDownView pullDownView;
    private ListView listView;
    private WdtNrAdapter adapter;
    /**
     * Shared by all three callbacks: loadData and reloadData clear and refill it, loadMore appends
     * to it, and each passes the same list object to adapter.setData.
     */
    private List<WdtNrBean> dataList;
    private TextView wdtXnxqText;
    private TextView wdtPjztText;
    private TextView tgText;
    /**
     * The empty default for tmdm is replaced in onCreate by the "tmdm" extra, which
     * Bundle.getString returns as null when the key is absent.
     */
    private String xnxqdm, pjlcdm, kcdm, pjztdm, tmdm="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_wd_jg);
        context = this;
        HideRightAreaBtn();
        wdtXnxqText = (TextView)findViewById(R.id.wjdcxq_wdt_xnxq);
        wdtPjztText = (TextView)findViewById(R.id.wjdcxq_wdt_pjzt);
        pullDownView = (PullDownView)findViewById(R.id.wjdcxq_wdt_lv);
        tgText = (TextView)findViewById(R.id.wjdc_tg);
        // The adapter goes on the ListView held inside PullDownView, so the pull gestures and the
        // rows share one list.
        listView = pullDownView.getListView();
        listView.setDividerHeight(0);
        adapter = new WdtNrAdapter(context);
        listView.setAdapter(adapter);
        // Registering this activity routes pull-to-refresh to onRefresh and the load-more footer
        // to onLoadMore.
        pullDownView.setOnPullDownListener(this);

        // The activity must be started with extras holding these keys; the codes read here become
        // request parameters for every page.
        Bundle bundle = getIntent().getExtras();

        xnxqdm = bundle.getString("xnxqdm");
        pjlcdm = bundle.getString("pjlcdm");
        bundle.getString("xnxqmc");
        String pjlcmc = bundle.getString("pjlcmc");
        kcdm = bundle.getString("kcdm");
        String kcmc = bundle.getString("kcmc");
        pjztdm = bundle.getString("pjztdm");
        String pjztmc = bundle.getString("pjztmc");
        String pjztcprs = bundle.getString("pjztcprs");
        tmdm = bundle.getString("tmdm");
        String tmmc = bundle.getString("tmmc");

        dataList = new ArrayList<WdtNrBean>();

        // The title shows the code in brackets followed by the name, e.g. kcdm "A01" and kcmc
        // "Math" give "[A01]Math".
        tvTitle.setText("[" + kcdm + "]" + kcmc);
        wdtXnxqText.setText(pjlcmc);

        wdtPjztText.setText(pjztmc + "　　" + pjztcprs + " 人参评");

        tgText.setText(tmmc);
        // pageNum is still 1 here, so the first request fetches page one.
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resetting before reloadData makes the refresh request page one again; reloadData then
        // clears the list rather than appending.
        pageNum = 1;
        reloadData();
    }

    @Override
    public void onLoadMore() {
        // loadMore requests whatever page pageNum currently points at, as advanced by the last
        // accepted page.
        loadMore();
    }

    /**
     * 首次加载数据
     */
    private void loadData(){
        // These parameters repeat unchanged in reloadData and loadMore; only pagenum differs
        // between calls, and pagesize 10 is also the threshold the callbacks compare the result
        // count against.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getDcwjWdtJg");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxqdm);
        params.put("pjlcdm", pjlcdm);
        params.put("kcdm", kcdm);
        params.put("pjztdm", pjztdm);
        params.put("tmdm", tmdm);
        params.put("pagesize", "10");
        params.put("pagenum", pageNum+"");
        HttpRequest.HttpMode GET = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        // The verb is set here, while the HttpMode local and the "jxpj" key are handed to send
        // below.
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String text) {
                try {
                    JSONObject jsonObject = new JSONObject(text);

                    JSONArray jsonArray = jsonObject.getJSONArray("resultSet");
                    WdtNrBean bean;
                    // Clearing first makes the fetched page replace whatever the list held.
                    dataList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // getString throws JSONException when an item lacks "nr", which abandons
                        // the remaining items and skips every adapter update below.
                        bean = new WdtNrBean(obj.getString("nr"));
                        dataList.add(bean);
                    }

                    // A full page means more may exist: the footer is enabled and pageNum moves
                    // from 1 to 2. With 7 items the footer is disabled and pageNum stays; with 0
                    // items neither branch runs and the footer state is left as it was.
                    if (dataList != null && dataList.size() >= 10) {
                        adapter.setData(dataList);
                        pullDownView.setHasMore(true, 1);
                        pullDownView.stopFooterLoading();
                        pullDownView.showFooter();
                        pullDownView.hideFooterTip();
                        pullDownView.updateFooter();
                        pageNum++;
                    }else if (dataList != null && dataList.size() > 0
                            && dataList.size() < 10) {
                        adapter.setData(dataList);
                        pullDownView.setHasMore(false, 1);
                        pullDownView.stopFooterLoading();
                        pullDownView.hideFooterTip();
                        pullDownView.updateFooter();
                    }

                    // Runs for every outcome, so an empty resultSet still pushes an empty list and
                    // clears the rows.
                    adapter.setData(dataList);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body or a missing "resultSet" array ends up here and shows the
                    // "no data" message.
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String text) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException from the request layer shows the "no data" message; any other
                // exception shows the network-unavailable message.
                if(e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context,"jxpj",GET);
    }

    /**
     * 刷新数据
     */
    private void reloadData(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getDcwjWdtJg");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxqdm);
        params.put("pjlcdm", pjlcdm);
        params.put("kcdm", kcdm);
        params.put("pjztdm", pjztdm);
        params.put("tmdm", tmdm);
        params.put("pagesize", "10");
        params.put("pagenum", pageNum+"");
        HttpRequest.HttpMode GET = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String text) {
                // The refresh indicator is stopped before parsing, so it ends even when the body
                // fails to parse.
                pullDownView.finishRefresh();

                try {
                    JSONObject jsonObject = new JSONObject(text);
                    JSONArray jsonArray = jsonObject.getJSONArray("resultSet");
                    WdtNrBean bean;
                    dataList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        bean = new WdtNrBean(obj.getString("nr"));
                        dataList.add(bean);
                    }

                    // Same paging rule as loadData: since onRefresh reset pageNum to 1, a full
                    // page of 10 advances it to 2 for the next load-more.
                    if (dataList != null && dataList.size() >= 10) {
                        adapter.setData(dataList);
                        pullDownView.setHasMore(true, 1);
                        pullDownView.stopFooterLoading();
                        pullDownView.showFooter();
                        pullDownView.hideFooterTip();
                        pullDownView.updateFooter();
                        pageNum++;
                    } else if (dataList != null && dataList.size() > 0
                            && dataList.size() < 10) {
                        adapter.setData(dataList);
                        pullDownView.setHasMore(false, 1);
                        pullDownView.stopFooterLoading();
                        pullDownView.hideFooterTip();
                        pullDownView.updateFooter();
                    }

                    adapter.setData(dataList);
                } catch (JSONException e) {
                    // Unlike loadData, a parse failure here is only logged and the previous rows
                    // stay on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String text) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                // The indicator is stopped on failure as well, so the list never stays stuck in
                // its refreshing state.
                pullDownView.finishRefresh();
                if(e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context,"jxpj",GET);
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getDcwjWdtJg");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxqdm);
        params.put("pjlcdm", pjlcdm);
        params.put("kcdm", kcdm);
        params.put("pjztdm", pjztdm);
        params.put("tmdm", tmdm);
        params.put("pagesize", "10");
        params.put("pagenum", pageNum+"");
        HttpRequest.HttpMode GET = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String text) {
                // Stopping the footer's loading state first keeps it from spinning when parsing
                // fails.
                pullDownView.finishLoadMore();

                try {
                    JSONObject jsonObject = new JSONObject(text);
                    JSONArray jsonArray = jsonObject.getJSONArray("resultSet");
                    WdtNrBean bean;

                    // Items are appended without clearing, so each new page follows the rows
                    // already shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        bean = new WdtNrBean(obj.getString("nr"));
                        dataList.add(bean);
                    }
                    adapter.setData(dataList);
                    // Unlike the other two callbacks, pageNum advances after every parsed page,
                    // short or empty included; e.g. page 2 returning 4 items sets pageNum to 3 and
                    // turns off load-more.
                    pageNum++;

                    // A page shorter than pagesize 10, empty included, is treated as the last one
                    // and stops further load-more requests.
                    if(jsonArray.length()==0 || jsonArray.length() < 10){
                        pullDownView.setHasMore(false, 1);
                        pullDownView.stopFooterLoading();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String text) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                // The footer's loading state is cleared on failure too, so a later pull can retry
                // the same pageNum, which has not advanced.
                pullDownView.finishLoadMore();
                if(e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context,"jxpj",GET);
    }
}
