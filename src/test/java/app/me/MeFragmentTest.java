package app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.gerenxinxi.PersonSTUInformationActivity;
import com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import testing.MockSchool;

/** Main's me tab (我的): the user, the unread help replies, the avatar reset, the office counts, logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class MeFragmentTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void meShowsTheUserAndResetsTheAvatar() throws Exception {
        school = MockSchool.student().reply("hf_unread", "{\"unreadSize\":\"0\"}").reply("del", "{\"flag\":\"1\"}");
        MeFragment me = MockSchool.tab(R.id.nav_item_me);
        View view = me.getView();
        assertEquals(View.GONE, view.findViewById(R.id.bzfk_new).getVisibility());

        view.findViewById(R.id.person_message).performClick();
        Intent info = MockSchool.next(me.getActivity());
        assertEquals(PersonSTUInformationActivity.class.getName(), info.getComponent().getClassName());
        // 个人信息: the student's number once, in its 学号 row; the 工号 row hidden.
        android.app.Activity grxx = MockSchool.open(info);
        long shown = MockSchool.all(grxx.getWindow().getDecorView()).stream().filter(v -> v instanceof TextView && v.isShown()
                && AppConfig.getXh().equals(((TextView) v).getText().toString())).count();
        assertEquals("1|true|false", shown + "|" + MockSchool.shows(grxx, "学号：") + "|" + MockSchool.shows(grxx, "工号："));

        // Without the school's avatar service the photo can only be reset to the default.
        view.findViewById(R.id.touxiang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MockSchool.settle();
        assertEquals("avatar", school.sent("del").get("action"));
        assertEquals("头像初始成功", ShadowToast.getTextOfLatestToast());
    }

    /** A teacher granted 办公 sees the office counts (待办, 在办, 在线消息). */
    @Test
    public void aTeacherSeesTheOfficeCounts() throws Exception {
        school = MockSchool.teacher().reply("obtainStateOfZbAndZxxx", "{\"dbrw\":\"3\",\"zbrw\":\"0\",\"oazxxx\":\"120\"}");
        // As a login reply granting the office module leaves it stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("personMessage", 0).edit().putString("grantmodule", "办公").commit();
        AppConfig.loadPersonMessage(RuntimeEnvironment.getApplication());
        View view = ((MeFragment) MockSchool.tab(R.id.nav_item_me)).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.wo_oatx_layout).getVisibility());
        assertEquals("3", ((TextView) view.findViewById(R.id.wo_dbrw_count_text)).getText().toString());
        assertEquals("", ((TextView) view.findViewById(R.id.wo_zbrw_count_text)).getText().toString());
        assertEquals("99+", ((TextView) view.findViewById(R.id.wo_oazxxx_count_text)).getText().toString());

        view.findViewById(R.id.wo_zbrw_layout).performClick();
        assertEquals("暂无在办工作", ShadowToast.getTextOfLatestToast());
    }

    /** 退出登录: the login is cleared, the widgets are told, and the login screen opens. */
    @Test
    public void logoutReturnsToTheLogin() throws Exception {
        school = MockSchool.student();
        MeFragment me = MockSchool.tab(R.id.nav_item_me);
        me.getView().findViewById(R.id.person_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(LoginActivity.class.getName(), MockSchool.next(me.getActivity()).getComponent().getClassName());
        assertEquals("", AppConfig.currentUser.pwdStr);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                "com.action.UPDATE".equals(i.getAction()) && i.getComponent() != null
                        && NewAppWidget.class.getName().equals(i.getComponent().getClassName())));
    }
}
