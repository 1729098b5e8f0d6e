/*
 * Shows the current user's personal blacklist. onCreate binds the list and tip views, then calls
 * loadBlackList, which sends a GET request carrying the user's id and type. The response callback
 * either shows the empty-data tip or parses the JSON through parseBlackList and installs a fresh
 * BlackListAdapter on the ListView. parseBlackList shares the notifyTip view with the callback and
 * makes it visible whenever the parsed list is empty. initAdapter installs an empty adapter and
 * then reloads, so the list is replaced again once the response arrives.
 */
package com.dorlalia.activity_kb_common.ui.activity.heimingdan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.stats.CacheDbUtil;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HmdBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import blacklist.BlackListAdapter;

import config.AppConfig;
import config.Logger;
import config.StorageConfig;

import network.HttpRequest;

public class HmdActivity extends ValvotorBtnActivity {

    private Context context;
    private File cacheDir;
    private ListView listView;
    private String responseJson;

    private BlackListAdapter adapter;
    private LinearLayout notifyTip;
    private TextView tipContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmd);
        tvTitle.setText("个人黑名单");
        context = this;
        CacheDbUtil.recordMenuClick(this, "frmgrhmd");
        // Makes sure the cache folder under StorageConfig.rootDir exists; mkdirs also creates any
        // missing parent folders.
        cacheDir = new File(StorageConfig.rootDir, "/ValvotorMP/cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        listView = (ListView) findViewById(R.id.classmate_list);
        notifyTip = (LinearLayout) findViewById(R.id.nofify_tip);
        tipContent = (TextView) findViewById(R.id.tip_content);
        // The views must be bound before this call, since the response callback writes to
        // listView, notifyTip and tipContent.
        loadBlackList();
        HideRightAreaBtn();
        initExtras();
    }


    private void initExtras() {

    }

    public void initAdapter() {
        // Starts from an empty list so no old rows stay on screen while loadBlackList fetches new
        // data.
        adapter = new BlackListAdapter(this, new ArrayList<HmdBean>(), null);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadBlackList();
    }

    /**
     * Turns the server JSON into beans, one per element of the "blacklist" array, copying twelve
     * string fields by key; a missing "blacklist" key throws and yields an empty list.
     */
    private List<HmdBean> parseBlackList(String resultJson) {
        List<HmdBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            JSONArray jsonArray = jsonObject.getJSONArray("blacklist");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    Logger.e("TEST", "HMD=");
                    Logger.e("TEST", item.toString());
                    // getString throws when a key is missing, which ends the loop through the
                    // catch. Beans added for earlier items are kept, so a bad third item yields a
                    // two-item list.
                    String fuserid = item.getString("fuserid");
                    String txxdm = item.getString("txxdm");
                    String tuserid = item.getString("tuserid");
                    String fxxdm = item.getString("fxxdm");
                    String fusertype = item.getString("fusertype");
                    String tusertype = item.getString("tusertype");
                    String xb = item.getString("xb");
                    String xm = item.getString("xm");
                    String yxbmc = item.getString("yxbmc");
                    String zymc = item.getString("zymc");
                    String bjmc = item.getString("bjmc");
                    String uuid = item.getString("uuid");

                    HmdBean bean = new HmdBean();
                    bean.setFuserid(fuserid);
                    bean.setTxxdm(txxdm);
                    bean.setTuserid(tuserid);
                    bean.setFxxdm(fxxdm);
                    bean.setFusertype(fusertype);
                    bean.setTusertype(tusertype);
                    bean.setXb(xb);
                    bean.setXm(xm);
                    bean.setYxbmc(yxbmc);
                    bean.setZymc(zymc);
                    bean.setBjmc(bjmc);
                    bean.setUuid(uuid);
                    list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also runs after a parse failure, so malformed input still shows the tip. Its text is
        // whatever tipContent already holds, since this method never sets it.
        if (list.isEmpty() || list.size() <= 0) {
            notifyTip.setVisibility(View.VISIBLE);
        } else {
            notifyTip.setVisibility(View.GONE);
        }
        return list;
    }


    public void loadBlackList() {
        // Reads serviceUrl, userid and usertype from AppConfig.currentUser, so a current user must
        // be set before this runs.
        String url = AppConfig.currentUser.serviceUrl + "//wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "getBlackList");  //黑名单列表
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {

                // Only a null response or this exact text, leading space included, counts as empty
                // here. Any other empty-array reply goes to parseBlackList, which then shows the
                // tip itself.
                if (response == null || response.equals(" {\"blacklist\":[]}")) {
                    tipContent.setText("暂无数据");
                    notifyTip.setVisibility(View.VISIBLE);
                } else {
                    responseJson = response;
                    // The tip is hidden first and parseBlackList may show it again, so with this
                    // order an empty parse result wins.
                    notifyTip.setVisibility(View.GONE);
                    // Each successful response installs a new adapter in place of the old one
                    // instead of updating it.
                    adapter = new BlackListAdapter(context, parseBlackList(response), null);
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // On a request error only a toast appears; the list and the tip keep their
                // previous state.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String response) {
                // Accepts every response, so every reply that is not an error reaches callback.
                return true;
            }
        });
        request.send(context, "tdkb", model);
    }
}
