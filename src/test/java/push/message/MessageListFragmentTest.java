package push.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.czt.CztActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynSqListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.MockSchool;

/** Main's message tabs: the push message list (消息) and 传纸条 (IM, not logged in here). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class MessageListFragmentTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    static final String MESSAGES = "{\"resultSet\":[{\"createtime\":\"2024-10-08 09:30:00\",\"dm\":\"m1\",\"title\":\"请假审批\","
            + "\"content\":\"张三的请假待您审批\",\"state\":\"1\",\"lx\":\"txxx\",\"sublx\":\"dyn_xg_12\",\"fzmsxx\":\"事假1天\"},"
            + "{\"createtime\":\"2024-10-08 08:00:00\",\"dm\":\"m2\",\"title\":\"通知\",\"content\":\"明日停电\",\"state\":\"0\",\"lx\":\"txxx\"}]}";

    /** The list shows the messages, the tab's badge counts the unread one, a workflow message opens its records, the floating 全部已读 is sent. */
    @Test
    public void messagesListOpenAndMarkRead() throws Exception {
        school = MockSchool.student().reply("getPushMessageListNew", MESSAGES)
                .reply("setMessageRead", "{\"flag\":\"1\",\"msg\":\"设置成功\"}");
        MessageListFragment tab = MockSchool.tab(R.id.nav_item_czt);
        ListView list = tab.getView().findViewById(R.id.listview_dbrw);
        assertEquals(2, MockSchool.count(list));
        View row = MockSchool.row(list, 0);
        assertEquals("张三的请假待您审批", ((TextView) row.findViewById(R.id.dbrw_adapter_text_nr)).getText().toString());
        assertEquals("事假1天", ((TextView) row.findViewById(R.id.text_fzmsxx)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.xiaoxi_isnoread).getVisibility());
        TextView badge = tab.getActivity().findViewById(R.id.nav_unread_czt);
        assertEquals("1", badge.getText().toString());

        row.performClick();
        Intent next = MockSchool.next(tab.getActivity());
        assertEquals(DynSqListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("lcid"));
        assertEquals("xg", next.getStringExtra("systemsource"));

        // The floating 全部已读 stands over the list's lower end (image_yjyd keeps the top).
        View fab = tab.getView().findViewById(R.id.fab);
        int[] at = new int[2], listAt = new int[2];
        fab.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        assertTrue(at[1] > listAt[1] + list.getHeight() / 2);
        fab.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MockSchool.settle();
        assertEquals("stu1", school.sent("setMessageRead").get("yhzh"));
    }

    /** A full first page with an unread message, then a second page with none: the badge still counts it. */
    @Test
    public void aSecondPageWithNoUnreadKeepsTheBadge() throws Exception {
        StringBuilder first = new StringBuilder("{\"resultSet\":[");
        for (int i = 0; i < 20; i++) {
            first.append(i > 0 ? "," : "").append("{\"createtime\":\"2024-10-08 09:30:00\",\"dm\":\"m" + i + "\",\"title\":\"通知\","
                    + "\"content\":\"第" + i + "条\",\"state\":\"" + (i == 0 ? "1" : "0") + "\",\"lx\":\"txxx\"}");
        }
        school = MockSchool.student().reply("getPushMessageListNew", first + "]}", "{\"resultSet\":[{\"createtime\":\"2024-10-01 08:00:00\","
                + "\"dm\":\"m20\",\"title\":\"通知\",\"content\":\"第20条\",\"state\":\"0\",\"lx\":\"txxx\"}]}");
        MessageListFragment tab = MockSchool.tab(R.id.nav_item_czt);
        TextView badge = tab.getActivity().findViewById(R.id.nav_unread_czt);
        assertEquals("1", badge.getText().toString());
        tab.listView.loadNextPage();
        tab.onLoadMore();
        MockSchool.settle();
        assertEquals("2", school.sent("getPushMessageListNew").get("pagenum"));
        assertEquals(21, MockSchool.count(tab.listView));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** 传纸条 without an IM login shows its no-data layout. */
    @Test
    public void imTabShowsItsEmptyState() throws Exception {
        school = MockSchool.student();
        CztActivity tab = MockSchool.tab(R.id.nav_item_lt);
        assertTrue(tab.isVisible());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.czt_nodata).getVisibility());
    }
}
