package com.dorlalia.activity_kb_common.ui.activity.xjdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testing.MockSchool;

/** 巡检登记 (xjdj): the lessons to inspect by state, registering one lesson's items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class PatrolRegisterActivityTest {
    private static final String ITEMS = "{'djzt':'0','dftxSet':[{'dftxdm':'01','dftxmc':'优'},{'dftxdm':'02','dftxmc':'良'}],'resultSet':["
            + "{'xjnrdm':'01','xjnrmc':'准时到岗','xjnrbz':'','xjnrjg':'01'},{'xjnrdm':'02','xjnrmc':'教师在岗','xjnrbz':'','xjnrjg':'02'}]}";

    private PatrolRegisterEditActivity openLesson(MockSchool school) throws Exception {
        school.reply("getXjdj_list", json("{'resultSet':[{'kbid':'KB1','kcmc':'高等数学','zymc':'软件工程','bjmc':'软件1班','jc':'1-2','djzt':'0',"
                + "'yxbmc':'计算机学院','rkjsxm':'张老师'}]}"));
        school.reply("getXjdj_nr", json(ITEMS));
        PatrolRegisterActivity screen = open(MockSchool.menu("xjdj", "巡检登记"));
        assertTrue(school.sent.toString().contains("djzt=2"));
        View lesson = row((ListView) screen.findViewById(R.id.rv_content_message), 0);
        assertEquals("软件工程-软件1班", text(lesson, R.id.tv_content_two));
        assertEquals("高等数学(张老师)", text(lesson, R.id.tv_content));
        assertEquals("登记", text(lesson, R.id.button));
        click(lesson.findViewById(R.id.button));
        Intent next = MockSchool.next(screen);
        assertEquals("KB1|1-2|0", next.getStringExtra("Kbid") + "|" + next.getStringExtra("Jc") + "|" + next.getStringExtra("Djzt"));
        PatrolRegisterEditActivity edit = open(next);
        assertEquals("KB1", school.sent("getXjdj_nr").get("kbid"));
        return edit;
    }

    @Test
    public void patrolRegistersALessonsItems() throws Exception {
        MockSchool school = MockSchool.teacher();
        PatrolRegisterEditActivity edit = openLesson(school);
        RecyclerView items = edit.findViewById(R.id.rv_content);
        assertTrue(items.getAdapter().getItemCount() >= 2);
        school.reply("submitXjdj_nr", json("{'result':[{'flag':'1','bz':''}]}"));
        click(edit.rightButton);
        assertEquals("01|01|#02|02|#", school.sent("submitXjdj_nr").get("xjnr"));
        assertEquals(edit.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aRefusedRegistrationShowsTheServersReason() throws Exception {
        MockSchool school = MockSchool.teacher();
        PatrolRegisterEditActivity edit = openLesson(school);
        school.reply("submitXjdj_nr", json("{'result':[{'flag':'0','bz':'已超过登记时间'}]}"));
        click(edit.rightButton);
        assertEquals("已超过登记时间", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** A second search asks the registered lessons (djzt 1) once, with the new words, not again with the old ones. */
    @Test
    public void aNewSearchAsksTheRegisteredLessonsOnlyWithItsWords() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getXjdj_list", json("{'resultSet':[]}"));
        PatrolRegisterActivity screen = open(MockSchool.menu("xjdj", "巡检登记"));
        EditText search = screen.findViewById(R.id.top_search);
        search.setText("软件1班");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MockSchool.settle();
        int before = school.sent.size();
        search.setText("软件2班");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MockSchool.settle();
        List<String> asked = new ArrayList<>();
        for (Map<String, String> p : school.sent.subList(before, school.sent.size())) {
            if ("getXjdj_list".equals(p.get("step")) && "1".equals(p.get("djzt"))) asked.add(p.get("rkjsxm") + "|" + p.get("bjmc"));
        }
        assertEquals(1, asked.size());
        assertTrue(asked.toString(), asked.get(0).contains("软件2班"));
    }
}
