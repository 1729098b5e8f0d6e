package com.dorlalia.activity_kb_common.ui.activity.xjdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.School.click;
import static testing.School.open;
import static testing.School.row;
import static testing.School.text;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.School;

/** 巡检登记 (xjdj): the lessons to inspect by state, registering one lesson's items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class PatrolRegisterActivityTest {
    private static final String ITEMS = "{'djzt':'0','dftxSet':[{'dftxdm':'01','dftxmc':'优'},{'dftxdm':'02','dftxmc':'良'}],'resultSet':["
            + "{'xjnrdm':'01','xjnrmc':'准时到岗','xjnrbz':'','xjnrjg':'01'},{'xjnrdm':'02','xjnrmc':'教师在岗','xjnrbz':'','xjnrjg':'02'}]}";

    private PatrolRegisterEditActivity openLesson(School school) throws Exception {
        school.reply("getXjdj_list", "{'resultSet':[{'kbid':'KB1','kcmc':'高等数学','zymc':'软件工程','bjmc':'软件1班','jc':'1-2','djzt':'0',"
                + "'yxbmc':'计算机学院','rkjsxm':'张老师'}]}");
        school.reply("getXjdj_nr", ITEMS);
        PatrolRegisterActivity screen = open(School.menu("xjdj", "巡检登记"));
        assertTrue(school.sent.toString().contains("djzt=2"));
        View lesson = row((ListView) screen.findViewById(R.id.rv_content_message), 0);
        assertEquals("软件工程-软件1班", text(lesson, R.id.tv_content_two));
        assertEquals("高等数学(张老师)", text(lesson, R.id.tv_content));
        assertEquals("登记", text(lesson, R.id.button));
        click(lesson.findViewById(R.id.button));
        Intent next = School.next(screen);
        assertEquals("KB1|1-2|0", next.getStringExtra("Kbid") + "|" + next.getStringExtra("Jc") + "|" + next.getStringExtra("Djzt"));
        PatrolRegisterEditActivity edit = open(next);
        assertEquals("KB1", school.lastSent("getXjdj_nr").get("kbid"));
        return edit;
    }

    @Test
    public void patrolRegistersALessonsItems() throws Exception {
        School school = new School().asTeacher();
        PatrolRegisterEditActivity edit = openLesson(school);
        RecyclerView items = edit.findViewById(R.id.rv_content);
        assertTrue(items.getAdapter().getItemCount() >= 2);
        school.reply("submitXjdj_nr", "{'result':[{'flag':'1','bz':''}]}");
        click(edit.rightButton);
        assertEquals("01|01|#02|02|#", school.lastSent("submitXjdj_nr").get("xjnr"));
        assertEquals(edit.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aRefusedRegistrationShowsTheServersReason() throws Exception {
        School school = new School().asTeacher();
        PatrolRegisterEditActivity edit = openLesson(school);
        school.reply("submitXjdj_nr", "{'result':[{'flag':'0','bz':'已超过登记时间'}]}");
        click(edit.rightButton);
        assertEquals("已超过登记时间", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
