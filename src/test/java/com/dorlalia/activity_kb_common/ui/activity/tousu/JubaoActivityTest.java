package com.dorlalia.activity_kb_common.ui.activity.tousu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.SsjSectionDetail;

import java.net.URLDecoder;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** Reporting a post (举报) from the "more" menu of another user's post in a notes board. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JubaoActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void reportAbuseSendsTheChosenReasonForThePost() throws Exception {
        school = MockSchool.student()
                .reply("kb_ssj_all_list", "[{\"dmAndFlag\":\"n1@0\",\"sqsj\":\"2024-03-01 10:00\",\"lxfs\":\"\",\"nr\":\"广告\",\"xm\":\"李四\","
                        + "\"sqr\":\"s2\",\"xxmc\":\"测试学院\",\"usertype\":\"STU\",\"uuid\":\"u2\",\"images\":\"\",\"pj\":\"\"}]")
                .reply("tj", "{\"state\":\"1\",\"msg\":\"\"}");
        SsjSectionDetail board = MockSchool.open(SsjSectionDetail.class, "section", "校园生活", "id", "k1");
        ListView list = MockSchool.first(board.findViewById(R.id.fragment_container), ListView.class);
        MockSchool.row(list, 0).findViewById(R.id.menu_more).performClick();
        View report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sjq_pop_jb);
        report.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        report.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent next = MockSchool.next(board);
        assertEquals("1|n1", next.getStringExtra("dm") + "|" + next.getStringExtra("id"));

        JubaoActivity screen = MockSchool.open(next);
        screen.findViewById(R.id.layout_2).performClick();
        assertTrue(MockSchool.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定举报该条资讯，违规原因“人身攻击” ？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Map<String, String> sent = school.sent("tj");
        assertEquals("sjq_jubao|n1|1|人身攻击", sent.get("action") + "|" + sent.get("dm") + "|" + sent.get("jblx") + "|"
                + URLDecoder.decode(sent.get("jbyy"), "UTF-8"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
