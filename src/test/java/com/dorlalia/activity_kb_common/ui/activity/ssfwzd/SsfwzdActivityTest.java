package com.dorlalia.activity_kb_common.ui.activity.ssfwzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** Confirming a scanned QR login (nothing in the tree opens this screen; opened by its own Intent with the scanned code). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class SsfwzdActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void qrLoginConfirmSendsTheScannedCode() throws Exception {
        school = MockSchool.teacher().reply("Qrcode", "{\"flag\":\"1\"}");
        SsfwzdActivity screen = MockSchool.open(SsfwzdActivity.class, "qrcode", "QR-123", "type", "smdljwxt");
        assertEquals("教学综合管理服务平台登录确认", ((TextView) screen.findViewById(R.id.test_title)).getText().toString());

        screen.findViewById(R.id.btn_qr).performClick();
        MockSchool.settle();
        assertEquals("QR-123", school.sent("Qrcode").get("qrcode"));
        assertEquals("saomadenglu", school.sent("Qrcode").get("action"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** A refusal names the server's reason; an unknown answer counts as an expired code. */
    @Test
    public void aRefusedOrExpiredCodeIsShown() throws Exception {
        school = MockSchool.teacher().reply("Qrcode", "{\"flag\":\"0\",\"bz\":\"：终端已离线\"}", "{}");
        SsfwzdActivity screen = MockSchool.open(SsfwzdActivity.class, "qrcode", "QR-1", "type", "other");
        assertEquals("登录确认", ((TextView) screen.findViewById(R.id.test_title)).getText().toString());
        screen.findViewById(R.id.btn_qr).performClick();
        MockSchool.settle();
        assertEquals("登录失败：终端已离线", ShadowToast.getTextOfLatestToast());

        screen = MockSchool.open(SsfwzdActivity.class, "qrcode", "QR-2", "type", "other");
        screen.findViewById(R.id.btn_qr).performClick();
        MockSchool.settle();
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
    }
}
