/*
 * Shows six reminder-option rows, marks the one matching the stored setting, and returns the row
 * the user taps to the calling activity. onCreate hides the second child of every row, then
 * reveals it only on the row whose value matches a string read from LocalStore. Which stored
 * setting is read depends on the "flag" extra. onClick maps the tapped row's id to a value string,
 * "-1" for tx_f or "0" through "4", and finishes the screen with that value as its result.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkapNew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import storage.LocalStore;

public class JkapTxszActivity extends ValvotorBtnActivity implements View.OnClickListener{
    private LinearLayout noReminderLayout;
    private LinearLayout reminder0Layout;
    private LinearLayout reminder1Layout;
    private LinearLayout reminder2Layout;
    private LinearLayout reminder3Layout;
    private LinearLayout reminder4Layout;
    /**
     * Value returned to the caller. It is set only in onClick, from the tapped row's id.
     */
    private String selectedValue;


    @Override
    public void onClick(View v) {
        // Only the six rows registered in onCreate use this listener, so one of these cases always
        // matches. For example, tapping tx_3 returns "3".
        switch (v.getId()){
            case R.id.tx_0:
                selectedValue = "0";
                break;
            case R.id.tx_1:
                selectedValue = "1";
                break;
            case R.id.tx_2:
                selectedValue = "2";
                break;
            case R.id.tx_3:
                selectedValue = "3";
                break;
            case R.id.tx_4:
                selectedValue = "4";
                break;
            case R.id.tx_f:
                selectedValue = "-1";
                break;
        }

        Intent intent = new Intent();
        intent.putExtra("value", selectedValue);
        // Returns result code 2 with the choice under the "value" extra, which the caller receives
        // once this activity finishes.
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkap_txsz);
        tvTitle.setText("提醒时间");

        HideRightAreaBtn();

        Intent intent = getIntent();
        noReminderLayout = (LinearLayout) findViewById(R.id.tx_f);
        reminder0Layout = (LinearLayout) findViewById(R.id.tx_0);
        reminder1Layout = (LinearLayout) findViewById(R.id.tx_1);
        reminder2Layout = (LinearLayout) findViewById(R.id.tx_2);
        reminder3Layout = (LinearLayout) findViewById(R.id.tx_3);
        reminder4Layout = (LinearLayout) findViewById(R.id.tx_4);

        // Every row's second child starts invisible, so at most one becomes visible after the
        // stored value is checked below.
        noReminderLayout.getChildAt(1).setVisibility(View.INVISIBLE);
        reminder0Layout.getChildAt(1).setVisibility(View.INVISIBLE);
        reminder1Layout.getChildAt(1).setVisibility(View.INVISIBLE);
        reminder2Layout.getChildAt(1).setVisibility(View.INVISIBLE);
        reminder3Layout.getChildAt(1).setVisibility(View.INVISIBLE);
        reminder4Layout.getChildAt(1).setVisibility(View.INVISIBLE);

        noReminderLayout.setOnClickListener(this);
        reminder0Layout.setOnClickListener(this);
        reminder1Layout.setOnClickListener(this);
        reminder2Layout.setOnClickListener(this);
        reminder3Layout.setOnClickListener(this);
        reminder4Layout.setOnClickListener(this);

        String specify;
        // A "jkap" flag reads one stored setting and any other flag reads the other, so this
        // screen serves both settings.
        if(intent.getStringExtra("flag").equals("jkap")){
            specify  = new LocalStore(JkapTxszActivity.this).getJktxsj();
        }else{
            specify  = new LocalStore(JkapTxszActivity.this).getTxxs();
        }
        // A stored value other than "-1" through "4" matches no case and leaves every row's second
        // child hidden.
        switch (specify){
            case "-1":
                noReminderLayout.getChildAt(1).setVisibility(View.VISIBLE);
                break;
            case "0":
                reminder0Layout.getChildAt(1).setVisibility(View.VISIBLE);
                break;
            case "1":
                reminder1Layout.getChildAt(1).setVisibility(View.VISIBLE);
                break;
            case "2":
                reminder2Layout.getChildAt(1).setVisibility(View.VISIBLE);
                break;
            case "3":
                reminder3Layout.getChildAt(1).setVisibility(View.VISIBLE);
                break;
            case "4":
                reminder4Layout.getChildAt(1).setVisibility(View.VISIBLE);
                break;
        }

    }
}
