/*
 * Activity that only sets the activity_zzysq layout as its content and adds no behaviour of its
 * own.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.R;

public class ZzysqActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzysq);
    }
}
