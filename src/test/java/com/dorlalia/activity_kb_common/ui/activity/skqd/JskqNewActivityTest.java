package com.dorlalia.activity_kb_common.ui.activity.skqd;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jskq.JskqNrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 学生考勤信息 (jsckkqzs): courses by term, stepping terms, a class's attendance. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JskqNewActivityTest {

    @Test
    public void attendanceTeaNewStepsTermsAndOpensAClass() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("xnxq", json("{'xnxq':[{'dm':'20232','mc':'2024春','dqxq':'1'},{'dm':'20241','mc':'2024秋','dqxq':'0'}]}"));
        school.reply("lb", json("{'resultSet':[{'dm':'K1','mc':'[K1]高等数学','skbjdm':'SK1','skbj':'软件1班','zxs':'64','xf':'4','zhxs':'4','zc':'1-16'}]}"));
        JskqNewActivity screen = open(MockSchool.menu("jsckkqzs", "学生考勤信息"));
        assertEquals("学生考勤信息", screen.tvTitle.getText().toString());
        assertEquals("2024春", text(screen.getWindow().getDecorView(), R.id.jskq_xnxq_text));
        assertEquals("20232", school.sent("lb").get("xnxq"));
        click(screen.findViewById(R.id.jskq_xnxq_next));
        assertEquals("2024秋", text(screen.getWindow().getDecorView(), R.id.jskq_xnxq_text));
        assertEquals("20241", school.sent("lb").get("xnxq"));
        click(screen.findViewById(R.id.jskq_xnxq_next));
        assertEquals(screen.getString(R.string.mygdsjl), ShadowToast.getTextOfLatestToast());

        View course = row((ListView) screen.findViewById(R.id.jskq_kc_banner), 0);
        click(course.findViewById(R.id.jskq_click_area));
        Intent next = MockSchool.next(screen);
        assertEquals(JskqNrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20241|K1|SK1", next.getStringExtra("xnxqDm") + "|" + next.getStringExtra("kcdm") + "|" + next.getStringExtra("skbjdm"));
    }

    @Test
    public void aTermWhoseCourseReplyHasNoListKeepsNoCourseOfTheTermBefore() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("xnxq", json("{'xnxq':[{'dm':'20232','mc':'2024春','dqxq':'1'},{'dm':'20241','mc':'2024秋','dqxq':'0'}]}"));
        school.reply("lb", json("{'resultSet':[{'dm':'K1','mc':'[K1]高等数学','skbjdm':'SK1','skbj':'软件1班'}]}"), "{}");
        JskqNewActivity screen = open(MockSchool.menu("jsckkqzs", "学生考勤信息"));
        click(screen.findViewById(R.id.jskq_xnxq_next));
        assertEquals("20241", school.sent("lb").get("xnxq"));
        assertEquals(0, MockSchool.count((ListView) screen.findViewById(R.id.jskq_kc_banner)));
    }
}
