/*
 * Shows the details and the server image for one task code. onCreate reads the task id, code, name
 * and target name from the intent and fills the name and target text views. It then builds the
 * image URL from the task id and code and loads it into picView with Picasso. onStop and onDestroy
 * both clear pending handler messages and cancel the countdown timer when one exists.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.request.sign.RequestSigner;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import config.FileUrlUtil;

public class EwmQdActivity extends ValvotorBtnActivity {

    private TextView nameView,wcView;
    private TextView yxbView;
    private ImageView picView;
    private TextView qdTextView;
    private ImageView qdIconView;

    private String dmCode,name = "", dxName = "";

    private ImageView xbView, typeView;

    private Handler handler = new Handler();
    private CountDownTimer countDownTimer;
    private Context context;
    private LinearLayout okLayout;
    private String taskId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewm_qd);
        context = this;
        nameView=(TextView)findViewById(R.id.hdewm_xm);
        typeView = (ImageView) findViewById(R.id.hdewm_type);
        yxbView = (TextView) findViewById(R.id.hdewm_yxb);
        picView = (ImageView) findViewById(R.id.hdewm_pic);
        xbView = (ImageView) findViewById(R.id.hdewm_xb);
        okLayout = (LinearLayout) findViewById(R.id.hdewm_ok);
        wcView = (TextView) findViewById(R.id.hdewm_wc);
        qdTextView=(TextView)findViewById(R.id.wdewm_qd_text);
        qdIconView=(ImageView)findViewById(R.id.wdewm_qd_icon);
        taskId = getIntent().getStringExtra("taskid");
        dmCode = getIntent().getStringExtra("dm");
        name = getIntent().getStringExtra("mc");
        dxName=getIntent().getStringExtra("dxmc");
        HideRightAreaBtn();
        tvTitle.setText("签到二维码");
        nameView.setText(name);

        yxbView.setText(dxName);
        // The path is /_data/mobile/rwpz/invite/, then the sharded path of taskId, then the code
        // with ".jpg". FileUrlUtil.buildUrl rewrites that path with the "rwpz" tag, and serviceUrl
        // is put in front.
        String url = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context,"/_data/mobile/rwpz/invite/"+ RequestSigner.buildShardedPath(taskId)+"/"+dmCode+".jpg","rwpz");
        // NO_CACHE neither reads nor stores the decoded image in Picasso's memory cache, and
        // RGB_565 uses two bytes per pixel instead of four. The stub drawable shows while loading
        // and the error drawable on failure.
        Picasso.get().load(url)
                .placeholder(R.drawable.icon_stub)
                .error(R.drawable.icon_error)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .config(Bitmap.Config.RGB_565)
                .into(picView);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending message and runnable on this handler.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {

            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This also runs in onStop so nothing scheduled fires while the screen is hidden. The
        // timer is null-checked because it may never have been created.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
