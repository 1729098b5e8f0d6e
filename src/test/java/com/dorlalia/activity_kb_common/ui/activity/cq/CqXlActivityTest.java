package com.dorlalia.activity_kb_common.ui.activity.cq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.zxing.huawei.DefinedActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testing.MockSchool;

/** 查寝/签到 (cq): the student's calendar of check-in tasks and signing in; the teacher's task list, detail and who signed; the manual registration and its history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class CqXlActivityTest {
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The student's calendar with one task today, signed by location (cqfs 0) or QR code (1). */
    static CqXlActivity calendar(MockSchool school, String cqfs) throws Exception {
        school.reply("getRwpzCqRl", json("{'fwqrq':'" + TODAY + "','timedes':[{'taskid':'T1','des':'晚间查寝 21:00-23:59'}],'resultSet':[{'rq':'" + TODAY
                + "','taskid':'T1','qdzt':'0','cqfs':'" + cqfs + "','kssj':'00:00','jssj':'23:59'}]}"));
        CqXlActivity screen = open(MockSchool.menu("xsqd_xz", "学生签到"));
        assertEquals(TODAY.substring(0, 7), school.sent("getRwpzCqRl").get("ny"));
        return screen;
    }

    @Test
    public void dormCheckStudentSignsInToTodaysTask() throws Exception {
        MockSchool school = MockSchool.student();
        CqXlActivity screen = calendar(school, "0");
        assertEquals(TODAY + " 签到任务", text(screen.getWindow().getDecorView(), R.id.cq_text_qdrw));
        View task = row((ListView) screen.findViewById(R.id.cq_list), 0);
        assertEquals("晚间查寝 21:00-23:59", text(task, R.id.text_date));
        assertEquals("签 到", text(task, R.id.text_button));
        click(task.findViewById(R.id.text_button));

        Intent next = MockSchool.next(screen);
        assertEquals("qd|T1", next.getStringExtra("lx") + "|" + next.getStringExtra("taskid"));
        school.reply("getRwpzQdUi", json("{'flag':'0','dataset':[{'field_ctr':'1','field_lable':'所在寝室','field_ywid':'qs','field_need':'1','field_editflag':'1','field_value':''}]}"));
        CqQdActivity sign = open(next);
        ((EditText) sign.findViewById(R.id.zdy_edit_value)).setText("3号楼201");
        school.reply("getRwpzCqQdTj", json("{'state':'1'}"));
        click(sign.findViewById(R.id.text_tj));
        assertEquals("{\"dataset\":{\"qs\":\"3号楼201\"}}", school.sent("getRwpzCqQdTj").get("dataset"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void aQrCodeTaskOpensTheScannerAndAScannedTaskCodeOpensItsSignIn() throws Exception {
        MockSchool school = MockSchool.student();
        CqXlActivity screen = calendar(school, "1");
        click(row((ListView) screen.findViewById(R.id.cq_list), 0).findViewById(R.id.text_button));
        Intent scan = MockSchool.next(screen);
        assertEquals(DefinedActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner stand-in returns nothing: the screen stays as it is.
        screen.onActivityResult(2, 0, null);
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
        screen.onActivityResult(2, -1, new Intent().putExtra("codedContent", "rwpz ewmqd|T9"));
        assertEquals("T9", MockSchool.next(screen).getStringExtra("taskid"));
    }

    @Test
    public void dormCheckTeacherSeesATasksDetailAndWhoSigned() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getQdrwtype", json("{'resultSet':[{'dm':'cq','mc':'查寝'}]}"));
        school.reply("getRwpzCqListNew", json("{'resultSet':[{'taskid':'T1','targetid':'G1','mc':'晚间查寝','cdate':'2024-09-01','kssj':'21:00','jssj':'23:00',"
                + "'cqfs':'0','rwlxmc':'查寝','kyrq':'" + TODAY + "','ksrq':'2024-09-01','jsrq':'2025-01-10','rqmode':'0','xinq':'1234567'}]}"));
        school.reply("getRwpzCqXq", json("{'btmc':'晚间查寝','xnxqmc':'2024秋','rwdm':'R1','kssj':'21:00','jssj':'23:00','cqfs':'0','xsewm':'0','ewmdm':'',"
                + "'ztdic':[{'key':'1','lable':'已签到','rs':'28'},{'key':'0','lable':'未签到','rs':'2'}]}"));
        school.reply("getGlryXsZqztList", json("{'resultSet':[{'xh':'S01','xm':'王同学','xb':'1','yxbmc':'计算机学院','zymc':'软件工程','bjmc':'软件1班'}]}"));
        CqQdlbActivity list = open(MockSchool.menu("xsqdtea_xz", "签到任务"));
        assertEquals("1", school.sent("getRwpzCqListNew").get("zt"));
        View task = row((ListView) list.findViewById(R.id.cknr_banner), 0);
        assertEquals("晚间查寝", text(task, R.id.cq_text_mc));
        assertEquals("定位签到", text(task, R.id.cq_text_cqfs));
        click(task.findViewById(R.id.cq_text_mc)); // a name with no check-in targets opens the task as the row does

        Intent detail = MockSchool.next(list);
        assertEquals(TODAY, detail.getStringExtra("kyrq"));
        CqXqActivity xq = open(detail);
        assertEquals(TODAY, school.sent("getRwpzCqXq").get("zdrq"));
        View signed = row((ListView) xq.findViewById(R.id.list_ryxx), 0);
        assertEquals("已签到人数", text(signed, R.id.text_laber));
        assertEquals("28人", text(signed, R.id.text_value));
        click(signed);

        QdxqActivity who = open(MockSchool.next(xq));
        assertEquals("1", school.sent("getGlryXsZqztList").get("zt"));
        assertEquals("已签到人员列表", who.tvTitle.getText().toString());
        assertEquals("[S01]王同学", text(row((ListView) who.findViewById(R.id.qdxq_list_date), 0), R.id.cq_text_xh));
    }

    /** The task types did not load (the server failed them): a status tab still lists that status's tasks of every type. */
    @Test
    public void withNoTaskTypesAStatusTabStillListsItsTasks() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getRwpzCqListNew", json("{'resultSet':[{'taskid':'T1','targetid':'G1','mc':'晚间查寝','cqfs':'0','kyrq':'" + TODAY + "'}]}"));
        CqQdlbActivity list = open(MockSchool.menu("xsqdtea_xz", "签到任务"));
        click(list.findViewById(R.id.layout_wks));
        assertEquals("0|", school.sent("getRwpzCqListNew").get("zt") + "|" + school.sent("getRwpzCqListNew").get("rwlx"));
        assertEquals("晚间查寝", text(row((ListView) list.findViewById(R.id.cknr_banner), 0), R.id.cq_text_mc));
    }

    @Test
    public void dormCheckTeacherSetsTheStateOfTheTickedPeopleAndTheDetailReloads() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getRwpzCqXq", json("{'btmc':'晚间查寝','rwdm':'R1','kssj':'21:00','jssj':'23:00','cqfs':'0','xsewm':'0','ewmdm':'','yxmodify':'1',"
                + "'ztdic':[{'key':'qtry','lable':'需签到','rs':'2'},{'key':'1','lable':'已签到','rs':'1'},{'key':'0','lable':'未签到','rs':'1'}]}"));
        school.reply("getGlryXsZqztList", json("{'resultSet':[{'xh':'S01','xm':'王同学','xb':'1','yhzh':'S01','zt':'未签到','modifyflag':'1'}]}"));
        school.reply("getRwpzSzztTj", json("{'state':'1'}"));
        CqXqActivity xq = open(CqXqActivity.class, "taskid", "T1", "targetid", "G1", "zt", "1", "kyrq", TODAY, "msg", "");
        click(xq.findViewById(R.id.text_szzt));
        CqSzztActivity states = open(MockSchool.next(xq));
        assertEquals("qtry|T1|" + TODAY, school.sent("getGlryXsZqztList").get("zt") + "|" + school.sent("getGlryXsZqztList").get("dm")
                + "|" + school.sent("getGlryXsZqztList").get("zdrq"));
        View person = row((ListView) states.findViewById(R.id.info_list_view), 0);
        assertEquals("[S01]王同学", text(person, R.id.cq_text_xh));

        click(person);
        click(states.findViewById(R.id.info_list_button));
        MockSchool.pick(states, 0); // 已签到: 需签到 (qtry, everyone) is no state to set
        assertEquals("S01|1", school.sent("getRwpzSzztTj").get("yhzhs") + "|" + school.sent("getRwpzSzztTj").get("zt"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        int saved = school.sent.indexOf(school.sent("getRwpzSzztTj"));
        assertTrue(school.sent.subList(saved, school.sent.size()).stream().anyMatch(p -> "getRwpzCqXq".equals(p.get("step"))));
    }

    @Test
    public void dormCheckManualRegistersAVisitAndShowsTheServersRefusal() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("cqSddj", json("{'flag':'0','dataset':[{'field_ctr':'1','field_lable':'寝室号','field_ywid':'qsh','field_need':'1','field_editflag':'1','field_value':''}]}"));
        school.reply("saveInfo", json("{'state':'0','msg':'该寝室今日已登记'}"), json("{'state':'1'}"));
        SddjcqActivity form = open(MockSchool.menu("sddjcqtea_xz", "手动登记查寝"));
        assertEquals("登记查寝", form.tvTitle.getText().toString());
        ((EditText) form.findViewById(R.id.zdy_edit_value)).setText("3-201");
        click(form.findViewById(R.id.text_tj));
        assertEquals("该寝室今日已登记", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.zdy_edit_value)).setText("3-202");
        click(form.findViewById(R.id.text_tj));
        assertEquals("{\"dataset\":{\"qsh\":\"3-202\"}}", school.sent("saveInfo").get("dataset"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void dormCheckHistoryListsTheRegisteredRecords() throws Exception {
        MockSchool school = MockSchool.teacher().reply("cqSddjList", json("{'xqmc':'2023-2024学年第一学期','ssl_mc':'梅园3号楼','list':[{'xh':'S01',"
                + "'xm':'王同学','xb_m':'1','ssl_mc':'梅园3号楼','ss_mc':'301','ch_dm':'2','mc':'内务整洁','bz':'床铺整齐','jlsj':'2023-10-01 21:30','point':'2'}]}"));
        SddjcqActivity form = open(MockSchool.menu("sddjcqtea_xz", "手动登记查寝"));
        MockSchool.tap(form, "历史记录");
        com.dorlalia.activity_kb_common.ui.activity.zsbx.activity.XszsbxActivity history = open(MockSchool.next(form));
        assertEquals("sddj_xz", school.sent("cqSddjList").get("action"));
        assertEquals("2023-2024学年第一学期  梅园3号楼", text(history, R.id.info_list_head));
        View record = row((ListView) history.findViewById(R.id.info_list_view), 0);
        assertEquals("[S01]王同学", text(record, R.id.name));
        assertEquals("梅园3号楼 301室 2床", text(record, R.id.nr_ssxx));
        assertEquals("内务整洁", text(record, R.id.nr_zsbx));
        assertEquals("2", text(record, R.id.jjf));
    }

    /** After the list's last page, a new search pages on again when scrolled to the end. */
    @Test
    public void aNewSearchPagesOnAfterTheLastPage() throws Exception {
        MockSchool school = MockSchool.teacher();
        String row = "{'xh':'S%02d','xm':'同学%d','xb':'1','yxbmc':'计算机学院','zymc':'软件工程','bjmc':'软件1班'}";
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 10; i++) page.append(i > 1 ? "," : "").append(String.format(row, i, i));
        school.reply("getGlryXsZqztList", json("{'resultSet':[" + String.format(row, 99, 99) + "]}"), json("{'resultSet':[" + page + "]}"),
                json("{'resultSet':[" + String.format(row, 11, 11) + "]}"));
        QdxqActivity who = open(QdxqActivity.class, "lx", "yqd", "taskid", "T1", "targetid", "G1", "zdrq", TODAY);
        ((EditText) who.findViewById(R.id.school_name)).setText("同学");
        click(who.findViewById(R.id.screen_regist_text_btn_qx));
        ListView list = who.findViewById(R.id.qdxq_list_date);
        assertEquals(10, MockSchool.count(list));
        who.visibleEnd = who.totalCount; // scrolled to the end
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener")).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("2", school.sent("getGlryXsZqztList").get("currentPage"));
        assertEquals(11, MockSchool.count(list));
    }

    /** The QR popup closed with back stays closed: its refresh stops as when it is tapped. */
    @Test
    public void theQrPopupClosedWithBackIsNotRefreshed() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getRwpzCqXq", json("{'btmc':'晚间查寝','rwdm':'R1','kssj':'21:00','jssj':'23:00','cqfs':'1','xsewm':'0','ewmdm':'','ztdic':[]}"));
        school.reply("getRwpzGetQrcode", json("{'flag':'1','ewmdm':'E1','msg':'','intervaltime':'10'}"));
        CqXqActivity xq = open(CqXqActivity.class, "taskid", "T1", "targetid", "G1", "zt", "1", "kyrq", TODAY, "msg", "");
        click(xq.findViewById(R.id.cq_text_ewm));
        View popup = xq.findViewById(R.id.screen_ewm_popup);
        assertTrue(popup.isShown());
        xq.onBackPressed();
        MockSchool.pastReplyCache();
        MockSchool.later(11000);
        assertEquals(1, school.sent.stream().filter(p -> "getRwpzGetQrcode".equals(p.get("step"))).count());
        assertTrue(!popup.isShown());
    }
}
