/*
 * Opens an order-query screen that creates an order number and timestamp on entry, shows them, and
 * at once asks for an amount through SetPayDialog. The number joins the last four characters of
 * PaymentUtils.merchantCode, the letters ZS, a millisecond stamp and random digits. The time is a
 * second stamp shown through PaymentUtils.formatOrderTime.
 */
package com.dorlalia.activity_kb_common.ui.yinlian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.TransInfo;

import app.menu.ProgressHelper;


import java.text.DecimalFormat;

import config.Logger;

public class QueryOrderActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private Intent intent;
    private String registerNumber;
    private Context context;
    private TransInfo transInfo;
    private TextView orderNumView;
    private TextView orderTimeView;
    private String orderNumber;
    private String orderTime;
    private SetPayDialog amountDialog;
    private String amount = "0";
    private int counter = 0;
    private final ProgressHelper helper = new ProgressHelper();
    private DecimalFormat df = new DecimalFormat("######0.00");
    private String content;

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
        setContentView(R.layout.activity_query_order);

        backButton = (ImageView) findViewById(R.id.iv_tp_return);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_tpx_title);
        titleView.setText("订单查询");
        context = this;
        transInfo = new TransInfo();

        intent = getIntent();
        registerNumber = intent.getStringExtra("registerNumber");
        // Both values come from the launching intent; only content is logged.
        content = intent.getStringExtra("content");
        Logger.d("content="+content);

        orderNumView = (TextView) findViewById(R.id.tv_aqo_order_num);
        orderTimeView = (TextView) findViewById(R.id.tv_aqo_order_time);

        String s = PaymentUtils.merchantCode;
        // merchantCode needs at least four characters or substring throws; a code ending in 1234
        // yields a number starting 1234ZS.
        orderNumber = s.substring(s.length() - 4, PaymentUtils.merchantCode.length()) + "ZS" + PaymentUtils.currentMillisStamp() + PaymentUtils.randomDigits();
        orderNumView.setText(orderNumber);

        orderTime = PaymentUtils.currentSecondStamp();
        orderTimeView.setText(PaymentUtils.formatOrderTime(orderTime));


        // Flag 1 closes the dialog and this screen; any other flag treats content as the entered
        // amount, stores it in amount and calls onAmountConfirmed.
        amountDialog = new SetPayDialog(QueryOrderActivity.this, new SetPayDialog.PayCallback() {
            @Override
            public void onResult(int flag, String content) {
                if (flag == 1) {
                    amountDialog.dismiss();


                    finish();
                } else {
                    Logger.d("money=" + content);
                    amount = content;
                    amountDialog.dismiss();

                    onAmountConfirmed();
                }
            }
        });
        // The dialog opens as soon as the screen is created, after the order number and time are
        // already set.
        amountDialog.show();
    }

    public void onAmountConfirmed() {
	
	
	}

}
