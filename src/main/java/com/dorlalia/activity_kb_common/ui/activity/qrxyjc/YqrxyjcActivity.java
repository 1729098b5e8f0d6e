package com.dorlalia.activity_kb_common.ui.activity.qrxyjc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 确认学业进程 (menu qrxyjc). Its reply bean is in the tree (bean.ReturnXyjclbJson: xnxqdm/xnxqmc, kssj/jssj,
 * xh, kcSet, djflag), but the request that fetches and confirms it is not named anywhere in the code,
 * so the screen shows its title and the empty state.
 */
public class YqrxyjcActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "确认学业进程");
        ((TextView) findViewById(R.id.info_list_head)).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
