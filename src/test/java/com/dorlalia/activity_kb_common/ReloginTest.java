package com.dorlalia.activity_kb_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import testing.MockSchool;

/** Logging in again without the login screen: BaseApplication's relogin when a reply says the login expired, and the xiquer:// single sign-on link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ReloginTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        BaseApplication.isThirdLogin = false;
        school.close();
    }

    static final String EXPIRED = "{\"errcode\":\"-1\",\"message\":\"token invalid\"}";

    /** An expired login (errcode -1): the stored account logs in again (getLoginInfoNew with checktoken), keeps the new token, and the request is sent again. */
    @Test
    public void anExpiredLoginIsRenewedAndTheRequestRetried() throws Exception {
        school = MockSchool.student().reply("list", EXPIRED, "{\"resultSet\":[{\"dm\":\"1\",\"title\":\"运动会\",\"editor\":\"教务处\","
                + "\"publish_time\":\"2024-10-01\",\"system\":\"JW\",\"lmdm\":\"1\",\"lmmc\":\"新闻\",\"systemmc\":\"教务\",\"iszy\":\"0\",\"iszd\":\"0\"}]}")
                .reply("getLoginInfoNew", "{\"flag\":\"0\",\"token\":\"t0ken-2\"}");
        NewsActivity news = MockSchool.open(MockSchool.menu("zx", "学校资讯"));
        Map<String, String> relogin = school.sent("getLoginInfoNew");
        assertEquals("true", relogin.get("checktoken"));
        assertEquals("stu1", relogin.get("loginId"));
        assertEquals("t0ken-2", AppConfig.currentUser.token);
        assertEquals(1, MockSchool.count((ListView) news.findViewById(R.id.listview_news)));
    }

    /** A refused relogin sends the user to the login screen. */
    @Test
    public void aRefusedReloginOpensTheLoginScreen() throws Exception {
        school = MockSchool.student().reply("list", EXPIRED).reply("getLoginInfoNew", "{\"flag\":\"1\",\"msg\":\"密码已修改\"}");
        NewsActivity news = MockSchool.open(MockSchool.menu("zx", "学校资讯"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), MockSchool.next(news).getComponent().getClassName());
    }

    static final String SCHOOL = "[{\"xxmc\":\"测试学院\",\"xxdm\":\"10001\",\"serviceUrl\":\"%s\",\"pinyin\":\"csxy\",\"gkksh\":\"0\",\"rzfs\":\"APP_JW\",\"mode\":\"%s\"}]";

    /** A xiquer:// link (from another app) opens the login screen, which looks up the school and logs in with the link's signature. */
    @Test
    public void aSignOnLinkLogsIn() throws Exception {
        school = MockSchool.student();
        String serviceUrl = AppConfig.currentUser.serviceUrl;
        school.reply("getAgentByXxdm", String.format(SCHOOL, serviceUrl, "0100"))
                .reply("getThirdLoginInfoNew", "{\"flag\":\"0\",\"msg\":\"ok\",\"usertype\":\"STU\",\"rzfs\":\"APP_JW\",\"userid\":\"10001_2024001\","
                        + "\"xm\":\"张三\",\"token\":\"t3\",\"grantmodule\":\"\",\"xxmc\":\"测试学院\",\"serviceurl\":\"" + serviceUrl + "\",\"xxdm\":\"10001\"}");
        school.central();
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xiquer://login?sign=S1GN&userid=2024001&time=1700000000&xxdm=10001&usertype=STU"));
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(LoginActivity.class.getName(), handler.activityInfo.name);

        LoginActivity login = MockSchool.open(link.setClassName(app, handler.activityInfo.name));
        Map<String, String> sent = school.sent("getThirdLoginInfoNew");
        assertEquals("S1GN", sent.get("sign"));
        assertEquals("2024001", sent.get("loginId"));
        assertEquals("1700000000", sent.get("time"));
        MockSchool.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Main.class.getName(), MockSchool.next(login).getComponent().getClassName());
        assertEquals("10001_2024001", AppConfig.currentUser.userid);
    }

    /** A school whose mode does not allow third-party login refuses the link. */
    @Test
    public void aSchoolWithoutSignOnRefusesTheLink() throws Exception {
        school = MockSchool.student();
        school.reply("getAgentByXxdm", String.format(SCHOOL, AppConfig.currentUser.serviceUrl, "0000"));
        school.central();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xiquer://login?sign=S1GN&userid=2024001&time=1700000000&xxdm=10001&usertype=STU"));
        MockSchool.open(link.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertTrue(!school.asked("getThirdLoginInfoNew"));
        assertEquals("喜鹊儿不支持此种登录模式", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }
}
