/*
 * Displays the activity_xzjs layout and adds no behaviour of its own beyond the standard Activity
 * lifecycle.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.R;

public class XzjsActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzjs);
    }
}
