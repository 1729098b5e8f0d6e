package com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.dialogMessage;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 申请转专业 (menu sqzzy_hd): term, majors open for transfer, my application, cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZzyListActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void majorTransferAndCancelMyApplication() throws Exception {
        school = MockSchool.student().inOrder();
        Activity list = MockSchool.open(MockSchool.menu("sqzzy_hd", "申请转专业"));
        String terms = "\"resultset\":[{\"xnxq\":\"20241\",\"xnxqmc\":\"2024-2025学年第一学期\",\"zt\":\"1\",\"sqkssj\":\"2024-09-01\",\"sqjssj\":\"2024-09-30\"}]";
        school.answer("{" + terms + "}");
        list.findViewById(R.id.jiansuo).performClick();
        assertEquals("请选择学年学期", dialogMessage());

        list.findViewById(R.id.yx_lay).performClick();
        MockSchool.pickFilter(list, 0);
        assertEquals("2024-2025学年第一学期", text(list, R.id.nr_xq));
        list.findViewById(R.id.jiansuo).performClick();
        String application = "\"zt\":\"1\",\"nzcinfo\":{\"yxbmc\":\"计算机学院\",\"zymc\":\"软件工程\",\"nj\":\"2023\"},"
                + "\"nzrinfo\":{\"yxbmc\":\"数学学院\",\"zymc\":\"统计学\",\"nj\":\"2023\",\"sqztmc\":\"未审核\",\"zyfxdm\":\"\"}";
        school.answer("{" + application + ",\"resultset\":[{\"yxbmc\":\"数学学院\",\"zymc\":\"统计学\",\"nj\":\"2023\",\"zyfxdm\":\"\"}]}");
        assertEquals("20241", school.sent("oriHd_zzy", "getZyy_list_hd").get("xnxq"));
        View applied = row(list, R.id.list, 0);
        assertEquals("未审核", text(applied, R.id.nr_sqzt));

        applied.findViewById(R.id.sq).performClick();
        Intent mineIntent = MockSchool.next(list);
        assertEquals("20241", mineIntent.getStringExtra("xnxq"));
        Activity mine = MockSchool.open(mineIntent);
        // Its term list and the application go out together: one reply serves both.
        school.answerAll("{" + application + "," + terms + "}");
        assertEquals("统计学专业  2023级", text(mine, R.id.nr_nzhzynj));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.r_qx).getVisibility());
        mine.findViewById(R.id.qx).performClick();
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.answer("{\"flag\":\"1\",\"msg\":\"\"}");
        assertEquals("20241", school.sent("oriHd_zzy", "getZyy_qxsq_hd").get("xnxq"));
        assertEquals("您已成功取消申请！", dialogMessage());
    }

    @Test
    public void applyForAnOpenMajor() throws Exception {
        school = MockSchool.student().inOrder();
        Activity list = MockSchool.open(MockSchool.menu("sqzzy_hd", "申请转专业"));
        school.answer("{\"resultset\":[{\"xnxq\":\"20241\",\"xnxqmc\":\"2024-2025学年第一学期\",\"zt\":\"1\",\"sqkssj\":\"2024-09-01\",\"sqjssj\":\"2024-09-30\"}]}");
        list.findViewById(R.id.yx_lay).performClick();
        MockSchool.pickFilter(list, 0);
        list.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"zt\":\"0\",\"nzcinfo\":{\"yxbmc\":\"计算机学院\",\"zymc\":\"软件工程\",\"nj\":\"2023\"},"
                + "\"resultset\":[{\"yxbdm\":\"06\",\"yxbmc\":\"数学学院\",\"zydm\":\"0602\",\"zymc\":\"统计学\",\"nj\":\"2023\",\"bjdm\":\"B1\",\"zyfxdm\":\"\"}]}");
        row(list, R.id.list, 0).findViewById(R.id.sq).performClick();
        QrZzyListActivity confirm = MockSchool.open(MockSchool.next(list));
        assertEquals("申请学年：2024-2025学年第一学期", text(confirm, R.id.info_list_head));
        assertEquals("转入专业：统计学", text(row(confirm, R.id.info_list_view, 1), android.R.id.text1));

        confirm.findViewById(R.id.info_list_button).performClick();
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.answer("{\"flag\":\"1\",\"msg\":\"\"}");
        Map<String, String> sent = school.sent("oriHd_zzy", "getZyy_tjsq_hd");
        assertEquals("20241|06|0602|B1", sent.get("xnxq") + "|" + sent.get("yxbdm") + "|" + sent.get("zydm") + "|" + sent.get("bjdm"));
        assertEquals("您已成功提交申请！", dialogMessage());
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        org.junit.Assert.assertTrue(confirm.isFinishing());
    }

    @Test
    public void aLaterRowDrawnInTheApprovedFirstRowsViewShowsItsButton() throws Exception {
        school = MockSchool.student().inOrder();
        ZzyListActivity list = MockSchool.open(MockSchool.menu("sqzzy_hd", "申请转专业"));
        school.answer("{\"resultset\":[{\"xnxq\":\"20241\",\"xnxqmc\":\"2024-2025学年第一学期\",\"zt\":\"1\",\"sqkssj\":\"2024-09-01\",\"sqjssj\":\"2024-09-30\"}]}");
        list.findViewById(R.id.yx_lay).performClick();
        MockSchool.pickFilter(list, 0);
        list.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"zt\":\"2\",\"nzrinfo\":{\"zyfxdm\":\"\"},\"resultset\":[{\"yxbmc\":\"数学学院\",\"zymc\":\"统计学\",\"nj\":\"2023\",\"zyfxdm\":\"\"},"
                + "{\"yxbmc\":\"数学学院\",\"zymc\":\"数学\",\"nj\":\"2023\",\"zyfxdm\":\"\"}]}");
        android.widget.AdapterView<?> majors = list.findViewById(R.id.list);
        View approved = row(majors, 0);
        assertEquals(View.GONE, approved.findViewById(R.id.sq).getVisibility());
        // Scrolling hands the first row's view to a later row.
        View later = MockSchool.adapter(majors).getView(1, approved, majors);
        assertEquals(View.VISIBLE, later.findViewById(R.id.sq).getVisibility());
    }

    @Test
    public void anEmptyNextPageKeepsTheListWithoutANoDataDialog() throws Exception {
        school = MockSchool.student().inOrder();
        ZzyListActivity list = MockSchool.open(MockSchool.menu("sqzzy_hd", "申请转专业"));
        school.answer("{\"resultset\":[{\"xnxq\":\"20241\",\"xnxqmc\":\"2024-2025学年第一学期\",\"zt\":\"1\",\"sqkssj\":\"2024-09-01\",\"sqjssj\":\"2024-09-30\"}]}");
        list.findViewById(R.id.yx_lay).performClick();
        MockSchool.pickFilter(list, 0);
        list.findViewById(R.id.jiansuo).performClick();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"yxbmc\":\"数学学院\",\"zymc\":\"专业").append(i).append("\",\"nj\":\"2024\",\"zyfxdm\":\"\"}");
        }
        school.answer("{\"zt\":\"0\",\"resultset\":[" + rows + "]}");
        com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView majors = list.findViewById(R.id.list);
        majors.loadNextPage();
        list.onLoadMore();
        school.answer("{\"zt\":\"0\",\"resultset\":[]}");
        assertEquals("2", school.sent("oriHd_zzy", "getZyy_list_hd").get("page"));
        assertEquals(10, MockSchool.count(majors));
        assertEquals(null, dialogMessage());
    }
}
