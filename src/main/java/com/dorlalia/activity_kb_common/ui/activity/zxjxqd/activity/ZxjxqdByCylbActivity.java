package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdrwListBean;

/**
 * Members of one 抢答 task (QdrwActivity's row, the task as the Serializable "lx" extra). Its list parts
 * are in the tree (zxjxqd.adapter.QdrwRylbOneAdapter over bean.zxjxqd.bean.QdCylbListBean), but the qdtlx
 * step that lists a task's members is not named anywhere in the code (findxt, fidnxtByDate, insertxt,
 * getSkbjdmAndMC, hasTaskDay are), so the screen shows the task and the empty state.
 */
public class ZxjxqdByCylbActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        tvTitle.setText("抢答成员");
        HideRightAreaBtn();
        TextView head = (TextView) findViewById(R.id.info_list_head);
        Object task = getIntent().getSerializableExtra("lx");
        if (task instanceof QdrwListBean.ResultBean) {
            QdrwListBean.ResultBean bean = (QdrwListBean.ResultBean) task;
            head.setText((bean.getDes() != null ? bean.getDes() : "") + "\n" + (bean.getKssj() != null ? bean.getKssj() : ""));
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_button).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
