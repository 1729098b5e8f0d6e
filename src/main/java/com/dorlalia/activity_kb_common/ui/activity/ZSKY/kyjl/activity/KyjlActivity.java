package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyjl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import app.dalnotra.KyjlAdapter;

/**
 * 科研奖励 (menu ky_kyjl): the teacher's research awards per assessment round (KyjlBean rows in
 * KyjlAdapter's adapter_kyjl). The request for them is not named anywhere in the code (see loadData),
 * so the screen shows its title and the empty state.
 */
public class KyjlActivity extends ValvotorBtnActivity {

    private KyjlAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_content);
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null ? menuName : "科研奖励");
        ListView listView = (ListView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        adapter = new KyjlAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    /**
     * The awards request is not named anywhere in the code (the research module names oriKyjfKy,
     * oriKyxmKy, oriKycgKy, oriKycghjKy, oriKylwsyKy, oriKyxsjlKy and their get*_ky steps, none for
     * 科研奖励), so nothing is sent and the list shows its empty state.
     */
    private void loadData() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
