package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.count;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 学工 (xz) screens a student opens from the menu: party activists and members and their details, cadres, class honours, insurance. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class XzActivitiesTest {
    private static final String TERMS = "{'resultSet':[{'dm':'20232','mc':'2023-2024学年第二学期','dqxq':'0'},"
            + "{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'1'}]}";

    @Test
    public void partyActivistsOfTheFirstTermAreSearchedAndOpenTheirDetail() throws Exception {
        MockSchool school = MockSchool.student().reply("xnxq", json(TERMS))
                .reply("getRdjjfzList_xz", json("{'list':[{'yhzh':'2021001','xm':'张三','xb':'男','tjrdsqsrq':'2022-10-01','tyrdrq':'2023-05-01'}]}"))
                .reply("getRdjjfzDetail_xz", json("{'yhzh':'2021001','xm':'张三','xb':'男','tjrdsqsrq':'2022-10-01','tyrdrq':'2023-05-01','rdyj':'同意'}"));
        RdjjfzActivity list = open(menu("xz_rdjjfz", "入党积极分子"));
        // The first term is taken, whichever is current.
        assertEquals("2023-2024学年第二学期", text(list, R.id.ym_text));

        ((EditText) list.findViewById(R.id.kyxm_search_input)).setText("张");
        click(list.findViewById(R.id.kyxm_search_btn));
        MockSchool.quiet();
        assertEquals("2023", school.sent("getRdjjfzList_xz").get("xn"));
        assertEquals("2", school.sent("getRdjjfzList_xz").get("xq"));
        ListView rows = list.findViewById(R.id.kyxm_lv);
        assertEquals(1, count(rows));
        View row = row(rows, 0);
        assertEquals("[2021001]", text(row, R.id.dm));
        assertEquals("张三", text(row, R.id.kcmc));

        row.findViewById(R.id.button).performClick();
        Intent detail = MockSchool.next(list);
        assertEquals("20232", detail.getStringExtra("xnxqdm"));
        assertEquals("2021001", detail.getStringExtra("yhzh"));
        RdjjfzXqActivity xq = open(detail);
        assertEquals("2021001", school.sent("getRdjjfzDetail_xz").get("yhzh"));
        assertEquals("[2021001]", text(xq, R.id.xmdm));
        assertEquals("同意", text(xq, R.id.pzrq_content));
    }

    @Test
    public void partyMembersAreListedForTheCurrentTerm() throws Exception {
        MockSchool school = MockSchool.student().reply("xnxq", json(TERMS))
                .reply("getXsdyList_xz", json("{'list':[{'yhzh':'2021002','xm':'李四','xb':'女','rdrq':'2023-06-01'}]}"));
        XsdyxxActivity list = open(menu("xz_xsdy", "学生党员信息"));
        // The term marked dqxq=1 is chosen, not the first one.
        assertEquals("2023-2024学年第一学期", text(list, R.id.ym_text));

        click(list.findViewById(R.id.kyxm_search_btn));
        MockSchool.quiet();
        assertEquals("1", school.sent("getXsdyList_xz").get("xq"));
        View row = row((ListView) list.findViewById(R.id.kyxm_lv), 0);
        assertEquals("李四", text(row, R.id.kcmc));
        assertEquals("2023-06-01", text(row, R.id.nr_zxs));
        row.findViewById(R.id.button).performClick();
        Intent detail = MockSchool.next(list);
        assertEquals(XsdyxxXqActivity.class.getName(), detail.getComponent().getClassName());
        school.reply("getXsdyDetail_xz", json("{'yhzh':'2021002','xm':'李四','xb':'女','rdrq':'2023-06-01','zzrq':'2024-06-01','sfaqzz':'是','bz':'无'}"));
        XsdyxxXqActivity member = open(detail);
        assertEquals("2023|1|2021002", school.sent("getXsdyDetail_xz").get("xn") + "|" + school.sent("getXsdyDetail_xz").get("xq")
                + "|" + school.sent("getXsdyDetail_xz").get("yhzh"));
        assertEquals("李四", text(member, R.id.xsdy_xm));
        assertEquals("转正日期：2024-06-01", text(member, R.id.xsdy_zzrq));
    }

    @Test
    public void searchingBeforeAnyTermIsKnownSendsNothing() throws Exception {
        MockSchool school = MockSchool.student().reply("xnxq", json("{'resultSet':[]}"));
        RdjjfzActivity list = open(menu("xz_rdjjfz", "入党积极分子"));
        click(list.findViewById(R.id.kyxm_search_btn));
        MockSchool.quiet();
        assertEquals(false, school.asked("getRdjjfzList_xz"));
    }

    @Test
    public void aSearchReplyWithoutAListShowsNoData() throws Exception {
        MockSchool.student().reply("xnxq", json(TERMS)).reply("getXsdyList_xz", json("{}"));
        XsdyxxActivity list = open(menu("xz_xsdy", "学生党员信息"));
        click(list.findViewById(R.id.kyxm_search_btn));
        MockSchool.quiet();
        assertEquals(View.VISIBLE, list.findViewById(R.id.kyxm_nodata).getVisibility());
    }

    @Test
    public void cadresOfTheCurrentTermOpenTheirDetail() throws Exception {
        MockSchool school = MockSchool.student().reply("xnxq", json(TERMS))
                .reply("getGbrzList_xz", json("{'list':[{'yhzh':'2021003','xm':'王五','xb':'男','zwmc':'班长'}]}"))
                .reply("getGbrzDetail_xz", json("{'yhzh':'2021003','xm':'王五','xb':'男','zwmc':'班长',"
                + "'grdh':'13800000000','ssdh':'0571-1234','ssh':'3-201','bz':'无'}"));
        GbrzqkActivity list = open(menu("xz_gbrz", "干部任职情况"));
        assertEquals("干部任职情况", list.tvTitle.getText().toString());
        assertEquals("2023|1", school.sent("getGbrzList_xz").get("xn") + "|" + school.sent("getGbrzList_xz").get("xq"));
        ListView rows = list.findViewById(R.id.info_list_view);
        assertEquals("[2021003]王五", text(row(rows, 0), android.R.id.text1));
        assertEquals("班长", text(row(rows, 0), android.R.id.text2));

        MockSchool.tap(list, "[2021003]王五");
        Intent opened = MockSchool.next(list);
        assertEquals("20231|2021003", opened.getStringExtra("xnxqdm") + "|" + opened.getStringExtra("yhzh"));
        GbrzxxXqActivity detail = open(opened);
        assertEquals("2021003", school.sent("getGbrzDetail_xz").get("yhzh"));
        assertEquals("[2021003]", text(detail, R.id.xmdm));
        assertEquals("班长", text(detail, R.id.xmmc_content));
        assertEquals("13800000000", text(detail, R.id.xmly_content));
        assertEquals("3-201|无", text(detail, R.id.ssh_content) + "|" + text(detail, R.id.bz_content));
    }

    @Test
    public void classHonoursShowTheClassAndItsHonours() throws Exception {
        MockSchool.student().reply("getbjryList_xz", json("{'nj':'2021','yxbmc':'计算机学院','zymc':'软件工程','bjmc':'软件2101',"
                + "'list':[{'ryxm':'先进班集体','bjryjb':'校级','xn':'2022','sybm':'学工处'}]}"));
        CkbjryActivity screen = open(menu("xz_bjry", "班级荣誉"));
        assertEquals("软件2101", text(screen, R.id.bj));
        assertEquals("先进班集体  校级", text(row((ListView) screen.findViewById(R.id.item_1), 0), android.R.id.text1));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_404).getVisibility());
    }

    @Test
    public void insuranceShowsEachPolicyWithItsAmount() throws Exception {
        MockSchool.student().reply("getCkbaoxList_xz", json("{'nj':'2021','yxbmc':'计算机学院','zymc':'软件工程','bjmc':'软件2101','xm':'测试用户',"
                + "'list':[{'bxlbmc':'医疗保险','bxsx':'一年','tbje':'300','xn':'2023'}]}"));
        CkcjbxxxActivity screen = open(menu("xz_baoxian", "保险信息"));
        View row = row((ListView) screen.findViewById(R.id.item_1), 0);
        assertEquals("医疗保险  一年", text(row, android.R.id.text1));
        assertEquals("2023  投保金额：300", text(row, android.R.id.text2));
    }

    @Test
    public void anEmptyListShowsTheEmptyState() throws Exception {
        MockSchool.student().reply("getCkbaoxList_xz", json("{'nj':'2021','list':[]}"));
        CkcjbxxxActivity empty = open(menu("xz_baoxian", "保险信息"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_404).getVisibility());
    }

    @Test
    public void qualityActivitiesOpenTheirResults() throws Exception {
        // Nothing in the app opens these screens; opened as a row's tap would open the results.
        MockSchool school = MockSchool.student().reply("getCkxljkhf_xz", json("{}"));
        SztzActivity list = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SztzActivity.class));
        assertEquals("getCkxljkhf_xz", school.sent("getCkxljkhf_xz").get("step"));
        ListView rows = list.findViewById(R.id.kyxm_lv);
        // The screen lists the activities of the data written into it, whatever the reply holds.
        assertEquals(4, rows.getAdapter().getCount());
        View first = row(rows, 0);
        assertEquals("2019-2020学年第一学期", text(first, R.id.dm));
        click(first.findViewById(R.id.button));
        Intent results = MockSchool.next(list);
        assertEquals("2344|全国人工智能淘汰赛", results.getStringExtra("hidkey") + "|" + results.getStringExtra("hdmc"));
        SztzhdcjActivity screen = open(results);
        assertEquals(2, school.sent.size() - 1);
        assertEquals("2344", school.sent("getCkxljkhf_xz").get("hidkey"));
        assertEquals("全国人工智能淘汰赛", text(screen, R.id.title_1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mPieChart).getVisibility());
    }
}
