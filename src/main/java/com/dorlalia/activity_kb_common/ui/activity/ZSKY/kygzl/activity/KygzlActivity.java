package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kygzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KygzlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import network.HttpRequest;

/**
 * 科研工作量 (menu ky_kygzl), beside 科研奖励 and 科研经费: the teacher's workload scores per assessment
 * round (KygzlBean: project, book, paper, appraisal, award, patent, exchange scores, adjustment and
 * total), asked of oriKygzlKy getKygzl_ky.
 */
public class KygzlActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "科研工作量");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        loadData();
    }

    //加载科研工作量
    private void loadData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriKygzlKy");
        map.put("step", "getKygzl_ky");
        map.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                KygzlBean bean = new Gson().fromJson(result, KygzlBean.class);
                List<Map<String, String>> rows = new ArrayList<>();
                if (bean != null && bean.getResultset() != null) {
                    for (KygzlBean.ResultsetBean item : bean.getResultset()) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", item.getKplcmc() + "（" + item.getJssjqd() + "）  合计：" + item.getHj());
                        row.put("detail", "项目：" + item.getXmfz() + "  著作：" + item.getZzfz() + "  刊物论文：" + item.getKwlwfz()
                                + "  会议论文：" + item.getHylwfz() + "\n鉴定成果：" + item.getJdcgfz() + "  成果获奖：" + item.getCghjfz()
                                + "  专利：" + item.getZlfz() + "  学术交流：" + item.getXsjlfz() + "  调整值：" + item.getTzz());
                        rows.add(row);
                    }
                }
                ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(KygzlActivity.this, rows,
                        android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                        new int[]{android.R.id.text1, android.R.id.text2}));
                findViewById(R.id.info_list_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(KygzlActivity.this, error instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }
        });
        request.send(this, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
