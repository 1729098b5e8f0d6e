package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bzyfk.EventBzyfk;

import de.greenrobot.event.EventBus;

/**
 * 维护常见问题 (menu whcjwt, MenuDispatcher and Home_F): the common questions as BzyfkActivity lists them
 * (oriHelpFk cjwt_lb); a question opens WhcjwtBjActivity with its dm to edit or delete it, 新增 opens it
 * to add one, and the list reloads after either saves.
 */
public class WhcjwtActivity extends BzyfkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "维护常见问题");
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WhcjwtActivity.this, WhcjwtBjActivity.class));
            }
        });
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, WhcjwtBjActivity.class);
        intent.putExtra("dm", questions.get(position).getDm());
        intent.putExtra("type", "edit");
        startActivity(intent);
    }

    public void onEventMainThread(EventBzyfk event) {
        if ("WhcjwtBjActivity".equals(event.getTap()) && "1".equals(event.getStatue())) {
            loadQuestions();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
