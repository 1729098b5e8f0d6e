package com.dorlalia.activity_kb_common.ui.activity.webxx;

import static org.junit.Assert.assertEquals;
import static testing.Screens.answered;
import static testing.Screens.reply;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dorlalia.activity_kb_common.R;

import okhttp3.mockwebserver.MockWebServer;
import testing.Screens;
import testing.StoredLogin;

/** WEB消息 (menus webxxjw, webxxxz): the list, marking all read, and a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class WebxxActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        StoredLogin.student(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String messages(String state) {
        return "{\"resultSet\":[{\"fssj\":\"2023-10-01 08:30\",\"dm\":\"M1\",\"title\":\"选课通知\",\"state\":\"" + state + "\"}]}";
    }

    /** Opens the list and confirms 设为全部已读, which the server answers with reply. */
    private WebxxActivity markAllRead(String reply) throws Exception {
        reply(server, messages("1"));
        WebxxActivity screen = Screens.open(Screens.menu("webxxjw", "WEB消息"));
        answered(server);
        reply(server, reply);
        screen.findViewById(R.id.fab).performClick();
        assertEquals("请确认是否将WEB消息设为全部已读?", Screens.dialogMessage());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        answered(server);
        return screen;
    }

    @Test
    public void messagesAreListedAndAllMarkedRead() throws Exception {
        reply(server, messages("0"));
        WebxxActivity screen = markAllRead("{\"state\":\"1\",\"msg\":\"\"}");
        // The list was reloaded after the server took the change.
        answered(server);
        assertEquals(1, screen.messages.size());
        View row = screen.adapter.getView(0, null, screen.listView);
        assertEquals("选课通知", Screens.text(row, R.id.text_fzmsxx));
        assertEquals("2023-10-01", Screens.text(row, R.id.xx_rq));
        assertEquals(View.GONE, row.findViewById(R.id.xiaoxi_isnoread).getVisibility());
    }

    @Test
    public void aRefusedMarkShowsTheServersMessage() throws Exception {
        WebxxActivity screen = markAllRead("{\"state\":\"0\",\"msg\":\"暂不可用\"}");
        assertEquals("暂不可用", Screens.dialogMessage());
        View row = screen.adapter.getView(0, null, screen.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.xiaoxi_isnoread).getVisibility());
    }

    @Test
    public void aMessagesDetailShowsItsAttachment() throws Exception {
        // The message centre's web-message rows open the detail with the message's dm.
        reply(server, "{\"title\":\"选课通知\",\"content\":\"请按时选课\",\"fsr\":\"教务处\",\"fssj\":\"2023-10-01 08:30\","
                + "\"fj\":\"/files/xk.pdf\",\"filename\":\"选课指南.pdf\"}");
        WebxxdetailActivity detail = Screens.open(new Intent(RuntimeEnvironment.getApplication(), WebxxdetailActivity.class).putExtra("dm", "M1"));
        answered(server);
        assertEquals("请按时选课", ((TextView) detail.findViewById(R.id.text_xxnr_value)).getText().toString());
        assertEquals("教务处", ((TextView) detail.findViewById(R.id.text_fsr_value)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_fj).getVisibility());
        assertEquals("选课指南.pdf", ((TextView) detail.findViewById(R.id.text_fj)).getText().toString());
    }
}
