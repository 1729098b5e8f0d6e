/*
 * Shows a list of code and name options passed in as JSON through the launching intent, and
 * returns the one the user picks. onCreate reads the intent extras, falling back to defaults when
 * they are absent, and sets up the adapter. parseSelectList then turns each resultSet entry into a
 * Kcfw item, marking the item whose mc equals passValue. Tapping an item returns its dm and mc
 * with result code 1. Pressing back returns the same code with both values empty.
 */
package com.dorlalia.activity_kb_common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Kcfw;
import storage.LocalStore;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.KcfwAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class CommonSelectPageActivity extends ValvotorActivity implements
        KcfwAdapter.KcfwItemClickListener {
    private KcfwAdapter adapter;
    private ArrayList items;
    private ListView listView;
    private Kcfw selectedItem;
    private Object passValue;
    private String selectList;
    private String title;

    @Override
    public void onItemClick(int position) {
        // Position indexes the adapter's own list, which parseSelectList filled in JSON order.
        this.selectedItem = (Kcfw) adapter.getItems().get(position);
        Intent intent = new Intent();
        intent.putExtra("dm", selectedItem.getDm());
        intent.putExtra("mc", selectedItem.getMc());
        // Picking and backing out both use result code 1, so a caller tells a cancel apart only by
        // the empty dm and mc.
        this.setResult(1, intent);
        finish();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("dm", "");//如果没有内容 则传空值
        intent.putExtra("mc", "");
        this.setResult(1, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_kcfw);
        // With no extra, passValue is an empty string, so only an entry whose mc is itself empty
        // would be marked as chosen.
        passValue = getIntent().getStringExtra("passValue") == null ? "" : getIntent().getStringExtra("passValue");
        // The default is an empty resultSet, so the list shows no rows.
        selectList = getIntent().getStringExtra("selectList") == null ? "{\"resultSet\":[]}" : getIntent().getStringExtra("selectList");
        title = getIntent().getStringExtra("title") == null ? "请选择" : getIntent().getStringExtra("title");
        tvTitle.setText(title);
        listView = (ListView) findViewById(R.id.kcfw_view_list_view);
        items = new ArrayList();
        new LocalStore(this);
        adapter = new KcfwAdapter(this, this);
        listView.setAdapter(adapter);
        selectedItem = new Kcfw();
        parseSelectList();
    }

    public void parseSelectList() {
        //解析选项列表
        try {
            // Malformed JSON, or an entry missing dm or mc, throws into the catch below. Because
            // addItems runs after the loop, entries parsed before the failure are never shown.
            JSONArray array = new JSONObject(selectList).getJSONArray("resultSet");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Kcfw item = new Kcfw();
                item.setDm(obj.getString("dm"));
                item.setMc(obj.getString("mc"));
                if (passValue.equals(obj.getString("mc"))) {
                    item.setIs_choosed(true);
                }
                items.add(item);
            }
            //加载数据到适配器
            adapter.addItems(items);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
