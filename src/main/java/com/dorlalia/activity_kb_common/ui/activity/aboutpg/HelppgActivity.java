/*
 * Lists six help topics and opens TextActivity for whichever row is tapped, passing the topic as a
 * "name" extra from "1" to "6". onCreate binds all six rows to onClick, and each tap starts one
 * activity.
 */
package com.dorlalia.activity_kb_common.ui.activity.aboutpg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

public class HelppgActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private LinearLayout about1Layout;
    private LinearLayout about2Layout;
    private LinearLayout about3Layout;
    private LinearLayout guide1Layout;
    private LinearLayout guide2Layout;
    private LinearLayout guide3Layout;
    private Context context;


    @Override
    public void onClick(View view) {
        // The intent starts with no extra, so an id outside the switch still opens TextActivity,
        // only without a name.
        Intent intent = new Intent();
        intent.setClass(context, TextActivity.class);
        switch (view.getId()) {
            case R.id.about1:
                intent.putExtra("name", "1");
                break;
            case R.id.about2:
                intent.putExtra("name", "2");
                break;
            case R.id.about3:
                intent.putExtra("name", "3");
                break;
            // The guide cases start the activity and return at once, while the about cases break
            // and reach the same call after the switch, so both paths open exactly one page.
            case R.id.guide1:
                intent.putExtra("name", "4");
                startActivity(intent);
                return;
            case R.id.guide2:
                intent.putExtra("name", "5");
                startActivity(intent);
                return;
            case R.id.guide3:
                intent.putExtra("name", "6");
                startActivity(intent);
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helppg);
        context = this;
        about1Layout = (LinearLayout) findViewById(R.id.about1);
        about2Layout = (LinearLayout) findViewById(R.id.about2);
        about3Layout = (LinearLayout) findViewById(R.id.about3);

        guide1Layout = (LinearLayout) findViewById(R.id.guide1);
        guide2Layout = (LinearLayout) findViewById(R.id.guide2);
        guide3Layout = (LinearLayout) findViewById(R.id.guide3);
        HideRightAreaBtn();
        tvTitle.setText("帮助中心");

        // Every row uses this activity as its listener; a row added here but not to the switch
        // would open TextActivity without a name.
        about1Layout.setOnClickListener(this);
        about2Layout.setOnClickListener(this);
        about3Layout.setOnClickListener(this);

        guide1Layout.setOnClickListener(this);
        guide2Layout.setOnClickListener(this);
        guide3Layout.setOnClickListener(this);
    }


}
