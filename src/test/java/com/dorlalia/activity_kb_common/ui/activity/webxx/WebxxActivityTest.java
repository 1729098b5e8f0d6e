package com.dorlalia.activity_kb_common.ui.activity.webxx;

import static org.junit.Assert.assertEquals;
import static testing.School.click;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.text;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.dorlalia.activity_kb_common.R;

import testing.School;
import testing.Screens;

/** WEB消息 (menus webxxjw, webxxxz): the list, marking all read, and a message's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class WebxxActivityTest {

    private static String messages(String state) {
        return "{'resultSet':[{'fssj':'2023-10-01 08:30','dm':'M1','title':'选课通知','state':'" + state + "'}]}";
    }

    /** Opens the 教务 messages and confirms 设为全部已读. */
    private static WebxxActivity markAllRead() throws Exception {
        WebxxActivity screen = open(menu("webxxjw", "WEB消息"));
        click(screen.findViewById(R.id.fab));
        assertEquals("请确认是否将WEB消息设为全部已读?", Screens.dialogMessage());
        School.inDialog(R.id.positiveButton);
        return screen;
    }

    @Test
    public void messagesAreListedAndAllMarkedRead() throws Exception {
        School school = new School().asStudent().reply("getMessage", messages("1"))
                .reply("setMessageReadState", "{'state':'1','msg':''}");
        WebxxActivity screen = open(menu("webxxjw", "WEB消息"));
        assertEquals("jw", school.lastSent("getMessage").get("syslx"));
        View row = screen.adapter.getView(0, null, screen.listView);
        assertEquals("选课通知", text(row, R.id.text_fzmsxx));
        assertEquals("2023-10-01", text(row, R.id.xx_rq));
        assertEquals(View.VISIBLE, row.findViewById(R.id.xiaoxi_isnoread).getVisibility());

        click(screen.findViewById(R.id.fab));
        assertEquals("请确认是否将WEB消息设为全部已读?", Screens.dialogMessage());
        School.inDialog(R.id.positiveButton);
        assertEquals("1", school.lastSent("setMessageReadState").get("batch"));
        // The list starts again from its first page: emptied, then filled by the server or, within a
        // second of the last answer, by the request layer's cache half a second later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        School.settle();
        assertEquals("1", school.lastSent("getMessage").get("pagenum"));
        assertEquals(1, screen.messages.size());
    }

    @Test
    public void aRefusedMarkShowsTheServersMessage() throws Exception {
        new School().asStudent().reply("getMessage", messages("1")).reply("setMessageReadState", "{'state':'0','msg':'暂不可用'}");
        WebxxActivity screen = markAllRead();
        assertEquals("暂不可用", Screens.dialogMessage());
        View row = screen.adapter.getView(0, null, screen.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.xiaoxi_isnoread).getVisibility());
    }

    @Test
    public void aMessagesDetailShowsItsAttachment() throws Exception {
        School school = new School().asStudent().reply("getMessageDetail", "{'title':'选课通知','content':'请按时选课','fsr':'教务处',"
                + "'fssj':'2023-10-01 08:30','fj':'/files/xk.pdf','filename':'选课指南.pdf'}");
        // The message centre's web-message rows open the detail with the message's dm.
        WebxxdetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), WebxxdetailActivity.class).putExtra("dm", "M1"));
        assertEquals("M1", school.lastSent("getMessageDetail").get("dm"));
        View root = detail.getWindow().getDecorView();
        assertEquals("请按时选课", text(root, R.id.text_xxnr_value));
        assertEquals("教务处", text(root, R.id.text_fsr_value));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_fj).getVisibility());
        assertEquals("选课指南.pdf", text(root, R.id.text_fj));
    }
}
