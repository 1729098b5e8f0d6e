package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;

/**
 * 查看调查对象 of a questionnaire (the teacher's questionnaire lists with wjid; WjdcXqActivity with wjid
 * and its WjdcXqBean). It shows the questionnaire's title and its 调查对象 (dcdx, named as WjdcXqActivity
 * names it) when the detail is handed in. The sjxx_xz step that lists the respondents is not named
 * anywhere in the code, so the list shows the empty state.
 */
public class WjdcXqByCylbActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("调查对象");
        WjdcXqBean bean = (WjdcXqBean) getIntent().getSerializableExtra("WjdcXqBean");
        TextView head = (TextView) findViewById(R.id.info_list_head);
        if (bean != null) {
            head.setText(bean.getWjbt() + "\n调查对象：" + targetName(bean.getDcdx()));
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }

    private static String targetName(String dcdx) {
        if ("0".equals(dcdx)) {
            return "全体师生";
        } else if ("1".equals(dcdx)) {
            return "在岗教师";
        } else if ("2".equals(dcdx)) {
            return "在校学生";
        } else if ("3".equals(dcdx)) {
            return "指定师生";
        }
        return "";
    }
}
