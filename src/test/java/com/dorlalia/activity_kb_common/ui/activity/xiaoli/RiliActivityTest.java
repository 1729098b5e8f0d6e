package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;
import java.util.Calendar;

import testing.MockSchool;

/** 校历 (menu xlcx): a term's months with the school's and the user's notes; add, view, edit and delete a note. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class RiliActivityTest {
    private MockSchool school;
    private final Calendar now = Calendar.getInstance();
    private final String today = String.format("%tF", now);

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    /** This month as the server sends it: week rows of seven day numbers, blanks before the 1st. */
    private String detail() {
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int blank = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7, last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        StringBuilder rows = new StringBuilder();
        for (int cell = 0, week = 1; cell < blank + last; week++) {
            rows.append(week > 1 ? "," : "").append("{\"zc\":\"").append(week).append("\",\"rq\":[");
            for (int d = 0; d < 7; d++, cell++) {
                int day = cell - blank + 1;
                rows.append(d > 0 ? "," : "").append('"').append(day >= 1 && day <= last ? String.valueOf(day) : "").append('"');
            }
            rows.append("]}");
        }
        return "{\"bz\":\"本学期第1周开学\",\"xqmb\":[\"一\",\"二\",\"三\",\"四\",\"五\",\"六\",\"日\"],"
                + "\"resultSet\":[{\"ny\":\"" + now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月\",\"data\":[" + rows + "]}],"
                + "\"rbz\":[{\"bzlx\":\"02\",\"rbzdm\":\"R1\",\"rbznr\":\"运动会\",\"ywlxtx\":\"\",\"rbzsj\":[{\"rbzkssj\":\"" + today + "\",\"rbzjssj\":\"" + today + "\"}]}],"
                + "\"yhbz\":[{\"bzlx\":\"01\",\"yhbzdm\":\"Y1\",\"yhbznr\":\"交作业\",\"ywlxtx\":\"1h\",\"yhbzsj\":[{\"yhbzkssj\":\"" + today + " 08:00\",\"yhbzjssj\":\"" + today + " 10:00\"}]}]}";
    }

    private RiliActivity openCalendar() throws Exception {
        school = MockSchool.student().inOrder();
        RiliActivity screen = MockSchool.open(MockSchool.menu("xlcx", "校历"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"2023-2024学年第二学期\"},{\"dm\":\"20230\",\"mc\":\"2023-2024学年第一学期\"}]}");
        school.answer(detail());
        return screen;
    }

    @Test
    public void calendar() throws Exception {
        RiliActivity screen = openCalendar();
        assertEquals("20231", school.sent("oriXlcx", "detail").get("xnxq"));
        assertEquals("2023-2024学年第二学期", screen.tvTitle.getText().toString());
        assertEquals("本学期第1周开学", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
        assertEquals("日", screen.mWeek7.getText().toString());
        // The month, laid out as the list shows it, with its weeks.
        ListView months = screen.findViewById(R.id.id_view);
        months.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 480, 800);
        assertTrue(MockSchool.texts(months).contains("第1周"));
        // Today is chosen: its notes, the school's and the user's, are listed below the month.
        ListView notes = screen.findViewById(R.id.list_bottom);
        assertEquals(2, notes.getAdapter().getCount());
        assertEquals("运动会", ((TextView) MockSchool.row(notes, 0).findViewById(R.id.my_text_nr)).getText().toString());
        assertEquals("开始  08:00\n结束  10:00", ((TextView) MockSchool.row(notes, 1).findViewById(R.id.my_text_sj)).getText().toString());

        // Add a note on the chosen day.
        screen.imgRight.performClick();
        Intent add = MockSchool.next(screen);
        assertEquals(today, add.getStringExtra("date"));
        XlbzzjActivity adding = MockSchool.open(add);
        ((EditText) adding.findViewById(R.id.xlbzzj_edit_bt)).setText("复习");
        adding.findViewById(R.id.xlbzzj_layout_qt).performClick();
        assertEquals(today, ((TextView) adding.findViewById(R.id.xlbzzj_text_ks)).getText().toString());
        adding.imgRight.performClick();
        school.answer("{\"state\":\"1\"}");
        Map<String, String> sent = school.sent("oriXlcx", "add");
        assertEquals("1|01|" + today, sent.get("qt") + "|" + sent.get("bzlx") + "|" + sent.get("kssj"));
        assertTrue(adding.isFinishing());
        // The calendar reloads the term.
        school.answer(detail());
        assertEquals(2, notes.getAdapter().getCount());
    }

    /** A term that does not hold today says so, and the thread that checked it ends. */
    @Test
    public void aTermWithoutTodaySaysSoAndItsCheckEnds() throws Exception {
        school = MockSchool.student().inOrder();
        MockSchool.open(MockSchool.menu("xlcx", "校历"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"2023-2024学年第二学期\"}]}");
        school.answer(detail().replace("\"ny\":\"" + now.get(Calendar.YEAR), "\"ny\":\"" + (now.get(Calendar.YEAR) - 5)));
        MockSchool.until(() -> "今天不在该学年学期中".equals(ShadowToast.getTextOfLatestToast()));
        MockSchool.until(() -> Thread.getAllStackTraces().values().stream().noneMatch(t -> java.util.Arrays.toString(t).contains("xiaoli.RiliActivity$")));
    }

    @Test
    public void aNoteIsShownEditedAndDeleted() throws Exception {
        RiliActivity screen = openCalendar();
        ListView notes = screen.findViewById(R.id.list_bottom);
        MockSchool.row(notes, 1).findViewById(R.id.my_bottom_list_layout).performClick();
        XlbzxqActivity note = MockSchool.open(MockSchool.next(screen));
        assertEquals("交作业", ((TextView) note.findViewById(R.id.xlbz_text_mc)).getText().toString());
        assertEquals("1小时前", ((TextView) note.findViewById(R.id.xlbz_text_tx)).getText().toString());

        note.imgRight.performClick();
        Intent edit = MockSchool.next(note);
        assertEquals("Y1", edit.getStringExtra("bzdm"));
        XlbzbjActivity editing = MockSchool.open(edit);
        assertEquals(today + " 08:00", ((TextView) editing.findViewById(R.id.xlbzbj_text_ks)).getText().toString());
        editing.findViewById(R.id.xlbzbj_text_sc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        school.answer("{\"state\":\"1\"}");
        Map<String, String> sent = school.sent("oriXlcx", "del");
        assertEquals("Y1|01", sent.get("dm") + "|" + sent.get("bzlx"));
        assertTrue(editing.isFinishing());
        assertTrue(note.isFinishing());
    }

    @Test
    public void anEditedNoteRemindsBeforeItsStart() throws Exception {
        RiliActivity screen = openCalendar();
        MockSchool.row((ListView) screen.findViewById(R.id.list_bottom), 1).findViewById(R.id.my_bottom_list_layout).performClick();
        XlbzxqActivity note = MockSchool.open(MockSchool.next(screen));
        note.imgRight.performClick();
        XlbzbjActivity editing = MockSchool.open(MockSchool.next(note));
        editing.imgRight.performClick();
        school.answer("{\"state\":\"1\"}");
        // 交作业 starts at 08:00 and reminds 1小时前.
        assertEquals(today + " 07:00", school.sent("oriXlcx", "add").get("txsj"));
    }

    @Test
    public void aNoteWithoutTextIsNotSent() throws Exception {
        RiliActivity screen = openCalendar();
        screen.imgRight.performClick();
        XlbzzjActivity adding = MockSchool.open(MockSchool.next(screen));
        int before = school.server.getRequestCount();
        adding.imgRight.performClick();
        assertEquals("还有必填项未填写内容", ShadowToast.getTextOfLatestToast());
        MockSchool.settle();
        assertEquals(before, school.server.getRequestCount());
    }
}
