package com.dorlalia.activity_kb_common.ui.activity.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.dialogMessage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.settings.AccountSecurityActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** Binding a phone from account and security: a first bind, and a rebind after the old number's code is checked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class BindingPhoneTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void bindPhoneSendsTheCodeAndBinds() throws Exception {
        school = MockSchool.student().reply("getPhoneAndMail", "{\"phone\":\"\",\"mail\":\"\",\"mailstate\":\"\"}")
                .reply("hqmmgz", "{\"flag\":\"1\",\"content\":\"绑定后可用手机号登录\"}")
                .reply("obtainPhoneVerification", "{\"state\":\"0\",\"msg\":\"\"}")
                .reply("bindPhoneAndPwd", "{\"state\":\"0\",\"msg\":\"绑定成功\"}");
        AccountSecurityActivity security = MockSchool.open(AccountSecurityActivity.class);
        security.findViewById(R.id.bingding_phone).performClick();
        BindingPhoneStepTwo screen = MockSchool.open(MockSchool.next(security));
        assertEquals("绑定后可用手机号登录", ((TextView) screen.findViewById(R.id.web_hit)).getText().toString());

        screen.findViewById(R.id.general_yzm_tv).performClick();
        assertEquals(screen.getString(R.string.iphone), dialogMessage());
        assertFalse(school.asked("obtainPhoneVerification"));

        TextView phone = screen.findViewById(R.id.gregory_content_tip_text);
        phone.setText("13900001111");
        screen.findViewById(R.id.general_yzm_tv).performClick();
        MockSchool.settle();
        Map<String, String> code = school.sent("obtainPhoneVerification");
        assertEquals("13900001111", code.get("phonenum"));
        assertEquals("10", code.get("yzmlx"));
        assertFalse(phone.isEnabled());

        ((TextView) screen.findViewById(R.id.gregory_yzm_tip_text)).setText("123456");
        screen.findViewById(R.id.binding_next).performClick();
        MockSchool.settle();
        Map<String, String> bind = school.sent("bindPhoneAndPwd");
        assertEquals("13900001111", bind.get("phonenum"));
        assertEquals("123456", bind.get("yzm"));
        assertTrue(screen.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** A bound phone's rebind: the code goes to the stored number (shown masked), and a checked code opens the change step. */
    @Test
    public void rebindChecksTheOldNumbersCode() throws Exception {
        school = MockSchool.student().reply("getPhoneAndMail", "{\"phone\":\"13812345678\",\"mail\":\"\",\"mailstate\":\"\"}")
                .reply("obtainPhoneVerification", "{\"state\":\"0\",\"msg\":\"\"}")
                .reply("yzYzm", "{\"state\":\"1\",\"msg\":\"验证码错误\"}", "{\"state\":\"0\",\"msg\":\"\"}");
        AccountSecurityActivity security = MockSchool.open(AccountSecurityActivity.class);
        security.findViewById(R.id.re_binding).performClick();
        Intent next = MockSchool.next(security);
        assertEquals("13812345678", next.getStringExtra("sjhm"));
        BindPhoneSbActivity screen = MockSchool.open(next);
        assertEquals("138****5678", ((TextView) screen.findViewById(R.id.gregory_content_tip_text)).getText().toString());

        screen.findViewById(R.id.general_yzm_tv).performClick();
        MockSchool.settle();
        assertEquals("13812345678", school.sent("obtainPhoneVerification").get("phonenum"));
        ((TextView) screen.findViewById(R.id.gregory_yzm_tip_text)).setText("000000");
        screen.findViewById(R.id.binding_next).performClick();
        MockSchool.settle();
        assertEquals("验证码错误", dialogMessage());

        ((TextView) screen.findViewById(R.id.gregory_yzm_tip_text)).setText("123456");
        screen.findViewById(R.id.binding_next).performClick();
        MockSchool.settle();
        assertEquals("123456", school.sent("yzYzm").get("yzm"));
        assertEquals("4", school.sent("yzYzm").get("yzmlx"));
        Intent change = MockSchool.next(screen);
        assertEquals("1", change.getStringExtra("cxbd"));
        BindingPhoneStepTwo step = MockSchool.open(change);
        assertEquals("更改", ((TextView) step.findViewById(R.id.binding_next)).getText().toString());
        assertEquals(View.VISIBLE, step.findViewById(R.id.gregory_content_tip_text).getVisibility());
    }
}
