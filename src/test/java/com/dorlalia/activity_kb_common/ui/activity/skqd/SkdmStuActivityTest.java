package com.dorlalia.activity_kb_common.ui.activity.skqd;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/**
 * 上课签到, student side, opened with the extras the course page (XyqKcxqActivity) puts: the sign-in
 * record and rate, then a one-tap sign-in whose location (the AMap stand-in) never comes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class SkdmStuActivityTest {

    private SkdmStuActivity openLesson(MockSchool school) throws Exception {
        school.reply("stu_home_pscj", json("{'currentsj':'2024-10-08','skqd':[{'rq':'2024-10-01','jc':'1-2','qdztdm':'00','zc':'5','qdztmc':'已签到'},"
                + "{'rq':'2024-09-24','jc':'1-2','qdztdm':'01','zc':'4','qdztmc':'缺勤'}]}"));
        Intent lesson = new Intent(RuntimeEnvironment.getApplication(), SkdmStuActivity.class)
                .putExtra("kcdm", "K1").putExtra("xnxq", "2024-2025-1").putExtra("kcmc", "高等数学").putExtra("xf", "4").putExtra("zc", "6")
                .putExtra("xinq", "2").putExtra("rq", "2024-10-08").putExtra("jc", "1-2").putExtra("jsxm", "张老师").putExtra("jsdm", "T1")
                .putExtra("skbjdm", "SK1").putExtra("skbjmc", "软件1班").putExtra("step", "stu_home_pscj");
        SkdmStuActivity screen = open(lesson);
        assertEquals("SK1|stu1", school.sent("stu_home_pscj").get("skbjdm") + "|" + school.sent("stu_home_pscj").get("xh"));
        assertEquals("50.0%", text(screen.getWindow().getDecorView(), R.id.skdm_stu_qdl));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.skdm_stu_ksqd).getVisibility());
        return screen;
    }

    @Test
    public void classSigninStudentSignsInWithoutALocationFix() throws Exception {
        MockSchool school = MockSchool.student();
        SkdmStuActivity screen = openLesson(school);
        school.reply("stu_jwd", json("{'qdfs':'1','jsjwd':'','qdssm':'','state':'1','msg':''}"));
        click(screen.findViewById(R.id.skdm_stu_ksqd));
        Intent next = MockSchool.next(screen);
        assertEquals("1|2024-10-08|1-2", next.getStringExtra("qdfs") + "|" + next.getStringExtra("qdrq") + "|" + next.getStringExtra("qdjc"));

        SkdmStuQdActivity sign = open(next);
        assertEquals("一键签到", sign.tvTitle.getText().toString());
        school.reply("stu_yjqd", json("{'state':'1'}"));
        click(sign.findViewById(R.id.yjqd_tv));
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS); // the stand-in reports "no location" each second
        Map<String, String> sent = school.sent("stu_yjqd");
        assertEquals("1||stu1|SK1", sent.get("qdfs") + "|" + sent.get("qdjwd") + "|" + sent.get("xh") + "|" + sent.get("skbjdm"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** A gesture sign-in: the right gesture on the last attempt the screen says is left is taken, not failed. */
    @Test
    public void theRightGestureOnTheLastAttemptLeftIsTaken() throws Exception {
        MockSchool school = MockSchool.student();
        SkdmStuActivity screen = openLesson(school);
        school.reply("stu_jwd", json("{'qdfs':'2','jsjwd':'','qdssm':'1235','state':'1','msg':''}"));
        click(screen.findViewById(R.id.skdm_stu_ksqd));
        SkdmStuQdActivity sign = open(MockSchool.next(screen));
        for (int i = 0; i < 4; i++) sign.onPatternComplete("1478"); // as the lock view reports a drawn gesture
        assertEquals("手势错误，还可尝试1次", text(sign.getWindow().getDecorView(), R.id.xsqd_alert_tv));
        sign.onPatternComplete("1235");
        MockSchool.settle();
        assertEquals("手势错误，还可尝试1次|false", text(sign.getWindow().getDecorView(), R.id.xsqd_alert_tv) + "|" + school.asked("stu_yjqd"));
    }

    @Test
    public void aSignInTheTeacherHasNotStartedIsRefused() throws Exception {
        MockSchool school = MockSchool.student();
        SkdmStuActivity screen = openLesson(school);
        school.reply("stu_jwd", json("{'qdfs':'0','jsjwd':'','qdssm':'','state':'1','msg':''}"));
        click(screen.findViewById(R.id.skdm_stu_ksqd));
        assertEquals("老师未发起签到", ShadowToast.getTextOfLatestToast());
    }
}
