package com.dorlalia.activity_kb_common.ui.activity.wdxxkj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 我的学习空间 (menu wdxxkj, type "0") and 我的资源收藏 (menu wdzysc, type "1"), the screen its ButterKnife
 * binder binds: two filter values, a search text and button (myLayout), the list (layout_relay) and the
 * empty view. Its rows would be WdxxkjAdapter's resource.ResourceItem (course, resource, size, sharer),
 * but the request that lists a user's resources or collections is not named anywhere in the code, so the
 * filter row stays hidden and the screen shows the empty state.
 */
public class WdxxkjActivity extends ValvotorBtnActivity {

    TextView zdy_spinner_value;
    TextView zdy_spinner_value2;
    EditText zdyTextValue;
    TextView loginTv;
    LinearLayout myLayout;
    RelativeLayout layoutRelay;
    RelativeLayout layout404;
    ListView mFadbsdtListRyxx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdxxkj);
        ButterKnife.bind(this);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName
                : ("1".equals(getIntent().getStringExtra("type")) ? "我的资源收藏" : "我的学习空间"));
        myLayout.setVisibility(View.GONE);
        layout404.setVisibility(View.VISIBLE);
    }
}
