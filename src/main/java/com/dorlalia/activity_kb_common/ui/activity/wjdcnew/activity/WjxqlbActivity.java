package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjxqlbBean;
import com.google.gson.Gson;

/**
 * 问卷分析 of a questionnaire (WjdcXqActivity, extras WjdcXqBean and wjid): its questions with each option's
 * count of answers (sjxx_xz / teacherwjxqlb, a WjxqlbBean: tminfo, tmxxinfo with rs). TeaCkwjnrActivity and
 * WjxqTbActivity show the same reply as the questions alone and as charts.
 */
public class WjxqlbActivity extends ValvotorBtnActivity {

    protected Context context;
    protected WjdcXqBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_dt);
        HideRightAreaBtn();
        context = this;
        tvTitle.setText(title());
        detail = (WjdcXqBean) getIntent().getSerializableExtra("WjdcXqBean");
        if (detail != null) {
            ((TextView) findViewById(R.id.wjdc_dt_head)).setText(head(detail));
        }
        WjdcRequest.send(context, "teacherwjxqlb", getIntent().getStringExtra("wjid"), null, new WjdcRequest.Reply() {
            @Override
            public void callback(String result) {
                try {
                    show(new Gson().fromJson(result.trim(), WjxqlbBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected String title() {
        return "问卷分析";
    }

    protected String head(WjdcXqBean bean) {
        return bean.getWjbt() + "\n应交卷" + bean.getYingjj() + "人，已交卷" + bean.getYijj() + "人，未交卷" + bean.getWjj() + "人";
    }

    private void show(WjxqlbBean bean) {
        if (detail == null) {
            ((TextView) findViewById(R.id.wjdc_dt_head)).setText(bean.getWjbt() + (bean.getWjsm() != null ? "\n" + bean.getWjsm() : ""));
        }
        LinearLayout layout = (LinearLayout) findViewById(R.id.wjdc_dt_layout);
        layout.removeAllViews();
        for (int i = 0; bean.getTminfo() != null && i < bean.getTminfo().size(); i++) {
            WjxqlbBean.TminfoBean question = bean.getTminfo().get(i);
            String type = "0".equals(question.getTx()) ? "单选" : "1".equals(question.getTx()) ? "多选" : "问答";
            layout.addView(line((i + 1) + "、[" + type + "] " + question.getTg()));
            addOptions(layout, question);
        }
        findViewById(R.id.wjdc_dt_empty).setVisibility(layout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Each option "xxbh. xxnr" with the number who chose it. */
    protected void addOptions(LinearLayout layout, WjxqlbBean.TminfoBean question) {
        for (int i = 0; question.getTmxxinfo() != null && i < question.getTmxxinfo().size(); i++) {
            WjxqlbBean.TminfoBean.TmxxinfoBean option = question.getTmxxinfo().get(i);
            layout.addView(line("    " + option.getXxbh() + ". " + option.getXxnr() + "　　" + option.getRs() + "人"));
        }
    }

    protected TextView line(String text) {
        TextView line = new TextView(context);
        line.setText(text);
        line.setPadding(20, 8, 20, 8);
        return line;
    }
}
