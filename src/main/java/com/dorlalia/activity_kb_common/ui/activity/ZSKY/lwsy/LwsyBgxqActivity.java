/*
 * Shows a screen that inflates activity_lwsy_bgxq, hides the inherited right-area button and sets
 * the inherited title text; it holds no data and makes no requests.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy;

import android.content.Context;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

public class LwsyBgxqActivity extends ValvotorBtnActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lwsy_bgxq);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("论文收引");
    }
}
