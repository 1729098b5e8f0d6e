package com.dorlalia.activity_kb_common.ui.im;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 消息: the conversation list of the app's own IM (StatusFragment opens it in IM mode "2" once logged
 * in; its rows would open MessageDetailActivity with flag "1"). The call that lists the conversations is
 * not named anywhere in the code (MessageDetailActivity names only setCurrentConversationId and
 * getHistoryMessages), so the screen shows its title and the empty state.
 */
public class MessageActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("消息");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
