package com.dorlalia.activity_kb_common.ui.activity.ZSKY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kycg.KycgSActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyjf.KyjfActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyxm.KyxmLbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyxm.ZxXmxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy.LwsyJsActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.activity.XshylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.activity.XshyxqActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** Research (科研, ZSKY): projects with detail and funds, achievements, paper indexing, academic exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ResearchTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    /** A "display" list as the paper, exchange and award replies hold it: one group of label/value rows. */
    private static String display(String... labelValues) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i + 1 < labelValues.length; i += 2) {
            rows.append(i == 0 ? "" : ",").append("{\"lable\":\"").append(labelValues[i]).append("\",\"value\":\"").append(labelValues[i + 1]).append("\"}");
        }
        return "\"display\":[{\"num\":\"1\",\"style\":\"\",\"list\":[" + rows + "]}]";
    }

    /** The texts of a row whose fields sit in lists nested in it, as their adapters draw them. */
    private static List<String> rowTexts(View root) {
        List<String> all = new java.util.ArrayList<>();
        if (root instanceof TextView) all.add(((TextView) root).getText().toString());
        if (root instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) all.addAll(rowTexts(MockSchool.row(list, i)));
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) all.addAll(rowTexts(((android.view.ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    @Test
    public void researchProjectListOpensItsDetailAndFunds() throws Exception {
        school = MockSchool.teacher()
                .reply("getKyxmList_ky", "{\"resultset\":[{\"xmid\":\"p9\",\"xmdm\":\"KY2024-01\",\"xmmc\":\"智能排课研究\",\"xmly\":\"省教育厅\","
                        + "\"pzrq\":\"2024-03-01\",\"xmfzrgh\":\"t01\",\"xmfzrxm\":\"王老师\",\"zxhx\":\"0\"}]}")
                .reply("getXmxqZx_ky", "{\"resultset\":[{\"xmdm\":\"KY2024-01\",\"xmmc\":\"智能排课研究\",\"xmly\":\"省教育厅\",\"xmfzrgh\":\"t01\","
                        + "\"xmfzrxm\":\"王老师\",\"xkfl1\":\"工学\",\"xkfl2\":\"计算机\",\"xmjf\":\"10\",\"xmjf_zc\":\"2\",\"nyq\":\"2024-03\",\"nyz\":\"2026-03\","
                        + "\"cyryset\":[{\"cyrygh\":\"t02\",\"cyryxm\":\"李老师\",\"cyryxb\":\"女\"}],\"hzdwset\":[{\"hzdwmc\":\"示例公司\"}]}]}")
                .reply("getKyjf_ky", "{\"resultset\":[{\"xmdm\":\"KY2024-01\",\"xmmc\":\"智能排课研究\",\"xmjf\":\"10\",\"xmjf_zc\":\"2\",\"jzjf\":\"8\","
                        + "\"glf\":\"0.5\",\"zcjf\":\"1.5\",\"szmxset\":[]}]}");
        KyxmLbActivity list = MockSchool.open(MockSchool.menu("ky_kyxm", "科研项目"));
        assertEquals("0", school.sent("getKyxmList_ky").get("xfz"));
        ListView rows = list.findViewById(R.id.kyxm_lv);
        View row = MockSchool.row(rows, 0);
        List<String> shown = MockSchool.texts(row);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("纵向", "智能排课研究", "[t01]王老师", "省教育厅")));

        row.findViewById(R.id.kyxmlb_ck_btn).performClick();
        MockSchool.touchInPopup(R.id.kyxm_pop_xmxq);
        Intent next = MockSchool.next(list);
        assertEquals("p9", next.getStringExtra("xmid"));
        ZxXmxqActivity detail = MockSchool.open(next);
        assertEquals("p9", school.sent("getXmxqZx_ky").get("xmdm"));
        assertEquals("纵向项目详情", detail.tvTitle.getText().toString());
        assertEquals("工学→计算机", text(detail, R.id.xkfl_content));
        assertEquals("10万元(其中自筹：2万元)", text(detail, R.id.xmjf_content));
        assertTrue(MockSchool.texts(detail.findViewById(R.id.cyry_content)).contains("[t02]李老师"));

        row.findViewById(R.id.kyxmlb_ck_btn).performClick();
        MockSchool.touchInPopup(R.id.kyxm_pop_kyjf);
        KyjfActivity funds = MockSchool.open(MockSchool.next(list));
        assertEquals("p9", school.sent("getKyjf_ky").get("xmdm"));
        List<String> header = MockSchool.texts(funds.findViewById(R.id.kyjf_lv));
        // The balance the code computes: booked 8 less management 0.5 less own funds 1.5.
        assertTrue(header.toString(), header.contains("6.000000万元"));
    }

    @Test
    public void researchResultsListOpensAnAchievementsDetail() throws Exception {
        String blank = "\"cbny\":\"2023-05\",\"cbs\":\"示例出版社\",\"cghdz\":\"\",\"fbkw\":\"\",\"fbny\":\"\",\"hdrq\":\"\",\"hymc\":\"\",\"hyrq\":\"\","
                + "\"jddw\":\"\",\"jdjl\":\"\",\"jdrq\":\"\",\"kwjb\":\"\",\"lwxs\":\"\",\"shyj\":\"\",\"shzt\":\"2\",\"sqrq\":\"\",\"sqrqq\":\"\","
                + "\"sqrqz\":\"\",\"zlh\":\"\",\"zllx\":\"\",\"zs\":\"\",\"zzlx\":\"专著\"";
        school = MockSchool.teacher()
                .reply("getKycgList_ky", "{\"resultset\":[{\"cgdm\":\"c7\",\"mc\":\"排课算法\"," + blank + "}]}")
                .reply("getKycgZz_ky", "{\"resultset\":[{\"cgdm\":\"c7\",\"zwmc\":\"排课算法\",\"cbs\":\"示例出版社\",\"xkfl1\":\"工学\",\"xkfl2\":\"\"}]}");
        KycgSActivity list = MockSchool.open(MockSchool.menu("ky_kycg", "科研成果"));
        assertEquals("1", school.sent("getKycgList_ky").get("cgxs"));
        assertEquals("1项", text(list, R.id.number));
        ListView rows = list.findViewById(R.id.kyxm_lv);
        View row = MockSchool.row(rows, 0);
        assertEquals("排课算法|学校审核", ((TextView) row.findViewById(R.id.kycg_part1_text_zzmc)).getText() + "|"
                + ((TextView) row.findViewById(R.id.kycg_text_shzt_1)).getText());

        rows.performItemClick(row, 0, 0);
        Intent next = MockSchool.next(list);
        assertEquals("c7|1", next.getStringExtra("cgdm") + "|" + next.getStringExtra("cgxs"));
        Activity detail = MockSchool.open(next);
        assertEquals("c7", school.sent("getKycgZz_ky").get("cgdm"));
        List<String> shown = MockSchool.texts(detail.findViewById(R.id.kycg_layout_date));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("中文名称", "排课算法", "出版社", "示例出版社", "学科分类", "工学")));
    }

    /** 鉴定成果 rows (result, unit and date set, no meeting fields) show the appraisal section. */
    @Test
    public void researchResultsOfTheAppraisalKindShowTheirAppraisal() throws Exception {
        String appraisal = "\"cbny\":\"\",\"cbs\":\"\",\"cghdz\":\"\",\"fbkw\":\"\",\"fbny\":\"\",\"hdrq\":\"\",\"hymc\":\"\",\"hyrq\":\"\","
                + "\"jddw\":\"省教育厅\",\"jdjl\":\"国内领先\",\"jdrq\":\"2024-06-01\",\"kwjb\":\"\",\"lwxs\":\"\",\"shyj\":\"\",\"shzt\":\"1\",\"sqrq\":\"\",\"sqrqq\":\"\","
                + "\"sqrqz\":\"\",\"zlh\":\"\",\"zllx\":\"\",\"zs\":\"\",\"zzlx\":\"\"";
        school = MockSchool.teacher()
                .reply("getKycgList_ky", "{\"resultset\":[]}", "{\"resultset\":[{\"cgdm\":\"c8\",\"mc\":\"排课系统\"," + appraisal + "}]}");
        KycgSActivity list = MockSchool.open(MockSchool.menu("ky_kycg", "科研成果"));
        list.findViewById(R.id.lx_re).performClick();
        MockSchool.touchInPopup(R.id.kyxm_pop_lwsy);
        list.findViewById(R.id.kyxm_search_btn).performClick();
        assertEquals("5", school.sent("getKycgList_ky").get("cgxs"));
        View row = MockSchool.row((ListView) list.findViewById(R.id.kyxm_lv), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.kycg_layout_part5).getVisibility());
        assertEquals("排课系统|国内领先|省教育厅|2024-06-01|部门审核", text(row, R.id.kycg_part5_text_cgmc) + "|" + text(row, R.id.kycg_part5_text_jdjl) + "|"
                + text(row, R.id.kycg_part5_text_jddw) + "|" + text(row, R.id.kycg_part5_text_jdrq) + "|" + text(row, R.id.kycg_text_shzt_5));
    }

    @Test
    public void researchResultsSearchSendsTheChosenStatus() throws Exception {
        school = MockSchool.teacher();
        KycgSActivity list = MockSchool.open(MockSchool.menu("ky_kycg", "科研成果"));
        list.findViewById(R.id.shzt_re).performClick();
        MockSchool.touchInPopup(R.id.kyxm_pop_kyjf);
        list.findViewById(R.id.kyxm_search_btn).performClick();
        assertEquals("待审核|0", text(list, R.id.shzt_text) + "|" + school.sent("getKycgList_ky").get("shzt"));
    }

    @Test
    public void aPaperWithoutASecondClassificationShowsItsDetail() throws Exception {
        school = MockSchool.teacher()
                .reply("getKycgKw_ky", "{\"resultset\":[{\"cgdm\":\"c8\",\"zwmc\":\"排课综述\",\"xkfl1\":\"工学\",\"fbkw1\":\"示例学报\"}]}");
        Activity detail = MockSchool.open(com.dorlalia.activity_kb_common.ui.activity.ZSKY.kycg.KycgXqActivity.class, "cgdm", "c8", "cgxs", "2");
        assertEquals("c8", school.sent("getKycgKw_ky").get("cgdm"));
        List<String> shown = MockSchool.texts(detail.findViewById(R.id.kycg_layout_date));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("中文名称", "排课综述", "学科分类", "工学", "发表刊物", "示例学报")));
    }

    @Test
    public void researchPapersSearchOpensAPapersDetail() throws Exception {
        school = MockSchool.teacher()
                .reply("getKylwsy_ky", "{\"syxxlist\":[{\"hidekey\":\"k1\"," + display("论文名称", "排课综述", "收录类型", "EI") + "}]}")
                .reply("getKylwsydetail_ky", "{\"results\":[{" + display("论文名称", "排课综述", "发表刊物", "示例学报") + "}]}");
        LwsyJsActivity search = MockSchool.open(MockSchool.menu("ky_kylwsy", "论文收引"));
        ListView rows = search.findViewById(R.id.lwsy_list_date);
        View row = MockSchool.row(rows, 0);
        assertTrue(MockSchool.texts(row).containsAll(java.util.Arrays.asList("排课综述", "EI")));

        row.performClick();
        Intent next = MockSchool.next(search);
        assertEquals("k1", next.getStringExtra("hidekey"));
        Activity detail = MockSchool.open(next);
        assertEquals("k1", school.sent("getKylwsydetail_ky").get("hidekey"));
        assertTrue(MockSchool.texts(detail).containsAll(java.util.Arrays.asList("发表刊物", "示例学报")));
    }

    @Test
    public void academicExchangeListOpensAMeetingsDetail() throws Exception {
        school = MockSchool.teacher()
                .reply("getKyxsjl_ky", "{\"xshylist\":[{\"hidekey\":\"m1\"," + display("会议名称", "教育技术年会", "地点", "示例市") + "}]}")
                .reply("getKyxsjldetail_ky", "{\"resultset\":[{" + display("会议名称", "教育技术年会", "主办单位", "示例学会") + "}]}");
        XshylbActivity list = MockSchool.open(MockSchool.menu("ky_kyxsjl", "学术交流"));
        ListView rows = list.findViewById(R.id.kyxm_lv);
        assertTrue(rowTexts(MockSchool.row(rows, 0)).contains("教育技术年会"));

        rows.performItemClick(MockSchool.row(rows, 0), 0, 0);
        Intent next = MockSchool.next(list);
        assertEquals("m1", next.getStringExtra("hidekey"));
        Activity detail = MockSchool.open(next);
        assertEquals("m1", school.sent("getKyxsjldetail_ky").get("hidekey"));
        assertTrue(MockSchool.texts(detail).containsAll(java.util.Arrays.asList("主办单位", "示例学会")));
    }

    /** A meeting's tab tapped before its detail has come shows the empty state; the reply then fills the tab. */
    @Test
    public void aMeetingsTabTappedBeforeItsDetailComesShowsTheEmptyState() throws Exception {
        school = MockSchool.teacher().inOrder();
        XshyxqActivity detail = MockSchool.open(XshyxqActivity.class, "hidekey", "m1");
        MockSchool.tap(detail, "参与人员");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.screen_404_image).getVisibility());
        school.answer("{\"resultset\":[{" + display("会议名称", "教育技术年会") + ",\"cyrsTabledisplay\":[\",\",\"姓名,单位\",\"李老师,示例学院\"]}]}");
        assertTrue(MockSchool.texts(detail).contains("李老师"));
    }

    @Test
    public void workloadPerRound() throws Exception {
        school = MockSchool.teacher().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("ky_kygzl", "科研工作量"));
        school.answer("{\"resultset\":[{\"kplcmc\":\"2024年度考评\",\"jssjqd\":\"2024\",\"xmfz\":\"120\",\"zzfz\":\"30\",\"kwlwfz\":\"80\","
                + "\"hylwfz\":\"20\",\"jdcgfz\":\"0\",\"cghjfz\":\"50\",\"zlfz\":\"10\",\"xsjlfz\":\"5\",\"tzz\":\"0\",\"hj\":\"315\"}]}");
        assertEquals("10001", school.sent("oriKygzlKy", "getKygzl_ky").get("xxdm"));
        View row = MockSchool.row(screen, R.id.info_list_view, 0);
        assertEquals("2024年度考评（2024）  合计：315", text(row, android.R.id.text1));
        assertTrue(text(row, android.R.id.text2).startsWith("项目：120  著作：30"));
    }

    @Test
    public void awardsPerRound() throws Exception {
        school = MockSchool.teacher().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("ky_kyjl", "科研奖励"));
        school.answer("{\"resultset\":[{\"kplc\":\"2024年度考评\",\"jssjqd\":\"2024\",\"xmjl\":\"12000\",\"kyjl\":\"30000\"}]}");
        assertEquals("10001", school.sent("oriKyjlKy", "getKyjl_ky").get("xxdm"));
        View row = MockSchool.row(screen, android.R.id.list, 0);
        assertEquals("2024年度考评", text(row, R.id.kyxmlb_kplc));
        assertEquals("30000", text(row, R.id.kyxmlb_kyjl));
    }

    @Test
    public void aPaperAuthorWithoutTheCorrespondingFlagShowsTheAuthor() throws Exception {
        school = MockSchool.teacher()
                .reply("getKycgKw_ky", "{\"resultset\":[{\"cgdm\":\"c8\",\"zwmc\":\"排课综述\",\"zzset\":[{\"zzgh\":\"t01\",\"zzxm\":\"王老师\",\"zzxb\":\"男\"}]}]}");
        Activity detail = MockSchool.open(com.dorlalia.activity_kb_common.ui.activity.ZSKY.kycg.KycgXqActivity.class, "cgdm", "c8", "cgxs", "2");
        TextView authors = detail.findViewById(R.id.kycg_part_text_zz);
        ((android.text.Spanned) authors.getText()).getSpans(0, authors.length(), android.text.style.ClickableSpan.class)[0].onClick(authors);
        assertTrue(MockSchool.texts(detail.findViewById(R.id.kycg_pop_layout_zzxx)).containsAll(java.util.Arrays.asList("王老师", "否")));
    }

    @Test
    public void anAwardWithOneAttachmentShowsIt() throws Exception {
        school = MockSchool.teacher()
                .reply("getKycghjXmList_ky", "{\"resultset\":[{\"hidekey\":\"h1\",\"xmid\":\"\",\"xgcg\":\"排课系统\",\"cgxs\":\"软件\",\"cgxs1\":\"\",\"jx\":\"科技进步奖\","
                        + "\"dj\":\"一等\",\"hjrq\":\"2024-05\",\"bjdw\":\"省教育厅\",\"hjdw\":\"本校\",\"hjry\":\"王老师\"}]}")
                .reply("getKycghjbyXmDetail_ky", "{\"results\":[{" + display("成果名称", "排课系统") + ",\"fjdisplay\":[{\"fjmc\":\"获奖证书.pdf\",\"fjdz\":\"/fj/1.pdf\"}]}]}");
        Activity list = MockSchool.open(MockSchool.menu("ky_kycghj", "成果获奖"));
        MockSchool.row((ListView) list.findViewById(R.id.cghj_list_lb), 0).performClick();
        Activity detail = MockSchool.open(MockSchool.next(list));
        assertEquals("h1", school.sent("getKycghjbyXmDetail_ky").get("hidekey"));
        MockSchool.tap(detail, "附件信息");
        assertTrue(MockSchool.texts(detail).contains("获奖证书.pdf"));
    }
}
