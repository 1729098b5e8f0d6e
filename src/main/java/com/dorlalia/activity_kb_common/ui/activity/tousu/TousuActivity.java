package com.dorlalia.activity_kb_common.ui.activity.tousu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorActivity;

/**
 * 投诉: a written complaint about one item (the posts' popup menus pass the same "dm", "id" and
 * "bzbuserid" as to JubaoActivity). The request that files a complaint is not named anywhere in the
 * code (see submit), so the screen takes the text and reports the complaint as not made.
 */
public class TousuActivity extends ValvotorActivity {
    private Context context;
    private EditText contentEdit;
    private String dm = "";
    private String itemId = "";
    private String bzbUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu);
        context = this;
        tvTitle.setText("投诉");
        dm = getIntent().getStringExtra("dm");
        itemId = getIntent().getStringExtra("id");
        bzbUserId = getIntent().getStringExtra("bzbuserid");
        contentEdit = (EditText) findViewById(R.id.tousu_content);
        findViewById(R.id.tousu_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                if (content.length() == 0) {
                    Toast.makeText(context, "请填写投诉内容", Toast.LENGTH_SHORT).show();
                } else {
                    submit(content);
                }
            }
        });
    }

    /**
     * The complaint request is not named anywhere in the code (sjq_jubao tj is sent only by JubaoActivity, a
     * report with lx "2" and one of its fixed reasons), so nothing is sent and the complaint is reported as
     * not made, as a failed reply would be.
     */
    private void submit(String content) {
        Toast.makeText(context, "投诉失败", Toast.LENGTH_SHORT).show();
    }
}
