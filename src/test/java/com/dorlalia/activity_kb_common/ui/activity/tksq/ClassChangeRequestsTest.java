package com.dorlalia.activity_kb_common.ui.activity.tksq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** Course adjustment, make-up and suspension requests (调课/补课/停课申请) of a teacher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ClassChangeRequestsTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    static final String TERMS = "{\"xnxq\":[{\"dm\":\"20232\",\"mc\":\"2023-2024第二学期\"},{\"dm\":\"20241\",\"mc\":\"2024-2025第一学期\",\"dqxq\":\"1\"}]}";
    static final String SUBMITTED = "{\"list\":[{\"sqjlh\":\"s1\",\"yhdm\":\"T01\",\"kcmc\":\"高等数学\",\"skbjdm\":\"(2024-2025-1)-0101-01\",\"tklb\":\"调课\","
            + "\"tkyy1\":\"出差\",\"tkyy2\":\"开会\",\"sqrq\":\"2024-03-01\",\"tkzt\":\"0\",\"ysh\":\"\",\"isty\":\"0\",\"sftk\":\"0\",\"shyj\":\"\"}]}";

    /** Opens the submitted list by its menu; returns its list view. */
    private ListView submitted(String dm, String step, Activity[] screen) throws Exception {
        school = MockSchool.teacher().reply("xnxq", TERMS).reply(step, SUBMITTED);
        screen[0] = MockSchool.open(MockSchool.menu(dm, "申请"));
        assertEquals("2024", school.sent(step).get("xn"));
        assertEquals("1", school.sent(step).get("xq_m"));
        ListView list = screen[0].findViewById(R.id.tksq_list_lb);
        assertEquals(1, MockSchool.count(list));
        return list;
    }

    @Test
    public void courseAdjustListsCancelsAndAppliesThroughTheServersForm() throws Exception {
        Activity[] screen = new Activity[1];
        ListView list = submitted("tksq_v17", "getTksqListYsq", screen);
        View row = MockSchool.row(list, 0);
        assertEquals("[T01]高等数学", ((TextView) row.findViewById(R.id.tksq_text_kc)).getText().toString());
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tksq_text_shzt)).getText().toString());
        assertEquals("出差 开会", ((TextView) row.findViewById(R.id.tksq_text_tkyy)).getText().toString());

        school.reply("getTksqQx", "{\"state\":\"1\"}");
        row.findViewById(R.id.tksq_text_qx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MockSchool.settle();
        assertEquals("s1", school.sent("getTksqQx").get("sqjlh"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        school.reply("getTksqList", "{\"list\":[{\"hidekey\":\"h9\",\"yhdm\":\"T01\",\"kcmc\":\"高等数学\",\"skbjdm\":\"0101\",\"zc\":\"1-16\",\"jc\":\"0K301\",\"xjxl\":\"1-2\",\"jsxm\":\"王老师\"}]}")
                .reply("getTksqInfo", "{\"flag\":\"0\",\"dataset\":[{\"field_ywid\":\"tkyy\",\"field_lable\":\"调课原因\",\"field_ctr\":\"1\",\"field_need\":\"1\",\"field_editflag\":\"1\",\"field_value\":\"\"}]}")
                .reply("getTksqTj", "{\"state\":\"1\"}");
        screen[0].findViewById(R.id.guanzhu).performClick();
        Intent apply = MockSchool.next(screen[0]);
        assertEquals("20241", apply.getStringExtra("xnxq"));
        TksqLbActivity lessons = MockSchool.open(apply);
        View lesson = MockSchool.row((ListView) lessons.findViewById(R.id.tksq_list_lb), 0);
        assertEquals("申请调课", ((TextView) lesson.findViewById(R.id.tksq_text_sq)).getText().toString());
        assertEquals("三[1-2节]", ((TextView) lesson.findViewById(R.id.tksq_text_jc)).getText().toString());
        lesson.findViewById(R.id.tksq_text_sq).performClick();

        TksqActivity form = MockSchool.open(MockSchool.next(lessons));
        assertEquals("h9", school.sent("getTksqInfo").get("hidekey"));
        form.findViewById(R.id.text_tj).performClick();
        assertEquals("调课原因不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("getTksqTj"));

        ((EditText) form.findViewById(R.id.zdy_edit_value)).setText("外出开会");
        MockSchool.settle();
        form.findViewById(R.id.text_tj).performClick();
        MockSchool.settle();
        JSONObject sent = new JSONObject(java.net.URLDecoder.decode(school.sent("getTksqTj").get("dataset"), "UTF-8"));
        assertEquals("外出开会", sent.getJSONObject("dataset").getString("tkyy"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void cancellingTheLastRequestEmptiesTheList() throws Exception {
        cancelTheOnlyRequest("tksq_v17", "getTksqListYsq");
    }

    /** Opens the menu's list of one submitted request, cancels it and expects the list empty. */
    private void cancelTheOnlyRequest(String menu, String step) throws Exception {
        school = MockSchool.teacher().reply("xnxq", TERMS).reply(step, SUBMITTED, "{\"list\":[]}").reply("getTksqQx", "{\"state\":\"1\"}");
        Activity screen = MockSchool.open(MockSchool.menu(menu, "申请"));
        ListView list = screen.findViewById(R.id.tksq_list_lb);
        assertEquals(1, MockSchool.count(list));
        MockSchool.pastReplyCache();
        MockSchool.row(list, 0).findViewById(R.id.tksq_text_qx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MockSchool.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MockSchool.count(list));
    }

    @Test
    public void makeupClassListsTheMakeupRequestsAndOpensTheLessonsToApplyFor() throws Exception {
        Activity[] screen = new Activity[1];
        ListView list = submitted("tksqbk_v17", "getTksqBkYsq", screen);
        assertEquals("补课已申请", ((TextView) screen[0].findViewById(R.id.Titletext)).getText().toString());
        assertEquals("[T01]高等数学", ((TextView) MockSchool.row(list, 0).findViewById(R.id.tksq_text_kc)).getText().toString());
        screen[0].findViewById(R.id.guanzhu).performClick();
        Intent apply = MockSchool.next(screen[0]);
        assertEquals(TksqBkLbActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("20241", apply.getStringExtra("xnxq"));
    }

    @Test
    public void classSuspendListsTheSuspensionRequestsWithTheirReasons() throws Exception {
        Activity[] screen = new Activity[1];
        ListView list = submitted("tksqtink_v17", "getTksqTinkYsq", screen);
        View row = MockSchool.row(list, 0);
        assertEquals("停课原因", ((TextView) row.findViewById(R.id.tksq_title_tkyy)).getText().toString());
        assertEquals("出差 开会", ((TextView) row.findViewById(R.id.tksq_text_tkyy)).getText().toString());
        screen[0].findViewById(R.id.guanzhu).performClick();
        Intent apply = MockSchool.next(screen[0]);
        assertEquals(TksqTkjlLbActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("20241", apply.getStringExtra("xnxq"));
    }

    @Test
    public void cancellingTheLastSuspensionRequestEmptiesTheList() throws Exception {
        cancelTheOnlyRequest("tksqtink_v17", "getTksqTinkYsq");
    }
}
