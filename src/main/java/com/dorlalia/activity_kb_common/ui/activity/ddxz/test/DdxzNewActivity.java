/*
 * Screen that only inflates its layout, with all behaviour inherited from ValvotorActivity.
 */
package com.dorlalia.activity_kb_common.ui.activity.ddxz.test;

import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

public class DdxzNewActivity extends ValvotorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddxz_new);
    }
}
