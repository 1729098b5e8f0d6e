package com.dorlalia.activity_kb_common.ui.activity.jxrzdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.activity.JxrzActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.activity.MakeJxrzActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** The teaching log demo (教学日志): a list from the screen's own sample data, and its add/edit form (no server). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JxrzActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void teachingLogDemoListsItsSampleEntriesAndOpensTheForm() throws Exception {
        school = MockSchool.teacher();
        JxrzActivity screen = MockSchool.open(MockSchool.menu("jxrzmk", "教学日志"));
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(3, MockSchool.count(list));
        assertEquals("记录时间：2019-08-16 14:41", ((TextView) MockSchool.row(list, 0).findViewById(R.id.time1)).getText().toString());

        MockSchool.row(list, 1).findViewById(R.id.button).performClick();
        Intent edit = MockSchool.next(screen);
        assertEquals("张三", edit.getStringExtra("kcname"));
        MakeJxrzActivity form = MockSchool.open(edit);
        assertEquals("修改教学日志", ((TextView) form.findViewById(R.id.Titletext)).getText().toString());
        assertEquals("来来来 多媒体电脑 来来来", ((TextView) form.findViewById(R.id.ggsmnr)).getText().toString());

        MockSchool.settle();
        screen.findViewById(R.id.guanzhu).performClick();
        MakeJxrzActivity add = MockSchool.open(MockSchool.next(screen));
        assertEquals("新增教学日志", ((TextView) add.findViewById(R.id.Titletext)).getText().toString());
        // The form preselects the sample's first course and period, so confirming closes it.
        add.findViewById(R.id.queding_button).performClick();
        assertTrue(add.isFinishing());
    }
}
