/*
 * Plain Activity whose onCreate only sets activity_zzysqd as the content view, with nothing else
 * set up in code.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.R;

public class ZzysqdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzysqd);
    }
}
