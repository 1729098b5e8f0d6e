package com.dorlalia.activity_kb_common.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.me.MeFragment;
import config.AppConfig;
import testing.MockSchool;

/** The settings module as the me tab opens it: account and security, settings, the profile photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class AccountSettingsTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    /** The me tab's row opens this screen; returns what it started. */
    static Intent fromMe(int row) {
        MeFragment me = MockSchool.tab(R.id.nav_item_me);
        me.getView().findViewById(row).performClick();
        return MockSchool.next(me.getActivity());
    }

    /** Account security shows the bound phone masked; changing the password sends old and new and returns to the login. */
    @Test
    public void accountSecurityChangesThePassword() throws Exception {
        school = MockSchool.student().reply("getPhoneAndMail", "{\"phone\":\"13812345678\",\"mail\":\"\",\"mailstate\":\"\"}")
                .reply("modifyPsw", "{\"state\":\"1\",\"msg\":\"\"}");
        AccountSecurityActivity screen = MockSchool.open(fromMe(R.id.set_account_rl));
        TextView phone = screen.findViewById(R.id.xqzhlayout).findViewById(R.id.gregory_select_text);
        assertEquals("138****5678", phone.getText().toString());

        screen.findViewById(R.id.modifypwdlayout).performClick();
        Intent next = MockSchool.next(screen);
        assertEquals("0", next.getStringExtra("state"));
        UpdateSecretActivity change = MockSchool.open(next);
        ((TextView) change.findViewById(R.id.oldpwd)).setText("old1");
        ((TextView) change.findViewById(R.id.newpwd1)).setText("new2");
        ((TextView) change.findViewById(R.id.newpwd2)).setText("new3");
        change.findViewById(R.id.update_ok).performClick();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(!school.asked("modifyPsw"));

        ((TextView) change.findViewById(R.id.newpwd2)).setText("new2");
        change.findViewById(R.id.update_ok).performClick();
        MockSchool.settle();
        assertEquals("10001_stu1", school.sent("modifyPsw").get("userid"));
        assertEquals(LoginActivity.class.getName(), MockSchool.next(change).getComponent().getClassName());
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
    }

    /** 注销 on account security: a code is sent to the bound phone, the typed one checked, then the phone cancelled and the screen closed. */
    @Test
    public void theBoundPhoneIsCancelledAfterItsCodeIsChecked() throws Exception {
        school = MockSchool.student().reply("getPhoneAndMail", "{\"phone\":\"13812345678\",\"mail\":\"\",\"mailstate\":\"\"}")
                .reply("obtainPhoneVerification", "{\"state\":\"0\"}").reply("yzYzm", "{\"state\":\"0\"}")
                .reply("unbindPhone", "{\"state\":\"0\"}");
        AccountSecurityActivity security = MockSchool.open(fromMe(R.id.set_account_rl));
        MockSchool.click(security.findViewById(R.id.zx_binding));
        SjhzxActivity cancel = MockSchool.open(MockSchool.next(security));
        MockSchool.click(cancel.findViewById(R.id.sjhzx_get_yzm));
        assertEquals("13812345678|5", school.sent("obtainPhoneVerification").get("phonenum") + "|" + school.sent("obtainPhoneVerification").get("yzmlx"));
        ((TextView) cancel.findViewById(R.id.sjhzx_yzm)).setText("2468");
        MockSchool.click(cancel.findViewById(R.id.sjhzx_submit));
        assertEquals("2468", school.sent("yzYzm").get("yzm"));
        assertEquals("13812345678|2468|5|1", school.sent("unbindPhone").get("phonenum") + "|" + school.sent("unbindPhone").get("yzm")
                + "|" + school.sent("unbindPhone").get("yzmlx") + "|" + school.sent("unbindPhone").get("login"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
    }

    /** Settings: the student's MITA switch shows the stored state and sends the new one; a privacy document opens in the web screen. */
    @Test
    public void settingsSwitchesMitaAndOpensThePrivacyPolicy() throws Exception {
        school = MockSchool.student().reply("getMITA", "{\"state\":\"1\"}").reply("setMITA", "{\"state\":\"0\"}");
        SetActivity screen = MockSchool.open(fromMe(R.id.set));
        CheckBox mita = screen.findViewById(R.id.isPublic);
        assertTrue(mita.isChecked());

        mita.performClick();
        MockSchool.settle();
        assertEquals("0", school.sent("setMITA").get("state"));
        assertFalse(mita.isChecked());

        screen.findViewById(R.id.rl_ysbhzc).performClick();
        Intent web = MockSchool.next(screen);
        assertEquals(GenerayWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("ljdz").startsWith(AppConfig.managerUrl + "/_data/PrivacyPolicy.html?ysxyversion="));

        // 课表背景: a preset is kept for the timetable, which redraws on the broadcast.
        screen.findViewById(R.id.rl_four).performClick();
        SettingsKbBg backgrounds = MockSchool.open(MockSchool.next(screen));
        backgrounds.findViewById(R.id.im_settins_avatar2).performClick();
        assertEquals("kb_bg_2", backgrounds.getSharedPreferences("pref_kb_bg", 0).getString("imageFile", null));
        assertTrue(backgrounds.isFinishing());
    }

    /** A page's location request in the settings' web view is answered only once the user allows it, and not kept. */
    @Test
    public void settingsWebPageGeolocationWaitsForTheUser() throws Exception {
        school = MockSchool.student();
        SetActivity screen = MockSchool.open(fromMe(R.id.set));
        List<Object> answers = new ArrayList<>();
        shadowOf((WebView) screen.findViewById(R.id.ggfw_xxtz_web)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("http://h5.example.invalid", (origin, allow, retain) -> answers.addAll(Arrays.asList(origin, allow, retain)));
        assertEquals(Arrays.asList(), answers);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(Arrays.asList("http://h5.example.invalid", true, false), answers);
    }

    /** The profile photo (avatars allowed by the school's settings): one picked from the gallery goes up; reset asks avatar/del. */
    @Test
    public void avatarUploadsAPickedPhotoAndResets() throws Exception {
        school = MockSchool.student().reply("headAvatarServlet", "0").reply("del", "{\"flag\":\"1\"}");
        String allowed = BaseApplication.serviceAvatar;
        BaseApplication.serviceAvatar = "true";
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            HeadSetActivity screen = MockSchool.open(fromMe(R.id.touxiang));
            ListView rows = screen.findViewById(R.id.lv_base_message);
            MockSchool.row(rows, 0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_gallery).performClick();
            Intent pick = MockSchool.next(screen);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            MockSchool.settle();
            assertEquals("10001_stu1", school.sent("headAvatarServlet").get("loginid"));
            assertEquals("保存头像成功", ShadowToast.getTextOfLatestToast());

            MockSchool.row(rows, 0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_csh).performClick();
            MockSchool.settle();
            assertEquals("avatar", school.sent("del").get("action"));
            assertEquals("头像初始成功", ShadowToast.getTextOfLatestToast());
        } finally {
            BaseApplication.serviceAvatar = allowed;
        }
    }

    static final String FEEDBACKS = "[{\"wttype\":\"0\",\"content\":\"课表不显示\",\"createdate\":\"2024-09-01\",\"msg\":\"已修复\",\"feedbackdate\":\"2024-09-02\"}]";

    /** The old feedback screen (nothing opens it): the replies list, and a new feedback needs its text and type. */
    @Test
    public void userFeedbackListsRepliesAndSubmits() throws Exception {
        school = MockSchool.student().reply("mp_customerfeedbackAction.do", FEEDBACKS, "{\"state\":\"1\"}", FEEDBACKS);
        PersonFeedbackActivity screen = MockSchool.open(PersonFeedbackActivity.class);
        assertEquals("GETFEEDBACK", school.sent("mp_customerfeedbackAction.do").get("hidOption"));
        ListView replies = screen.findViewById(R.id.feedback_huifu);
        TextView reply = MockSchool.row(replies, 0).findViewById(R.id.feedback_two);
        assertEquals("已修复", reply.getText().toString());

        ((TextView) screen.findViewById(R.id.feedback_content)).setText("成绩页打不开");
        screen.findViewById(R.id.btn_tijiao).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.advice_one).performClick();
        screen.findViewById(R.id.btn_tijiao).performClick();
        MockSchool.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(school.sent.stream().anyMatch(p -> "ADD".equals(p.get("hidOption")) && "1".equals(p.get("wttype"))));
        assertEquals("", ((TextView) screen.findViewById(R.id.feedback_content)).getText().toString());
    }
}
