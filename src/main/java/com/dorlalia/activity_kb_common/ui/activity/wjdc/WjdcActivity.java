package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.WjTmBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.Home_F;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.option.TmOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ParamEncoder;

/**
 * The home page's questionnaire (GuideImageHelper's 参与 button; extras wjbt, setupid, wjsm from Home_F's
 * wjdc / getWj, whose questions Home_F keeps in questionnaireArray): its title, description and questions to
 * answer; 提交 sends the answers (wjdc / submitWj with setupid) and closes on flag "1".
 */
public class WjdcActivity extends ValvotorBtnActivity {

    private Context context;
    private String setupid;
    private List<TmOption> options = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_dt);
        HideRightAreaBtn();
        context = this;
        String wjbt = getIntent().getStringExtra("wjbt");
        tvTitle.setText(wjbt != null && wjbt.length() > 0 ? wjbt : "问卷调查");
        setupid = getIntent().getStringExtra("setupid");
        String wjsm = getIntent().getStringExtra("wjsm");
        TextView head = (TextView) findViewById(R.id.wjdc_dt_head);
        if (wjsm != null && wjsm.trim().length() > 0) {
            head.setText(wjsm);
        } else {
            head.setVisibility(View.GONE);
        }
        List<WjTmBean> questions = Home_F.questionnaireArray == null ? null : new Gson().<List<WjTmBean>>fromJson(
                Home_F.questionnaireArray.toString(), new TypeToken<List<WjTmBean>>() {}.getType());
        options = TmOption.addAll(context, (LinearLayout) findViewById(R.id.wjdc_dt_layout), questions, true);
        findViewById(R.id.wjdc_dt_empty).setVisibility(options.isEmpty() ? View.VISIBLE : View.GONE);
        View submit = findViewById(R.id.wjdc_dt_tj);
        submit.setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answers = TmOption.answers(context, options);
                if (answers != null) {
                    submit(answers);
                }
            }
        });
    }

    private void submit(String answers) {
        Map<String, String> param = new HashMap<>();
        param.put("setupid", setupid);
        param.put("xtselect", ParamEncoder.encode(answers));
        KaojuanRequest.send(context, "wjdc", "submitWj", param, new SubmitCallback(this));
    }
}
