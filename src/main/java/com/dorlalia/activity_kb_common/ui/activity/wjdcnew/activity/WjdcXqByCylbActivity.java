package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXxCkRylbListBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter.WjdcXxCkRylbOneAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看调查对象 of a questionnaire (the teacher's questionnaire lists with wjid; WjdcXqActivity with wjid
 * and its WjdcXqBean): its 调查对象 (dcdx, named as WjdcXqActivity names it) and the people it goes to, the
 * 应交卷 of its 人员列表 (sjxx_xz / teacherwjrylb with type "0", a WjdcXxCkRylbListBean).
 */
public class WjdcXqByCylbActivity extends ValvotorBtnActivity implements WjdcXxCkRylbOneAdapter.OnBtnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("调查对象");
        WjdcXqBean bean = (WjdcXqBean) getIntent().getSerializableExtra("WjdcXqBean");
        final TextView head = (TextView) findViewById(R.id.info_list_head);
        if (bean != null) {
            head.setText(bean.getWjbt() + "\n调查对象：" + targetName(bean.getDcdx()));
        } else {
            head.setVisibility(View.GONE);
        }
        final WjdcXxCkRylbOneAdapter adapter = new WjdcXxCkRylbOneAdapter(this, this, 0);
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        Map<String, String> type = new HashMap<>();
        type.put("type", "0");
        WjdcRequest.send(this, "teacherwjrylb", getIntent().getStringExtra("wjid"), type, new WjdcRequest.Reply() {
            @Override
            public void callback(String result) {
                try {
                    WjdcXxCkRylbListBean people = new Gson().fromJson(result.trim(), WjdcXxCkRylbListBean.class);
                    adapter.setData(people.getData());
                    if (head.getVisibility() == View.GONE) {
                        head.setVisibility(View.VISIBLE);
                        head.setText("共" + people.getTotal() + "人");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                findViewById(R.id.info_list_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBtnClick(WjdcXxCkRylbListBean.DataBean item) {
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
