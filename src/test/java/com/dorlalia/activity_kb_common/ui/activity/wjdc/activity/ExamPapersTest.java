package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.School.click;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.row;
import static testing.School.text;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcAxspyActivity;

import config.ParamEncoder;
import testing.School;
import testing.Screens;

/** 考卷/问卷: a teacher's papers (menu dynscoredesign_*), a student's (menu dynscore_*), and marking a student's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class ExamPapersTest {

    @Test
    public void aTeacherPublishesADraftPaper() throws Exception {
        School school = new School().asTeacher().reply("tea_home", "{'list':[{'wjid':'P1','wjmc':'期中考卷','time':'2023-10-01',"
                + "'wjzt':'草稿','fbzt':'0','dj':'0','sendtype':'0','wjzdsm':''}]}").reply("updateZt", "{'flag':'1','msg':''}");
        DynsqeListActivity screen = open(menu("dynscoredesign_xz_1", "考卷设计"));
        assertEquals("考卷列表", screen.tvTitle.getText().toString());
        assertEquals("xz|tea1", school.lastSent("tea_home").get("systemsource") + "|" + school.lastSent("tea_home").get("gh"));
        Screens.quiet();
        View row = row((ListView) screen.findViewById(R.id.listview), 0);
        assertEquals("期中考卷", text(row, R.id.wjmc));
        click(row.findViewById(R.id.button_fb));
        assertEquals("1|P1", school.lastSent("updateZt").get("zt") + "|" + school.lastSent("updateZt").get("wjid"));
        assertEquals("操作成功", Screens.dialogMessage());
    }

    @Test
    public void aStudentsPapersComeFromTheChosenSystem() throws Exception {
        School school = new School().asStudent().reply("stu_home", "{'list':[{'wjid':'P1','wjmc':'期中考卷','time':'2023-10-01',"
                + "'fbzt':'0','djid':''}]}");
        DynstuListActivity screen = open(menu("dynscore_xz_1", "考卷测试"));
        assertEquals("考卷列表", screen.tvTitle.getText().toString());
        click(screen.findViewById(R.id.general_select_top));
        Screens.tap(screen, "教务");
        assertEquals("jw", school.lastSent("stu_home").get("systemsource"));
        Screens.quiet();
        View row = row((ListView) screen.findViewById(R.id.listview), 0);
        assertEquals("答题", text(row, R.id.button_fb));
        click(row.findViewById(R.id.button_fb));
        Intent paper = School.next(screen);
        assertEquals("P1|jw", paper.getStringExtra("wjid") + "|" + paper.getStringExtra("systemsource"));
    }

    @Test
    public void aStudentsAnswersAreMarkedWithARemarkForEach() throws Exception {
        School school = new School().asTeacher().reply("getDajuanDetailByXs", "{'xh':'2021001','xm':'张三','xb':'男','tminfo':["
                + "{'tmid':'T1','tg':'简述题','fz':'10','da':'略','df':'8','pybz':'','sfypy':'0'}]}").reply("submitPyByXs", "{'flag':'1'}");
        // What a 待批阅 answer sheet hands over.
        WjdcAxspyActivity mark = open(new Intent(RuntimeEnvironment.getApplication(), WjdcAxspyActivity.class)
                .putExtra("wjid", "P1").putExtra("xh", "2021001").putExtra("statue", "1"));
        assertEquals("[2021001] 张三", text(mark.getWindow().getDecorView(), R.id.axspy_text_xm));
        click(mark.findViewById(R.id.axspy_text_tj));
        assertEquals("简述题  评阅备注不能为空", ShadowToast.getTextOfLatestToast());

        View item = ((ListView) mark.findViewById(R.id.axspy_list_date)).getChildAt(0);
        ((EditText) item.findViewById(R.id.axspy_edit_bz)).setText("要点齐全");
        click(mark.findViewById(R.id.axspy_text_tj));
        assertEquals("2021001|P1", school.lastSent("submitPyByXs").get("xh") + "|" + school.lastSent("submitPyByXs").get("wjid"));
        assertEquals(ParamEncoder.encode("[{\"df\":\"8\",\"pybz\":\"要点齐全\",\"tmid\":\"T1\"}]"), school.lastSent("submitPyByXs").get("xtselect"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mark.isFinishing());
    }
}
