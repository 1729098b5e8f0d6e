package com.dorlalia.activity_kb_common.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.MockSchool;

/**
 * One-to-one chat (MessageDetailActivity). Nothing in the tree opens it; it is opened here by its own Intent with the
 * extras it reads for a chat started from a contact (flag "0"). The IM server is a plain stand-in (not available).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class MessageDetailActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    private static MessageDetailActivity chat(String fid, String tid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
        intent.putExtra("flag", "0").putExtra("fid", fid).putExtra("tid", tid).putExtra("fro", "测试用户").putExtra("ton", "李四");
        return MockSchool.open(intent);
    }

    @Test
    public void imChatWithoutTheImServiceShowsNoHistoryAndSendsNothing() throws Exception {
        school = MockSchool.student();
        MessageDetailActivity screen = chat("u1", "u2");
        assertEquals("李四", screen.tvTitle.getText().toString());
        ListView messages = screen.findViewById(R.id.pullableListView);
        assertNull(messages.getAdapter());

        EditText input = screen.findViewById(R.id.ed);
        input.setText("你好");
        screen.findViewById(R.id.send_messge).performClick();
        // No IM connection: the send fails inside the code's try, nothing is listed.
        assertEquals("", input.getText().toString());
        assertNull(messages.getAdapter());
    }

    @Test
    public void aChatWithoutAPartnerIdIsNamed() throws Exception {
        school = MockSchool.student();
        chat("u1", "");
        assertTrue(MockSchool.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您发送fid或者tid为空！"));
    }
}
