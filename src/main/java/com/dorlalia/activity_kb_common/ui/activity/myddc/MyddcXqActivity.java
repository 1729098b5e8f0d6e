package com.dorlalia.activity_kb_common.ui.activity.myddc;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.XswjlbBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 满意度调查 of one survey (MyddcListActivity's tabs, app.ui.homework fragments; extra XswjlbBean, a
 * XswjlbBean.ListBean): its title, 发起部门 and open period. The list request is in the code
 * (myddc / studentlookwj), the requests that load a survey's questions and submit the answers are not
 * named anywhere, so the screen shows the survey's entry.
 */
public class MyddcXqActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("满意度调查");
        XswjlbBean.ListBean bean = (XswjlbBean.ListBean) getIntent().getSerializableExtra("XswjlbBean");
        ((TextView) findViewById(R.id.info_list_head)).setText(bean.getWjbt());
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row("发起部门", bean.getFqbm()));
        rows.add(row("开始时间", bean.getKssj()));
        rows.add(row("结束时间", bean.getJssj()));
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(this, rows,
                android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    private static Map<String, String> row(String title, String value) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("detail", value == null ? "" : value);
        return row;
    }
}
