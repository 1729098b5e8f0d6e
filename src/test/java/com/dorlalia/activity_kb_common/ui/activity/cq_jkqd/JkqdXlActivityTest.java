package com.dorlalia.activity_kb_common.ui.activity.cq_jkqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/**
 * 健康签到: nothing in the tree opens JkqdXlActivity, so it is opened by its own Intent. Its calendar
 * (rwpz/getRwpzCqRl) leads to JkqdTjActivity, whose form the code builds from its own sample
 * questionnaire (the code names no request for it, and no submit).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JkqdXlActivityTest {

    @Test
    public void healthCheckinOpensTodaysTaskForm() throws Exception {
        MockSchool school = MockSchool.student();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        school.reply("getRwpzCqRl", json("{'fwqrq':'" + today + "','timedes':[{'taskid':'H1','des':'健康打卡'}],'resultSet':[{'rq':'" + today
                + "','taskid':'H1','qdzt':'0','cqfs':'0','kssj':'00:00','jssj':'23:59'}]}"));
        JkqdXlActivity calendar = open(new Intent(RuntimeEnvironment.getApplication(), JkqdXlActivity.class));
        View task = row((ListView) calendar.findViewById(R.id.cq_list), 0);
        assertEquals("签 到", text(task, R.id.text_button));
        click(task.findViewById(R.id.text_button));
        Intent next = MockSchool.next(calendar);
        assertEquals("qd|H1", next.getStringExtra("lx") + "|" + next.getStringExtra("taskid"));
        JkqdTjActivity form = open(next);
        String shown = "";
        for (View v : MockSchool.all(form.findViewById(R.id.layout_zdy))) {
            if (v instanceof TextView) shown += ((TextView) v).getText() + "|";
        }
        // The time slot and the text question; choice and number questions use control codes
        // (25, 55, 14) this version's MyCustomizeView does not draw.
        assertTrue(shown, shown.contains("2021-07-08 21:00-21:30") && shown.contains("健康状态3"));
    }

    /** Each month's reply is drawn only while its month is shown, and replaces the records. */
    @Test
    public void onlyTheShownMonthsReplyFillsTheCalendar() throws Exception {
        MockSchool school = MockSchool.student().inOrder();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String reply = "{'fwqrq':'" + today + "','timedes':[{'taskid':'H1','des':'%s'}],'resultSet':[{'rq':'%s','taskid':'H1','qdzt':'0','cqfs':'0','kssj':'00:00','jssj':'23:59'}]}";
        JkqdXlActivity calendar = open(new Intent(RuntimeEnvironment.getApplication(), JkqdXlActivity.class));
        school.answer(json(String.format(reply, "健康打卡", today)));
        ListView tasks = calendar.findViewById(R.id.cq_list);
        assertEquals("健康打卡", text(row(tasks, 0), R.id.text_date));
        // 返回今天 tapped twice: the second, same request within a second is not sent, so the one reply counts.
        MockSchool.pastReplyCache();
        click(calendar.findViewById(R.id.text_fhjt));
        click(calendar.findViewById(R.id.text_fhjt));
        school.answer(json(String.format(reply, "晨检", today)));
        assertEquals("晨检", text(row(tasks, 0), R.id.text_date));
        // Next month, then back: the next month's late reply must not clear today's tasks.
        MockSchool.pastReplyCache();
        click(calendar.findViewById(R.id.image_right));
        click(calendar.findViewById(R.id.image_left));
        school.answer(json(String.format(reply, "下月", "2099-01-01")));
        school.answer(json(String.format(reply, "午检", today)));
        assertEquals("午检", text(row(tasks, 0), R.id.text_date));
        school.close();
    }
}
