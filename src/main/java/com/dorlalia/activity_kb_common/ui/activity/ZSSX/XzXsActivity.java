/*
 * Shows a selectable list of XzXsDate items parsed from a JSON array in the "JSON" intent extra.
 * The user can toggle single items, select all or clear all. On confirm, the screen posts the
 * adapter's list over EventBus and closes. onCreate must run before any click, because it builds
 * the adapter and fills it. The activity's dates list and the adapter's internal list are separate
 * lists holding the same item objects, so a flag changed through either list shows in both.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XzXsDate;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class XzXsActivity extends ValvotorBtnActivity implements XzXsDateAdapter.OnItemClickListener {

    @Bind(R.id.screen_xzxs_list)
    ListView mScreenXzxsList;


    private ArrayList<XzXsDate> dates;
    private Context context;
    private XzXsDateAdapter adapter;
    private String json = "";

    @Override
    public void onItemClick(int position) {
        // Position indexes the adapter's copy. For example, tapping row 2 while it is unselected
        // sets its flag to true, and the refresh makes its marker image visible.
        if (adapter.getDates().get(position).isSelect()) {
            adapter.getDates().get(position).setSelect(false);
        } else {
            adapter.getDates().get(position).setSelect(true);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.screen_xzxs_text_button_qx, R.id.screen_xzxs_text_button_qr, R.id.screen_xzxs_text_button_qc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_xzxs_text_button_qx:
                // The flags are set on objects that are shared with the adapter. setDates then
                // re-copies the same objects and redraws every row.
                for (XzXsDate date : dates) {
                    date.setSelect(true);
                }
                adapter.setDates(dates);
                break;
            case R.id.screen_xzxs_text_button_qr:
                // post the adapter's list together with its selection flags
                EventBus.getDefault().post(adapter.getDates());
                // The screen closes right after posting, so the selection is returned only through
                // the posted event.
                finish();
                break;
            case R.id.screen_xzxs_text_button_qc:
                for (XzXsDate date : dates) {
                    date.setSelect(false);
                }
                adapter.setDates(dates);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xz_xs);
        ButterKnife.bind(this);
        context = this;
        // The extra must hold JSON array text; getAsJsonArray throws if the parsed value is not an
        // array.
        json = getIntent().getStringExtra("JSON");
        dates = new ArrayList<>();

        // The activity passes itself as the listener, so taps on a row come back to onItemClick
        // with the row's position.
        adapter = new XzXsDateAdapter(context, this);

        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        Gson gson = new Gson();

        // Each element is mapped to XzXsDate by Gson field matching, and the items keep the order
        // of the JSON array.
        for (JsonElement jsonElement : array) {
            XzXsDate date = gson.fromJson(jsonElement, XzXsDate.class);
            dates.add(date);
        }
        mScreenXzxsList.setAdapter(adapter);
        adapter.setDates(dates);
        tvTitle.setText("学生选择");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }
}
