/*
 * Builds the GPS screen: it inflates the layout, keeps the status text view, stores a self
 * reference and prepares a progress dialog whose title and message ask the user to wait while
 * locating.
 */
package com.renmenex.activity_online.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class MainActivity extends Activity {
    public MainActivity activity;

    TextView statusView;

    private AlertDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_gps);
        statusView = this.findViewById(R.id.textView2);
        activity= MainActivity.this;
        // A ProgressDialog is held through its AlertDialog supertype, so only AlertDialog methods
        // are reachable through this field.
        loadingDialog= new ProgressDialog(this);
        loadingDialog.setTitle("请稍等...");
        loadingDialog.setMessage("正在定位...");

        Button btng = (Button)findViewById(R.id.button1);
        btng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
