package com.dorlalia.activity_kb_common.ui.activity.jskq;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.count;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 查看学生考勤 (jsckkq): the term's courses, a class's students with their absences, one student's records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JskqActivityTest {

    private JskqNrActivity openClass(MockSchool school) throws Exception {
        school.reply("xnxq", json("{'xnxq':[{'dm':'20241','mc':'2024秋','dqxq':'1'}]}"));
        school.reply("lb", json("{'resultSet':[{'dm':'K1','mc':'[K1]高等数学','skbjdm':'SK1','skbj':'软件1班','zxs':'64','xf':'4','zhxs':'4','zc':'1-16'}]}"));
        school.reply("info", json("{'skrs':'2','ljdmcs':'5','resultSet':[{'xh':'S01','xm':'王同学','xb':'男','xzbjmc':'软件1班','kqycxx':[]},"
                + "{'xh':'S02','xm':'李同学','xb':'女','xzbjmc':'软件1班','kqycxx':[{'yclx':'旷课','yccs':'2'}]}]}"));
        JskqActivity screen = open(MockSchool.menu("jsckkq", "教师考勤"));
        assertEquals("2024秋", text(screen.getWindow().getDecorView(), R.id.jskq_xnxq_text));
        View course = row((ListView) screen.findViewById(R.id.jskq_kc_banner), 0);
        assertEquals("[SK1]软件1班", text(course, R.id.jskq_kclb_bjdm));
        click(course.findViewById(R.id.jskq_click_area));
        JskqNrActivity students = open(MockSchool.next(screen));
        Map<String, String> sent = school.sent("info");
        assertEquals("20241|K1|SK1", sent.get("xnxq") + "|" + sent.get("kc") + "|" + sent.get("skbj"));
        assertEquals("2", text(students.getWindow().getDecorView(), R.id.jskq_nr_skrs));
        return students;
    }

    @Test
    public void attendanceTeaShowsAClassesStudentsAndOnesAbsences() throws Exception {
        MockSchool school = MockSchool.teacher();
        JskqNrActivity students = openClass(school);
        ListView list = students.findViewById(R.id.jskq_nr_banner);
        assertEquals(2, count(list));
        View li = row(list, 1);
        assertEquals("李同学", text(li, R.id.jskq_adap_nr_xm));
        click(li);
        Intent next = MockSchool.next(students);
        assertEquals("S02|", next.getStringExtra("xh") + "|" + next.getStringExtra("newFlag"));
        school.reply("detail", json("{'resultSet':[{'yclx':'旷课','yclist':[{'zc':'3','xq':'2','jc':'1-2','rq':'2024-09-17'},{'zc':'5','xq':'2','jc':'1-2','rq':'2024-10-01'}]}]}"));
        JskqDetailActivity detail = open(next);
        assertEquals("S02|K1", school.sent("detail").get("xh") + "|" + school.sent("detail").get("kc"));
        assertEquals("旷课（2次）", text(row((ListView) detail.findViewById(R.id.jskq_detail_banner), 0), R.id.jskq_adap_detail_lx));
    }

    @Test
    public void theAbnormalFilterKeepsOnlyStudentsWithAbsences() throws Exception {
        JskqNrActivity students = openClass(MockSchool.teacher());
        ((CheckBox) students.findViewById(R.id.kqyc_checkbox)).setChecked(true);
        ListView list = students.findViewById(R.id.jskq_nr_banner);
        assertEquals(1, count(list));
        assertEquals("S02", text(row(list, 0), R.id.jskq_adap_nr_xh));
    }

    /** A course with no class name opens a student's records under the course's own name. */
    @Test
    public void aCourseWithoutAClassNameOpensAStudentsRecords() throws Exception {
        MockSchool.teacher().reply("xnxq", json("{'xnxq':[{'dm':'20241','mc':'2024秋','dqxq':'1'}]}"))
                .reply("lb", json("{'resultSet':[{'dm':'K1','mc':'[K1]高等数学','skbjdm':'SK1','skbj':'','zxs':'64','xf':'4','zhxs':'4','zc':'1-16'}]}"))
                .reply("info", json("{'skrs':'1','ljdmcs':'0','resultSet':[{'xh':'S01','xm':'王同学','xb':'男','xzbjmc':'软件1班','kqycxx':[]}]}"))
                .reply("detail", json("{'resultSet':[]}"));
        JskqActivity screen = open(MockSchool.menu("jsckkq", "教师考勤"));
        click(row((ListView) screen.findViewById(R.id.jskq_kc_banner), 0).findViewById(R.id.jskq_click_area));
        JskqNrActivity students = open(MockSchool.next(screen));
        click(row((ListView) students.findViewById(R.id.jskq_nr_banner), 0));
        JskqDetailActivity detail = open(MockSchool.next(students));
        assertEquals("[SK1]高等数学", text(detail.getWindow().getDecorView(), R.id.jskq_detail_kcmc));
    }

    /** A term list that can't be read leaves the term arrows harmless. */
    @Test
    public void anUnreadableTermListLeavesTheArrowsHarmless() throws Exception {
        MockSchool school = MockSchool.teacher().reply("xnxq", "{}");
        JskqActivity screen = open(MockSchool.menu("jsckkq", "教师考勤"));
        click(screen.findViewById(R.id.jskq_xnxq_next));
        click(screen.findViewById(R.id.jskq_xnxq_pre));
        assertEquals(false, school.asked("lb"));
    }

    @Test
    public void aCoursesClassesShowItsNameOnceAndOneWithoutClassNameTakesTheCourses() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("xnxq", json("{'xnxq':[{'dm':'20241','mc':'2024秋','dqxq':'1'}]}"));
        school.reply("lb", json("{'resultSet':[{'dm':'K1','mc':'[K1]高等数学','skbjdm':'SK1','skbj':'','zxs':'64','xf':'4','zhxs':'4','zc':'1-16'},"
                + "{'dm':'K1','mc':'[K1]高等数学','skbjdm':'SK2','skbj':'软件2班','zxs':'64','xf':'4','zhxs':'4','zc':'1-16'}]}"));
        JskqActivity screen = open(MockSchool.menu("jsckkq", "教师考勤"));
        ListView list = screen.findViewById(R.id.jskq_kc_banner);
        assertEquals("[SK1]高等数学", text(row(list, 0), R.id.jskq_kclb_bjdm));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.jskq_kclb_kcmc).getVisibility());
    }
}
