/*
 * Lets the user pick a course range and sends the choice back to the calling screen. onCreate
 * reads the "type" extra and calls loadKcfwList, which posts a request. The reply is turned into
 * Kcfw items, and the item whose name matches the one saved in LocalStore is marked as chosen.
 * onItemClick returns the picked "dm" and "mc" with result code 1. Back also returns code 1, but
 * with empty strings.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Kcfw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;
import storage.LocalStore;
import config.AppConfig;

@SuppressLint("ResourceAsColor")
public class KcfwActivity extends ValvotorActivity implements KcfwAdapter.KcfwItemClickListener {

    /**
     * Read from the intent without a default, so callers must pass "type"; loadKcfwList calls
     * equals on it.
     */
    private String type="";
    private ListView listView;

    /**
     * Items are appended and never cleared; loadKcfwList is called only once, from onCreate.
     */
    private ArrayList kcfwList;
    private KcfwAdapter adapter;
    private Kcfw selectedKcfw;
    private Context context;
    private LocalStore userPrefs;
    private String requestType = "wsxk"; //请求类型

    /**
     * The type selects both the "flag" parameter and ywlb: "zsxk" gives zx and 2, "zsxkbx" gives
     * no flag and 3, "zsxkyx" gives yx and 1, and "zsxkcxx" gives cxx and 4. Any other type sends
     * no flag and an empty ywlb.
     */
    public void loadKcfwList() { // 课程范围网络请求

        String url = AppConfig.currentUser.serviceUrl;
        url = url+"/wap/wapController.jsp";

        String ywlb = "";
        Map<String, String> paramsMap_user = new HashMap<String, String>();
        paramsMap_user.put("action", "zsxk");
        paramsMap_user.put("step", "kcfw");
        paramsMap_user.put("userId", AppConfig.currentUser.userid);
        if (type.equals("zsxk")){
            paramsMap_user.put("flag", "zx");
            ywlb = "2";
        }else if(type.equals("zsxkbx")){//不传flag
            ywlb = "3";
        }else if (type.equals("zsxkyx")){
            paramsMap_user.put("flag", "yx");
            ywlb = "1";
        }else if (type.equals("zsxkcxx")){
            paramsMap_user.put("flag", "cxx");
            ywlb = "4";
        }
        // A non-empty "url" in the returned map switches both the endpoint and requestType. The
        // key is then removed so it is not posted.
        paramsMap_user = GregoryActivity.resolveRequestUrl(context,paramsMap_user, ywlb, "wap/kcfw_wsxk"); //传值处理
        if(!"".equals(paramsMap_user.get("url"))&&paramsMap_user.get("url")!=null){
            url = paramsMap_user.get("url");
            requestType = "zsxk_zl";
        }
        paramsMap_user.remove("url");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(paramsMap_user);
        request.setMethod("POST");

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String xml) {
                return true;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONArray resultSet2 = jo.getJSONArray("resultSet");
                    for (int i = 0; i <resultSet2.length(); i++) {
                        JSONObject jo1 = resultSet2.getJSONObject(i);
                        Kcfw item = new Kcfw();
                        item.setDm(jo1.getString("dm"));
                        item.setMc(jo1.getString("mc"));
                        // Marks the range whose name equals the one saved in LocalStore, so the
                        // list shows the user's earlier choice.
                        if(userPrefs.getKcfwName() !=null){
                            if(userPrefs.getKcfwName().equals(jo1.getString("mc"))){
                                item.setIs_choosed(true);
                            }
                        }
                        kcfwList.add(item);
                    }
                        // The message shows on an empty result, and the adapter still receives the
                        // empty list.
                        if(kcfwList.size()<1){
                            Toast.makeText(getApplicationContext(),"暂无内容",Toast.LENGTH_SHORT).show();
                        }
                    adapter.addItems(kcfwList);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures go through the same handler, so a missing "resultSet" or
                    // field shows the no-data message.
                    callbackError(e);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, requestType, httpMode);
    }


    @Override
    public void onBackPressed() { //物理返回键
        Intent intent = new Intent();
        intent.putExtra("dm","");
        intent.putExtra("mc","");
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kcfw); //设置页面布局
        tvTitle.setText("课程范围");//设置页面标题
        listView = findViewById(R.id.kcfw_view_list_view);
        kcfwList = new ArrayList();
        context = this;
        userPrefs = new LocalStore(this);
        adapter = new KcfwAdapter(this, this);
        listView.setAdapter(adapter);
        selectedKcfw = new Kcfw();
        type = getIntent().getStringExtra("type");
        loadKcfwList();
    }

    @Override
    public void onItemClick(int position) {
        // Reads the item from the adapter's own list, not from kcfwList. A null code or name is
        // returned as "".
        selectedKcfw = (Kcfw)adapter.getItems().get(position);
        Intent intent = new Intent();
        intent.putExtra("dm", selectedKcfw.getDm() !=null ? selectedKcfw.getDm() : "" );
        intent.putExtra("mc",  selectedKcfw.getMc() !=null ? selectedKcfw.getMc() : "");
        setResult(1,intent);
        finish();
        adapter.notifyDataSetChanged();
    }
}
