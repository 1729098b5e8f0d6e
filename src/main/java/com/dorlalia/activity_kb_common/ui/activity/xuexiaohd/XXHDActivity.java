package com.dorlalia.activity_kb_common.ui.activity.xuexiaohd;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import app.welrivex.adapter.ItemListAdapter;

/**
 * 学校活动 (menu xxhdxx): the school's activities that have not ended, earliest first, each with its
 * remaining-time state in ItemListAdapter's adapter_xxhd_lb rows. The request for them is not named
 * anywhere in the code (see loadData), so the screen shows its title and the empty state.
 */
public class XXHDActivity extends ValvotorBtnActivity {

    private ItemListAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_content);
        tvTitle.setText("学校活动");
        ListView listView = (ListView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        adapter = new ItemListAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    /**
     * The request that lists the school's activities is not named anywhere in the code (menu xxhdxx
     * only opens this screen), so nothing is sent and the list shows its empty state.
     */
    private void loadData() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
