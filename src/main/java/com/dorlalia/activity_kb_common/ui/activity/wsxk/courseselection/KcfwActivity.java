/*
 * Shows the course ranges fetched from the server and hands the chosen one back to the calling
 * activity. onCreate reads the type extra and calls loadKcfwData. That method turns type into a
 * sellx code and lets GregoryActivity.resolveRequestParams adjust the parameters and possibly the
 * URL. It then posts the request through HttpRequest. The response callback builds a Kcfw for each
 * resultSet entry, flags the one whose name matches the name held in LocalStore, and passes the
 * list to KcfwAdapter. Picking a row or pressing back finishes with result code 1 and dm and mc
 * extras.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.courseselection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Kcfw;
import storage.LocalStore;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class KcfwActivity extends ValvotorActivity implements KcfwAdapter.KcfwSelectListener {
    private ListView listView;
    private KcfwAdapter adapter;
    /**
     * Raw list of the Kcfw objects parsed from the response; it is added to but never cleared
     * here.
     */
    private ArrayList list;
    private Context context;
    private Kcfw selected;
    private LocalStore prefsStore;
    @Override
    public void onBackPressed() {
        // Back returns the same result code 1 as a real pick, so the caller can tell a cancel only
        // by the empty dm and mc strings.
        Intent result = new Intent();
        result.putExtra("dm", "");
        result.putExtra("mc", "");
        setResult(1, result);
        this.finish();
    }

    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kcfw);
        tvTitle.setText("课程范围");
        listView = (ListView) this.findViewById(R.id.kcfw_view_list_view);
        list = new ArrayList();
        context = this;
        prefsStore = new LocalStore(this);
        // The activity is both context and selection listener, so the adapter reports row taps
        // through onItemSelected.
        adapter = new KcfwAdapter(this,this);
        listView.setAdapter(adapter);
        selected = new Kcfw();
        Intent intent = getIntent();
        // type must be present in the Intent, because loadKcfwData calls type.equals on it.
        type = intent.getStringExtra("type");
        loadKcfwData();
    }

    @Override
    public void onItemSelected(int position) {
        // The position indexes the adapter's own items, which are the ones displayed.
        selected = (Kcfw)adapter.getItems().get(position);
        Intent result = new Intent();
        // A null dm or mc is sent as an empty string, so the caller always receives both extras.
        result.putExtra("dm", selected.getDm() != null ? selected.getDm() : "");
        result.putExtra("mc", selected.getMc() != null ? selected.getMc() : "");
        setResult(1, result);
        this.finish();
        adapter.notifyDataSetChanged();
    }




    private String requestStep = "wsxk";
    public void loadKcfwData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "zsxk");
        params.put("step", "kcfw");
        params.put("userId",AppConfig.currentUser.userid);
        String sellx = "";
        // Maps the selection type to a sellx code, for example zsxkbx gives 3; any other type
        // leaves sellx empty.
        if (type.equals("zsxk")){
            sellx = "2";
        }else if(type.equals("zsxkyx")){
            sellx = "1";
        }else if(type.equals("zsxkbx")){
            sellx = "3";
        }else if(type.equals("zsxkcxx")){
            sellx = "4";
        }
        // The returned map may carry a url entry; when it is non-empty, it replaces the default
        // controller URL.
        params = GregoryActivity.resolveRequestParams(context, params, sellx, "wap/kcfw_wsxk");
        // A supplied URL also switches requestStep to zsxk_zl, which is then passed to
        // loadNoCache.
        if(!"".equals(params.get("url")) && params.get("url") != null){
            url = params.get("url");
            requestStep="zsxk_zl";
        }
        params.remove("url");  //删除掉url键值对

        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    // A missing resultSet, dm or mc throws here, and the catch reports it through
                    // callbackError.
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray mainInfo = jsonObject.getJSONArray("resultSet");
                    JSONObject js;

                    for (int i = 0; i < mainInfo.length(); i++) {
                        js = mainInfo.getJSONObject(i);
                        Kcfw kcfw = new Kcfw();
                        kcfw.setDm(js.getString("dm"));
                        kcfw.setMc(js.getString("mc"));
                        // Marks the entry whose name equals the stored course range name, so the
                        // earlier choice shows as selected.
                        if(prefsStore.getKcfwName() != null) {
                            if (prefsStore.getKcfwName().equals(js.getString("mc"))) {
                                kcfw.setIs_choosed(true);
                            }
                        }
                        list.add(kcfw);

                    }
                    // An empty resultSet still reaches the adapter, after a no-content toast.
                    if(list.size()<1){
                        Toast.makeText(getApplicationContext(), "暂无内容", Toast.LENGTH_SHORT).show();
                    }
                    adapter.appendItems(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackError(e);
                }
            }


            @Override
            public boolean validate(String json) {
                // Accepting every response sends all replies to callback, where the parse errors
                // are passed to callbackError.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException means the reply could not be read as the expected data, so a
                // no-data message is shown; any other exception is reported as a network error.
                if(e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.loadNoCache(context,requestStep,library);
    }

}
