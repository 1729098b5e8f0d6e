/*
 * Lets the user pick a grade and major within the course range given by the "kcfwdm" extra, and
 * returns the choice with result code 2. onCreate reads the "Njzy", "type" and "kcfwdm" extras and
 * calls loadNjzyList, whose reply fills zynjList and the adapter. The entry whose name equals the
 * previously chosen one is marked. If the reply has no entries, a dialog that cannot be dismissed
 * finishes the activity with "nodate" set to "1". Back and a normal pick both return code 2
 * without "nodate", so callers can tell an empty list from a cancel.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Zynj;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;
import config.AppConfig;

@SuppressLint("ResourceAsColor")
public class NjzyActivity extends ValvotorActivity implements ZynjAdapter.ZynjItemClickListener {

    private ListView listView;
    private ZynjAdapter adapter;
    private ArrayList<Zynj> zynjList;

    private Context context;

    /**
     * The name of the earlier choice, from the "Njzy" extra. The callback calls length() on it
     * inside its try block, so a missing extra makes the reply show the no-data message.
     */
    private String njzyName;

    private String type="";
    private String requestType = "wsxk"; //请求类型
    private String kcfwDm = ""; //课程范围代码

    private void loadNjzyList() {

        String url = AppConfig.currentUser.serviceUrl;
        url = url+"/wap/wapController.jsp";

        String ywlb = "";
        Map<String, String> paramsMap_user = new HashMap<String, String>();
        paramsMap_user.put("action", "zsxk");
        paramsMap_user.put("step", "njzy");
        // The course range code picked earlier is sent as "sellx" to filter the list.
        paramsMap_user.put("sellx", this.kcfwDm);
        paramsMap_user.put("userId", AppConfig.currentUser.userid);
        if (type.equals("zsxk")){
            ywlb = "2";
        }else if(type.equals("zsxkbx")){
            ywlb = "3";
        }else if (type.equals("zsxkyx")){
            ywlb = "1";
        }else if (type.equals("zsxkcxx")){
            ywlb = "4";
        }
        // Unlike the course range request, ywlb is also posted here as "type", in addition to
        // being used to choose the endpoint.
        paramsMap_user.put("type", ywlb);
        paramsMap_user = GregoryActivity.resolveRequestUrl(context,paramsMap_user, ywlb, "wap/njzy_wsxk");
        // A non-empty "url" from resolveRequestUrl switches both the endpoint and requestType; the
        // key is removed below so it is not posted.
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
                        Zynj item = new Zynj();
                        item.setDm(jo1.getString("dm"));
                        item.setMc(jo1.getString("mc"));
                        // Only a stored name longer than one character is compared, so an empty or
                        // one-character value marks no entry.
                        if(njzyName.length()>1){
                            if(njzyName.equals(jo1.getString("mc"))){
                                item.setIs_choosed(true);
                            }
                        }
                        zynjList.add(item);
                    }
                    // An empty list cannot be used here, so the dialog's only button returns
                    // "nodate" = "1" with empty values and closes the screen.
                    if(zynjList.size()<1){
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("暂无可选的年级专业！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        Intent intent = new Intent();
                                        intent.putExtra("nodate","1");
                                        intent.putExtra("dm","");
                                        intent.putExtra("mc","");
                                        ((Activity)context).setResult(2,intent);
                                        ((Activity)context).finish();
                                    }
                                })
                                .create();
                        // Not cancelable, so the user can leave the dialog only through the button
                        // that returns the "nodate" result.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    // Runs even when the empty-list dialog is showing.
                    adapter.addItems(zynjList);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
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
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("dm","");
        intent.putExtra("mc","");
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_njzy);
        tvTitle.setText("年级专业");
        context = this;
        zynjList = new ArrayList<>();
        listView = findViewById(R.id.zynj_view_njzy_list);
        adapter = new ZynjAdapter(this, this);
        listView.setAdapter(adapter);
        njzyName = getIntent().getStringExtra("Njzy");
        type = getIntent().getStringExtra("type");
        kcfwDm = getIntent().getStringExtra("kcfwdm");

        loadNjzyList();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("dm", zynjList.get(position).getDm() != null ? zynjList.get(position).getDm() : "");
        intent.putExtra("mc",  zynjList.get(position).getMc() != null ? zynjList.get(position).getMc() : "");
        setResult(2,intent);
        finish();
    }
}
