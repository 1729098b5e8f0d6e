package com.dorlalia.activity_kb_common.ui.activity.xqbd;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import app.util.QrCodeUtils;
import config.AppConfig;
import config.DensityUtil;

/**
 * 学期报到 of a student (menu xqbd): shows the code the teacher scans in TeaXqbdActivity, which
 * accepts "hqsf xqxt|&lt;uuid&gt;" and looks the student up by that uuid (baseInfoServlet
 * getInfobyuuid) before recording the registration.
 */
public class StuXqbdActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_xqbd);
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "学期报到");
        HideRightAreaBtn();

        String userid = AppConfig.currentUser.userid;
        TextView nameText = (TextView) findViewById(R.id.stu_xqbd_xm);
        nameText.setText("[" + userid.substring(userid.indexOf("_") + 1) + "]"
                + (AppConfig.currentUser.xm != null ? AppConfig.currentUser.xm : ""));
        ImageView codeImage = (ImageView) findViewById(R.id.stu_xqbd_ewm);
        codeImage.setImageBitmap(QrCodeUtils.generateQrCode("hqsf xqxt|" + AppConfig.currentUser.uuid,
                DensityUtil.dp2px(this, 250.0f)));
    }
}
