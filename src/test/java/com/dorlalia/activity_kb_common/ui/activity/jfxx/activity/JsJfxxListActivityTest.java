package com.dorlalia.activity_kb_common.ui.activity.jfxx.activity;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.count;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jcxx.activity.XsJcxxListActivity;

import testing.MockSchool;

/** A teacher's 奖惩信息 (menu xsjcxx) and 交费信息 (menu xsjfxx): term, class, then a student. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JsJfxxListActivityTest {

    private static MockSchool school(String classes) throws Exception {
        return MockSchool.teacher().reply("xnxq", json("{'resultSet':[{'dm':'20222','mc':'2022-2023学年第二学期','dqxq':'0'},"
                + "{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'1'}]}")).reply("bjlb", json(classes))
                .reply("GetStubyBjdm", json("{'xslb':[{'xsxh':'2021001','xsxm':'张三'},{'xsxh':'2021002','xsxm':'李四'}]}"));
    }

    /** Picks the class and lets its students come. */
    private static void pickClass(JsJfxxListActivity screen) throws Exception {
        click(screen.findViewById(R.id.bj_lay));
        MockSchool.tap(screen, "软件2101");
    }

    @Test
    public void aStudentsRewardsAndPenaltiesOpenFromTheClassList() throws Exception {
        MockSchool school = school("{'resultSet':[{'bjdm':'B01','bjmc':'软件2101'}]}");
        JsJfxxListActivity screen = open(menu("xsjcxx", "奖惩信息"));
        View root = screen.getWindow().getDecorView();
        assertEquals("奖惩信息", screen.titleText.getText().toString());
        assertEquals("2023-2024学年第一学期", text(root, R.id.xueqi));
        assertEquals("20231", school.sent("bjlb").get("xnxq"));
        pickClass(screen);
        assertEquals("软件2101", text(root, R.id.bj));
        assertEquals("B01", school.sent("GetStubyBjdm").get("bj"));
        assertEquals(2, count((ListView) screen.findViewById(R.id.list_kc)));

        MockSchool.tap(screen, "李四");
        Intent student = MockSchool.next(screen);
        assertEquals(XsJcxxListActivity.class.getName(), student.getComponent().getClassName());
        assertEquals("2021002", student.getStringExtra("xh"));
        assertEquals("20231", student.getStringExtra("xnxqdm"));
        assertEquals("1", student.getStringExtra("state"));
        school.reply("jlxx", json("{'list':[{'jlmc':'三好学生','jlsj':'2023-12-01','jlyy':'成绩优异'}]}"));
        XsJcxxListActivity records = open(student);
        assertEquals("李四（2021002）", text(records.getWindow().getDecorView(), R.id.info_list_head));
        // The rewards of the student and term handed in.
        assertEquals("Orijcxx|2021002|20231", school.sent("jlxx").get("action") + "|" + school.sent("jlxx").get("xh")
                + "|" + school.sent("jlxx").get("xnxq"));
        assertEquals("三好学生", text(records.getWindow().getDecorView(), android.R.id.text1));
    }

    @Test
    public void feesOpenTheStudentsFeesYearByYear() throws Exception {
        MockSchool school = school("{'resultSet':[{'bjdm':'B01','bjmc':'软件2101'}]}").reply("detail", json("{'jfxx':["
                + "{'xn':'2023-2024学年','yjje':'6000','sjje':'5000','qjje':'1000','detail':[{'sfxm':'学费','sfbz':'5000'},{'sfxm':'住宿费','sfbz':'1000'}]},"
                + "{'xn':'2022-2023学年','yjje':'6000','sjje':'6000','qjje':'0','detail':[{'sfxm':'学费','sfbz':'5000'}]}]}"));
        JsJfxxListActivity screen = open(menu("xsjfxx", "交费信息"));
        assertEquals("交费信息", screen.titleText.getText().toString());
        pickClass(screen);
        MockSchool.tap(screen, "张三");
        Intent student = MockSchool.next(screen);
        assertEquals(XsJfxxActivity.class.getName(), student.getComponent().getClassName());
        XsJfxxActivity fees = open(student);
        assertEquals("Orijfxx|2021001|20231", school.sent("detail").get("action") + "|" + school.sent("detail").get("xh")
                + "|" + school.sent("detail").get("xnxq"));
        View root = fees.getWindow().getDecorView();
        assertEquals("2023-2024学年", text(root, R.id.xueqi));
        assertEquals(2, count((ListView) fees.findViewById(android.R.id.list)));
        assertEquals("1000", text(root, R.id.nr2));
        click(fees.findViewById(R.id.xueqi_lay));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("0", text(root, R.id.nr2));
    }

    @Test
    public void aTermWithoutClassesSaysSoWhenAClassIsAskedFor() throws Exception {
        school("{'resultSet':[]}");
        JsJfxxListActivity screen = open(menu("xsjcxx", "奖惩信息"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scwd_nodata).getVisibility());
        click(screen.findViewById(R.id.bj_lay));
        assertEquals("当前学年学期暂无班级信息", MockSchool.dialogMessage());
    }

    @Test
    public void aStudentsOwnRewardsAndPenaltiesAreAskedForTheirNumber() throws Exception {
        MockSchool school = MockSchool.student().reply("jlxx", json("{'list':[]}"))
                .reply("cfxx", json("{'list':[{'cfmc':'通报批评','cfsj':'2024-03-12','cfyy':'违规电器'}]}"));
        XsJcxxListActivity own = open(menu("jcxx", "奖惩信息"));
        assertEquals("0", own.getIntent().getStringExtra("state"));
        assertEquals("stu1|stu1", school.sent("jlxx").get("xh") + "|" + school.sent("cfxx").get("xh"));
        View rewards = ((ViewPager) own.findViewById(R.id.vp_wjdc_all)).getChildAt(0);
        View penalties = ((ViewPager) own.findViewById(R.id.vp_wjdc_all)).getChildAt(1);
        assertEquals("测试用户（stu1）", text(rewards, R.id.info_list_head));
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.info_list_empty).getVisibility());
        assertEquals("通报批评", text(penalties, android.R.id.text1));
        assertEquals("2024-03-12  违规电器", text(penalties, android.R.id.text2));
    }
}
