/*
 * Lets the user pick a grade and major from a server list and returns the choice to the caller.
 * onCreate reads the previously chosen name from the Njzy extra and the selection type, then calls
 * loadNjzyData. That method posts the request, possibly to a URL supplied by
 * GregoryActivity.resolveRequestParams. The callback fills the list field with Zynj items, marks
 * the one matching the earlier name, and gives the list to ChoiceItemAdapter. Choosing a row or
 * pressing back finishes with result code 2 and dm and mc extras.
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
import com.dorlalia.activity_kb_common.bean.Zynj;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class NjzyActivity extends ValvotorActivity implements ChoiceItemAdapter.ChoiceListener {
    private ListView listView;
    private ChoiceItemAdapter adapter;
    /**
     * Holds the parsed items in display order; onItemChosen indexes into it by the adapter
     * position.
     */
    private ArrayList<Zynj> list;
    /**
     * Name of the previously chosen grade and major. The callback reads it, so it must be
     * non-null.
     */
    private String  njzy;
    private Context context;
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("dm", "");
        result.putExtra("mc", "");
        // Result code 2 with empty strings tells the caller nothing was chosen.
        setResult(2, result);
        this.finish();
    }

    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_njzy);
        tvTitle.setText("年级专业");
        context = this;
        list = new ArrayList<>();
        listView = (ListView) this.findViewById(R.id.zynj_view_njzy_list);
        adapter = new ChoiceItemAdapter(this,this);
        listView.setAdapter(adapter);
        // The extra key is Njzy with a capital N; type must also be supplied, since loadNjzyData
        // calls type.equals on it.
        njzy = this.getIntent().getStringExtra("Njzy");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        loadNjzyData();
    }

    private String requestStep = "wsxk";
    private void loadNjzyData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "zsxk");
        params.put("step", "njzy");
        String sellx="3";
        // The posted sellx entry is fixed at 3. The value derived from type below is passed only
        // to resolveRequestParams. For example, type zsxkyx still posts 3 but passes 1.
        params.put("sellx",sellx);
        params.put("type","2");
        params.put("userId",AppConfig.currentUser.userid);
        if (type.equals("zsxk")){
            sellx = "2";
        }else if(type.equals("zsxkyx")){
            sellx = "1";
        }else if(type.equals("zsxkbx")){
            sellx = "3";
        }else if(type.equals("zsxkcxx")){
            sellx = "4";
        }else{
            // Any unrecognised type passes an empty sellx to resolveRequestParams.
            sellx = "";
        }
        params = GregoryActivity.resolveRequestParams(context, params, sellx, "wap/njzy_wsxk");
        // A non-empty url entry replaces the default URL and switches requestStep to zsxk_zl. The
        // entry is then removed so it is not posted.
        if (!"".equals(params.get("url")) && params.get("url") != null) {
            url = params.get("url");
            requestStep = "zsxk_zl";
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
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray mainInfo = jsonObject.getJSONArray("resultSet");
                    JSONObject js;

                    for (int i = 0; i < mainInfo.length(); i++) {
                        js = mainInfo.getJSONObject(i);
                        Zynj zynj = new Zynj();
                        zynj.setDm(js.getString("dm"));
                        zynj.setMc(js.getString("mc"));
                        // Only a stored name longer than one character is matched, so an empty
                        // name marks nothing as chosen.
                        if (njzy.length()>1){
                            if (njzy.equals(js.getString("mc"))){
                                zynj.setIs_choosed(true);
                            }
                        }
                        list.add(zynj);
                    }
                    if(list.size()<1){
                        Toast.makeText(getApplicationContext(), "暂无内容", Toast.LENGTH_SHORT).show();
                    }
                    // The adapter receives the same list object that onItemChosen reads, which
                    // keeps positions aligned.
                    adapter.addItems(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackError(e);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A parse failure shows a no-data message, and any other failure shows a network
                // error message.
                if(e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String json) {
                return true;
            }
        });
        request.loadNoCache(context,requestStep,library);
    }

    @Override
    public void onItemChosen(int position) {
        Intent result = new Intent();
        // A null dm or mc is replaced by an empty string before the result is returned.
        result.putExtra("dm", list.get(position).getDm() != null ? list.get(position).getDm() : "");
        result.putExtra("mc", list.get(position).getMc() != null ? list.get(position).getMc() : "");
        setResult(2, result);
        this.finish();
    }
}
