package com.dorlalia.activity_kb_common.ui.activity.jfxx.activity;

import static org.junit.Assert.assertEquals;
import static testing.School.click;
import static testing.School.count;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.text;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jcxx.activity.XsJcxxListActivity;

import testing.School;
import testing.Screens;

/** A teacher's 奖惩信息 (menu xsjcxx) and 交费信息 (menu xsjfxx): term, class, then a student. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class JsJfxxListActivityTest {

    private static School school(String classes) throws Exception {
        return new School().asTeacher().reply("xnxq", "{'resultSet':[{'dm':'20222','mc':'2022-2023学年第二学期','dqxq':'0'},"
                + "{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'1'}]}").reply("bjlb", classes)
                .reply("GetStubyBjdm", "{'xslb':[{'xsxh':'2021001','xsxm':'张三'},{'xsxh':'2021002','xsxm':'李四'}]}");
    }

    /** Picks the class and lets its students come. */
    private static void pickClass(JsJfxxListActivity screen) throws Exception {
        click(screen.findViewById(R.id.bj_lay));
        Screens.tap(screen, "软件2101");
    }

    @Test
    public void aStudentsRewardsAndPenaltiesOpenFromTheClassList() throws Exception {
        School school = school("{'resultSet':[{'bjdm':'B01','bjmc':'软件2101'}]}");
        JsJfxxListActivity screen = open(menu("xsjcxx", "奖惩信息"));
        View root = screen.getWindow().getDecorView();
        assertEquals("奖惩信息", screen.titleText.getText().toString());
        assertEquals("2023-2024学年第一学期", text(root, R.id.xueqi));
        assertEquals("20231", school.lastSent("bjlb").get("xnxq"));
        pickClass(screen);
        assertEquals("软件2101", text(root, R.id.bj));
        assertEquals("B01", school.lastSent("GetStubyBjdm").get("bj"));
        assertEquals(2, count((ListView) screen.findViewById(R.id.list_kc)));

        Screens.tap(screen, "李四");
        Intent student = School.next(screen);
        assertEquals(XsJcxxListActivity.class.getName(), student.getComponent().getClassName());
        assertEquals("2021002", student.getStringExtra("xh"));
        assertEquals("20231", student.getStringExtra("xnxqdm"));
        assertEquals("1", student.getStringExtra("state"));
        XsJcxxListActivity records = open(student);
        assertEquals("李四（2021002）", text(records.getWindow().getDecorView(), R.id.info_list_head));
    }

    @Test
    public void feesOpenTheStudentsFeeScreen() throws Exception {
        school("{'resultSet':[{'bjdm':'B01','bjmc':'软件2101'}]}");
        JsJfxxListActivity screen = open(menu("xsjfxx", "交费信息"));
        assertEquals("交费信息", screen.titleText.getText().toString());
        pickClass(screen);
        Screens.tap(screen, "张三");
        Intent student = School.next(screen);
        assertEquals(XsJfxxActivity.class.getName(), student.getComponent().getClassName());
        assertEquals("2021001", student.getStringExtra("xh"));
    }

    @Test
    public void aTermWithoutClassesSaysSoWhenAClassIsAskedFor() throws Exception {
        school("{'resultSet':[]}");
        JsJfxxListActivity screen = open(menu("xsjcxx", "奖惩信息"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scwd_nodata).getVisibility());
        click(screen.findViewById(R.id.bj_lay));
        assertEquals("当前学年学期暂无班级信息", Screens.dialogMessage());
    }

    @Test
    public void aStudentsOwnRewardsAndPenaltiesShowTheStudent() throws Exception {
        new School().asStudent();
        XsJcxxListActivity own = open(menu("jcxx", "奖惩信息"));
        assertEquals("0", own.getIntent().getStringExtra("state"));
        assertEquals("测试用户（stu1）", text(own.getWindow().getDecorView(), R.id.info_list_head));
    }
}
