package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdZzrBeab;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.LsHddxbean;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.view.SearchInput;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.zxing.activity.CaptureActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/**
 * Activity box (活动宝): Main's page of it, the activities one joined and organised, an activity's signed-in
 * and unsigned members, an activity's sign-up invite code and signing up by one, its summary and highlights published, finding an organiser
 * by name, and a new activity published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ActivityBoxTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    private static String activity(String dm, String title, String signUpEnds) {
        return "{\"dm\":\"" + dm + "\",\"title\":\"" + title + "\",\"content\":\"\",\"fbruuid\":\"u9\",\"fbrxm\":\"王老师\",\"hddd\":\"礼堂\","
                + "\"hdkssj\":\"2099-05-01 09:00:00\",\"hdjssj\":\"2099-05-01 11:00:00\",\"bmjssj\":\"" + signUpEnds + "\",\"isyxbm\":\"1\","
                + "\"shzt\":\"通过\",\"yqdrs\":\"3\",\"ybmrs\":\"20\",\"logourl\":\"\"}";
    }

    /** Main with its activity-box page in front (as the home menu's "hdb" entry switches to it), on the organised tab. */
    private ListView organisedList() throws Exception {
        Main main = MockSchool.open(Main.class);
        main.currentPage = "hdb";
        main.switchPage();
        MockSchool.settle();
        main.findViewById(R.id.zz).performClick();
        MockSchool.settle();
        return main.findViewById(R.id.hdb_qd_list);
    }

    @Test
    public void activityBoxListsJoinedActivitiesAndWhoHasSignedInOrNot() throws Exception {
        school = MockSchool.student()
                .reply("cj", "{\"resultSet\":[" + activity("h1", "迎新晚会", "2099-04-30 18:00") + "]}")
                .reply("membersWdq", "{\"rs\":\"1\",\"resultSet\":[{\"cyrxm\":\"赵丽\",\"cyrxxdm\":\"10001\",\"cyryhbh\":\"2024031\",\"cyrsf\":\"STU\","
                        + "\"cyrxb\":\"1\",\"cyryxb\":\"外国语学院\",\"cyrzy\":\"英语\",\"cyrbj\":\"英语2402\",\"cyrlx\":\"1\",\"bmsj\":\"2099-04-20 10:30:00\"}]}")
                .reply("membersYqd", "{\"rs\":\"1\",\"resultSet\":[{\"qdrxm\":\"王小明\",\"qdrxxdm\":\"10001\",\"qdryhbh\":\"2024015\","
                        + "\"qdrsf\":\"STU\",\"qdrxb\":\"男\",\"qdryxb\":\"计算机学院\",\"qdrzy\":\"软件工程\",\"qdrbj\":\"软件2401\",\"qdsj\":\"2099-05-01 08:55:00\"}]}");
        Main main = MockSchool.open(Main.class);
        main.currentPage = "hdb";
        main.switchPage();
        MockSchool.settle();
        ListView list = main.findViewById(R.id.hdb_qd_list);
        assertEquals("oriHdb", school.sent("cj").get("action"));
        View row = MockSchool.row(list, 0);
        assertEquals("迎新晚会|签到3/报名20", ((TextView) row.findViewById(R.id.adapter_hdb_cj_hdmc)).getText() + "|"
                + ((TextView) row.findViewById(R.id.adapter_hdb_cj_qdrs)).getText());

        row.findViewById(R.id.adapter_hdb_cj_qdrs).performClick();
        HdbQdActivity signIns = MockSchool.open(MockSchool.next(main));
        assertEquals("h1", school.sent("membersYqd").get("dm"));
        View member = MockSchool.row(signIns, R.id.hdb_qd_list, 0);
        assertEquals("王小明|计算机学院 软件工程 软件2401", MockSchool.text(member, R.id.hdb_qd_xm) + "|" + MockSchool.text(member, R.id.hdb_qd_yxb));

        // 未签到: those signed up and not signed in, with when they signed up.
        MockSchool.click(signIns.findViewById(R.id.wqd));
        View absent = MockSchool.row(signIns, R.id.hdb_qd_list, 0);
        assertEquals("未签到(1)|赵丽|报名参加人|2099-04-20 10:30:00", MockSchool.text(signIns, R.id.wqd_text) + "|" + MockSchool.text(absent, R.id.hdb_qd_xm)
                + "|" + MockSchool.text(absent, R.id.hdb_qd_cyr) + "|" + MockSchool.text(absent, R.id.hdb_qd_sj));
    }

    @Test
    public void anOrganiserFoundByNameJoinsTheOrganiserList() throws Exception {
        school = MockSchool.student().reply("GetRybyXm", "{\"resultSet\":[{\"bh\":\"t1002\",\"xm\":\"王立新\",\"xb\":\"男\","
                + "\"usertype\":\"TEA\",\"yxb\":\"计算机学院\",\"zy\":\"\",\"bj\":\"\"}]}");
        Intent organisers = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HdZzrActivity.class)
                .putParcelableArrayListExtra("hdzzr", new ArrayList<HdZzrBeab>()).putExtra("flag", "zzr");
        HdZzrActivity list = MockSchool.open(organisers);
        list.imgRight.performClick();
        AddHdZzrActivity search = MockSchool.open(MockSchool.next(list));
        ((EditText) search.findViewById(R.id.add_zzr_input)).setText("王");
        MockSchool.click(search.findViewById(R.id.add_zzr_search));
        assertEquals("王|zzr", URLDecoder.decode(school.sent("GetRybyXm").get("xm"), "UTF-8") + "|" + school.sent("GetRybyXm").get("flag"));
        MockSchool.tap(search, "王立新（教职工）");
        assertEquals("已添加王立新", ShadowToast.getTextOfLatestToast());
        assertEquals("王立新", MockSchool.text(MockSchool.row(list, R.id.hdzzr_lv, 0), R.id.hd_zzr_name));
    }

    @Test
    public void activityBoxListsOrganisedActivitiesAndShowsAnInviteCode() throws Exception {
        school = MockSchool.student()
                .reply("self", "{\"resultSet\":[" + activity("h1", "迎新晚会", "2099-04-30 18:00") + "]}")
                .reply("inviteCode", "{\"inviteCode\":\"AB12CD\"}");
        ListView list = organisedList();
        // The page is drawn as shown, its search box painting its hint.
        list.getRootView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(1, MockSchool.count(list));
        View row = MockSchool.row(list, 0);
        assertEquals("迎新晚会|签到3/报名20|礼堂", ((TextView) row.findViewById(R.id.adapter_hdb_zz_hdmc)).getText() + "|"
                + ((TextView) row.findViewById(R.id.adapter_hdb_zz_qdrs)).getText() + "|" + ((TextView) row.findViewById(R.id.adapter_hdb_zz_hddd)).getText());

        row.findViewById(R.id.adapter_hdb_zz_yq_layout).performClick();
        MockSchool.settle();
        assertEquals("h1", school.sent("inviteCode").get("dm"));
        View page = list.getRootView();
        assertEquals("迎新晚会", ((TextView) page.findViewById(R.id.pop_hdmc)).getText().toString());
        assertEquals("AB12CD", ((TextView) page.findViewById(R.id.pop_yqm_edit)).getText().toString());
    }

    /** The invite's QR code, long pressed, is saved to the gallery and says so. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the image decoded and saved as a device does
    public void aLongPressedInviteCodeImageIsSaved() throws Exception {
        // A black pixel as a BMP, whose bytes all stay one byte in the reply's text.
        String pixel = "BM:\0\0\0\0\0\0\0006\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0";
        school = MockSchool.student()
                .reply("self", "{\"resultSet\":[" + activity("h1", "迎新晚会", "2099-04-30 18:00") + "]}")
                .reply("inviteCode", "{\"inviteCode\":\"AB12CD\"}").reply("getXqerImage", pixel);
        ListView list = organisedList();
        MockSchool.row(list, 0).findViewById(R.id.adapter_hdb_zz_yq_layout).performClick();
        MockSchool.settle();
        list.getRootView().findViewById(R.id.pop_ewm_image).performLongClick();
        MockSchool.until(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // and the download's thread goes on: none is left waiting inside the save.
        MockSchool.until(() -> Thread.getAllStackTraces().values().stream().noneMatch(t -> java.util.Arrays.toString(t).contains("saveImageToGallery")));
    }

    @Test
    public void anActivityWhoseSignUpHasEndedGivesNoInviteCode() throws Exception {
        school = MockSchool.student().reply("self", "{\"resultSet\":[" + activity("h2", "运动会", "2020-04-30 18:00") + "]}");
        ListView list = organisedList();
        MockSchool.row(list, 0).findViewById(R.id.adapter_hdb_zz_yq_layout).performClick();
        assertEquals("报名时间已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("inviteCode"));
    }

    /** A pending activity of one's own opens from the organised list without its highlights (活动花絮). */
    @Test
    public void aPendingOrganisedActivityOpensWithoutHighlights() throws Exception {
        school = MockSchool.student().reply("self", "{\"resultSet\":[" + activity("h3", "运动会", "2099-04-30 18:00").replace("通过", "待审核") + "]}");
        ListView list = organisedList();
        MockSchool.row(list, 0).performClick();
        HdDetailActivity detail = MockSchool.open(MockSchool.next((Activity) list.getContext()));
        assertEquals(View.GONE, detail.findViewById(R.id.hhxq_hdhx_banner).getVisibility());
    }

    /** Times given to the minute show on the joined and the organised list alike. */
    @Test
    public void activityTimesGivenToTheMinuteShowOnTheRows() throws Exception {
        String minutes = "{\"resultSet\":[" + activity("h1", "迎新晚会", "2099-04-30 18:00").replace(":00:00\"", ":00\"") + "]}";
        school = MockSchool.student().reply("cj", minutes).reply("self", minutes);
        Main main = MockSchool.open(Main.class);
        main.currentPage = "hdb";
        main.switchPage();
        MockSchool.settle();
        ListView list = main.findViewById(R.id.hdb_qd_list);
        assertEquals("2099-05-01 09:00~11:00", MockSchool.text(MockSchool.row(list, 0), R.id.adapter_hdb_cj_hdsj));
        main.findViewById(R.id.zz).performClick();
        MockSchool.settle();
        list = main.findViewById(R.id.hdb_qd_list);
        assertEquals("2099-05-01 09:00~11:00", MockSchool.text(MockSchool.row(list, 0), R.id.adapter_hdb_zz_hdsj));
    }

    private static String pastActivity(String dm, String title, String member) {
        String a = activity(dm, title, "2099-04-30 18:00");
        return a.substring(0, a.length() - 1) + ",\"fbtime\":\"\",\"zdcyrs\":\"0\",\"isyxwbmqd\":\"0\",\"fbrxxdm\":\"10001\",\"lastupdatetime\":\"\","
                + "\"bmkssj\":\"\",\"isxzzdcyrs\":\"0\",\"dxInfo\":[{\"cyryhbh\":\"2024031\",\"cyryxb\":\"外国语学院\",\"cyrxxdm\":\"10001\",\"cyrxm\":\""
                + member + "\",\"hdbdm\":\"" + dm + "\",\"cyrxb\":\"1\",\"cyrsf\":\"STU\",\"cyrbj\":\"英语2402\",\"dm\":\"x1\",\"cyrzy\":\"英语\"}]}";
    }

    /** 添加活动对象 from a past activity: the one found by its name gives its own members. */
    @Test
    public void aPastActivityFoundByNameGivesItsMembers() throws Exception {
        school = MockSchool.student().reply("self", "{\"resultSet\":[" + pastActivity("h1", "迎新晚会", "赵丽") + "," + pastActivity("h2", "运动会", "王小明") + "]}");
        LsHddrActivity past = MockSchool.open(LsHddrActivity.class);
        ((EditText) past.findViewById(R.id.lshd_search)).setText("运动会");
        MockSchool.row((ListView) past.findViewById(R.id.lshd_lv), 0).performClick();
        past.imgRight.performClick();
        ArrayList<LsHddxbean> members = org.robolectric.Shadows.shadowOf(past).getResultIntent().getParcelableArrayListExtra("ryList");
        assertEquals("王小明", members.get(0).getCyrxm());
    }

    /** The past activities' page is drawn as shown, its search box having no hint. */
    @Test
    public void thePastActivitiesPageDrawsItsSearchBoxWithoutAHint() throws Exception {
        school = MockSchool.student().reply("self", "{\"resultSet\":[" + pastActivity("h1", "迎新晚会", "赵丽") + "]}");
        LsHddrActivity past = MockSchool.open(LsHddrActivity.class);
        past.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(1, MockSchool.count((ListView) past.findViewById(R.id.lshd_lv)));
    }

    /** A college picked on the staff tab is not returned once the student tab is shown. */
    @Test
    public void aStaffCollegeIsNotReturnedFromTheStudentTab() throws Exception {
        school = MockSchool.student().reply("getyxb", "{\"resultSet\":[{\"dm\":\"Y1\",\"mc\":\"计算机学院\"}]}");
        HddxYxbTjActivity picker = MockSchool.open(HddxYxbTjActivity.class);
        MockSchool.pastReplyCache();
        MockSchool.click(picker.findViewById(R.id.hhdx_jzg));
        MockSchool.click(((android.view.ViewGroup) picker.findViewById(R.id.content_banner)).getChildAt(0));
        MockSchool.click(picker.findViewById(R.id.hhdx_xs));
        picker.imgRight.performClick();
        assertEquals("您未选择任何内容", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    /** Main with its activity-box page in front, the entry item of that page's title menu (更多) touched. */
    private static Main hdbMenu(int item) throws Exception {
        Main main = MockSchool.open(Main.class);
        main.currentPage = "hdb";
        main.switchPage();
        MockSchool.settle();
        main.getSupportFragmentManager().findFragmentByTag("hdb").getView().findViewById(R.id.blue).performClick();
        MockSchool.touchInPopup(item);
        return main;
    }

    /** 发起活动, from the activity-box page's title menu. */
    private static FqhdActivity newActivityForm() throws Exception {
        return MockSchool.open(MockSchool.next(hdbMenu(R.id.hdb_fbhd)));
    }

    /** 邀请码报名: the typed code opens the invited activity, whose 报名 signs up for it under the code the detail gave. */
    @Test
    public void anInviteCodeOpensTheActivityToSignUpFor() throws Exception {
        school = MockSchool.student().reply("baodao", "{\"state\":\"1\",\"msg\":\"报名成功\"}").reply("detailInvite", "{\"hd\":{\"dm\":\"hd2001\","
                + "\"title\":\"读书会\",\"content\":\"\",\"fbruuid\":\"u9\",\"fbrxm\":\"王老师\",\"hddd\":\"A201\",\"hdkssj\":\"2099-05-01 14:00\","
                + "\"hdjssj\":\"2099-05-01 16:00\",\"isyxbm\":\"1\",\"bmkssj\":\"2020-01-01 09:00\",\"bmjssj\":\"2099-04-30 18:00\",\"isxzzdcyrs\":\"0\","
                + "\"zdcyrs\":\"\",\"isyxwbmqd\":\"0\",\"isqd\":\"0\",\"ybmrs\":\"0\",\"yqdrs\":\"0\",\"images\":[],\"hdzj\":\"\",\"imagesHdq\":[],"
                + "\"orgInfo\":[],\"cyrInfo\":[]},\"agreelist\":[],\"pj\":[]}");
        Main main = hdbMenu(R.id.hdb_yqmbm);
        View page = main.getSupportFragmentManager().findFragmentByTag("hdb").getView();
        ((EditText) page.findViewById(R.id.pop_yqmbm_edit)).setText("HD2001K7");
        page.findViewById(R.id.pop_yqmbm_text).performClick();
        HdDetailActivity detail = MockSchool.open(MockSchool.next(main));
        assertEquals("HD2001K7|读书会", school.sent("detailInvite").get("inviteCode") + "|" + MockSchool.text(detail, R.id.hdxq_hdmc));
        MockSchool.click(detail.findViewById(R.id.hhxq_hdzj_tj));
        assertEquals("hd2001", school.sent("baodao").get("dm"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
    }

    /** 扫码报名: the scanner, left for the home screen and come back to, has its camera open again. */
    @Test
    public void theScannerOpensTheCameraAgainOnComingBack() throws Exception {
        school = MockSchool.student();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class, MockSchool.next(hdbMenu(R.id.hdb_smbm))).setup();
        SurfaceHolder preview = ((SurfaceView) scan.get().findViewById(R.id.capture_preview)).getHolder();
        scan.get().surfaceCreated(preview);
        assertTrue(scan.get().getCameraManager().isOpen());
        scan.pause().stop();
        scan.get().surfaceDestroyed(preview);
        scan.restart().start().resume();
        scan.get().surfaceCreated(preview);
        assertTrue(scan.get().getCameraManager().isOpen());
    }

    @Test
    public void anOwnActivitysSummaryAndHighlightsArePublished() throws Exception {
        school = MockSchool.student()
                .reply("self", "{\"resultSet\":[" + activity("h1", "迎新晚会", "2099-04-30 18:00") + "]}")
                .reply("hdzj_save", "{\"state\":\"1\"}")
                .reply("huodonbao_save", "{\"state\":\"1\"}");
        ListView list = organisedList();
        View row = MockSchool.row(list, 0);
        // 活动总结 (HdbServletNew) and 活动花絮 (HuoDonBaoHuaXuServlet) share the form: text, the agreement, 发布.
        String[][] forms = {{"HdbServletNew", "hdzj_save", "dm"}, {"HuoDonBaoHuaXuServlet", "huodonbao_save", "hdbdm"}};
        int[] entries = {R.id.adapter_hdb_zz_hdzj_layout, R.id.adapter_hdb_zz_hdhx_layout};
        for (int i = 0; i < 2; i++) {
            row.findViewById(entries[i]).performClick();
            Activity form = MockSchool.open(MockSchool.next((Activity) list.getContext()));
            ((EditText) form.findViewById(R.id.hdb_js_text)).setText(" 圆满结束 ");
            ((CheckBox) form.findViewById(R.id.fb_agree)).setChecked(true);
            ShadowToast.reset();
            MockSchool.click(form.findViewById(R.id.hdb_fb_btn));
            Map<String, String> sent = school.sent(forms[i][0]);
            assertEquals("oriHdb/" + forms[i][1] + "|圆满结束|h1", sent.get("action") + "/" + sent.get("step") + "|" + sent.get("content") + "|" + sent.get(forms[i][2]));
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the drawable decoded as a device does (null for a shape)
    public void aNewActivityIsPublishedWithTheDefaultCover() throws Exception {
        school = MockSchool.student()
                .reply("getStxx", "{\"resultSet\":[{\"dm\":\"st1\",\"mc\":\"学生会\"}]}")
                .reply("save", "{\"state\":\"1\"}");
        FqhdActivity form = newActivityForm();
        // The cover shows that default until one is picked.
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) form.findViewById(R.id.hdb_hdtb_icon)).getDrawable();
        assertTrue(shown instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap()
                .sameAs(android.graphics.BitmapFactory.decodeResource(form.getResources(), R.drawable.mrhdico)));
        ((TextView) form.findViewById(R.id.hdb_hdmc_text)).setText("迎新晚会");
        ((TextView) form.findViewById(R.id.hdb_hdkssj_text)).setText("2099-05-01 09:00");
        ((TextView) form.findViewById(R.id.hdb_hdjssj_text)).setText("2099-05-01 11:00");
        ((CheckBox) form.findViewById(R.id.hd_qdcb)).setChecked(true);
        MockSchool.click(form.findViewById(R.id.hdb_stxx));
        MockSchool.pick(form, 0);
        ((CheckBox) form.findViewById(R.id.fb_agree)).setChecked(true);
        MockSchool.click(form.findViewById(R.id.fqhd_fb_btn));
        Map<String, String> sent = school.sent("HdbServletWh");
        assertEquals("oriHdb/save|mrhdico.png|st1", sent.get("action") + "/" + sent.get("step") + "|" + sent.get("logofilename") + "|" + sent.get("stdm"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The default cover goes as a file part holding a PNG (its signature \u0089PNG, read as UTF-8).
        Matcher cover = Pattern.compile("filename=\"mrhdico.png\"(?:\r\n[^\r\n]+)*\r\n\r\n(.*?)\r\n--", Pattern.DOTALL)
                .matcher(school.bodies.get(school.sent.indexOf(sent)));
        assertTrue(cover.find() && cover.group(1).startsWith("\uFFFDPNG"));
    }

    @Test
    public void anActivityNeedingNeitherSignUpNorSignInOrWithoutANameIsNotPublished() throws Exception {
        school = MockSchool.student();
        FqhdActivity form = newActivityForm();
        // 需要报名 opens unticked, its sign-up rows hidden with it.
        CheckBox signUp = form.findViewById(R.id.hd_bmcb);
        assertEquals(false + "|" + View.GONE, signUp.isChecked() + "|" + form.findViewById(R.id.needbm_banner).getVisibility());
        ((CheckBox) form.findViewById(R.id.fb_agree)).setChecked(true);
        form.findViewById(R.id.fqhd_fb_btn).performClick();
        assertEquals("不能发起既不需要报名，也不需要签到的活动", ShadowToast.getTextOfLatestToast());
        signUp.setChecked(true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.needbm_banner).getVisibility());
        form.findViewById(R.id.fqhd_fb_btn).performClick();
        assertEquals("必须填写活动名称", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("HdbServletWh"));
    }

    private static ArrayList<HdZzrBeab> wangAndLi() {
        ArrayList<HdZzrBeab> people = new ArrayList<>();
        people.add(new HdZzrBeab("2024015", "王小明", "男", "STU", "计算机学院", "软件工程", "软件2401", "0"));
        people.add(new HdZzrBeab("t1002", "李立新", "男", "TEA", "计算机学院", "", "", "0"));
        return people;
    }

    private static String names(Intent result, String extra) {
        String shown = "";
        for (HdZzrBeab p : result.<HdZzrBeab>getParcelableArrayListExtra(extra)) shown += p.getXm() + ";";
        return shown;
    }

    /** 活动组织人: a search narrows the list shown, while 提交 returns every organiser left. */
    @Test
    public void organisersHiddenByASearchAreStillReturned() throws Exception {
        school = MockSchool.student();
        HdZzrActivity list = MockSchool.open(new Intent(RuntimeEnvironment.getApplication(), HdZzrActivity.class)
                .putParcelableArrayListExtra("hdzzr", wangAndLi()).putExtra("flag", "zzr"));
        ((SearchInput) list.findViewById(R.id.hdzzr_search)).getInput().setText("王");
        MockSchool.click(list.findViewById(R.id.hdzzr_sub_btn));
        assertEquals("王小明;李立新;", names(shadowOf(list).getResultIntent(), "zzrArr"));
    }

    /** 部分对象: the row ticked while a search shows it is the one 删除 takes away. */
    @Test
    public void theAudienceMemberTickedUnderASearchIsTheOneDeleted() throws Exception {
        school = MockSchool.student();
        HdDxBfssActivity some = MockSchool.open(new Intent(RuntimeEnvironment.getApplication(), HdDxBfssActivity.class)
                .putParcelableArrayListExtra("hddx", wangAndLi()));
        ((SearchInput) some.findViewById(R.id.hddx_search)).getInput().setText("李");
        MockSchool.row(some, R.id.hddx_lv, 0).findViewById(R.id.hd_zzr_check).performClick();
        MockSchool.click(some.findViewById(R.id.hddx_del_btn));
        MockSchool.click(some.findViewById(R.id.hddx_sub_btn));
        assertEquals("王小明;", names(shadowOf(some).getResultIntent(), "zzrArr"));
    }

    /** 活动对象: leaving 部分对象 by Back with no one chosen keeps the whole school. */
    @Test
    public void leavingThePartAudienceByBackKeepsTheWholeSchool() throws Exception {
        school = MockSchool.student();
        FqhdActivity form = newActivityForm();
        form.findViewById(R.id.hdb_hddx).performClick();
        Intent toAudience = MockSchool.next(form);
        HdDxActivity audience = MockSchool.open(toAudience);
        audience.findViewById(R.id.hddx_bfss).performClick();
        Intent toSome = MockSchool.next(audience);
        HdDxBfssActivity some = MockSchool.open(toSome);
        some.onBackPressed();
        MockSchool.returnResult(audience, toSome, some);
        audience.imgRight.performClick();
        MockSchool.returnResult(form, toAudience, audience);
        assertEquals("全校师生", MockSchool.text(form, R.id.hdb_hddx_text));
    }

    /** An activity's 评论 (its menu) after a reply to a comment was opened and closed goes to no one. */
    @Test
    public void aCommentAfterAClosedReplyIsNoReply() throws Exception {
        String detail = "{\"hd\":{\"dm\":\"hd2001\",\"title\":\"读书会\",\"content\":\"\",\"fbruuid\":\"u9\",\"fbrxm\":\"王老师\",\"hddd\":\"A201\","
                + "\"hdkssj\":\"2099-05-01 14:00\",\"hdjssj\":\"2099-05-01 16:00\",\"isyxbm\":\"0\",\"isxzzdcyrs\":\"0\",\"zdcyrs\":\"\",\"isyxwbmqd\":\"1\","
                + "\"isqd\":\"0\",\"ybmrs\":\"0\",\"yqdrs\":\"0\",\"images\":[],\"hdzj\":\"\",\"imagesHdq\":[],\"orgInfo\":[],\"cyrInfo\":[]},\"agreelist\":[],"
                + "\"pj\":[{\"pj_secxm\":\"\",\"pj_nr\":\"期待\",\"pj_secuuid\":\"\",\"pj_xm\":\"陈同学\",\"pj_id\":\"1\",\"pj_uuid\":\"10001_2024020\","
                + "\"pj_sqsj\":\"2099-04-01 12:00:00\",\"pj_dm\":\"pj1\"}]}";
        school = MockSchool.student().reply("detail", detail).reply("pj", detail);
        HdDetailActivity page = MockSchool.open(HdDetailActivity.class, "dm", "hd2001", "type", "1");
        MockSchool.tap(page, "陈*学：期待");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        MockSchool.click(page.findViewById(R.id.hdjs_Lookcomment));
        MockSchool.click(MockSchool.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "评论"));
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.edit_comment)).setText("一起加油");
        MockSchool.click(box.findViewById(R.id.send_comment));
        Map<String, String> sent = school.sent("pj");
        assertEquals("一起加油||", URLDecoder.decode(sent.get("nr"), "UTF-8") + "|" + sent.get("replySecxm") + "|" + sent.get("secuuid"));
    }
}
