package com.dorlalia.activity_kb_common.ui.activity.pscj;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.PscjXslbBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 平时成绩详情 of one student (PscjXslbActivity's rows, XSCJFB YsCjxq/YxCjxq): the student's sign-in,
 * exercise, class-performance and homework parts from the row bean ("bean" extra, PscjXslbBean), each
 * with its share (KHZYZB, KTBXZB, KTLXZB, SKQDZB extras), and the total, shown the way the list shows
 * them. The per-part record lists (app.obravia PscjKhzyAdapter, KtlxAdapter) would need a request that
 * the code does not name, so this screen shows only what its callers hand it.
 */
public class PscjXqActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("平时成绩");
        PscjXslbBean bean = new Gson().fromJson(getIntent().getStringExtra("bean"), PscjXslbBean.class);

        String kcmc = getIntent().getStringExtra("kcmc");
        ((TextView) findViewById(R.id.info_list_head)).setText(bean.getXm() + " [" + bean.getYhxh() + "]  "
                + (bean.getBjmc() == null ? "" : bean.getBjmc())
                + (kcmc == null || kcmc.length() == 0 ? "" : "\n" + kcmc));

        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row("上课签到", getIntent().getStringExtra("SKQDZB"), pair(bean.getSkqdMap(), "/", "0/0")));
        rows.add(row("课堂练习", getIntent().getStringExtra("KTLXZB"), pair(bean.getKtlxMap(), "/", "0/0")));
        String ktbx = pair(bean.getKtbxMap(), " -", "0 -0");
        rows.add(row("课堂表现", getIntent().getStringExtra("KTBXZB"), "+" + ktbx));
        rows.add(row("课后作业", getIntent().getStringExtra("KHZYZB"), bean.getKhzyMap() == null ? "" : bean.getKhzyMap()));
        rows.add(row("平时成绩", null, total(bean.getPscjMap())));
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(this, rows,
                android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    /**
     * "a#b" shown with the given separator, as PscjXslbActivity's list does.
     */
    private static String pair(String value, String separator, String none) {
        if (value != null && value.indexOf("#") > -1) {
            return value.replace("#", separator);
        }
        return none;
    }

    /**
     * The list's total: the sum of the first four '#' parts, or the single number, one decimal.
     */
    private static String total(String pscjMap) {
        try {
            String[] parts = pscjMap.split("#");
            float score = 0;
            if (parts.length >= 4) {
                for (int i = 0; i < 4; i++) {
                    score += Float.parseFloat(parts[i]);
                }
            } else {
                score = Float.parseFloat(pscjMap.trim());
            }
            return String.valueOf((float) Math.round(score * 10) / 10);
        } catch (Exception e) {
            return "";
        }
    }

    private static Map<String, String> row(String name, String share, String value) {
        Map<String, String> row = new HashMap<>();
        row.put("title", name + (share == null || share.equals("null") ? "" : "（占比" + share + "%）"));
        row.put("detail", value);
        return row;
    }
}
