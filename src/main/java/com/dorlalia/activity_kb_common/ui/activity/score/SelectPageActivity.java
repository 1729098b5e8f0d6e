/*
 * Lets the user pick one of two fixed score types and returns the choice to the caller as the
 * activity result. onCreate creates the list, the LocalStore and the adapter and then calls
 * loadScoreTypes, which needs all three. A click returns the item's dm and mc, and back returns
 * empty dm and mc. Both use result code 1, so the two cases differ only in the extras.
 */
package com.dorlalia.activity_kb_common.ui.activity.score;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Kcfw;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.KcfwAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.LocalStore;

@SuppressLint("ResourceAsColor")
public class SelectPageActivity extends ValvotorActivity implements KcfwAdapter.KcfwItemClickListener{

	private ListView listView;
	private KcfwAdapter adapter;
	private Kcfw selectedItem;
	private ArrayList items;
	private Context context;
	private LocalStore selectionStore;

	public void loadScoreTypes(){
		try {
			// 成绩类型数据
			String data = "{\"resultSet\":[{\"dm\":\"1\",\"mc\":\"有效成绩\"},{\"dm\":\"0\",\"mc\":\"原始成绩\"}]}";
			// The entries come from this inline JSON. An entry whose mc equals the name held by
			// LocalStore is flagged as chosen.
			JSONArray arr = new JSONObject(data).getJSONArray("resultSet");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject kcData = arr.getJSONObject(i);
				Kcfw kcfw = new Kcfw();
				kcfw.setDm(kcData.getString("dm"));
				kcfw.setMc(kcData.getString("mc"));
				if(selectionStore.getKcfwName()!=null&&selectionStore.getKcfwName().equals(kcData.getString("mc"))) kcfw.setIs_choosed(true);
				// items is not cleared first, so each call appends both entries again.
				items.add(kcfw);
			}
			adapter.addItems(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		Intent in = new Intent();
		in.putExtra("dm", "");
		in.putExtra("mc", "");
		setResult(1, in);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kcfw);
		tvTitle.setText("选择类型");
		listView = (ListView) findViewById(R.id.kcfw_view_list_view);
		items = new ArrayList();
		context = this;
		selectionStore = new LocalStore(this);
		adapter = new KcfwAdapter(this,this);
		listView.setAdapter(adapter);
		selectedItem = new Kcfw();
		loadScoreTypes();
	}

	@Override
	public void onItemClick(int position) {
		// position indexes the adapter's list, which holds the entries handed over in
		// loadScoreTypes.
		selectedItem = (Kcfw) adapter.getItems().get(position);
		Intent in = new Intent();
		in.putExtra("dm", selectedItem.getDm());
		in.putExtra("mc", selectedItem.getMc());
		setResult(1, in);
		finish();
		adapter.notifyDataSetChanged();
	}
}
