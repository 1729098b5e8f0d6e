package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.dialogMessage;
import static testing.MockSchool.text;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JcxxBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.google.gson.Gson;
import testing.MockSchool;

/** 教室预约 (menu jsyysq): the booking form, the free rooms of a time, the submit, my applications, cancel and detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JsjysqdActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String TERMS = "{\"xnxq\":[{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"},{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}";

    private JsjysqdActivity openForm() throws Exception {
        return openForm(TERMS);
    }

    private JsjysqdActivity openForm(String terms) throws Exception {
        return openForm(7, 2, terms);
    }

    /** Opens the form and answers the first n requests of its loading chain in turn, request at with reply. */
    private JsjysqdActivity openForm(int n, int at, String reply) throws Exception {
        school = MockSchool.teacher().inOrder();
        JsjysqdActivity form = MockSchool.open(MockSchool.menu("jsyysq", "教室预约"));
        String[] replies = {"{\"xm\":\"王老师\",\"lxrdh\":\"0731-1\"}", "{\"bm\":\"[01]信息学院\"}", TERMS,
                "{\"jbr\":\"王老师\",\"jybm\":[{\"dm\":\"01\",\"mc\":\"信息学院\"}],\"hdlx\":[{\"dm\":\"2\",\"mc\":\"讲座\"}],"
                + "\"jslx\":[{\"dm\":\"1\",\"mc\":\"多媒体教室\"}],\"zc\":[{\"dm\":\"3\",\"mc\":\"第3周\"}]}",
                "{\"SUCCESS\":\"true\",\"DATA\":[{\"jyxz\":\"按时归还\",\"jyxzValue\":\"1\"},{\"jyxz\":\"爱护设备\",\"jyxzValue\":\"2\"}]}",
                "{\"phone\":\"13800000000\"}", "{\"DATA\":[{\"sxsb\":\"投影\",\"sxsbValue\":\"tv\"}]}"};
        replies[at] = reply;
        for (int i = 0; i < n; i++) school.answer(replies[i]);
        return form;
    }

    @Test
    public void roomBooking() throws Exception {
        JsjysqdActivity form = openForm();
        Map<String, String> sent;
        assertEquals("王老师", text(form, R.id.nr_jbr));
        assertEquals("第二学期", text(form, R.id.nr_xnxq));
        assertEquals("[01]信息学院", text(form, R.id.nr_jybm));
        assertEquals("  1. 按时归还\n  2. 爱护设备", text(form, R.id.nr_jyxz));
        assertEquals("13800000000", text(form, R.id.nr_jbrdh));

        form.findViewById(R.id.hdlx_lay).performClick();
        MockSchool.pickFilter(form, 0);
        assertEquals("讲座", text(form, R.id.nr_hdlx));
        // The name is typed in the input pop-up its row opens.
        form.findViewById(R.id.nr_hdmc).performClick();
        ((TextView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.edit_comment)).setText("读书会");
        MockSchool.inPopup(R.id.send_comment);
        ((TextView) form.findViewById(R.id.nr_hdnr)).setText("分享");
        ((TextView) form.findViewById(R.id.min_hdrs)).setText("10");
        ((TextView) form.findViewById(R.id.max_hdrs)).setText("50");

        // The time: a week and a weekday, then one of that day's periods.
        form.findViewById(R.id.nr_hdsj_xz).performClick();
        HdsjActivity time = MockSchool.open(MockSchool.next(form));
        time.findViewById(R.id.zc_lay).performClick();
        MockSchool.pickFilter(time, 0);
        time.findViewById(R.id.xq_lay).performClick();
        MockSchool.pickFilter(time, 1);
        school.answer("{\"list\":[{\"zcDm\":\"3\",\"xqDm\":\"2\",\"jcDm\":\"1-2\",\"info\":\"第1-2节\",\"skjc\":\"20102\"}]}");
        sent = school.sent("oriJsjy", "qryJcxxL_xq");
        assertEquals("2023|1|3|2", sent.get("xn") + "|" + sent.get("xqId") + "|" + sent.get("zcDm") + "|" + sent.get("xqDm"));
        androidx.recyclerview.widget.RecyclerView slots = time.findViewById(R.id.hdsj_list);
        slots.measure(0, 0);
        slots.layout(0, 0, 600, 600);
        MockSchool.tap(time, "第1-2节");
        time.findViewById(R.id.qd).performClick();
        assertTrue(time.isFinishing());
        assertEquals("第3周 星期二 第1-2节", text(form, R.id.nr_hdsj));

        // The free rooms of that time, in a chosen campus.
        form.findViewById(R.id.nr_hddd_xz).performClick();
        Intent place = MockSchool.next(form);
        assertEquals("10", place.getStringExtra("rl1"));
        HdddActivity rooms = MockSchool.open(place);
        school.answer("{\"SUCCESS\":\"true\",\"DATA\":[{\"zoneId\":\"Z1\",\"zoneName\":\"东校区\",\"buildings\":[{\"buildingId\":\"B1\",\"buildingName\":\"一号楼\"}]}]}");
        rooms.findViewById(R.id.xq_lay).performClick();
        MockSchool.pickFilter(rooms, 0);
        assertEquals("东校区", text(rooms, R.id.nr_xq));
        rooms.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"SUCCESS\":\"true\",\"DATA\":[{\"jsm\":\"R101\",\"jsmValue\":\"一号楼101\",\"rl\":\"60\",\"zoneName\":\"东校区\",\"buildingName\":\"一号楼\",\"jslx\":\"多媒体教室\"}]}");
        sent = school.sent("oriJsjy", "qryFreeClassRoomL_xq");
        assertEquals("Z1|3|2|10-50", sent.get("schoolZoneId") + "|" + sent.get("zcDm") + "|" + sent.get("xqDm") + "|" + sent.get("rlfw"));
        ListView found = rooms.findViewById(R.id.list_kc);
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("一号楼101", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.check).performClick();
        rooms.findViewById(R.id.qd).performClick();
        assertTrue(rooms.isFinishing());
        assertEquals("一号楼101(60)", text(form, R.id.nr_hddd_ed));

        form.findViewById(R.id.tj).performClick();
        school.answer("{\"SUCCESS\":\"true\",\"MSG\":\"\"}");
        String made = school.sent("oriJsjy", "createClassRoomApply_xq").get("data");
        assertTrue(made, made.contains("\"xn\":\"2023\",\"xqId\":\"1\",\"jsm\":\"R101\",\"bm\":\"01\",\"hdlx\":\"2\"")
                && made.contains("\"rs1\":\"10-50\"") && made.contains("\"stimezc\":\"3\",\"xingqi\":\"2\",\"jcinfo\":\"1-2\""));
        Intent mine = MockSchool.next(form);
        assertEquals(WdsqActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("20231", mine.getStringExtra("xnxqdm"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void moreFreeRoomsAskTheNextPage() throws Exception {
        school = MockSchool.teacher().inOrder();
        HdddActivity rooms = MockSchool.open(new Intent(RuntimeEnvironment.getApplication(), HdddActivity.class).putExtra("xnxqdm", "20231")
                .putExtra("jcxxBean", new Gson().fromJson("{\"zcDm\":\"3\",\"xqDm\":\"2\",\"jcDm\":\"1-2\"}", JcxxBean.ListBean.class)));
        school.answer("{\"DATA\":[{\"zoneId\":\"Z1\",\"zoneName\":\"东校区\",\"buildings\":[]}]}");
        rooms.findViewById(R.id.xq_lay).performClick();
        MockSchool.pickFilter(rooms, 0);
        rooms.findViewById(R.id.jiansuo).performClick();
        StringBuilder full = new StringBuilder("{\"DATA\":[{\"jsm\":\"R0\"}");
        for (int i = 1; i < 200; i++) full.append(",{\"jsm\":\"R" + i + "\"}");
        school.answer(full + "]}");
        Map<String, String> sent = school.sent("oriJsjy", "qryFreeClassRoomL_xq");
        assertEquals("1|200", sent.get("page") + "|" + sent.get("pagenum"));
        // Pulled to the end, the list counts up its page and asks for more.
        NewsReflshListView found = rooms.findViewById(R.id.list_kc);
        found.loadNextPage();
        rooms.onLoadMore();
        school.answer("{\"DATA\":[{\"jsm\":\"R200\"}]}");
        assertEquals("2", school.sent("oriJsjy", "qryFreeClassRoomL_xq").get("page"));
        assertEquals(201, MockSchool.count(found));
        // 检索 again starts over at page 1, its rows in place of those shown.
        rooms.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"DATA\":[{\"jsm\":\"R0\"}]}");
        assertEquals("1", school.sent("oriJsjy", "qryFreeClassRoomL_xq").get("page"));
        assertEquals(1, MockSchool.count(found));
    }

    @Test
    public void aFormWithoutAnActivityTypeIsNotSent() throws Exception {
        JsjysqdActivity form = openForm();
        int before = school.server.getRequestCount();
        form.findViewById(R.id.tj).performClick();
        assertEquals("请选择活动类型", dialogMessage());
        // Nor can a place be chosen before a time.
        form.findViewById(R.id.nr_hddd_xz).performClick();
        assertEquals("请先选择活动时间", dialogMessage());
        assertEquals(before, school.server.getRequestCount());
    }

    /** With no term flagged current and none picked, the form asks for one. */
    @Test
    public void aFormWithoutATermIsNotSent() throws Exception {
        JsjysqdActivity form = openForm("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"0\"}]}");
        form.findViewById(R.id.tj).performClick();
        assertEquals("请选择学年学期", dialogMessage());
        // Nor can a time be chosen before a term.
        form.findViewById(R.id.nr_hdsj_xz).performClick();
        assertEquals("请先选择学年学期", dialogMessage());
    }

    /** A phone reply without a number keeps the one shown, and the equipment still loads. */
    @Test
    public void aPhoneReplyWithoutANumberStillLoadsTheEquipment() throws Exception {
        JsjysqdActivity form = openForm(7, 5, "{\"mail\":\"\"}");
        assertEquals("0731-1", text(form, R.id.nr_jbrdh));
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.checkbox_lay1)).getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A failed phone request is reported, and the equipment still loads. */
    @Test
    public void aFailedPhoneRequestIsReportedAndTheEquipmentStillLoads() throws Exception {
        JsjysqdActivity form = openForm(7, 5, "");
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.checkbox_lay1)).getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A failed request early in the chain (here the terms) is reported and ends the loading dialog. */
    @Test
    public void aFailedTermRequestEndsTheLoading() throws Exception {
        openForm(3, 2, "");
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A sixth piece of equipment can be tapped on its row. */
    @Test
    public void aSixthPieceOfEquipmentCanBeTapped() throws Exception {
        JsjysqdActivity form = openForm(7, 6, "{\"DATA\":[{\"sxsb\":\"投影\"},{\"sxsb\":\"音响\"},{\"sxsb\":\"话筒\"},{\"sxsb\":\"电脑\"},"
                + "{\"sxsb\":\"白板\"},{\"sxsb\":\"空调\"}]}");
        ((ViewGroup) form.findViewById(R.id.checkbox_lay1)).getChildAt(5).performClick();
        assertEquals(6, ((ViewGroup) form.findViewById(R.id.checkbox_lay1)).getChildCount());
    }

    @Test
    public void myApplicationsCancelAndDetail() throws Exception {
        JsjysqdActivity form = openForm();
        form.followText.performClick();
        WdsqActivity mine = MockSchool.open(MockSchool.next(form));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}");
        String row = "{\"rid\":\"A1\",\"hdbt\":\"读书会\",\"sqsj\":\"2024-03-01\",\"stimezc\":\"3\",\"xingqi\":\"2\",\"jcinfo\":\"1-2\",\"jsmValue\":\"一号楼101\","
                + "\"sh_memo\":\"\",\"shFlag\":\"0\",\"shFlagValue\":\"待审核\",\"bmmc\":\"信息学院\",\"hdlxmc\":\"讲座\",\"hdnr\":\"分享\",\"rs1\":\"10-50\",\"lxr\":\"王老师\",\"lxfs\":\"138\",\"sxsbValue\":\"\"}";
        school.answer("{\"SUCCESS\":\"true\",\"DATA\":[" + row + "]}");
        assertEquals("20231", school.sent("oriJsjy", "qryClassRoomApplyL_xq").get("xnxq"));
        ListView list = mine.findViewById(R.id.list_kc);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("第3周 星期二 第1-2节", ((TextView) first.findViewById(R.id.nr_hdsj)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.button_qxsq).getVisibility());

        first.findViewById(R.id.item).performClick();
        JssqDetailsActivity detail = MockSchool.open(MockSchool.next(mine));
        assertEquals("第二学期", text(detail, R.id.nr_xnxq));

        first.findViewById(R.id.button_qxsq).performClick();
        QxjyActivity cancel = MockSchool.open(MockSchool.next(mine));
        assertEquals("读书会", text(cancel, R.id.nr_hdmc));
        ((TextView) cancel.findViewById(R.id.nr_qxyy)).setText("改期");
        cancel.findViewById(R.id.tj).performClick();
        school.answer("{\"flag\":\"1\",\"msg\":\"\"}");
        assertEquals("A1", school.sent("oriJsjy", "checkClassRoomApply_cancel").get("rsId"));
        assertTrue(cancel.isFinishing());
        // The list is asked again.
        school.answer("{\"SUCCESS\":\"true\",\"DATA\":[" + row.replace("\"shFlag\":\"0\"", "\"shFlag\":\"3\"") + "]}");
        first = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, first.findViewById(R.id.button_qxsq).getVisibility());
    }

    @Test
    public void myApplicationsSearchedAgainShowOnlyTheNewRows() throws Exception {
        JsjysqdActivity form = openForm();
        form.followText.performClick();
        WdsqActivity mine = MockSchool.open(MockSchool.next(form));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}");
        String rows = "{\"SUCCESS\":\"true\",\"DATA\":[{\"rid\":\"A1\",\"hdbt\":\"读书会\",\"sqsj\":\"2024-03-01\",\"stimezc\":\"3\",\"xingqi\":\"2\",\"jcinfo\":\"1-2\","
                + "\"jsmValue\":\"一号楼101\",\"sh_memo\":\"\",\"shFlag\":\"0\",\"shFlagValue\":\"待审核\",\"bmmc\":\"信息学院\",\"hdlxmc\":\"讲座\",\"hdnr\":\"分享\",\"rs1\":\"10-50\",\"lxr\":\"王老师\",\"lxfs\":\"138\",\"sxsbValue\":\"\"}]}";
        school.answer(rows);
        // 查询 with a name asks page 1 again: its rows replace those shown.
        ((TextView) mine.findViewById(R.id.nr_hdmc)).setText("读书会");
        mine.findViewById(R.id.tj).performClick();
        school.answer(rows);
        assertEquals(1, MockSchool.count((ListView) mine.findViewById(R.id.list_kc)));
    }
}
