/*
 * Shows records passed in as a JSON array under the "ry" extra. onCreate binds the list view,
 * hides the three right-hand header controls, turns the array into RylbBean objects with Gson and
 * hands them to a RylbAdapter. The selection and item callbacks from the adapter do nothing here.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.adapter.RylbAdapter;

import java.util.ArrayList;
import java.util.List;

public class RylbActivity extends ValvotorBtnActivity implements RylbAdapter.OnItemActionListener {
    private Context context;
    private RylbAdapter adapter;
    private List<RylbBean> rylbList = new ArrayList<>();

    /**
     * Left package-visible so the binder class can assign it directly.
     */
    @Bind(R.id.fadbsdt_list_ryxx)
    ListView mFadbsdtListRyxx;

    Gson gson=new Gson();

    String rylbJson="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rylb);
        // Has to follow setContentView so that the list id can be found in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        rylbJson=getIntent().getStringExtra("ry");
        tvTitle.setText("选择记录列表");

        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);

        adapter = new RylbAdapter(context, RylbActivity.this);
        mFadbsdtListRyxx.setAdapter(adapter);
        adapter.setSelectMode(-1);
        // The TypeToken keeps the element type, so Gson builds RylbBean objects rather than
        // generic maps.
        rylbList = gson.fromJson(rylbJson, new TypeToken<List<RylbBean>>(){}.getType());

        adapter.setData(rylbList);
    }

    @Override
    public void onSelectionChanged() {

    }

    @Override
    public void onItemClick4(RylbBean rylbBean) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
