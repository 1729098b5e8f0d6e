package com.dorlalia.activity_kb_common.ui.activity.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 学业成绩 (menu xycj): a term's valid and original scores in two tabs; stepping terms. */
@RunWith(RobolectricTestRunner.class)
public class StuScoreActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String score(String kcmc, String kscj, String bz) {
        return "{\"xnxq\":\"20231\",\"kcmc\":\"" + kcmc + "\",\"xf\":\"4\",\"kscj\":\"" + kscj + "\",\"kscjm\":\"" + kscj + "\",\"bz\":\"" + bz + "\",\"xm\":\"张三\","
                + "\"xb\":\"男\",\"xzbj\":\"软件1班\",\"kcdm\":\"K\",\"kclb\":\"必修\",\"khfs\":\"考试\",\"xdxz\":\"初修\",\"qdxf\":\"4\",\"jd\":\"3.0\",\"xfj\":\"12\","
                + "\"pscj\":\"90\",\"qzcj\":\"80\",\"qmcj\":\"" + kscj + "\",\"jncj\":\"\",\"kcpm\":\"5\",\"skbjpm\":\"2\",\"pscjflag\":\"1\"}";
    }

    @Test
    public void myScores() throws Exception {
        school = SchoolServer.as("STU");
        StuScoreActivity screen = SchoolServer.open(SchoolServer.menu("xycj", "学业成绩"));
        // The newest term is first in the server's list and shown first.
        school.reply("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\"},{\"dm\":\"20230\",\"mc\":\"第一学期\"}]}");
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
        school.reply("{\"xscj\":[" + score("高等数学", "88", "") + "," + score("大学物理", "55", "补考") + "],\"extend\":[{\"lable\":\"平均绩点\",\"value\":\"3.1\"}]}");
        String sent = SchoolServer.sent("getStucj", "detail");
        assertTrue(sent, sent.contains("xnxq=20231") && sent.contains("flag=1"));
        ListView valid = screen.findViewById(R.id.general_view_list);
        assertEquals(2, valid.getAdapter().getCount());
        View failed = SchoolServer.row(valid, 1);
        assertEquals("大学物理", ((TextView) failed.findViewById(R.id.stuscore_text_kcmc_text)).getText().toString());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.bk_flag).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stuscore_layout_qt).getVisibility());

        // The original scores of the same term.
        screen.findViewById(R.id.tab_yscj).performClick();
        school.reply("{\"xscj\":[" + score("高等数学", "85", "") + "]}");
        assertTrue(SchoolServer.sent("getStucj", "detail").contains("flag=0"));

        // The term before.
        screen.findViewById(R.id.xnxq_pre).performClick();
        assertEquals("第一学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
        school.reply("{\"tsxx\":\"该学期成绩未发布\"}");
        assertTrue(SchoolServer.sent("getStucj", "detail").contains("xnxq=20230"));
    }
}
