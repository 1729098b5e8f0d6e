package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.pick;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 听课记录 (tkjl): search lessons of a round, fill and submit a record (place picked on its screen), view records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TkjlLbActivityTest {
    private static final String ROUNDS = "{'resultSet':[{'lcdm':'L1','lcmc':'2024秋听课','prohibit':'0','sjqd':'2024-09-01至2025-01-10','xn':'2024','xq_m':'1'}]}";
    private static final String LESSON = "{'kcmc':'高等数学','jsxm':'张老师','bpjjsxm':'张老师','sfpj':'%s','hidkey':'H1','rkjs':'T1','kcdm':'K1','xf':'4',"
            + "'lbmc':'必修','bodymc':'计科1班','pjcj':'90','pjztmc':'已评'}";

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private TkjlTjActivity openForm(MockSchool school) throws Exception {
        school.reply("getTinkLc", json(ROUNDS)).reply("getTinkList", json("{'resultSet':[" + String.format(LESSON, "0") + "]}"));
        TkjlLbActivity screen = open(MockSchool.menu("tkjl", "听课记录"));
        click(screen.findViewById(R.id.tkjl_layout_pjlc));
        pick(screen, 0);
        type(screen, R.id.tkjl_edit_kc, "数学");
        click(screen.findViewById(R.id.tkjl_text_js));
        Map<String, String> sent = school.sent("getTinkList");
        assertEquals("L1|2024|1", sent.get("lcdm") + "|" + sent.get("xn") + "|" + sent.get("xq_m"));
        View lesson = row((ListView) screen.findViewById(R.id.tkjl_list_lb), 0);
        assertEquals("高等数学", text(lesson, R.id.tkjl_text_kc));
        assertEquals("未评", text(lesson, R.id.tkjl_text_wp));
        click(lesson.findViewById(R.id.tkjl_text_wp));
        return open(MockSchool.next(screen));
    }

    @Test
    public void classObservationSubmitsARecordWithThePlacePicked() throws Exception {
        MockSchool school = MockSchool.teacher();
        TkjlTjActivity form = openForm(school);
        assertEquals("高等数学", text(form.getWindow().getDecorView(), R.id.tkjl_text_kchj));

        click(form.findViewById(R.id.tkjl_layout_tkdd));
        Intent place = MockSchool.next(form);
        assertEquals("T1|K1", place.getStringExtra("jsdm") + "|" + place.getStringExtra("kcdm"));
        TkjlTkddActivity places = open(place);
        type(places, R.id.tkjl_edit_js, "A101");
        school.reply("getCommonSkdd", json("{'resultSet':[{'jsmc':'A101','lfmc':'A楼','skdd_m':'D1','xqmc':'本部'}]}"));
        click(places.findViewById(R.id.tkjl_text_js));
        click(row((ListView) places.findViewById(R.id.tkjl_list_dd), 0).findViewById(R.id.tkjl_layout_dd));
        assertEquals("A101", text(form.getWindow().getDecorView(), R.id.tkjl_text_tkdd));

        click(form.findViewById(R.id.tkjl_layout_tksj));
        MockSchool.inPopup(R.id.tv_ensure);
        type(form, R.id.tkjl_edit_jc, "1-2");
        type(form, R.id.tkjl_edit_pjcj, "95");
        type(form, R.id.tkjl_edit_jsnr, "导数");
        type(form, R.id.tkjl_edit_tkjl, "讲解清楚");
        school.reply("submitTink", json("{'flag':'0'}"));
        click(form.findViewById(R.id.btn_tj));
        Map<String, String> sent = school.sent("submitTink");
        assertEquals("D1|95|H1|0", sent.get("tkdd") + "|" + sent.get("pjcj") + "|" + sent.get("hidkey") + "|" + sent.get("sfyp"));
        assertFalse(sent.get("tkrq").isEmpty());
        assertTrue(form.isFinishing());
    }

    /** 修改 of a submitted record (place locked): its stored place code goes out again. */
    @Test
    public void aSubmittedRecordResubmitsItsStoredPlace() throws Exception {
        MockSchool school = MockSchool.teacher().reply("submitTink", json("{'flag':'0'}"));
        school.reply("getTinkDetail", json("{'tqrq':'2024-10-08 08:00','pjcj':'90','skjcmc':'1-2','tkdd':'D1','tkddmc':'A101','tkpy':'导数','yjjjy':'好'}"));
        TkjlTjActivity form = open(TkjlTjActivity.class, "bean", json(String.format(LESSON, "1")), "xn", "2024", "xq", "1");
        click(form.findViewById(R.id.btn_tj));
        assertEquals("D1|1", school.sent("submitTink").get("tkdd") + "|" + school.sent("submitTink").get("sfyp"));
    }

    @Test
    public void theFormChecksThePlaceFirstAndAScoreOutOfRange() throws Exception {
        MockSchool school = MockSchool.teacher();
        TkjlTjActivity form = openForm(school);
        click(form.findViewById(R.id.btn_tj));
        assertEquals("上课地点不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) form.findViewById(R.id.tkjl_text_tkdd)).setText("A101");
        ((android.widget.TextView) form.findViewById(R.id.tkjl_text_tksj)).setText("2024-10-08 08:00");
        type(form, R.id.tkjl_edit_jc, "1-2");
        type(form, R.id.tkjl_edit_pjcj, "150");
        click(form.findViewById(R.id.btn_tj));
        assertEquals("评价成绩请输入0-100之间的数字", ShadowToast.getTextOfLatestToast());
        assertFalse(school.sent.toString().contains("submitTink"));
    }

    @Test
    public void classObservationRecordsOpenReadOnlyWithTheirDetail() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getTinkLc", json(ROUNDS)).reply("getTinkListCk", json("{'resultSet':[" + String.format(LESSON, "1") + "]}"));
        school.reply("getTinkDetail", json("{'tqrq':'2024-10-08 08:00','pjcj':'90','skjcmc':'1-2','tkddmc':'A101','tkpy':'导数','yjjjy':'好','cdxsrs':'0','ztxsrs':'1'}"));
        TkjlCkActivity screen = open(MockSchool.menu("tkjlck", "听课记录查看"));
        click(screen.findViewById(R.id.tkjl_layout_lx));
        pick(screen, 0);
        click(screen.findViewById(R.id.tkjl_layout_pjlc));
        pick(screen, 0);
        type(screen, R.id.tkjl_edit_js, "张");
        click(screen.findViewById(R.id.tkjl_text_js));
        assertEquals("1", school.sent("getTinkListCk").get("sjlx"));
        View lesson = row((ListView) screen.findViewById(R.id.tkjl_list_lb), 0);
        assertEquals("90分", text(lesson, R.id.tkjl_text_pjcj));
        click(lesson.findViewById(R.id.tkjl_text_wp));
        Intent next = MockSchool.next(screen);
        assertEquals("ck", next.getStringExtra("ymlx"));
        TkjlTjActivity record = open(next);
        assertEquals("H1", school.sent("getTinkDetail").get("hidkey"));
        assertEquals("A101", text(record.getWindow().getDecorView(), R.id.tkjl_text_tkdd));
        assertEquals(View.GONE, record.findViewById(R.id.btn_tj).getVisibility());
        assertFalse(record.findViewById(R.id.tkjl_edit_pjcj).isEnabled());
    }

    @Test
    public void draggingTheEmptyRecordListBeforeASearchAsksNothing() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getTinkLc", json(ROUNDS));
        TkjlCkActivity screen = open(MockSchool.menu("tkjlck", "听课记录查看"));
        ListView list = screen.findViewById(R.id.tkjl_list_lb);
        org.robolectric.Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertFalse(school.asked("getTinkListCk"));
    }
}
