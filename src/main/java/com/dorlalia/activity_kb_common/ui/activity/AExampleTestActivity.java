/*
 * Shows the example layout and looks up its SlipButton, keeping the view only in a local variable.
 */
package com.dorlalia.activity_kb_common.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.SlipButton;

public class AExampleTestActivity extends Activity {


    private void initSlipButton() {
        SlipButton test=(SlipButton) findViewById(R.id.splitbutton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_aaa_example);
        // Runs after setContentView, because findViewById can only find the button once the layout
        // has been inflated.
        initSlipButton();
    }
}
