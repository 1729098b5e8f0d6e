package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.XswjlbBean;

import testing.MockSchool;

/** 问卷调查: a student's questionnaires by state (menu sjxx_xz) and answered; a teacher's, published from their detail (menu sjxxtea_xz), their respondents, questions, analysis and charts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class QuestionnairesTest {
    private static final String DETAIL = "{'wjid':'W1','wjbt':'教学满意度','xnxq':'2023-2024-1','fqbm':'教务处','wjsm':'','gxxx':'',"
            + "'kssj':'2023-10-01','jssj':'2023-10-31','dcdx':'2','dcnr':'教学','txfs':'','txgz':'','flag':'%s','sfjm':'0',"
            + "'yingjj':'30','yijj':'12','wjj':'18'}";

    private static final String PEOPLE = json("{'total':'1','data':[{'no':1,'xh':'2021001','xm':'张三','xb':'1','yxbmc':'计算机学院',"
            + "'zymc':'软件工程','bjmc':'计科1班','tx':'','xzjg':''}]}");
    private static final String QUESTIONS = json("{'wjid':'W1','wjbt':'教学满意度','wjsm':'','tminfo':[{'tmid':'T1','tx':'0','tg':'课堂满意吗',"
            + "'need':'1','tmxxinfo':[{'xxid':'X1','xxbh':'A','xxnr':'满意','rs':'9'},{'xxid':'X2','xxbh':'B','xxnr':'不满意','rs':'3'}]}]}");

    @Test
    public void aStudentsQuestionnairesAreListedByStateAndOpen() throws Exception {
        MockSchool school = MockSchool.student().reply("studentlookwj", json("{'list':[{'wjid':'W1','wjbt':'教学满意度','flag':'1','dtflag':'0',"
                + "'fqbm':'教务处','kssj':'2023-10-01','jssj':'2023-10-31'}]}"));
        XswjlbListActivity screen = open(menu("sjxx_xz", "问卷调查"));
        TreeSet<String> types = new TreeSet<>();
        for (Map<String, String> sent : school.sent) {
            if ("studentlookwj".equals(sent.get("step"))) types.add(sent.get("type") + "/" + sent.get("yhzh"));
        }
        assertEquals("[0/stu1, 1/stu1, 2/stu1]", types.toString());
        MockSchool.tap(screen, "提交答卷");
        Intent one = MockSchool.next(screen);
        assertEquals(XswjcsActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("W1", ((XswjlbBean.ListBean) one.getSerializableExtra("XswjlbBean")).getWjid());
    }

    @Test
    public void aStudentPullsTheListAgainAndItStopsSpinning() throws Exception {
        MockSchool school = MockSchool.student().reply("studentlookwj", json("{'list':[{'wjid':'W1','wjbt':'教学满意度','flag':'1','dtflag':'0',"
                + "'fqbm':'教务处','kssj':'2023-10-01','jssj':'2023-10-31'}]}"));
        XswjlbListActivity screen = open(menu("sjxx_xz", "问卷调查"));
        View tab = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == app.questionnaire.StuWjListFragment.class) tab = f.getView();
        }
        SwipeRefreshLayout pull = tab.findViewById(R.id.swipe_refresh);
        MockSchool.pastReplyCache();
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        MockSchool.quiet();
        assertEquals("1", school.sent("studentlookwj").get("page"));
        assertFalse(pull.isRefreshing());
        assertEquals(1, MockSchool.count((android.widget.ListView) tab.findViewById(R.id.listview)));
    }

    @Test
    public void aTeacherPublishesANewQuestionnaireFromItsDetail() throws Exception {
        MockSchool school = MockSchool.teacher().reply("teacherlookwj", json("{'list':[{'wjid':'W1','wjbt':'教学满意度','xnxq':'2023-2024-1',"
                + "'fqbm':'教务处','kssj':'2023-10-01','jssj':'2023-10-31','dcdx':'2','dcnr':'教学','flag':'0'}]}"))
                .reply("teacherwjdcxq", json(String.format(DETAIL, "0"))).reply("taskfb", json("{'flag':'1','msg':'发布成功'}"));
        WjdcByTeaActivity list = open(menu("sjxxtea_xz", "问卷调查"));
        MockSchool.tap(list, "发布");
        WjdcXqActivity detail = open(MockSchool.next(list));
        assertEquals("W1", school.sent("teacherwjdcxq").get("wjid"));
        View root = detail.getWindow().getDecorView();
        assertEquals("教学满意度", text(root, R.id.wjdc_text_title));
        assertEquals("在校学生", text(root, R.id.cq_text_qdfw));
        assertEquals("待发布", text(root, R.id.cq_text_apptxpl));

        click(detail.findViewById(R.id.xkhxk_text_tj));
        assertEquals("确认发布该问卷吗？", MockSchool.dialogMessage());
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("W1", school.sent("taskfb").get("wjid"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPublishedQuestionnaireShowsWhoHandedIn() throws Exception {
        MockSchool school = MockSchool.teacher().reply("teacherwjdcxq", json(String.format(DETAIL, "1"))).reply("teacherwjrylb", PEOPLE);
        WjdcXqActivity detail = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WjdcXqActivity.class)
                .putExtra("TeaWjlBean", new com.google.gson.Gson().fromJson("{\"wjid\":\"W1\"}",
                        com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TeaWjlBean.ListBean.class)));
        assertEquals("已发布", text(detail.getWindow().getDecorView(), R.id.cq_text_apptxpl));
        assertEquals("12人", text(detail.getWindow().getDecorView(), R.id.cq_text_yqj));
        click(detail.findViewById(R.id.cq_text_qdfw_ck));
        WjdcXqByCylbActivity targets = open(MockSchool.next(detail));
        assertEquals("W1|0", school.sent("teacherwjrylb").get("wjid") + "|" + school.sent("teacherwjrylb").get("type"));
        assertTrue(MockSchool.shows(targets, "教学满意度\n调查对象：在校学生") && MockSchool.shows(targets, "计算机学院 软件工程 计科1班"));

        click(detail.findViewById(R.id.button_yijj));
        Intent people = MockSchool.next(detail);
        assertEquals("1", people.getStringExtra("state"));
        WjdcByRylbActivity list = open(people);
        MockSchool.quiet();
        assertTrue(MockSchool.shows(list, "已交卷：12人"));
        assertTrue(MockSchool.shows(list, "张三"));
    }

    @Test
    public void aDetailThatFailsToLoadSaysSoAndItsButtonsWait() throws Exception {
        MockSchool.teacher().reply("teacherwjdcxq", "");
        WjdcXqActivity detail = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WjdcXqActivity.class)
                .putExtra("TeaWjlBean", new com.google.gson.Gson().fromJson("{\"wjid\":\"W1\"}",
                        com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TeaWjlBean.ListBean.class)));
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.cq_text_qdfw_ck));
        assertNull(org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aStudentAnswersAnOpenQuestionnaire() throws Exception {
        MockSchool school = MockSchool.student().reply("studentwjxqlb", QUESTIONS).reply("studentwjtj", json("{'flag':'1','msg':'提交成功'}"));
        XswjlbBean.ListBean item = new com.google.gson.Gson().fromJson(json("{'wjid':'W1','wjbt':'教学满意度','flag':'1','dtflag':'0',"
                + "'fqbm':'教务处','kssj':'2023-10-01','jssj':'2023-10-31'}"), XswjlbBean.ListBean.class);
        XswjcsActivity screen = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), XswjcsActivity.class).putExtra("XswjlbBean", item));
        assertEquals("W1|stu1", school.sent("studentwjxqlb").get("wjid") + "|" + school.sent("studentwjxqlb").get("yhzh"));
        MockSchool.tap(screen, "提交");
        assertEquals("请完成第1题", ShadowToast.getTextOfLatestToast());
        MockSchool.tap(screen, "B.不满意");
        MockSchool.tap(screen, "提交");
        assertEquals("[{\"tmid\":\"T1\",\"da\":\"X2\"}]", school.sent("studentwjtj").get("xtselect"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aQuestionnairesQuestionsShowAsContentCountsAndCharts() throws Exception {
        MockSchool school = MockSchool.teacher().reply("teacherwjxqlb", QUESTIONS);
        // The teacher's lists hand over only the wjid; the detail hands over its bean too.
        TeaCkwjnrActivity content = open(TeaCkwjnrActivity.class, "wjid", "W1");
        assertEquals("W1", school.sent("teacherwjxqlb").get("wjid"));
        assertTrue(MockSchool.shows(content, "1、[单选] 课堂满意吗") && MockSchool.shows(content, "    A. 满意"));
        Intent analysis = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WjxqlbActivity.class).putExtra("wjid", "W2")
                .putExtra("WjdcXqBean", new com.google.gson.Gson().fromJson(json(String.format(DETAIL, "1")),
                        com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean.class));
        assertTrue(MockSchool.shows(open(analysis), "    B. 不满意　　3人"));
        // (another questionnaire: the same request within a second is not sent again)
        WjxqTbActivity charts = open(analysis.setClass(org.robolectric.RuntimeEnvironment.getApplication(), WjxqTbActivity.class).putExtra("wjid", "W3"));
        assertEquals(2, MockSchool.first(charts.getWindow().getDecorView(), com.github.mikephil.charting.charts.PieChart.class)
                .getData().getDataSet().getEntryCount());
    }
}
