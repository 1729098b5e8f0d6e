/*
 * Shows a read-only profile: role, name, and student or staff number from the launching intent,
 * plus the school name from the current user. The role "TEA" shows the teacher label and the
 * staff-number row. Any other role shows the student label and the student-number row.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import config.AppConfig;

public class GrxxActivity extends ValvotorActivity {
    private Context context;
    private  TextView xxTextView,xhTextView, ghTextView, sfTextView, xmTextView;
    private LinearLayout xhLayout,ghLayout;
    /**
     * These defaults are overwritten in onCreate, and getStringExtra returns null for any absent
     * extra.
     */
    private String sf = "", schoolName = "",xh = "", gh = "",xm="";
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grxx);
        context = this;
        tvTitle.setText("个人信息");
        xxTextView = (TextView) findViewById(R.id.grxx_text_xx);
        xhTextView = (TextView) findViewById(R.id.grxx_text_xh);
        ghTextView = (TextView) findViewById(R.id.grxx_text_gh);
        sfTextView = (TextView) findViewById(R.id.grxx_text_sf);
        xmTextView = (TextView) findViewById(R.id.grxx_text_xm);
        ghLayout = (LinearLayout) findViewById(R.id.grxx_layout_gh);
        xhLayout = (LinearLayout) findViewById(R.id.grxx_layout_xh);
        intent = getIntent();
        sf = intent.getStringExtra("sf");
        xh = intent.getStringExtra("xh");
        gh = intent.getStringExtra("gh");
        xm = intent.getStringExtra("xm");
        schoolName = AppConfig.currentUser.xxmc;

        // sf must be present, because a missing extra makes this equals call throw
        // NullPointerException.
        if (sf.equals("TEA")) {
            sfTextView.setText("教师");
            ghLayout.setVisibility(View.VISIBLE);
            xhLayout.setVisibility(View.GONE);
        } else {
            sfTextView.setText("学生");
            ghLayout.setVisibility(View.GONE);
            xhLayout.setVisibility(View.VISIBLE);
        }
        // Both numbers are written, but only the row left visible above is displayed.
        xhTextView.setText(xh);
        ghTextView.setText(gh);
        xmTextView.setText(xm);
        xxTextView.setText(schoolName);

    }


}
