package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.UserLoginInfoBean;

import storage.LocalStore;

/** The stored login: what a login reply leaves in "personMessage" and what the next start reads back. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.currentUser = new PersonMessage();
        UserLoginInfoBean.userLoginBean = null;
    }

    private SharedPreferences stored() {
        return context.getSharedPreferences("personMessage", 0);
    }

    /** A login reply as LoginActivity gets it, with the optional keys left out. */
    private static JSONObject reply(String xxdm) throws Exception {
        JSONObject json = new JSONObject();
        json.put("flag", "0");
        json.put("msg", "ok");
        json.put("usertype", "STU");
        json.put("rzfs", "0");
        json.put("userid", "10001_2021001");
        json.put("xm", "李明");
        json.put("token", "t-1");
        json.put("grantmodule", "kb");
        json.put("xxmc", "示例大学");
        json.put("xxdm", xxdm);
        return json;
    }

    @Test
    public void loginIsStoredAndReadBackOnTheNextStart() throws Exception {
        JSONObject json = reply("10001");
        AppConfig.fillDefaults(json);
        assertTrue(AppConfig.saveLoginInfo(json, context, "secret", "bind_jw_success"));

        // The password reaches the file only encrypted.
        String pwdStored = stored().getString("pwdStr", "");
        assertFalse(pwdStored.isEmpty());
        assertNotEquals("secret", pwdStored);
        assertEquals("10001", StorageConfig.schoolCode);

        AppConfig.currentUser = new PersonMessage();
        AppConfig.loadPersonMessage(context);
        PersonMessage user = AppConfig.currentUser;
        assertEquals("10001_2021001", user.userid);
        assertEquals("secret", user.pwdStr);
        assertEquals("t-1", user.token);
        assertEquals("10001", user.xxdm);
        assertEquals(AppConfig.managerUrl, user.serviceUrl);
        assertEquals("2021001", AppConfig.getXh());
        assertEquals("10001_2021001", AppConfig.getLoginKey());
    }

    @Test
    public void loginKeyPrefersUuidAndXhKeepsAnIdWithoutPrefix() {
        AppConfig.currentUser.userid = "2021001";
        AppConfig.currentUser.uuid = "u-9";
        assertEquals("u-9", AppConfig.getLoginKey());
        assertEquals("2021001", AppConfig.getXh());
    }

    @Test
    public void nothingStoredGivesTheDefaultServiceAndLoginMode() {
        AppConfig.loadPersonMessage(context);
        assertEquals("", AppConfig.currentUser.userid);
        assertEquals(AppConfig.managerUrl, AppConfig.currentUser.serviceUrl);
        assertEquals("0", AppConfig.getLoginMode(context));
        assertEquals("", UserLoginInfoBean.userLoginBean.getUserName());
    }

    @Test
    public void timetableCachesResetOnlyWhenTheSchoolOrModuleCodeChanges() throws Exception {
        LocalStore cache = new LocalStore(context);
        cache.setScheduleCache("old");
        cache.setCourseTimes("old");

        // First login: no module code yet, so the caches go and "174" is recorded.
        JSONObject json = reply("10001");
        AppConfig.fillDefaults(json);
        AppConfig.saveLoginInfo(json, context, "secret", "bind_jw_success");
        assertEquals("174", cache.getModuleCode());
        assertEquals("10001", cache.getYsXxdm());
        assertEquals("", cache.getScheduleCache());

        // Same school again: kept.
        cache.setScheduleCache("kept");
        cache.setCourseTimes("kept");
        AppConfig.saveLoginInfo(json, context, "secret", "bind_jw_success");
        assertEquals("kept", cache.getScheduleCache());

        // Another school: cleared and the new code recorded.
        JSONObject other = reply("10002");
        AppConfig.fillDefaults(other);
        AppConfig.saveLoginInfo(other, context, "secret", "bind_jw_success");
        assertEquals("", cache.getScheduleCache());
        assertEquals("", cache.getCourseTimes());
        assertEquals("10002", cache.getYsXxdm());
    }

    @Test
    public void unboundAccountKeepsIdentityButNoSchoolData() throws Exception {
        stored().edit().putString("xm", "王五").putString("jwt", "old").commit();
        JSONObject json = reply("10001");
        json.put("uuid", "u-9");
        json.put("xqzh", "");
        json.put("xqdlzh", "");

        assertTrue(AppConfig.saveLoginInfo(json, context, "secret", "bind_jw_fail"));

        assertEquals("10001_2021001", AppConfig.currentUser.userid);
        assertEquals("u-9", AppConfig.getLoginKey());
        assertEquals("secret", AppConfig.currentUser.pwdStr);
        assertEquals("", AppConfig.currentUser.jwt);
        assertEquals("王五", AppConfig.currentUser.xm);
        assertFalse(stored().contains("xxdm"));
    }

    @Test
    public void incompleteReplyFailsAndOtherStepsStoreNothing() throws Exception {
        JSONObject json = reply("10001");
        json.remove("token");
        AppConfig.fillDefaults(json);
        assertFalse(AppConfig.saveLoginInfo(json, context, "secret", "bind_jw_success"));
        assertFalse(AppConfig.saveLoginInfo(json, context, "secret", "bind_jw_fail"));
        assertFalse(AppConfig.saveLoginInfo(json, context));
        assertFalse(stored().contains("userid"));

        assertTrue(AppConfig.saveLoginInfo(reply("10001"), context, "secret", "sms_login"));
        assertFalse(stored().contains("userid"));
    }

    @Test
    public void autoLoginOnStartRefreshesTheReplyAndKeepsThePassword() throws Exception {
        JSONObject json = reply("10001");
        AppConfig.fillDefaults(json);
        AppConfig.saveLoginInfo(json, context, "secret", "bind_jw_success");
        AppConfig.currentUser = new PersonMessage();
        AppConfig.loadPersonMessage(context);

        JSONObject again = reply("10001");
        again.put("token", "t-2");
        AppConfig.fillDefaults(again);
        assertTrue(AppConfig.saveLoginInfo(again, context));

        AppConfig.currentUser = new PersonMessage();
        AppConfig.loadPersonMessage(context);
        assertEquals("t-2", AppConfig.currentUser.token);
        assertEquals("secret", AppConfig.currentUser.pwdStr);
    }
}
