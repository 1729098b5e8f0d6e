package com.dorlalia.activity_kb_common.ui.activity.zxjxqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.dialogMessage;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity.QdrwActivity;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity.StudentQdActivity;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity.ZxjxqdByCylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity.ZxjxqdTmszActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import push.message.MessageListFragment;
import testing.MockSchool;

/**
 * Quick-answer quiz tasks (抢答): the class's tasks of the day, a question published to the class, a task's members
 * with their stars, and a student answering from the 抢答 message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class QuickAnswerTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    private QdrwActivity tasks(String... questions) throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        school = MockSchool.teacher()
                .reply("getSkbjdmAndMC", "{\"result\":[{\"bjdm\":\"b1\",\"bjmc\":\"软件2101\",\"kinds\":\"1\",\"rs\":\"3\",\"xnxq\":\"20241\"}]}")
                .reply("fidnxtByDate", "{\"fwqrq\":\"" + today + "\",\"result\":[{\"des\":\"第1题\",\"dm\":\"1\",\"kssj\":\"" + today + " 08:10:00\",\"skbjdm\":\"b1\"}]}")
                .reply("findxt", questions).reply("insertxt", "{\"state\":\"1\"}");
        return MockSchool.open(MockSchool.menu("qdtlx", "抢答"));
    }

    /** The setup publishes the question with the answer time, person limit and difficulty the teacher picked on it. */
    @Test
    public void quickAnswerListsTheDaysTasksAndPublishesAQuestion() throws Exception {
        QdrwActivity screen = tasks("{\"result\":[{\"tg\":\"1+1=?\",\"xtdm\":\"x1\"}]}", "{\"result\":[{\"tg\":\"求极限\",\"xtdm\":\"x4\"}]}");
        assertEquals("b1", school.sent("fidnxtByDate").get("skbjdm"));
        assertEquals("软件2101", ((TextView) screen.findViewById(R.id.nrbj)).getText().toString());
        assertEquals(" 发起次数 1次", ((TextView) screen.findViewById(R.id.cq_text_qdrw)).getText().toString());
        ListView list = screen.findViewById(R.id.cq_list);
        assertTrue(MockSchool.texts(MockSchool.row(list, 0)).contains("08:10:00"));

        screen.findViewById(R.id.fab).performClick();
        Intent set = MockSchool.next(screen);
        ZxjxqdTmszActivity question = MockSchool.open(set);
        assertEquals("1+1=?", ((TextView) question.findViewById(R.id.tm_biaoti)).getText().toString());
        MockSchool.tap(question, "1分钟");
        MockSchool.tap(question, "5分钟");
        MockSchool.tap(question, "1个人");
        MockSchool.tap(question, "3个人");
        MockSchool.tap(question, "很难");
        assertEquals("4", school.sent("findxt").get("nycddm"));
        assertEquals("求极限", ((TextView) question.findViewById(R.id.tm_biaoti)).getText().toString());
        question.findViewById(R.id.button_fbrw).performClick();
        assertEquals("确认发布？", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MockSchool.settle();
        assertEquals("x4|5|3", school.sent("insertxt").get("xtdm") + "|" + school.sent("insertxt").get("dtsj") + "|" + school.sent("insertxt").get("rs"));
        assertEquals("b1", school.sent("insertxt").get("skbjdm"));
        assertEquals("20241", school.sent("insertxt").get("xnxq"));
        assertEquals("发布成功！", dialogMessage());
    }

    @Test
    public void quickAnswerWithAnEmptyQuestionBankPublishesNothing() throws Exception {
        QdrwActivity screen = tasks("{\"result\":[]}");
        screen.findViewById(R.id.fab).performClick();
        ZxjxqdTmszActivity question = MockSchool.open(MockSchool.next(screen));
        question.findViewById(R.id.button_fbrw).performClick();
        assertEquals("没有检索到相关题目！", dialogMessage());
        assertFalse(school.asked("insertxt"));
    }

    @Test
    public void quickAnswerWhoseQuestionsGotNoReplyPublishesNothing() throws Exception {
        QdrwActivity screen = tasks();
        screen.findViewById(R.id.fab).performClick();
        ZxjxqdTmszActivity question = MockSchool.open(MockSchool.next(screen));
        question.findViewById(R.id.button_fbrw).performClick();
        assertEquals("没有检索到相关题目！", dialogMessage());
        assertFalse(school.asked("insertxt"));
    }

    @Test
    public void aTasksMembersShowWhoAnsweredRightAndTakeAStar() throws Exception {
        QdrwActivity screen = tasks("{\"result\":[]}");
        school.reply("findcylb", "{\"result\":[{\"dm\":\"c1\",\"xm\":\"张三\",\"xh\":\"2024001\",\"uuid\":\"10001_2024001\",\"right\":\"1\",\"fz\":\"0\"}]}")
                .reply("updatefz", "{\"state\":\"1\",\"msg\":\"\"}");
        ListView tasks = screen.findViewById(R.id.cq_list);
        tasks.performItemClick(MockSchool.row(tasks, 0), 0, 0);
        ZxjxqdByCylbActivity members = MockSchool.open(MockSchool.next(screen));
        assertEquals("1|b1", school.sent("findcylb").get("dm") + "|" + school.sent("findcylb").get("skbjdm"));
        View row = MockSchool.row(members, R.id.info_list_view, 0);
        assertEquals("张三|2024001", MockSchool.text(row, R.id.xsmc) + "|" + MockSchool.text(row, R.id.nr_zy));

        MockSchool.click(row.findViewById(R.id.star));
        assertEquals("c1|1", school.sent("updatefz").get("dm") + "|" + school.sent("updatefz").get("fz"));
        MockSchool.click(MockSchool.row(members, R.id.info_list_view, 0).findViewById(R.id.star));
        assertEquals("0", school.sent("updatefz").get("fz"));
    }

    @Test
    public void aStudentAnswersTheQuestionOfAQuickAnswerMessage() throws Exception {
        school = MockSchool.student()
                .reply("getPushMessageListNew", "{\"resultSet\":[{\"createtime\":\"2024-10-08 08:10:00\",\"dm\":\"m1\",\"title\":\"抢答\","
                        + "\"content\":\"老师发起了抢答\",\"state\":\"1\",\"lx\":\"txxx\",\"sublx\":\"qiangda\",\"ywid\":{\"qddm\":\"rw01\"}}]}")
                .reply("findxtByDm", "{\"kssj\":\"2024-10-08 08:10:00\",\"dtsj\":\"2\",\"xzjg\":\"\",\"reuslt\":{\"multisep\":\",\",\"dataset\":["
                        + "{\"field_ywid\":\"x01\",\"field_lable\":\"1+1=?\",\"field_ctr\":\"00\",\"field_value\":\"\",\"field_need\":\"1\",\"field_editflag\":\"1\","
                        + "\"field_options\":[{\"dm\":\"A\",\"mc\":\"1\"},{\"dm\":\"B\",\"mc\":\"2\"}]}]}}")
                .reply("insertdt", "{\"state\":\"1\",\"msg\":\"\"}");
        MessageListFragment messages = MockSchool.tab(R.id.nav_item_czt);
        MockSchool.row((ListView) messages.getView().findViewById(R.id.listview_dbrw), 0).performClick();
        StudentQdActivity screen = MockSchool.open(MockSchool.next(messages.getActivity()));
        assertEquals("rw01|stu1", school.sent("findxtByDm").get("dm") + "|" + school.sent("findxtByDm").get("yhzh"));
        assertEquals("开始时间：2024-10-08 08:10:00\n答题时间：2分钟", MockSchool.text(screen, R.id.student_qd_info));

        screen.findViewById(R.id.student_qd_submit).performClick();
        assertFalse(school.asked("insertdt"));
        screen.findViewById(R.id.zdy_spinner_value).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.formcustomspinner_list);
        options.performItemClick(MockSchool.row(options, 2), 2, 0);
        MockSchool.click(screen.findViewById(R.id.student_qd_submit));
        assertEquals("{\"x01\":\"B\"}", school.sent("insertdt").get("xzjg"));
        assertEquals("提交成功！", dialogMessage());
    }
}
