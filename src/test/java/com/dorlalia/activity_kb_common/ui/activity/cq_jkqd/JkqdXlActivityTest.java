package com.dorlalia.activity_kb_common.ui.activity.cq_jkqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.School.click;
import static testing.School.open;
import static testing.School.row;
import static testing.School.text;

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

import testing.School;

/**
 * 健康签到: nothing in the tree opens JkqdXlActivity, so it is opened by its own Intent. Its calendar
 * (rwpz/getRwpzCqRl) leads to JkqdTjActivity, whose form the code builds from its own sample
 * questionnaire (the code names no request for it, and no submit).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class JkqdXlActivityTest {

    @Test
    public void healthCheckinOpensTodaysTaskForm() throws Exception {
        School school = new School().asStudent();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        school.reply("getRwpzCqRl", "{'fwqrq':'" + today + "','timedes':[{'taskid':'H1','des':'健康打卡'}],'resultSet':[{'rq':'" + today
                + "','taskid':'H1','qdzt':'0','cqfs':'0','kssj':'00:00','jssj':'23:59'}]}");
        JkqdXlActivity calendar = open(new Intent(RuntimeEnvironment.getApplication(), JkqdXlActivity.class));
        View task = row((ListView) calendar.findViewById(R.id.cq_list), 0);
        assertEquals("签 到", text(task, R.id.text_button));
        click(task.findViewById(R.id.text_button));
        Intent next = School.next(calendar);
        assertEquals("qd|H1", next.getStringExtra("lx") + "|" + next.getStringExtra("taskid"));
        JkqdTjActivity form = open(next);
        String shown = "";
        for (View v : School.all(form.findViewById(R.id.layout_zdy))) {
            if (v instanceof TextView) shown += ((TextView) v).getText() + "|";
        }
        // The time slot and the text question; choice and number questions use control codes
        // (25, 55, 14) this version's MyCustomizeView does not draw.
        assertTrue(shown, shown.contains("2021-07-08 21:00-21:30") && shown.contains("健康状态3"));
    }
}
