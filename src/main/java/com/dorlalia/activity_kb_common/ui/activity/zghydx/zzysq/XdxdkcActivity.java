package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 申请课程替代 (menu sqkctd_hd): picks the studied courses that XdntdkcTabActivity receives as "kcdm" (the
 * JSON it forwards to TjsqkctdActivity as json1; rows would be XdkcAdapter's XdxdkcBean). The oriHd_kctd
 * step that lists the studied courses is not named anywhere in the code (the module names getKctd_wdsq_hd,
 * getKctd_qxsq_hd, getKctd_tjsq_hd, getKctd_ntdkclist_other_hd), so the screen shows its title and the
 * empty state.
 */
public class XdxdkcActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "申请课程替代");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
