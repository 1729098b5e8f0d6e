package com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 申请转专业 (menu sqzzy_hd): term, majors open for transfer, my application, cancel. */
@RunWith(RobolectricTestRunner.class)
public class ZzyListActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String dialogMessage() {
        return text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message);
    }

    @Test
    public void majorTransferAndCancelMyApplication() throws Exception {
        school = SchoolServer.as("STU");
        Activity list = SchoolServer.open(SchoolServer.menu("sqzzy_hd", "申请转专业"));
        String terms = "\"resultset\":[{\"xnxq\":\"20241\",\"xnxqmc\":\"2024-2025学年第一学期\",\"zt\":\"1\",\"sqkssj\":\"2024-09-01\",\"sqjssj\":\"2024-09-30\"}]";
        school.reply("{" + terms + "}");
        list.findViewById(R.id.jiansuo).performClick();
        assertEquals("请选择学年学期", dialogMessage());

        list.findViewById(R.id.yx_lay).performClick();
        row(list, R.id.thsmnr, 0).findViewById(R.id.nr_item).performClick();
        assertEquals("2024-2025学年第一学期", text(list, R.id.nr_xq));
        list.findViewById(R.id.jiansuo).performClick();
        String application = "\"zt\":\"1\",\"nzcinfo\":{\"yxbmc\":\"计算机学院\",\"zymc\":\"软件工程\",\"nj\":\"2023\"},"
                + "\"nzrinfo\":{\"yxbmc\":\"数学学院\",\"zymc\":\"统计学\",\"nj\":\"2023\",\"sqztmc\":\"未审核\",\"zyfxdm\":\"\"}";
        school.reply("{" + application + ",\"resultset\":[{\"yxbmc\":\"数学学院\",\"zymc\":\"统计学\",\"nj\":\"2023\",\"zyfxdm\":\"\"}]}");
        assertTrue(SchoolServer.sent("oriHd_zzy", "getZyy_list_hd").contains("xnxq=20241"));
        View applied = row(list, R.id.list, 0);
        assertEquals("未审核", text(applied, R.id.nr_sqzt));

        applied.findViewById(R.id.sq).performClick();
        Intent mineIntent = SchoolServer.next(list);
        assertEquals("20241", mineIntent.getStringExtra("xnxq"));
        Activity mine = SchoolServer.open(mineIntent);
        // Its term list and the application go out together: one reply serves both.
        school.replyAll("{" + application + "," + terms + "}");
        assertEquals("统计学专业  2023级", text(mine, R.id.nr_nzhzynj));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.r_qx).getVisibility());
        mine.findViewById(R.id.qx).performClick();
        SchoolServer.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.reply("{\"flag\":\"1\",\"msg\":\"\"}");
        assertTrue(SchoolServer.sent("oriHd_zzy", "getZyy_qxsq_hd").contains("xnxq=20241"));
        assertEquals("您已成功取消申请！", dialogMessage());
    }
}
