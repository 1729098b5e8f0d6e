package com.dorlalia.activity_kb_common.ui.activity.qrxyjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.text;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 确认学业进程 (menu qrxyjc): the term's progress, confirmed once; the menu's notice (业务须知), agreed once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class YqrxyjcActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void studentConfirmsTheTermsProgress() throws Exception {
        String progress = "{\"xnxqdm\":\"20241\",\"xnxqmc\":\"2024-2025学年第一学期\",\"kssj\":\"2024-09-01\",\"jssj\":\"2025-01-10\",\"djflag\":\"0\","
                + "\"kcSet\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\"}]}";
        school = MockSchool.student().reply("getXyjclb", progress, progress.replace("\"djflag\":\"0\"", "\"djflag\":\"1\""))
                .reply("qrXyjc", "{\"flag\":\"1\",\"msg\":\"\"}");
        YqrxyjcActivity screen = MockSchool.open(MockSchool.menu("qrxyjc", "确认学业进程"));
        assertEquals("stu1", school.sent("qrxyjc", "getXyjclb").get("xh"));
        assertEquals("2024-2025学年第一学期\n2024-09-01 至 2025-01-10", text(screen, R.id.info_list_head));
        assertEquals("高等数学（K1）", text(MockSchool.row(screen, R.id.info_list_view, 0), android.R.id.text1));

        MockSchool.click(screen.findViewById(R.id.info_list_button));
        assertEquals("20241", school.sent("qrxyjc", "qrXyjc").get("xnxq"));
        // Asked again: now confirmed, nothing more to confirm.
        assertEquals("2024-2025学年第一学期\n2024-09-01 至 2025-01-10（已确认）", text(screen, R.id.info_list_head));
        assertEquals(View.GONE, screen.findViewById(R.id.info_list_button).getVisibility());
    }

    @Test
    public void theMenusNoticeIsAgreedToOnceBeforeItsScreen() throws Exception {
        school = MockSchool.student().reply("info", "{\"ywxz\":[{\"fwdm\":\"qrxyjc\",\"fwmc\":\"确认学业进程\",\"xznr\":\"请核对修读课程\","
                + "\"zt\":\"0\",\"xsfs\":\"0\",\"djssc\":\"0\",\"type\":\"0\"}]}");
        MockSchool.open(MockSchool.menu("qrxyjc", "确认学业进程"));
        assertEquals("oriYwxz", school.sent("info").get("action"));
        Dialog notice = MockSchool.dialogWith(R.id.guid_ywxz_nr);
        assertEquals("确认学业进程|请核对修读课程", text(notice.getWindow().getDecorView(), R.id.guid_ywxz_title) + "|"
                + text(notice.getWindow().getDecorView(), R.id.guid_ywxz_nr));
        // 继续 goes on only once 我已阅读 is ticked.
        MockSchool.click(notice.findViewById(R.id.guid_ywxz_wzdl));
        assertTrue(notice.isShowing());
        MockSchool.click(notice.findViewById(R.id.guid_ywxz_check_layout));
        MockSchool.click(notice.findViewById(R.id.guid_ywxz_wzdl));
        assertFalse(notice.isShowing());

        // Agreed: the menu opens straight to its screen from now on.
        MockSchool.open(MockSchool.menu("qrxyjc", "确认学业进程"));
        assertEquals("no second notice", notice, MockSchool.dialogWith(R.id.guid_ywxz_nr));
    }
}
