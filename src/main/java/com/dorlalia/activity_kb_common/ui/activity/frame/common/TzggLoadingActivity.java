/*
 * A short-lived loading screen. It shows a progress indicator, picks its title by whether "system"
 * is "PTTZ", and at once starts Home_Tzgg_DetailActivity with the same "system" and "dm" extras.
 * When the detail screen covers it, onPause finishes it and onDestroy dismisses the indicator.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.common;

import android.content.Intent;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

import app.menu.ProgressHelper;

public class TzggLoadingActivity extends ValvotorBtnActivity {
    private String systemCode;// 系统CODE
    private String dmCode;

    ProgressHelper loader=new ProgressHelper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzgg_loading);
        loader.show(this);
        HideRightAreaBtn();
        Intent intent = getIntent();
        systemCode = intent.getStringExtra("system");
        dmCode=intent.getStringExtra("dm");
        // The "system" extra must be present, because equals is called on it directly.
        if (systemCode.equals("PTTZ")){
            tvTitle.setText("平台资讯详情");
        }else{
            tvTitle.setText("资讯详情");
        }

        Intent detailIntent = new Intent(this,Home_Tzgg_DetailActivity.class);
        detailIntent.putExtra("system",systemCode);
        detailIntent.putExtra("dm", dmCode);
        startActivity(detailIntent);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here ties the indicator's life to this screen, which ends soon after the
        // detail screen opens.
        loader.dismiss();
    }

    @Override
    protected void onPause() {
super.onPause();
// Finishing on every pause means that going back from the detail screen skips this loading screen.
finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
