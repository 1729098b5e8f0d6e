package com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认转专业 (ZzyListActivity, a row of the open 转专业 list; extras ZzyBean, ListBean, xnxq, state):
 * shows the student's current 院系/专业/方向/班级 (ZzyBean's nzcinfo) beside the chosen one (ListBean).
 * The request that files the application is not named anywhere in the code (the module's steps are
 * getZyy_xnxq_hd, getZyy_list_hd, getZyy_wdsq_hd, getZyy_qxsq_hd), so this screen only shows the pair.
 */
public class QrZzyListActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("确认转专业");
        ZzyListBean zzyBean = (ZzyListBean) getIntent().getSerializableExtra("ZzyBean");
        ZzyListBean.ResultsetBean target = (ZzyListBean.ResultsetBean) getIntent().getSerializableExtra("ListBean");
        ((TextView) findViewById(R.id.info_list_head)).setText("申请学年：" + getIntent().getStringExtra("xnxq"));

        List<Map<String, String>> rows = new ArrayList<>();
        if (zzyBean != null && zzyBean.getNzcinfo() != null) {
            ZzyListBean.NzcinfoBean from = zzyBean.getNzcinfo();
            rows.add(row("转出专业", from.getYxbmc(), from.getZymc(), from.getZyfxmc(), from.getNj(), from.getBjmc()));
        }
        if (target != null) {
            rows.add(row("转入专业", target.getYxbmc(), target.getZymc(), target.getZyfxmc(), target.getNj(), target.getBjmc()));
        }
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(this, rows,
                android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    private static Map<String, String> row(String title, String yxb, String zy, String zyfx, String nj, String bj) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title + "：" + text(zy) + (text(zyfx).length() > 0 ? "（" + zyfx + "）" : ""));
        row.put("detail", text(yxb) + "  " + text(nj) + "  " + text(bj));
        return row;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
