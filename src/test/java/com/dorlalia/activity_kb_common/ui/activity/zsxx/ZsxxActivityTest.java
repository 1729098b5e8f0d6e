package com.dorlalia.activity_kb_common.ui.activity.zsxx;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 住宿信息: a teacher's term, class and student (menu zsxx), and a student's own (menu xszsxx). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZsxxActivityTest {
    private static final String TERMS = "{'resultSet':[{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'1'},"
            + "{'dm':'20222','mc':'2022-2023学年第二学期','dqxq':'0'}]}";
    private static final String ROOM = "{'zsxx':{'ssl':'梅园','dy':'1单元','lc':'3','ss':'301','cwh':'2'},"
            + "'zsbx':{'ssdj':'优秀','cj':'95','jbf':'90','jiaf':'5','jianf':'0'}}";

    @Test
    public void aTeacherPicksAClassAndOpensAStudentsRoom() throws Exception {
        MockSchool school = MockSchool.teacher().reply("xnxq", json(TERMS)).reply("bjlb", json("{'resultSet':[{'bjdm':'B01','bjmc':'软件2101'}]}"))
                .reply("GetStubyBjdm", json("{'xslb':[{'xsxh':'2021001','xsxm':'张三'}]}")).reply("detail", json(ROOM));
        ZsxxXnxqActivity screen = open(menu("zsxx", "住宿信息"));
        assertEquals("2023-2024学年第一学期", text(screen, R.id.xnxq_tv));
        click(screen.findViewById(R.id.text_bj));
        MockSchool.tap(screen, "软件2101");
        assertEquals("软件2101", text(screen, R.id.text_bj));
        assertEquals("B01", school.sent("GetStubyBjdm").get("bj"));
        MockSchool.tap(screen, "张三");
        Intent room = MockSchool.next(screen);
        assertEquals("20231", room.getStringExtra("xnxq"));
        assertEquals("2021001", room.getStringExtra("xh"));

        ZsxxActivity detail = open(room);
        assertEquals("2021001", school.sent("detail").get("xh"));
        assertEquals(View.GONE, detail.findViewById(R.id.top_ll).getVisibility());
        assertEquals("梅园", text(detail, R.id.zsxx_text_ssl));
        assertEquals("301", text(detail, R.id.zsxx_text_ss));
        assertEquals("95", text(detail, R.id.zsxx_text_cj));
    }

    @Test
    public void aStudentSeesTheRoomOfTheCurrentTermAndCanStepToTheOther() throws Exception {
        MockSchool school = MockSchool.student().reply("xnxq", json(TERMS)).reply("detail", json(ROOM), json("{'zsxx':{'ssl':'兰园','ss':'102'}}"));
        ZsxxActivity screen = open(menu("xszsxx", "住宿信息"));
        // Terms are ordered by code, so the current one (20231) is the last.
        assertEquals("2023-2024学年第一学期", text(screen, R.id.xnxq_tv));
        assertEquals("20231", school.sent("detail").get("xnxq"));
        assertEquals("2", text(screen, R.id.zsxx_text_cwh));

        click(screen.findViewById(R.id.xnxq_next));
        assertEquals(screen.getString(R.string.myxyxq), ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.xnxq_pre));
        assertEquals("20222", school.sent("detail").get("xnxq"));
        assertEquals("2022-2023学年第二学期", text(screen, R.id.xnxq_tv));
        assertEquals("兰园", text(screen, R.id.zsxx_text_ssl));
    }

    @Test
    public void withNoTermFlaggedCurrentTheFirstGivenIsShownAndTheArrowsStep() throws Exception {
        MockSchool school = MockSchool.student().reply("xnxq", json(TERMS.replace("'dqxq':'1'", "'dqxq':'0'"))).reply("detail", json(ROOM));
        ZsxxActivity screen = open(menu("xszsxx", "住宿信息"));
        assertEquals("2023-2024学年第一学期", text(screen, R.id.xnxq_tv));
        click(screen.findViewById(R.id.xnxq_pre));
        assertEquals("20222", school.sent("detail").get("xnxq"));
        assertEquals("2022-2023学年第二学期", text(screen, R.id.xnxq_tv));
    }

    @Test
    public void withoutClassesTheClassChooserSaysSo() throws Exception {
        MockSchool.teacher().reply("xnxq", json(TERMS)).reply("bjlb", json("{'resultSet':[]}"));
        ZsxxXnxqActivity screen = open(menu("zsxx", "住宿信息"));
        click(screen.findViewById(R.id.text_bj));
        assertEquals("暂无班级信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOlderDormitoryScreensOpenOnTheirOwn() throws Exception {
        // Nothing in the app opens them and they ask the server nothing: opened by their own Intent.
        MockSchool school = MockSchool.student();
        Class<?>[] screens = {com.dorlalia.activity_kb_common.ui.activity.ssxx.ZsxxGlryActivity.class,
                com.dorlalia.activity_kb_common.ui.activity.ssxx.ZsxxSgryActivity.class,
                com.dorlalia.activity_kb_common.ui.activity.ssxx.ZsxxXsActivity.class};
        for (Class<?> screen : screens) {
            Activity opened = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen));
            assertEquals("宿舍信息", text(opened, R.id.Titletext));
        }
        assertEquals(0, school.sent.size());
    }
}
