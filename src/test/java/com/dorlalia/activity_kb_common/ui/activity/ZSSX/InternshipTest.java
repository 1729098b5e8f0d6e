package com.dorlalia.activity_kb_common.ui.activity.ZSSX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MockSchool.text;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz.CalendarAdapter;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz.RiZhiActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz.StuWdrzActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stujzbm.StuJzsxbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxjh.StuSxjhActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq.StuWdkqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq.SxKaoQinActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy.YzjPyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy.YzjpyXqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy.ZzjPyActivity;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** Internship (实习, ZSSX): logs, summaries and their review, attendance, plan, sign-up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class InternshipTest {
    private static final String OK = "{\"flag\":\"0\",\"success\":\"提交成功\"}";
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void internshipStudentWritesALog() throws Exception {
        school = MockSchool.student().reply("tj", OK);
        RiZhiActivity screen = MockSchool.open(MockSchool.menu("sx_sxrz", "实习日志"));
        ((EditText) screen.findViewById(R.id.fragment_rztj_edit)).setText("今天学习了接口测试");
        screen.findViewById(R.id.btn_tjrz).performClick();
        Map<String, String> sent = school.sent("tj");
        assertEquals("sx_sxrz|stu1", sent.get("type") + "|" + sent.get("yhxh"));
        assertEquals("今天学习了接口测试", URLDecoder.decode(sent.get("log_content"), "UTF-8"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sent.get("logDate"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** A large photo attached to a log goes out as a compressed copy: the user's photo stays as it was. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoAttachedToALogStaysAsItWas() throws Exception {
        school = MockSchool.student();
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "rz1.png");
        java.nio.file.Files.copy(new java.io.File("stubs/server/data/school/source/zsdfj/rz1.png").toPath(), photo.toPath());
        byte[] before = java.nio.file.Files.readAllBytes(photo.toPath());
        RiZhiActivity screen = MockSchool.open(MockSchool.menu("sx_sxrz", "实习日志"));
        // as the album picker (MultiImageSelectorActivity) hands back the photo picked
        screen.onActivityResult(2, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        assertEquals(1, MockSchool.count((android.widget.GridView) screen.findViewById(R.id.gv_show)));
        org.junit.Assert.assertArrayEquals(before, java.nio.file.Files.readAllBytes(photo.toPath()));
    }

    /** My logs: the reply for the month left, coming after another month was picked, marks no day of the month picked. */
    @Test
    public void myLogsShowNoDayOfTheMonthLeft() throws Exception {
        school = MockSchool.student().inOrder();
        StuWdrzActivity screen = MockSchool.open(StuWdrzActivity.class);
        screen.findViewById(R.id.kaoqin_view_date_Layout).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        picker.getDatePicker().updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MockSchool.settle();
        school.answer("{\"resultSet\":[{\"id\":\"r1\",\"rq\":\"" + new SimpleDateFormat("yyyy-MM").format(new Date()) + "-01\",\"zt\":\"提交\"}]}");
        school.answer("{\"resultSet\":[]}");
        assertEquals(new SimpleDateFormat("yyyy-MM").format(last.getTime()), school.sent("lb").get("createDate"));
        CalendarAdapter days = (CalendarAdapter) ((android.widget.GridView) screen.findViewById(R.id.kaoqin_view_calendar_Grid)).getAdapter();
        assertNull(days.getItems().get(0).getDetail().getZt());
    }

    /** The review screen's student chooser, after a reply with no students, asks again instead of failing. */
    @Test
    public void reviewersStudentChooserAsksAgainAfterAReplyWithoutStudents() throws Exception {
        school = MockSchool.teacher().reply("lb", "{\"resultSet\":null}");
        android.app.Activity screen = MockSchool.open(MockSchool.menu("sx_pysxrz", "日志评阅"));
        MockSchool.click(screen.findViewById(R.id.screen_rzpy_student_layout));
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        MockSchool.click(screen.findViewById(R.id.screen_rzpy_student_layout));
        MockSchool.later(600);
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void internshipSummaryTeacherReviewsAMonthlySummary() throws Exception {
        school = MockSchool.teacher()
                .reply("lb", "{\"resultSet\":[{\"id\":\"y1\",\"xsxh\":\"2024001\",\"xm\":\"张三\",\"logMonth\":\"2024-03\",\"pjzt\":\"1\"}]}")
                .reply("detail", "{\"resultSet\":[{\"xsxh\":\"2024001\",\"xm\":\"张三\",\"xb\":\"1\",\"qymc\":\"示例公司\",\"log_content\":\"三月在测试组\","
                        + "\"fjmc\":\"\",\"fjlj\":\"\",\"log_month\":\"2024-03\",\"pjnr\":\"\"}]}")
                .reply("tj", OK);
        YzjPyActivity list = MockSchool.open(MockSchool.menu("sx_pyyzj", "月总结评阅"));
        list.findViewById(R.id.screen_yzjpy_tj_text).performClick();
        MockSchool.settle();
        Map<String, String> query = school.sent("lb");
        assertEquals("sx_sxyzj|tea1", query.get("type") + "|" + query.get("gh"));
        ListView rows = list.findViewById(R.id.screen_yzjpy_list);
        assertEquals(1, MockSchool.count(rows));
        View row = MockSchool.row(rows, 0);
        assertEquals("张三|(2024001)|2024-03", text(row, R.id.yzjpy_adapter_text_name) + "|" + text(row, R.id.yzjpy_adapter_text_xsxh)
                + "|" + text(row, R.id.yzjpy_adapter_text_date));

        row.findViewById(R.id.yzjpy_adapter_text_layout).performClick();
        Intent next = MockSchool.next(list);
        assertEquals("y1", next.getStringExtra("id"));
        YzjpyXqActivity detail = MockSchool.open(next);
        View root = detail.getWindow().getDecorView();
        assertEquals("三月在测试组", text(root, R.id.screen_yzjpy_text_nr));
        assertEquals("示例公司", text(root, R.id.screen_yzjpy_text_title));
        ((EditText) detail.findViewById(R.id.screen_yzjpy_text_edit)).setText("认真负责");
        detail.findViewById(R.id.screen_yzjpy_text_tj).performClick();
        Map<String, String> review = school.sent("tj");
        assertEquals("sx_pyyzj|y1|认真负责", review.get("type") + "|" + review.get("id") + "|" + URLDecoder.decode(review.get("pjnr"), "UTF-8"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void internshipAttendanceCountsTodaysCheckInsAndSendsTheFix() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        school = MockSchool.student().reply("lb", "{\"resultSet\":[{\"check_date\":\"" + today + " 08:01\",\"check_place\":\"示例路1号\"},"
                + "{\"check_date\":\"2024-03-01 08:00\",\"check_place\":\"示例路1号\"}]}")
                .reply("tj", "{\"flag\":\"1\",\"error\":\"不在实习地点范围内\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        SxKaoQinActivity screen = MockSchool.open(MockSchool.menu("sx_sxkq", "实习考勤"));
        assertEquals("实习考勤(1)", screen.tvTitle.getText().toString());

        // The location stand-in answers with no fix: nothing is sent until a fix with its address comes.
        screen.findViewById(R.id.btn_tjkq).performClick();
        assertEquals("定位失败，请检查是否有定位权限及开通网络", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("tj"));
        screen.locationListener.onReceiveLocation(new com.baidu.location.BDLocation() {
            public int getLocType() { return TypeGpsLocation; }
            public double getLatitude() { return 30.5; }
            public double getLongitude() { return 114.25; }
            public String getAddrStr() { return "示例路1号"; }
        });
        screen.findViewById(R.id.btn_tjkq).performClick();
        Map<String, String> sent = school.sent("tj");
        assertEquals("sx_sxkq|30.5|114.25|示例路1号", sent.get("type") + "|" + sent.get("lat") + "|" + sent.get("lng") + "|"
                + URLDecoder.decode(sent.get("check_place"), "UTF-8"));
        assertEquals("不在实习地点范围内", text(screen.getWindow().getDecorView(), R.id.screen_CustomPopup_text));
        assertEquals("实习考勤(1)", screen.tvTitle.getText().toString());

        // The records screen asks what the check-in screen asked: the code answers it from its cache after 0.5 s.
        screen.findViewById(R.id.btn_ckkq).performClick();
        StuWdkqActivity records = MockSchool.open(MockSchool.next(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView rows = records.findViewById(R.id.fragment_kqck_list);
        assertEquals(2, MockSchool.count(rows));
        assertEquals("示例路1号", text(MockSchool.row(rows, 0), R.id.kqfw_adapter_text_address));
    }

    @Test
    public void internshipInfoShowsThePlanOfTheCurrentYear() throws Exception {
        school = MockSchool.student().reply("getCurrentXn", "{\"dm\":\"2024\"}")
                .reply("detail", "{\"resultSet\":[{\"xn1\":\"2024\",\"yxb\":\"信息学院\",\"title\":\"毕业实习计划\",\"jhnr\":\"到企业实习八周\","
                        + "\"attachment_name\":\"\",\"attachment_path\":\"\",\"fjlj\":\"\"}]}");
        StuSxjhActivity screen = MockSchool.open(MockSchool.menu("sx_cksxjh", "实习计划"));
        assertEquals("2024|stu1", school.sent("detail").get("xn") + "|" + school.sent("detail").get("usercode"));
        View root = screen.getWindow().getDecorView();
        assertEquals("2024-2025学年", text(root, R.id.screen_stu_sxjh_xn_text));
        assertEquals("毕业实习计划", text(root, R.id.screen_stu_sxjh_title_text));
        assertEquals("到企业实习八周", text(root, R.id.screen_stu_sxjh_content_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_stu_sxjh_all_layout).getVisibility());
    }

    @Test
    public void internshipSignupChoosesAPostAndSignsUp() throws Exception {
        school = MockSchool.student().reply("lb", "{\"resultSet\":[{\"gwid\":\"\",\"xn1\":\"2024\",\"xh\":\"2024001\",\"xm\":\"张三\",\"qzsj\":\"3月1日至3月10日\",\"bz\":\"\",\"cz\":\"1\"}],"
                + "\"gwmcset\":[{\"id\":\"g1\",\"gwmc\":\"测试工程师\",\"kssj\":\"2024-04-01\",\"jssj\":\"2024-06-30\"}]}")
                .reply("tj", "{\"flag\":\"0\"}");
        StuJzsxbmActivity screen = MockSchool.open(MockSchool.menu("sx_jzsxbm", "集中实习报名"));
        View root = screen.getWindow().getDecorView();
        assertEquals("2024-2025学年|报　　名", text(root, R.id.screen_stu_jzsxbm_xn_text) + "|" + text(root, R.id.screen_stu_jzsxbm_tj_text));

        screen.findViewById(R.id.screen_stu_jzsxbm_tj_text).performClick();
        assertEquals("请先选择实习岗位！", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("tj"));

        screen.findViewById(R.id.screen_stu_jzsxbm_sxgw_layout).performClick();
        MockSchool.pick(screen, 0);
        screen.findViewById(R.id.screen_stu_jzsxbm_tj_text).performClick();
        Map<String, String> sent = school.sent("tj");
        assertEquals("sx_jzsxbm|2024|g1|2024-04-01|2024-06-30", sent.get("type") + "|" + sent.get("xn") + "|" + sent.get("gwid")
                + "|" + sent.get("gwkssj") + "|" + sent.get("gwjssj"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** A post the server already holds is sent with its times, though the user picked none. */
    @Test
    public void internshipSignupSendsTheTimesOfTheHeldPost() throws Exception {
        school = MockSchool.student().reply("lb", "{\"resultSet\":[{\"gwid\":\"g1\",\"xn1\":\"2024\",\"xh\":\"2024001\",\"xm\":\"张三\",\"qzsj\":\"\",\"bz\":\"\",\"cz\":\"1\"}],"
                + "\"gwmcset\":[{\"id\":\"g1\",\"gwmc\":\"测试工程师\",\"kssj\":\"2024-04-01\",\"jssj\":\"2024-06-30\"}]}")
                .reply("tj", "{\"flag\":\"0\"}");
        StuJzsxbmActivity screen = MockSchool.open(MockSchool.menu("sx_jzsxbm", "集中实习报名"));
        assertEquals("测试工程师", text(screen.getWindow().getDecorView(), R.id.screen_stu_jzsxbm_sxgw_text));
        screen.findViewById(R.id.screen_stu_jzsxbm_tj_text).performClick();
        Map<String, String> sent = school.sent("tj");
        assertEquals("g1|2024-04-01|2024-06-30", sent.get("gwid") + "|" + sent.get("gwkssj") + "|" + sent.get("gwjssj"));
    }

    /** A student reply without resultSet: both reviews say there are no students, and the filter still answers a tap. */
    @Test
    public void summaryReviewsSayWhenNoStudentsComeBack() throws Exception {
        school = MockSchool.teacher().reply("lb", "{}");
        YzjPyActivity monthly = MockSchool.open(MockSchool.menu("sx_pyyzj", "月总结评阅"));
        MockSchool.click(monthly.findViewById(R.id.screen_yzjpy_student_layout));
        assertEquals("暂无学生可以选择", ShadowToast.getTextOfLatestToast());
        MockSchool.click(monthly.findViewById(R.id.screen_yzjpy_student_layout));

        ShadowToast.reset();
        ZzjPyActivity weekly = MockSchool.open(MockSchool.menu("sx_pyzzj", "周总结评阅"));
        MockSchool.click(weekly.findViewById(R.id.screen_rzpy_student_layout));
        assertEquals("暂无学生可以选择", ShadowToast.getTextOfLatestToast());
        MockSchool.click(weekly.findViewById(R.id.screen_rzpy_student_layout));
    }

    @Test
    public void aLogWithNeitherTextNorImagesIsNotSent() throws Exception {
        school = MockSchool.student();
        RiZhiActivity screen = MockSchool.open(MockSchool.menu("sx_sxrz", "实习日志"));
        screen.findViewById(R.id.btn_tjrz).performClick();
        assertEquals("请先填写日志内容或者添加图片", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("tj"));
    }

    @Test
    public void studentSeesTheQualificationReview() throws Exception {
        school = MockSchool.student().inOrder();
        android.app.Activity screen = MockSchool.open(MockSchool.menu("sx_zgshjg", "资格审核结果"));
        school.answer("{\"dm\":\"2024\"}");
        school.answer("{\"resultSet\":[{\"xsxh\":\"stu1\",\"xm\":\"张三\",\"shzt\":\"审核通过\",\"shyj\":\"同意\"}]}");
        Map<String, String> sent = school.sent("sx_apply", "detail");
        assertEquals("sx_zgshjg|stu1|2024", sent.get("type") + "|" + sent.get("usercode") + "|" + sent.get("xn"));
        assertEquals("2024-2025学年", MockSchool.text(screen, R.id.info_list_head));
        assertEquals("审核通过", MockSchool.text(MockSchool.row(screen, R.id.info_list_view, 3), android.R.id.text2));
    }

    @Test
    public void teacherDialsAnInternshipStudent() throws Exception {
        school = MockSchool.teacher().inOrder();
        android.app.Activity screen = MockSchool.open(MockSchool.menu("sx_sxxsdh", "实习学生"));
        school.answer("{\"resultSet\":[{\"xsxh\":\"2024002\",\"xm\":\"李四\",\"dh\":\"13900002002\"}]}");
        assertEquals("sx_common_list|tea1", school.sent("sx_apply", "lb").get("type") + "|" + school.sent("sx_apply", "lb").get("gh"));
        MockSchool.tap(screen, "李四（2024002）");
        Intent dial = MockSchool.next(screen);
        assertEquals(Intent.ACTION_DIAL + " tel:13900002002", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void studentSeesTheDayCheckInTasks() throws Exception {
        school = MockSchool.student().inOrder();
        android.app.Activity screen = MockSchool.open(MockSchool.menu("sx_sxxsdkdw", "实习打卡"));
        school.answer("{\"resultSet\":[{\"dkdm\":\"dk1\",\"dknr\":\"上午到岗打卡\",\"dkkssj\":\"2024-05-06 08:00:00\",\"dkjssj\":\"2024-05-06 09:00:00\","
                + "\"dkzt\":\"1\",\"check_date\":\"2024-05-06 08:25:13\"},{\"dkdm\":\"dk2\",\"dknr\":\"下午离岗打卡\",\"dkkssj\":\"2024-05-06 17:00:00\","
                + "\"dkjssj\":\"2024-05-06 18:00:00\",\"dkzt\":\"0\",\"check_date\":\"\"}]}");
        assertEquals("sx_sxxsdkdw|stu1", school.sent("sx_apply", "lb").get("type") + "|" + school.sent("sx_apply", "lb").get("yhxh"));
        assertEquals("已打卡(08:25:13)", MockSchool.text(MockSchool.row(screen, R.id.info_list_view, 0), R.id.nr_dkzt));
        assertEquals("17:00:00~18:00:00", MockSchool.text(MockSchool.row(screen, R.id.info_list_view, 1), R.id.nr_dksd));
        // Checking in needs a location fix, which the location stand-in never gives.
        MockSchool.tap(screen, "下午离岗打卡");
        assertEquals("定位失败，请检查是否有定位权限及开通网络", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("tj"));
    }
}
