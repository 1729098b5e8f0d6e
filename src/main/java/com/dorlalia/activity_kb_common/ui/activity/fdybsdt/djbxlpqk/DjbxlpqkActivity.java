/*
 * Screen that shows the activity_djbxlpqk layout, hides the base activity's right title-bar button
 * and sets the title text, with no data loading of its own.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.djbxlpqk;

import android.content.Context;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

public class DjbxlpqkActivity extends com.dorlalia.activity_kb_common.ValvotorBtnActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djbxlpqk);
        this.context=this;
        HideRightAreaBtn();
        this.tvTitle.setText("登记保险理赔情况");
    }
}
