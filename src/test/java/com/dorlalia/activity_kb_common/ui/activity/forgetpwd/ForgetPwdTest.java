package com.dorlalia.activity_kb_common.ui.activity.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.dialogMessage;

import android.widget.TextView;

import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import testing.MockSchool;

/** The forgetpwd module: a forgotten password reset by phone code (from the login screen), and binding the school account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ForgetPwdTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    /** The login screen's 忘记密码 asks whether the school allows it, then the reset: identity, account, phone code, new password. */
    @Test
    public void forgetPwdResetsByPhoneCode() throws Exception {
        school = MockSchool.student().reply("control", "{\"state\":\"0\",\"msg\":\"\"}")
                .reply("hqmmgz", "{\"flag\":\"0\",\"content\":\"\"}")
                .reply("obtainPhoneVerification", "{\"state\":\"0\",\"msg\":\"\"}")
                .reply("modifyPswReset", "{\"state\":\"1\",\"msg\":\"\"}");
        school.central();
        LoginActivity login = MockSchool.open(LoginActivity.class);
        login.findViewById(R.id.forget_password_tv).performClick();
        MockSchool.settle();
        assertEquals("wjmm", school.sent("control").get("menucode"));
        ForgetPwdActivity screen = MockSchool.open(MockSchool.next(login));
        assertEquals("测试学院", ((TextView) screen.findViewById(R.id.tv_school)).getText().toString());
        assertEquals("请输入您绑定的手机号，验证手机号后即可修改密码", ((TextView) screen.findViewById(R.id.content_tip)).getHint().toString());

        screen.findViewById(R.id.forget_next).performClick();
        assertEquals(screen.getString(R.string.choice_identity), dialogMessage());

        screen.findViewById(R.id.stu_lay).performClick();
        ((TextView) screen.findViewById(R.id.gregory_loginid)).setText("2024001");
        ((TextView) screen.findViewById(R.id.gregory_content_tip_text)).setText("13900001111");
        screen.findViewById(R.id.general_yzm_tv).performClick();
        MockSchool.settle();
        Map<String, String> code = school.sent("obtainPhoneVerification");
        assertEquals("10001_2024001", code.get("userId"));
        assertEquals("13900001111", code.get("phonenum"));
        assertTrue(code.get("path").startsWith("/manager/"));

        ((TextView) screen.findViewById(R.id.gregory_yzm_tip_text)).setText("654321");
        ((TextView) screen.findViewById(R.id.gregory_newpwd_tip_text)).setText("newSecret");
        screen.findViewById(R.id.forget_next).performClick();
        MockSchool.settle();
        Map<String, String> reset = school.sent("modifyPswReset");
        assertEquals("13900001111", reset.get("value"));
        assertEquals("654321", reset.get("yzm"));
        assertEquals("10001_2024001", reset.get("userId"));
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.success_008), ShadowToast.getTextOfLatestToast());
    }

    /** A code sent by phone locks the number; switching to 邮箱 then leaves the cleared field open for the address. */
    @Test
    public void mailModeAfterAPhoneCodeTakesAnAddress() throws Exception {
        school = MockSchool.student().reply("hqmmgz", "{\"flag\":\"0\",\"content\":\"\"}")
                .reply("obtainPhoneVerification", "{\"state\":\"0\",\"msg\":\"\"}");
        school.central();
        ForgetPwdActivity screen = MockSchool.open(ForgetPwdActivity.class);
        screen.findViewById(R.id.stu_lay).performClick();
        ((TextView) screen.findViewById(R.id.gregory_loginid)).setText("2024001");
        ((TextView) screen.findViewById(R.id.gregory_content_tip_text)).setText("13900001111");
        screen.findViewById(R.id.general_yzm_tv).performClick();
        MockSchool.settle();
        assertFalse(screen.findViewById(R.id.gregory_content_tip_text).isEnabled());
        screen.findViewById(R.id.btnModule2).performClick();
        assertTrue(screen.findViewById(R.id.gregory_content_tip_text).isEnabled());
    }

    /** Binding the school (jw) account, as the login opens it when the account is not yet bound (bindType jwzh). */
    @Test
    public void bindAccountBindsTheSchoolAccount() throws Exception {
        school = MockSchool.student().reply("bindJwzhAndPwd", "{\"state\":\"0\",\"msg\":\"\",\"usertype\":\"STU\",\"rzfs\":\"APP_JW\","
                + "\"userid\":\"10001_2024001\",\"xm\":\"张三\",\"token\":\"t1\",\"grantmodule\":\"\",\"uuid\":\"u1\",\"xqzh\":\"\",\"xqzhstate\":\"\"}");
        BindAccountActivity screen = MockSchool.open(BindAccountActivity.class, "bindType", "jwzh", "bindValue", "");
        assertEquals("测试学院", ((TextView) screen.findViewById(R.id.jwzhlayout).findViewById(R.id.gregory_select_text)).getText().toString());
        assertEquals("绑定教务账号", ((TextView) screen.findViewById(R.id.Titletext)).getText().toString());

        screen.findViewById(R.id.jwzh_ok).performClick();
        assertEquals("您输入的教务账号为空", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("bindJwzhAndPwd"));

        ((TextView) screen.findViewById(R.id.jwzh)).setText("2024001");
        ((TextView) screen.findViewById(R.id.jwzh_pwd)).setText("jwpass");
        screen.findViewById(R.id.jwzh_ok).performClick();
        MockSchool.settle();
        Map<String, String> sent = school.sent("bindJwzhAndPwd");
        assertEquals("2024001", sent.get("yhzh"));
        assertEquals("0", sent.get("unbindflag"));
        assertEquals("绑定教务账号成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("10001_2024001", AppConfig.currentUser.userid);
        assertTrue(screen.isFinishing());
    }

    /** 设置喜鹊账号 (bindType xqzh): a refused change shows the server's message, though the reply has no xqzhstate. */
    @Test
    public void xqzhRefusalShowsTheMessage() throws Exception {
        school = MockSchool.student().reply("bindXqzhAndPwd", "{\"state\":\"1\",\"msg\":\"原密码错误\"}");
        BindAccountActivity screen = MockSchool.open(BindAccountActivity.class, "bindType", "xqzh", "bindValue", "xq001");
        ((TextView) screen.findViewById(R.id.xqzh_oldpwd)).setText("old");
        ((TextView) screen.findViewById(R.id.xqzh_newpwd1)).setText("new1");
        ((TextView) screen.findViewById(R.id.xqzh_newpwd2)).setText("new1");
        screen.findViewById(R.id.xqzh_ok).performClick();
        MockSchool.settle();
        assertEquals("xq001", school.sent("bindXqzhAndPwd").get("newxqzh"));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
    }
}
