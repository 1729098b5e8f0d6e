package com.dorlalia.activity_kb_common.ui.activity.zsbx.activity;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 历史记录 of 登记查寝 (SddjcqActivity's right-hand action; it passes no extras): the 住宿表现 records.
 * Its rows would be ui.zsbx.ZsbxListAdapter's XszsbxListBean entries (student, room and bed, 住宿表现,
 * 备注, 登记时间, points), but the request that lists them is not named anywhere in the code, so the
 * screen shows its title and the empty state.
 */
public class XszsbxActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("历史记录");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
