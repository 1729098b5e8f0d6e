package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjxqlbBean;

/**
 * 查看问卷内容 of a questionnaire (the teacher's questionnaire lists with wjid; WjdcXqActivity with wjid and
 * its WjdcXqBean): its title, 调查内容 and questions with their options, from the questionnaire's questions
 * (sjxx_xz / teacherwjxqlb, as 问卷分析 loads them).
 */
public class TeaCkwjnrActivity extends WjxqlbActivity {

    @Override
    protected String title() {
        return "问卷内容";
    }

    @Override
    protected String head(WjdcXqBean bean) {
        return bean.getWjbt() + "\n调查内容：" + (bean.getDcnr() != null ? bean.getDcnr() : "");
    }

    @Override
    protected void addOptions(LinearLayout layout, WjxqlbBean.TminfoBean question) {
        for (int i = 0; question.getTmxxinfo() != null && i < question.getTmxxinfo().size(); i++) {
            WjxqlbBean.TminfoBean.TmxxinfoBean option = question.getTmxxinfo().get(i);
            layout.addView(line("    " + option.getXxbh() + ". " + option.getXxnr()));
        }
    }
}
