package com.dorlalia.activity_kb_common.ui.activity.tousu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;

import java.net.URLDecoder;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** A complaint (投诉) from the "more" menu of another user's activity in the activity box's joined list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TousuActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void aComplaintSendsTheTypedTextForTheActivity() throws Exception {
        school = MockSchool.student()
                .reply("cj", "{\"resultSet\":[{\"dm\":\"h1\",\"title\":\"迎新晚会\",\"fbruuid\":\"u9\",\"fbrxm\":\"王老师\","
                        + "\"hdkssj\":\"2099-05-01 09:00:00\",\"hdjssj\":\"2099-05-01 11:00:00\",\"yqdrs\":\"0\",\"ybmrs\":\"0\"}]}")
                .reply("tj", "{\"state\":\"1\",\"msg\":\"\"}");
        Main main = MockSchool.open(Main.class);
        main.currentPage = "hdb";
        main.switchPage();
        MockSchool.settle();
        ListView list = main.findViewById(R.id.hdb_qd_list);
        MockSchool.row(list, 0).findViewById(R.id.menu_more).performClick();
        MockSchool.touchInPopup(R.id.sjq_pop_ts);

        TousuActivity screen = MockSchool.open(MockSchool.next(main));
        ((EditText) screen.findViewById(R.id.tousu_content)).setText("活动时间改了没有通知");
        MockSchool.click(screen.findViewById(R.id.tousu_submit));
        Map<String, String> sent = school.sent("tj");
        assertEquals("sjq_jubao|1|h1|5|u9|活动时间改了没有通知", sent.get("action") + "|" + sent.get("lx") + "|" + sent.get("dm") + "|"
                + sent.get("jblx") + "|" + sent.get("bzbuserid") + "|" + URLDecoder.decode(sent.get("jbyy"), "UTF-8"));
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
