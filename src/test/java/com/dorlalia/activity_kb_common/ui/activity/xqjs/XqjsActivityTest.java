package com.dorlalia.activity_kb_common.ui.activity.xqjs;

import static org.junit.Assert.assertEquals;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 学情警示 (menu xyjs): warnings, the major's progress with the courses still owed, and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class XqjsActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void studyWarning() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("xyjs", "学情警示"));
        school.reply("{\"result\":{\"xyyj\":[{\"xnxq\":\"2023-2024-2\",\"ydlb\":\"学业警示\",\"yjsm\":\"不及格学分超过10\"}],"
                + "\"xdqk\":[{\"lb\":\"专业必修\",\"kchjs\":\"3\",\"dqyxxf\":\"40\",\"dqyhxf\":\"30\",\"dqwhxf\":\"10\",\"hxxdkc\":[{\"kcmc\":\"数据结构\",\"xf\":\"4\"}]}],"
                + "\"zxnj\":\"2023\",\"zxzy\":\"软件工程\"}}");
        assertEquals("学业警示", text(row(screen, R.id.xqjs_list_xyyj, 0), R.id.xqjs_text_csyj));
        assertEquals("主修年级专业：2023/软件工程", text(screen, R.id.xqjs_text_zxnjzy));
        View progress = row(screen, R.id.xqjs_list_zxxx, 0);
        assertEquals("专业必修(3)", text(progress, R.id.adapter_lb));
        assertEquals(View.GONE, screen.findViewById(R.id.xqjs_layout_fxxx).getVisibility());

        // The credits still owed open the courses behind them.
        progress.findViewById(R.id.adapter_whdxf).performClick();
        assertEquals("数据结构[提交失败：(4)]", text(row(screen, R.id.gregory_view_pop_list, 0), R.id.zxtjjg_text_jieguo_text));
    }

    @Test
    public void withNoSectionTheEmptyPageShows() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("xyjs", "学情警示"));
        school.reply("{\"result\":{}}");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404).getVisibility());
    }
}
