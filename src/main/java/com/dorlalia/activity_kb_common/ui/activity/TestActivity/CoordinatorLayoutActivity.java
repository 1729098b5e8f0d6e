/*
 * Test screen that inflates the coordinator layout and sets the inherited title text.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorBtnAppCompatActivity;
import com.dorlalia.activity_kb_common.R;

public class  CoordinatorLayoutActivity extends ValvotorBtnAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coordinator_layout);
        titleText.setText("测试activity");

    }
}
