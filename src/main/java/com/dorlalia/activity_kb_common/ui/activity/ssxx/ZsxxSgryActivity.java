/*
 * Screen that only shows the activity_zsxx_sgry layout under the inherited title set to "宿舍信息" and
 * keeps itself as context.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx;

import android.content.Context;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

public class ZsxxSgryActivity extends ValvotorActivity{
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsxx_sgry);
        tvTitle.setText("宿舍信息");
        context = this;

    }
}
