package com.renmenex.activity_online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.activity_online.ditu.LocationDemo;

import config.ParamEncoder;
import soap.KqSubmitApi;
import config.DataLoader;

/**
 * 提交考勤: the location screen (LocationDemo) returns the address, coordinates and server time of a
 * fix; with an optional note they are submitted as one attendance record, which GetCkKqjlActivity
 * lists. The location screens set blacklistFlag / blacklistMessage when they suspect an emulator or
 * a mock location; both go with the record.
 */
public class GetTiKqjlActivity extends ValvotorActivity {

    /** "1" once a location screen suspects an emulator or a mock location. */
    public static String blacklistFlag = "0";
    /** What was suspected, with the device model, Android version and serial appended. */
    public static String blacklistMessage = "";

    private Context context;
    private DataLoader dataLoader;
    private TextView addrText, timeText, positionText;
    private EditText memoEdit;
    private String address = "";
    private String longitude = "";
    private String latitude = "";
    private String webTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ti_kqjl);
        tvTitle.setText("提交考勤");
        context = this;
        // Each visit starts clean; only the location screens opened from here set these.
        blacklistFlag = "0";
        blacklistMessage = "";

        addrText = (TextView) findViewById(R.id.text_kq_addr);
        timeText = (TextView) findViewById(R.id.text_kq_time);
        positionText = (TextView) findViewById(R.id.text_kq_position);
        memoEdit = (EditText) findViewById(R.id.edit_kq_memo);
        Button locateButton = (Button) findViewById(R.id.btn_kq_locate);
        Button submitButton = (Button) findViewById(R.id.btn_kq_submit);

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, LocationDemo.class), 1);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webTime.length() == 0) {
                    ToastUtil.show(context, "请先定位");
                    return;
                }
                dataLoader = new DataLoader(context);
                dataLoader.start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location screens answer with result code 0 and their extras; back gives no data.
        if (requestCode != 1 || data == null) {
            return;
        }
        String time = data.getStringExtra("webtime");
        if (time == null || time.length() == 0) {
            ToastUtil.show(context, "定位失败，请重新定位");
            return;
        }
        webTime = time;
        address = data.getStringExtra("result") == null ? "" : data.getStringExtra("result");
        longitude = data.getStringExtra("longitude") == null ? "" : data.getStringExtra("longitude");
        latitude = data.getStringExtra("latitude") == null ? "" : data.getStringExtra("latitude");
        addrText.setText(address);
        timeText.setText(webTime);
        positionText.setText("经度:" + longitude + " 纬度:" + latitude);
    }

    @Override
    public Object getLoadingProgressData() {
        return KqSubmitApi.submitKq(UserLoginInfoBean.userLoginBean.getLoginName(), webTime,
                ParamEncoder.encode(address), longitude, latitude,
                ParamEncoder.encode(memoEdit.getText().toString().trim()), blacklistFlag, blacklistMessage);
    }

    @Override
    public void dealAfterLoadingProgressData() {
        String res = (String) dataLoader.getResult();
        ReturnJfxxPass pass = null;
        try {
            pass = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()
                    .fromJson(res, ReturnJfxxPass.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pass != null && pass.getResult() != null && "1".equals(pass.getResult().getFlag())) {
            ToastUtil.show(context, "考勤提交成功");
            finish();
        } else if (pass != null && pass.getResult() != null && pass.getResult().getMemo() != null
                && pass.getResult().getMemo().trim().length() > 0) {
            ToastUtil.show(context, pass.getResult().getMemo().trim());
        } else {
            ToastUtil.show(context, "考勤提交失败");
        }
    }
}
