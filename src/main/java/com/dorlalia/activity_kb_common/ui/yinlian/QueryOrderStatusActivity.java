/*
 * Reads the register number from the intent and restores the saved transaction sequence and submit
 * time from the sp_demo preferences when they belong to that same number. It then binds the header
 * views and the back and refund buttons. onCreate calls initViews before loadData, so views and
 * restored values exist first.
 */
package com.dorlalia.activity_kb_common.ui.yinlian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;


/**
 * Shows the status of the order held in PaymentUtils and offers a refund.
 */
public class QueryOrderStatusActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private Intent intent;
    private String registerNumber;
    private TextView orderNumView;
    private TextView orderTimeView;
    private TextView payStatusView;
    private Button refundButton;

    /**
     * These stay empty when the stored register number differs or the intent has none; when they
     * match but a key is missing, getString's null default replaces the empty string.
     */
    String transSeq = "";
    String submitTime = "";

    private void initViews() {//初始化

        intent = getIntent();
        registerNumber = intent.getStringExtra("registerNumber");

        // A missing stored registerNumber reads as an empty string, so it matches only an intent
        // value that is also empty.
        SharedPreferences sp = getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
        if (sp.getString("registerNumber", "").equals(registerNumber)){
            transSeq = sp.getString("transSeq", null);
            submitTime = sp.getString("submitTime", null);
        }

        backButton = (ImageView) findViewById(R.id.iv_tp_return);
        titleView = (TextView) findViewById(R.id.tv_tpx_title);
        orderNumView = (TextView) findViewById(R.id.tv_aqos_order_num);
        orderTimeView = (TextView) findViewById(R.id.tv_aqos_order_time);
        payStatusView = (TextView) findViewById(R.id.tv_aqos_pay_status);
        refundButton = (Button) findViewById(R.id.bt_aqos_refund);

        titleView.setText("订单状态查询");
        // The header shows the order number and time from PaymentUtils, not the values read from
        // preferences.
        orderNumView.setText(PaymentUtils.orderNo);
        orderTimeView.setText(PaymentUtils.formatOrderTime(PaymentUtils.orderTime));

        refundButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_aqos_refund:
                // Refund is refused when the status text reads 失败; otherwise the current order
                // number is looked up in PaymentUtils.statusCodes.
                if (payStatusView.getText().toString().equals("失败")) return;
                int transaction_id = PaymentUtils.statusCodes.get(PaymentUtils.orderNo);
                break;
            case R.id.iv_tp_return:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_query_order_status);

        initViews();
        loadData();

    }
    private void loadData(){
    }

}
