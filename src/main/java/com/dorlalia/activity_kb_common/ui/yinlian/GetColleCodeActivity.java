/*
 * Shows a collect-payment screen titled 收款 whose back button closes it. It reads the qrCode extra
 * from the launching intent and posts an empty message to its own handler, whose handleMessage
 * reads only the message code.
 */
package com.dorlalia.activity_kb_common.ui.yinlian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class GetColleCodeActivity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private TextView titleView;
    private String qrCode;
    private Intent intent;
    private String defaultCode = "10000";

    /**
     * Built with no looper argument, so it binds to the thread constructing the activity, and
     * messages sent from onCreate run there after onCreate returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }

    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tp_return:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_colle_code);

        returnButton = (ImageView) findViewById(R.id.iv_tp_return);
        returnButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_tpx_title);
        titleView.setText("收款");

        intent = getIntent();
        qrCode = intent.getStringExtra("qrCode");
        // qrCode is null when the extra is absent; the message carries only what=150000 and no
        // payload.
        handler.sendEmptyMessage(150000);

    }
}
