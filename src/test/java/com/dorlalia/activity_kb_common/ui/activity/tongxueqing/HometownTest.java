package com.dorlalia.activity_kb_common.ui.activity.tongxueqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;

import java.net.URLDecoder;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** Hometown mates (同乡情): Main's page of them lists the posts of one's province, then of one's city; members by place. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class HometownTest {
    private static final String HOME = "{\"resultSet\":[{\"shengfenid\":\"32\",\"shiid\":\"3201\",\"quxianid\":\"320102\",\"shengfenmc\":\"江苏省\","
            + "\"shimc\":\"南京市\",\"quxianmc\":\"玄武区\"}]}";
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    private Main hometownPage() throws Exception {
        Main main = MockSchool.open(Main.class);
        main.currentPage = "xyq";
        main.switchPage();
        MockSchool.settle();
        return main;
    }

    @Test
    public void hometownListsPostsByProvinceThenCityAndOpensMembers() throws Exception {
        school = MockSchool.student().reply("grxx", HOME).reply("kb_tongxueqing_all_list",
                "[{\"dmAndFlag\":\"p1@0\",\"sqsj\":\"2024-03-01 10:00\",\"lxfs\":\"\",\"nr\":\"周末一起回家\",\"xm\":\"李四\",\"sqr\":\"s2\",\"quxianmc\":\"\","
                        + "\"shimc\":\"南京市\",\"shengfenmc\":\"江苏省\",\"usertype\":\"STU\",\"uuid\":\"u2\",\"images\":\"\",\"pj\":\"\"}]");
        Main main = hometownPage();
        Map<String, String> sent = school.sent("kb_tongxueqing_all_list");
        assertEquals("32|null", sent.get("shengfenid") + "|" + sent.get("shiid"));
        assertEquals("江苏省", ((TextView) main.findViewById(R.id.tongxueqing_shengfenmc_tv)).getText().toString());
        ListView list = MockSchool.first(main.findViewById(R.id.pull_down_view), ListView.class);
        assertEquals(1, MockSchool.count(list));
        assertTrue(MockSchool.texts(MockSchool.row(list, 0)).contains("周末一起回家"));

        main.findViewById(R.id.txq_change2).performClick();
        MockSchool.settle();
        sent = school.sent("kb_tongxueqing_all_list");
        assertEquals("32|3201|null", sent.get("shengfenid") + "|" + sent.get("shiid") + "|" + sent.get("quxianid"));
        assertEquals("南京市", ((TextView) main.findViewById(R.id.tongxueqing_shengfenmc_tv)).getText().toString());

        assertEquals(View.VISIBLE, main.memberButton.getVisibility());
        main.memberButton.performClick();
        Intent members = MockSchool.next(main);
        assertEquals(TongXuqQingCyListActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("shiid|3201|南京市", members.getStringExtra("filter") + "|" + members.getStringExtra("shiid") + "|" + members.getStringExtra("shimc"));
    }

    @Test
    public void theSearchIconAsksForThePostsWithTheTypedWords() throws Exception {
        school = MockSchool.student().reply("grxx", HOME).reply("kb_tongxueqing_all_list", "[]");
        View page = hometownPage().getSupportFragmentManager().findFragmentByTag("xyq").getView();
        ((EditText) page.findViewById(R.id.txl_ck_seacher)).setText("回家");
        page.findViewById(R.id.seacher_img).performClick();
        assertEquals("回家", URLDecoder.decode(school.sent("kb_tongxueqing_all_list").get("kcmc"), "UTF-8"));
    }

    @Test
    public void anIncompleteHomePlaceIsNamedAndNothingIsListed() throws Exception {
        school = MockSchool.student().reply("grxx", "{\"resultSet\":[{\"shengfenid\":\"\",\"shiid\":\"\",\"quxianid\":\"\"}]}");
        Main main = hometownPage();
        assertEquals("教务接口未更新或个人籍贯信息不完善，暂时不能使用此功能", ((TextView) main.findViewById(R.id.tongxueqing_nodate_tv)).getText().toString());
        assertFalse(school.asked("kb_tongxueqing_all_list"));
    }
}
