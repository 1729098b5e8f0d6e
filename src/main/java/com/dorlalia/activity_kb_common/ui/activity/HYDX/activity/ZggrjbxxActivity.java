/*
 * Opens the screen for adding or changing basic information. It loads the activity_zzzzzgjbxx
 * layout, sets the title and hides the base class's right-side icons and follow text.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;

public class ZggrjbxxActivity extends ValvotorBtnActivityRe {
    private void initViews() {
        titleText.setText("增改基本信息");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzzzzgjbxx);

        initViews();
    }
}
