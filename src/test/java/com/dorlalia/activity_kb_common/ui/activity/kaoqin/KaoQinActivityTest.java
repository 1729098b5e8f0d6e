package com.dorlalia.activity_kb_common.ui.activity.kaoqin;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 考勤信息 (kqxx): the month's attendance calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class KaoQinActivityTest {

    /** The calendar cell showing day d. */
    private static View day(GridView grid, String d) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (d.equals(text(cell, R.id.custom_text_view_date_text))) return cell;
        }
        throw new AssertionError("no day " + d);
    }

    @Test
    public void attendanceStuShowsTheMonthsMorningAndAfternoonMarks() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("detail", json("{'resultSet':[{'day':'5','detail':{'zao':'迟到','zaoflag':'1','xiaw':'正常','xiawflag':'0'}}]}"));
        KaoQinActivity screen = open(MockSchool.menu("kqxx", "考勤"));
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), school.sent("detail").get("ny"));
        View fifth = day((GridView) screen.findViewById(R.id.kaoqin_view_calendar_Grid), "5");
        TextView morning = fifth.findViewById(R.id.custom_text_view_zao_text);
        assertEquals("迟到", morning.getText().toString());
        assertEquals(Color.parseColor("#FF0000"), morning.getCurrentTextColor());
        assertEquals("正常", text(fifth, R.id.custom_text_view_xiaw_text));
    }

    @Test
    public void aMonthWithoutRecordsSaysSoAndShowsEmptyDays() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("detail", json("{'resultSet':[]}"));
        KaoQinActivity screen = open(MockSchool.menu("kqxx", "考勤"));
        assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(day((GridView) screen.findViewById(R.id.kaoqin_view_calendar_Grid), "5"), R.id.custom_text_view_zao_text));
    }

    /** The date dialog opens on the month the calendar shows. */
    @Test
    public void theDateDialogOpensOnTheShownMonth() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("detail", json("{'resultSet':[]}"));
        KaoQinActivity screen = open(MockSchool.menu("kqxx", "考勤"));
        screen.findViewById(R.id.kaoqin_view_date_Layout).performClick();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "-" + now.get(Calendar.MONTH),
                dialog.getDatePicker().getYear() + "-" + dialog.getDatePicker().getMonth());
    }
}
