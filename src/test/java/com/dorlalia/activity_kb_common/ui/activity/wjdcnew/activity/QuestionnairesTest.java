package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.School.click;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.text;

import android.content.Intent;
import android.view.View;

import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.XswjlbBean;

import testing.School;
import testing.Screens;

/** 问卷调查: a student's questionnaires by state (menu sjxx_xz); a teacher's, published from their detail (menu sjxxtea_xz). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class QuestionnairesTest {
    private static final String DETAIL = "{'wjid':'W1','wjbt':'教学满意度','xnxq':'2023-2024-1','fqbm':'教务处','wjsm':'','gxxx':'',"
            + "'kssj':'2023-10-01','jssj':'2023-10-31','dcdx':'2','dcnr':'教学','txfs':'','txgz':'','flag':'%s','sfjm':'0',"
            + "'yingjj':'30','yijj':'12','wjj':'18'}";

    @Test
    public void aStudentsQuestionnairesAreListedByStateAndOpen() throws Exception {
        School school = new School().asStudent().reply("studentlookwj", "{'list':[{'wjid':'W1','wjbt':'教学满意度','flag':'1','dtflag':'0',"
                + "'fqbm':'教务处','kssj':'2023-10-01','jssj':'2023-10-31'}]}");
        XswjlbListActivity screen = open(menu("sjxx_xz", "问卷调查"));
        TreeSet<String> types = new TreeSet<>();
        for (Map<String, String> sent : school.sent) {
            if ("studentlookwj".equals(sent.get("step"))) types.add(sent.get("type") + "/" + sent.get("yhzh"));
        }
        assertEquals("[0/stu1, 1/stu1, 2/stu1]", types.toString());
        Screens.tap(screen, "提交答卷");
        Intent one = School.next(screen);
        assertEquals(XswjcsActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("W1", ((XswjlbBean.ListBean) one.getSerializableExtra("XswjlbBean")).getWjid());
    }

    @Test
    public void aTeacherPublishesANewQuestionnaireFromItsDetail() throws Exception {
        School school = new School().asTeacher().reply("teacherlookwj", "{'list':[{'wjid':'W1','wjbt':'教学满意度','xnxq':'2023-2024-1',"
                + "'fqbm':'教务处','kssj':'2023-10-01','jssj':'2023-10-31','dcdx':'2','dcnr':'教学','flag':'0'}]}")
                .reply("teacherwjdcxq", String.format(DETAIL, "0")).reply("taskfb", "{'flag':'1','msg':'发布成功'}");
        WjdcByTeaActivity list = open(menu("sjxxtea_xz", "问卷调查"));
        Screens.tap(list, "发布");
        WjdcXqActivity detail = open(School.next(list));
        assertEquals("W1", school.lastSent("teacherwjdcxq").get("wjid"));
        View root = detail.getWindow().getDecorView();
        assertEquals("教学满意度", text(root, R.id.wjdc_text_title));
        assertEquals("在校学生", text(root, R.id.cq_text_qdfw));
        assertEquals("待发布", text(root, R.id.cq_text_apptxpl));

        click(detail.findViewById(R.id.xkhxk_text_tj));
        assertEquals("确认发布该问卷吗？", Screens.dialogMessage());
        School.inDialog(R.id.positiveButton);
        assertEquals("W1", school.lastSent("taskfb").get("wjid"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPublishedQuestionnaireShowsWhoHandedIn() throws Exception {
        new School().asTeacher().reply("teacherwjdcxq", String.format(DETAIL, "1"));
        WjdcXqActivity detail = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WjdcXqActivity.class)
                .putExtra("TeaWjlBean", new com.google.gson.Gson().fromJson("{\"wjid\":\"W1\"}",
                        com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TeaWjlBean.ListBean.class)));
        assertEquals("已发布", text(detail.getWindow().getDecorView(), R.id.cq_text_apptxpl));
        assertEquals("12人", text(detail.getWindow().getDecorView(), R.id.cq_text_yqj));
        click(detail.findViewById(R.id.button_yijj));
        Intent people = School.next(detail);
        assertEquals("1", people.getStringExtra("state"));
        WjdcByRylbActivity list = open(people);
        Screens.quiet();
        assertTrue(Screens.shows(list, "已交卷：12人"));
    }
}
