package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.DjsyActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcAtpyActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcAxspyActivity;

import testing.MockSchool;

/** 考卷/问卷: a teacher's papers (menu dynscoredesign_*), their answer sheets, recipients and review, a student's papers (menu dynscore_*) and answers, and marking a student's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ExamPapersTest {

    @Test
    public void aTeacherPublishesADraftPaper() throws Exception {
        MockSchool school = MockSchool.teacher().reply("tea_home", json("{'list':[{'wjid':'P1','wjmc':'期中考卷','time':'2023-10-01',"
                + "'wjzt':'草稿','fbzt':'0','dj':'0','sendtype':'0','wjzdsm':''}]}")).reply("updateZt", json("{'flag':'1','msg':''}"));
        DynsqeListActivity screen = open(menu("dynscoredesign_xz_1", "考卷设计"));
        assertEquals("考卷列表", screen.tvTitle.getText().toString());
        assertEquals("xz|tea1", school.sent("tea_home").get("systemsource") + "|" + school.sent("tea_home").get("gh"));
        MockSchool.quiet();
        View row = row((ListView) screen.findViewById(R.id.listview), 0);
        assertEquals("期中考卷", text(row, R.id.wjmc));
        click(row.findViewById(R.id.button_fb));
        assertEquals("1|P1", school.sent("updateZt").get("zt") + "|" + school.sent("updateZt").get("wjid"));
        assertEquals("操作成功", MockSchool.dialogMessage());
    }

    @Test
    public void aPublishedPapersAnswerSheetsOpenFromItsLabel() throws Exception {
        MockSchool.teacher().reply("tea_home", json("{'list':[{'wjid':'P1','wjmc':'期中考卷','time':'2023-10-01',"
                + "'wjzt':'已发布','fbzt':'1','dj':'3','sendtype':'0','wjzdsm':''}]}"));
        DynsqeListActivity screen = open(menu("dynscoredesign_xz_1", "考卷设计"));
        MockSchool.tap(screen, "答卷");
        Intent sheets = MockSchool.next(screen);
        assertEquals(DjsyActivity.class.getName() + "|P1", sheets.getComponent().getClassName() + "|" + sheets.getStringExtra("wjid"));
    }

    @Test
    public void aStudentsPapersComeFromTheChosenSystem() throws Exception {
        MockSchool school = MockSchool.student().reply("stu_home", json("{'list':[{'wjid':'P1','wjmc':'期中考卷','time':'2023-10-01',"
                + "'fbzt':'0','djid':''}]}"));
        DynstuListActivity screen = open(menu("dynscore_xz_1", "考卷测试"));
        assertEquals("考卷列表", screen.tvTitle.getText().toString());
        click(screen.findViewById(R.id.general_select_top));
        MockSchool.tap(screen, "教务");
        assertEquals("jw", school.sent("stu_home").get("systemsource"));
        MockSchool.quiet();
        View row = row((ListView) screen.findViewById(R.id.listview), 0);
        assertEquals("答题", text(row, R.id.button_fb));
        click(row.findViewById(R.id.button_fb));
        Intent paper = MockSchool.next(screen);
        assertEquals("P1|jw", paper.getStringExtra("wjid") + "|" + paper.getStringExtra("systemsource"));
    }

    @Test
    public void aStudentsAnswersAreMarkedWithARemarkForEach() throws Exception {
        MockSchool school = MockSchool.teacher().reply("getDajuanDetailByXs", json("{'xh':'2021001','xm':'张三','xb':'男','tminfo':["
                + "{'tmid':'T1','tg':'简述题','fz':'10','da':'略','df':'8','pybz':'','sfypy':'0'}]}")).reply("submitPyByXs", json("{'flag':'1'}"));
        // What a 待批阅 answer sheet hands over.
        WjdcAxspyActivity mark = open(new Intent(RuntimeEnvironment.getApplication(), WjdcAxspyActivity.class)
                .putExtra("wjid", "P1").putExtra("xh", "2021001").putExtra("statue", "1"));
        assertEquals("[2021001] 张三", text(mark.getWindow().getDecorView(), R.id.axspy_text_xm));
        click(mark.findViewById(R.id.axspy_text_tj));
        assertEquals("简述题  评阅备注不能为空", ShadowToast.getTextOfLatestToast());

        View item = ((ListView) mark.findViewById(R.id.axspy_list_date)).getChildAt(0);
        ((EditText) item.findViewById(R.id.axspy_edit_bz)).setText("要点齐全");
        click(mark.findViewById(R.id.axspy_text_tj));
        assertEquals("2021001|P1", school.sent("submitPyByXs").get("xh") + "|" + school.sent("submitPyByXs").get("wjid"));
        assertEquals("[{\"df\":\"8\",\"pybz\":\"要点齐全\",\"tmid\":\"T1\"}]", school.sent("submitPyByXs").get("xtselect"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mark.isFinishing());
    }

    @Test
    public void aTeachersAnswerSheetsAreSplitByState() throws Exception {
        MockSchool school = MockSchool.teacher().reply("getDajuan", json("{'wjid':'P1','list':[{'xh':'2021001','xm':'张三','xb':'男','content':'',"
                + "'state':''},{'xh':'2021002','xm':'李四','xb':'女','content':'已提交','state':'1'},{'xh':'2021003','xm':'王五','xb':'男','content':'86分','state':'2'}]}"));
        // What a paper's 答卷 count hands over.
        DjsyActivity sheets = open(DjsyActivity.class, "wjid", "P1", "wjmc", "期中考卷");
        assertEquals("P1", school.sent("getDajuan").get("wjid"));
        MockSchool.quiet();
        assertTrue(MockSchool.shows(sheets, "张三"));
        assertEquals("[李四, 已提交, 批阅]", MockSchool.texts(row((ListView) sheets.findViewById(R.id.lv_un_submit), 0)).toString());
        assertEquals("王五", sheets.doneList.get(0).getXm());
    }

    @Test
    public void aDraftPapersRecipientsAreTickedAndSent() throws Exception {
        MockSchool school = MockSchool.teacher().reply("getFsdx", json("{'sendtype':'1','list':[{'groupname':'计科1班','grouplist':["
                + "{'yhzh':'2021001','xm':'张三','state':'1','xb':'男'},{'yhzh':'2021002','xm':'李四','state':'0','xb':'女'}]}]}"))
                .reply("submitFsdx", json("{'flag':'1'}"));
        FsdxListActivity screen = open(FsdxListActivity.class, "wjid", "P1", "sendtype", "1", "fbzt", "0");
        assertEquals("P1|1", school.sent("getFsdx").get("wjid") + "|" + school.sent("getFsdx").get("sendtype"));
        ExpandableListView list = screen.findViewById(R.id.fsdx_list);
        View group = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("（已选1人/共2人）", text(group, R.id.layout_totle));
        click(group.findViewById(R.id.check_box));
        click(screen.findViewById(R.id.fsdx_tj));
        assertEquals(json("{'wjid':'P1','list':[{'groupname':'计科1班','grouplist':[{'yhzh':'2021001','xm':'张三','state':'1','xb':'男'},"
                + "{'yhzh':'2021002','xm':'李四','state':'1','xb':'女'}]}]}"), school.sent("submitFsdx").get("fwselect"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPapersReviewListsItsQuestionsAndOpensOneForMarking() throws Exception {
        MockSchool school = MockSchool.teacher().reply("getSjjp", json("{'wjid':'P1','wjzdsm':'','list':[{'tmid':'T1','tx':'2','tg':'简述题',"
                + "'fz':'10','avg':'8','right':'','error':'','ratio':'80','jx':'','xxinfo':[]}]}"));
        SjjpListActivity screen = open(SjjpListActivity.class, "wjid", "P1", "wjmc", "期中考卷");
        assertEquals("P1", school.sent("getSjjp").get("wjid"));
        View question = row((ListView) screen.findViewById(R.id.info_list_view), 0);
        assertEquals("简述题|得分率：80%", text(question, R.id.wttg) + "|" + text(question, R.id.ratio));
        click(question.findViewById(R.id.button));
        Intent marking = MockSchool.next(screen);
        assertEquals(WjdcAtpyActivity.class.getName() + "|T1", marking.getComponent().getClassName() + "|" + marking.getStringExtra("tmid"));
    }

    @Test
    public void aStudentAnswersAPaperAndSendsIt() throws Exception {
        MockSchool school = MockSchool.student().reply("getDajuanDetail", json("{'wjmc':'期中考卷','wjzdsm':'','list':[{'tmid':'T1','tx':'0',"
                + "'tg':'1+1=','fz':'100','zqda':'B','jx':'','xxinfo':[{'bh':'A','xxnr':'1'},{'bh':'B','xxnr':'2'}]}]}"))
                .reply("submitDajuan", json("{'flag':'1'}"));
        // What the student's list hands over for a paper not yet answered.
        StuDjListActivity paper = open(StuDjListActivity.class, "wjid", "P1", "wjmc", "期中考卷", "djid", "", "fbzt", "1", "systemsource", "jw");
        assertEquals("P1|jw|stu1", school.sent("getDajuanDetail").get("wjid") + "|" + school.sent("getDajuanDetail").get("systemsource")
                + "|" + school.sent("getDajuanDetail").get("gh"));
        MockSchool.tap(paper, "提交");
        assertEquals("请完成第1题", ShadowToast.getTextOfLatestToast());
        click(MockSchool.withText(paper.getWindow().getDecorView(), "B. 2"));
        MockSchool.tap(paper, "提交");
        assertEquals("[{\"tmid\":\"T1\",\"da\":\"B\"}]", school.sent("submitDajuan").get("xtselect"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paper.isFinishing());
    }
}
