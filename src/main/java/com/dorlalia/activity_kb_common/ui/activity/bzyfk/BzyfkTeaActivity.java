package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.bzyfk.FfBean;
import com.dorlalia.activity_kb_common.bean.bzyfk.ReturnFfBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import network.HttpRequest;

/**
 * 回复反馈信息 (menu hffkxx for teachers, MeFragment's 回复反馈问题, ConcernMenuAdapter's whfkhf messages): the
 * feedback to answer (oriHelpFk fk_lb, ReturnFfBean), newest first; a row opens FkxqActivity with the
 * feedback, where the reply is sent (hf_tj), and the list reloads on return.
 */
public class BzyfkTeaActivity extends ValvotorBtnActivity implements AdapterView.OnItemClickListener {

    private Context context;
    private List<FfBean> feedback = new ArrayList<>();
    private List<Map<String, String>> rows = new ArrayList<>();
    private List<String> categories = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "回复反馈信息");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        ListView list = (ListView) findViewById(R.id.info_list_view);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFeedback();
    }

    private void loadFeedback() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHelpFk");
        params.put("step", "fk_lb");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    ReturnFfBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, ReturnFfBean.class);
                    List<FfBean> parsed = bean.getFkxx();
                    feedback.clear();
                    rows.clear();
                    if (parsed != null) {
                        feedback.addAll(parsed);
                        Collections.sort(feedback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (FfBean item : feedback) {
                    if (!categories.contains(item.getLbdm())) {
                        categories.add(item.getLbdm());
                    }
                    Map<String, String> row = new HashMap<>();
                    row.put("title", "[" + item.getLbmc() + "]" + item.getFeedback_content());
                    boolean replied = item.getBackmsg() != null && item.getBackmsg().trim().length() > 0;
                    row.put("detail", item.getXm() + "  " + item.getFeedback_date() + "  " + (replied ? "已回复" : "未回复"));
                    rows.add(row);
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.info_list_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.request(context, "bzfk", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /** Opens the feedback with the extras FkxqActivity reads. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FfBean item = feedback.get(position);
        Intent intent = new Intent(context, FkxqActivity.class);
        intent.putExtra("images", item.getImages() == null ? "" : new Gson().toJson(item.getImages()));
        intent.putExtra("app", item.getAppver());
        intent.putExtra("tjdm", item.getDm());
        intent.putExtra("customer_id", item.getCustomer_id());
        intent.putExtra("qq", item.getFeedback_qq());
        intent.putExtra("dh", item.getFeedback_tel());
        intent.putExtra("czxt", item.getOs());
        intent.putExtra("sjxx", item.getSjxh());
        intent.putExtra("wt", item.getFeedback_content());
        intent.putExtra("hfxx", item.getBackmsg());
        intent.putExtra("dm", item.getLbdm());
        intent.putExtra("lbmc", item.getLbmc());
        intent.putExtra("ysdm", String.valueOf(categories.indexOf(item.getLbdm()) % 8));
        intent.putExtra("xm", item.getXm());
        intent.putExtra("sf", item.getUsertype());
        intent.putExtra("sj", item.getFeedback_date());
        intent.putExtra("fkruuid", item.getFkruuid());
        startActivity(intent);
    }
}
