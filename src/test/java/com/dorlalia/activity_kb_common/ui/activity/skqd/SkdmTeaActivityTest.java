package com.dorlalia.activity_kb_common.ui.activity.skqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/**
 * 上课签到, teacher side, opened with the extras the lesson hub (JxhdLsActivity, serviceSkqd) puts:
 * past sign-ins, starting a located sign-in (the location stand-in gives no fix), a sign-in's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class SkdmTeaActivityTest {

    private SkdmTeaActivity openLesson(MockSchool school) throws Exception {
        school.reply("tea_home", json("{'currentsj':'2024-10-08','yxqdsj':'3','msg':'','skqd':[{'dm':'D1','qdzt':'1','zc':'5','rq':'2024-10-01','jc':'1-2',"
                + "'yqdrs':'28','zrs':'30'}]}"));
        Intent lesson = new Intent(RuntimeEnvironment.getApplication(), SkdmTeaActivity.class)
                .putExtra("zc", "6").putExtra("jc", "1-2").putExtra("xinq", "2").putExtra("rq", "2024-10-08").putExtra("xnxq", "2024-2025-1")
                .putExtra("kcmc", "高等数学").putExtra("zhoushu", "1-2节 ").putExtra("bjmc", "SK1").putExtra("kcdm", "K1").putExtra("skbj", "SK1")
                .putExtra("xf", "4").putExtra("rs", "30").putExtra("jsxm", "张老师").putExtra("jsgh", "T1").putExtra("skbjmc", "软件1班").putExtra("time", "30");
        SkdmTeaActivity screen = open(lesson);
        assertEquals("SK1|K1", school.sent("tea_home").get("skbjdm") + "|" + school.sent("tea_home").get("kcdm"));
        assertEquals("[SK1]高等数学", text(screen.getWindow().getDecorView(), R.id.activity_skdm_tea_text_time));
        assertEquals("28/30人", text(row((ListView) screen.findViewById(R.id.activity_skdm_mylist), 0), R.id.adapter_qdjl_text_rs));
        return screen;
    }

    @Test
    public void classSigninTeacherStartsALocatedSignInWithoutAFix() throws Exception {
        MockSchool school = MockSchool.teacher();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        SkdmTeaActivity screen = openLesson(school);
        click(screen.findViewById(R.id.activity_skdm_tea_image_part1));
        click(screen.findViewById(R.id.screen_login_yjqd_popup_but_ok));
        assertEquals("请先输入签到时长！", ShadowToast.getTextOfLatestToast());
        assertFalse(school.sent.toString().contains("tea_yjqd"));

        ((EditText) screen.findViewById(R.id.screen_login_yjqd_popup_edit_qdsc)).setText("5");
        school.reply("tea_yjqd", json("{'state':'1','dm':'D2','msg':''}"));
        click(screen.findViewById(R.id.screen_login_yjqd_popup_but_ok));
        Map<String, String> sent = school.sent("tea_yjqd");
        assertEquals("1||5|2024-10-08|1-2", sent.get("qdfs") + "|" + sent.get("sjjwd") + "|" + sent.get("qdsc") + "|" + sent.get("qdrq") + "|" + sent.get("qdjc"));
        Intent next = MockSchool.next(screen);
        assertEquals(SkdmQdzActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2", next.getStringExtra("dm"));
    }

    @Test
    public void aPastSignInOpensItsResultBySignedAndUnsigned() throws Exception {
        MockSchool school = MockSchool.teacher();
        SkdmTeaActivity screen = openLesson(school);
        click(row((ListView) screen.findViewById(R.id.activity_skdm_mylist), 0));
        Intent next = MockSchool.next(screen);
        assertEquals(SkdmQdjgActivity.class.getName(), next.getComponent().getClassName());
        school.reply("getXqerQjlx", json("{'resultSet':[]}"));
        school.reply("tea_jg", json("{'qdInfo':[{'dm':'R1','xh':'S01','xm':'王同学','xb':'1','qdztdm':'00'},{'dm':'R2','xh':'S02','xm':'李同学','xb':'2','qdztdm':'01'}],'qjInfo':[]}"));
        SkdmQdjgActivity result = open(next);
        assertEquals("D1", school.sent("tea_jg").get("zbdm"));
        View root = result.getWindow().getDecorView();
        assertEquals("1人", text(root, R.id.activity_skdm_qdjg_textcount_yqd));
        assertEquals("1人", text(root, R.id.activity_skdm_qdjg_textcount_wqd));
    }

    @Test
    public void multiSelectTappedBeforeTheLeaveTypesCameDoesNotCrash() throws Exception {
        MockSchool school = MockSchool.teacher();
        SkdmTeaActivity screen = openLesson(school);
        click(row((ListView) screen.findViewById(R.id.activity_skdm_mylist), 0));
        SkdmQdjgActivity result = open(MockSchool.next(screen)); // getXqerQjlx is not answered (404): no callback
        click(result.findViewById(R.id.guanzhu));
        assertEquals("退出多选", text(result.getWindow().getDecorView(), R.id.guanzhu));
    }

    @Test
    public void theStatisticsCountSignInsAndAverageTheAttendanceLeavingOutTheRateItself() throws Exception {
        MockSchool school = MockSchool.teacher();
        SkdmTeaActivity screen = openLesson(school);
        click(screen.findViewById(R.id.activity_skdm_tea_text_tj));
        Intent next = MockSchool.next(screen);
        assertEquals("2024-2025-1|SK1", next.getStringExtra("xnxq") + "|" + next.getStringExtra("skbjdm"));
        school.reply("tea_tj", json("{'cqlTj':[{'zrs':'30'},{'zrs':'30'}],'xskqTj':[{'xh':'S02','xm':'李同学','kqycxx':[{'ycdm':'kk','yccs':'3'},"
                + "{'ycdm':'cql','yccs':'90'}]}]}"));
        QdtjActivity stats = open(next);
        View root = stats.getWindow().getDecorView();
        assertEquals("2次", text(root, R.id.activity_qdtj_text_kqcs));
        assertEquals("95.0%", text(root, R.id.activity_qdtj_text_pjcql));
    }
}
