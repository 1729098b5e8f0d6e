package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.SjwjTjBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.KaojuanRequest;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.SubmitCallback;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.option.TmOption;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import config.ParamEncoder;

/**
 * A student's 答卷 of one questionnaire/paper (DynstuListActivity's 答题/查看, extras wjid, wjmc, djid, fbzt,
 * systemsource): its questions (kaojuan / getDajuanDetail, a SjwjTjBean of WjTmBean). Not yet answered (no djid)
 * and not ended (fbzt not "2"), they take answers and 提交 sends them (kaojuan / submitDajuan); otherwise they
 * show with their 正确答案 and 解析. The list reloads as the student comes back to it.
 */
public class StuDjListActivity extends ValvotorBtnActivity {

    private Context context;
    private String wjid;
    private String systemsource;
    private String djid;
    private boolean answering;
    private List<TmOption> options = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_dt);
        HideRightAreaBtn();
        context = this;
        tvTitle.setText("答卷");
        wjid = getIntent().getStringExtra("wjid");
        djid = getIntent().getStringExtra("djid");
        systemsource = getIntent().getStringExtra("systemsource");
        answering = (djid == null || djid.length() == 0) && !"2".equals(getIntent().getStringExtra("fbzt"));
        String wjmc = getIntent().getStringExtra("wjmc");
        ((TextView) findViewById(R.id.wjdc_dt_head)).setText(wjmc != null ? wjmc : "");
        findViewById(R.id.wjdc_dt_tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answers = TmOption.answers(context, options);
                if (answers != null) {
                    submit(answers);
                }
            }
        });
        loadPaper(wjmc != null ? wjmc : "");
    }

    /** wjid, systemsource and the student's gh (userid after its first "_"), as stu_home sends them. */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("wjid", wjid);
        params.put("systemsource", systemsource);
        params.put("gh", AppConfig.getXh());
        return params;
    }

    private void loadPaper(final String wjmc) {
        Map<String, String> params = params();
        params.put("djid", djid == null ? "" : djid);
        KaojuanRequest.send(context, "kaojuan", "getDajuanDetail", params, new KaojuanRequest.Reply(context) {
            @Override
            public void callback(String content) {
                try {
                    SjwjTjBean paper = new Gson().fromJson(content.trim(), SjwjTjBean.class);
                    if (paper.getWjzdsm() != null && paper.getWjzdsm().length() > 0) {
                        ((TextView) findViewById(R.id.wjdc_dt_head)).setText(wjmc + "\n" + paper.getWjzdsm());
                    }
                    options = TmOption.addAll(context, (LinearLayout) findViewById(R.id.wjdc_dt_layout), paper.getList(), answering);
                    findViewById(R.id.wjdc_dt_empty).setVisibility(options.isEmpty() ? View.VISIBLE : View.GONE);
                    findViewById(R.id.wjdc_dt_tj).setVisibility(answering && !options.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "答卷加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submit(String answers) {
        Map<String, String> params = params();
        params.put("xtselect", ParamEncoder.encode(answers));
        KaojuanRequest.send(context, "kaojuan", "submitDajuan", params, new SubmitCallback(this));
    }
}
