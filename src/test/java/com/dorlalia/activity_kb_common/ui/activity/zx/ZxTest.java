package com.dorlalia.activity_kb_common.ui.activity.zx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.FileDownload;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.Home_Tzgg_DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 资讯 (menu zx) and 通知 (the notice list, which nothing in the tree opens): lists, details, attachments. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZxTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    static final String NEWS = "{\"resultSet\":\"[{\\\"dm\\\":\\\"88\\\",\\\"title\\\":\\\"运动会通知\\\",\\\"editor\\\":\\\"教务处\\\",\\\"publish_time\\\":\\\"2024-10-01\\\","
            + "\\\"system\\\":\\\"JW\\\",\\\"lmdm\\\":\\\"1\\\",\\\"lmmc\\\":\\\"新闻\\\",\\\"systemmc\\\":\\\"教务\\\",\\\"iszy\\\":\\\"0\\\",\\\"iszd\\\":\\\"0\\\",\\\"state\\\":\\\"1\\\"}]\"}";

    @Test
    public void newsListsAndOpensTheDetailWithItsAttachment() throws Exception {
        school = MockSchool.student().reply("list", NEWS)
                .reply("detail", "{\"content\":\"<p>下周举行</p>\",\"title\":\"运动会通知\",\"fj\":\"[{\\\"fjmc\\\":\\\"日程.pdf\\\",\\\"fjdz\\\":\\\"/f/1.pdf\\\"}]\","
                        + "\"dm\":\"88\",\"editor\":\"教务处\",\"publish_time\":\"2024-10-01\"}");
        NewsActivity screen = MockSchool.open(MockSchool.menu("zx", "学校资讯"));
        assertEquals("getZx", school.sent("list").get("action"));
        ListView list = screen.findViewById(R.id.listview_news);
        assertEquals(1, MockSchool.count(list));
        android.view.View row = MockSchool.row(list, 0);
        assertEquals("运动会通知", ((TextView) row.findViewById(R.id.news_title)).getText().toString());

        row.performClick();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Intent next = MockSchool.next(screen);
        assertEquals(Home_Tzgg_DetailActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<Home_Tzgg_DetailActivity> shown =
                org.robolectric.Robolectric.buildActivity(Home_Tzgg_DetailActivity.class, next).setup();
        Home_Tzgg_DetailActivity detail = shown.get();
        assertEquals("88", school.sent("detail").get("dm"));
        assertEquals("JW", school.sent("detail").get("system"));
        assertEquals("教务处", ((TextView) detail.findViewById(R.id.editor)).getText().toString());
        // The detail shown tells the list to close its loading dialog.
        MockSchool.settle();
        org.junit.Assert.assertFalse(loading.isShowing());

        detail.findViewById(R.id.title_imgv_right_icon).performClick();
        FileDownload files = MockSchool.open(MockSchool.next(detail));
        ListView rows = files.findViewById(R.id.lv_base_message);
        assertEquals("日程.pdf", ((TextView) MockSchool.row(rows, 0).findViewById(android.R.id.text1)).getText().toString());

        // Back from the detail closes it alone: the app goes on with the list.
        detail.onBackPressed();
        shown.pause().stop().destroy();
        org.junit.Assert.assertTrue(detail.isFinishing());
        org.junit.Assert.assertFalse(screen.isFinishing());
    }

    @Test
    public void noticesListAndOpenTheDetail() throws Exception {
        school = MockSchool.student().reply("list", NEWS)
                .reply("detail", "{\"content\":\"请按时参加\",\"fj\":\"[]\",\"title\":\"运动会通知\",\"publish_time\":\"2024-10-01\",\"editor\":\"教务处\",\"dm\":\"88\"}");
        NoticeActivity screen = MockSchool.open(NoticeActivity.class);
        assertEquals("getXx", school.sent("list").get("action"));
        ListView list = screen.findViewById(R.id.notice_reflush_listview);
        android.view.View row = MockSchool.row(list, 0);
        assertEquals("运动会通知", ((TextView) row.findViewById(R.id.notice_title)).getText().toString());

        row.performClick();
        Intent next = MockSchool.next(screen);
        assertEquals("88", next.getStringExtra("notice_dm"));
        NoticeDetailActivity detail = MockSchool.open(next);
        assertEquals("getXx", school.sent("detail").get("action"));
        assertEquals("请按时参加", ((TextView) detail.findViewById(R.id.notice_content_tv)).getText().toString());
    }
}
