package com.dorlalia.activity_kb_common.ui.activity.xsqj_new;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.QjlbBean;

import config.ParamEncoder;

/**
 * 销假 of one leave (QjjlNewBActivity.onXjClick: the record as ParamEncoder-encoded Gson JSON under
 * "JSON"): shows the leave (type, time, reason) and its 销假 state. The step that files the 销假 is
 * not named anywhere in the code (oriSkqj has stu_qjjl / tea_qjjl* / examineXsxj, the teacher's
 * approval of one), so this screen shows the record and files nothing.
 */
public class XjActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        tvTitle.setText("销假");
        HideRightAreaBtn();
        TextView head = (TextView) findViewById(R.id.info_list_head);
        findViewById(R.id.info_list_view).setVisibility(View.GONE);
        findViewById(R.id.info_list_button).setVisibility(View.GONE);
        QjlbBean bean = null;
        String json = getIntent().getStringExtra("JSON");
        if (json != null) {
            bean = new Gson().fromJson(ParamEncoder.decode(json), QjlbBean.class);
        }
        if (bean == null) {
            findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
            head.setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.info_list_empty).setVisibility(View.GONE);
        String lx = "0".equals(bean.getQjlx()) ? "事假" : "1".equals(bean.getQjlx()) ? "病假" : "2".equals(bean.getQjlx()) ? "公假" : "";
        String xjzt = "0".equals(bean.getXjzt()) ? "待审核" : "1".equals(bean.getXjzt()) ? "已通过" : "2".equals(bean.getXjzt()) ? "未通过" : "未销假";
        head.setText("请假类型：" + lx
                + "\n请假时间：" + bean.getQjksrq() + ("0".equals(bean.getQjkssj()) ? "上午" : "下午")
                + " ~ " + bean.getQjjsrq() + ("0".equals(bean.getQjjssj()) ? "上午" : "下午")
                + "\n请假事由：" + (bean.getQjsy() != null ? bean.getQjsy() : "")
                + "\n销假状态：" + xjzt);
    }
}
