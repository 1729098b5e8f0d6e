/*
 * Shows a questionnaire summary, namely its title, submitted count and not-submitted count, and
 * opens SjjpListActivity from any of four controls. Each of those launches passes along the
 * questionnaire id and name received from this screen's own launching intent. The summary comes
 * from parsing a fixed JSON string with a Gson instance that has GsonTypeAdapterFactory
 * registered. When parsing yields no object or no id, a 404 layout takes the place of the buttons.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjsjxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.WjgkBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.activity.SjjpListActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import de.greenrobot.event.EventBus;

public class FbzwjgkActivity extends ValvotorBtnActivity implements View.OnClickListener {

    TextView myTextView;

    TextView wjxqText;
    TextView tbfxText;

    TextView wjmcText;
    TextView sjrsText;
    TextView wtjrsText;

    LinearLayout buttonLayout;

    LinearLayout button1Layout;
    LinearLayout button2Layout;

    public LinearLayout layout404;

    /**
     * Holds the parsed summary, and its null checks in initView decide which layout is shown.
     */
    WjgkBean wjgk;

    private String emptyText1 = "";
    private String emptyText2 = "";


    private Context context;

    /**
     * Read from the intent extras in onCreate and forwarded unchanged. They are null when the
     * extras are absent.
     */
    String wjid;
    String wjmc;


    /**
     * This must run after setContentView, because every view here is found by id.
     */
    public void initView() {
        myTextView = (TextView) findViewById(R.id.myTextview);
        wjxqText = (TextView) findViewById(R.id.text_wjxq);
        tbfxText = (TextView) findViewById(R.id.text_tbfx);
        buttonLayout = (LinearLayout) findViewById(R.id.button_lay);
        layout404 = (LinearLayout) findViewById(R.id.layout_404);
        wjmcText = (TextView) findViewById(R.id.nr_wjmc);
        sjrsText = (TextView) findViewById(R.id.sjrs);
        wtjrsText = (TextView) findViewById(R.id.wtjrs);
        button1Layout = (LinearLayout) findViewById(R.id.button_1);

        button2Layout = (LinearLayout) findViewById(R.id.button_2);


        wjxqText.setOnClickListener(this);
        tbfxText.setOnClickListener(this);
        button1Layout.setOnClickListener(this);
        button2Layout.setOnClickListener(this);


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
        Gson gson = gsonBuilder.create();
        String json = "{\n" +
                "    \"wjbt\":\"关于早餐吃什么的问卷调查\",\n" +
                "    \"wjid\":\"12345678\",\n" +
                "    \"wtjrs\":\"70\",\n" +
                "    \"ytjrs\":\"6\"\n" +
                "}";

        wjgk = gson.fromJson(json, WjgkBean.class);

        // Either a null object or a null wjid selects the 404 layout and hides the button row.
        if (wjgk == null || wjgk.getWjid() == null) {
            layout404.setVisibility(View.VISIBLE);

            buttonLayout.setVisibility(View.GONE);

        } else {
            layout404.setVisibility(View.GONE);

            buttonLayout.setVisibility(View.VISIBLE);

            //设置显示内容
            wjmcText.setText(wjgk.getWjbt());
            // ytjrs is shown as the submitted count and wtjrs as the not-submitted count; for
            // example, "6" displays as "6人".
            sjrsText.setText(wjgk.getYtjrs() + "人");
            wtjrsText.setText(wjgk.getWtjrs() + "人");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // All four controls start the same activity with the same two extras.
        switch (v.getId()) {
            case R.id.text_wjxq:

                intent = new Intent(this, SjjpListActivity.class);
                intent.putExtra("wjid", wjid);

                intent.putExtra("wjmc", wjmc);
                startActivity(intent);

                break;
            case R.id.text_tbfx:
                intent = new Intent(this, SjjpListActivity.class);
                intent.putExtra("wjid", wjid);

                intent.putExtra("wjmc", wjmc);
                startActivity(intent);

                break;
            case R.id.button_1:
                intent = new Intent(this, SjjpListActivity.class);
                intent.putExtra("wjid", wjid);

                intent.putExtra("wjmc", wjmc);
                startActivity(intent);

                break;
            case R.id.button_2:
                intent = new Intent(this, SjjpListActivity.class);
                intent.putExtra("wjid", wjid);

                intent.putExtra("wjmc", wjmc);
                startActivity(intent);

                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_fbz_wjgk);
        tvTitle.setText("问卷概况");

        // Hides the right-hand title-bar widgets from the base activity, since this screen has no
        // actions there.
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        context = this;

        // The extras are read before initView so that the click handlers forward the current
        // values.
        wjid = getIntent().getStringExtra("wjid");
        wjmc = getIntent().getStringExtra("wjmc");
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
