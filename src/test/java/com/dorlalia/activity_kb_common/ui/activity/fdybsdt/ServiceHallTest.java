package com.dorlalia.activity_kb_common.ui.activity.fdybsdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh.JsbsdtShActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.FdybsdtShActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbByTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.ShTjActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh.XsbsdtShActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** The service hall (办事大厅): the reviewers' centre, and the teachers' and students' lists of their workflows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ServiceHallTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    static final String SERVICES = "{\"qbfw\":[{\"system\":\"xg\",\"source\":\"学工\",\"groups\":[{\"groupid\":\"g1\",\"name\":\"请假\",\"menus\":\"m1\"}],"
            + "\"menus\":[{\"id\":\"m1\",\"name\":\"请假审核\",\"num\":\"2\"}]}]}";
    static final String RECORDS = "{\"dbxxNum\":\"2\",\"ybxxNum\":\"0\",\"list\":["
            + "{\"yhzh\":\"2021001\",\"xm\":\"张三\",\"xb\":\"男\",\"content\":\"病假3天\",\"sqrq\":\"2024-03-01 08:00:00\",\"bactchflag\":\"1\",\"hidekey\":{\"id\":\"1\"}},"
            + "{\"yhzh\":\"2021002\",\"xm\":\"李四\",\"xb\":\"女\",\"content\":\"事假1天\",\"sqrq\":\"2024-03-02\",\"bactchflag\":\"1\",\"hidekey\":{\"id\":\"2\"}}]}";
    static final String STATE = "{\"grantFlag\":\"1\",\"dbmc\":\"待办\",\"ybmc\":\"已办\",\"dbxxNum\":\"2\",\"ybxxNum\":\"0\",\"selectFlag\":\"5\",\"supportBack\":\"1\"}";

    /** The reviewers' centre: a service chosen by system tab opens its pending records; a batch of them goes to review. */
    @Test
    public void serviceHallReviewListsPendingRecordsAndSendsABatchToReview() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowGetModule", "{\"qbfw\":[{\"system\":\"xg\",\"source\":\"学工\"}]}")
                .reply("xqerWorkflowGetLcid", SERVICES).reply("xqerWorkflowGetShr", "[]")
                .reply("xqerWorkflowShState", STATE).reply("xqerWorkflowShQueryArea", RECORDS);
        LclbByTabActivity hall = MockSchool.open(MockSchool.menu("bsdt_sh", "流程审核"));
        assertEquals("xg", school.sent("xqerWorkflowGetLcid").get("system"));
        assertEquals("学工服务", ((TextView) hall.findViewById(R.id.Titletext)).getText().toString());
        GridView services = MockSchool.first(hall.findViewById(R.id.nofify_tip), GridView.class);
        assertTrue(MockSchool.texts(MockSchool.row(services, 0)).contains("请假审核"));
        services.performItemClick(MockSchool.row(services, 0), 0, 0);
        Intent intent = MockSchool.next(hall);
        assertEquals("m1", intent.getStringExtra("xzid"));
        assertEquals("xg", intent.getStringExtra("systemsource"));

        FdybsdtShActivity review = MockSchool.open(intent);
        assertEquals("m1", school.sent("xqerWorkflowShQueryArea").get("lcid"));
        assertEquals("待办(2)", ((TextView) review.findViewById(R.id.tab1_text)).getText().toString());
        ListView rows = review.findViewById(R.id.fadbsdt_list_ryxx);
        assertEquals(2, MockSchool.count(rows));
        assertEquals("[2021001]张三", ((TextView) MockSchool.row(rows, 0).findViewById(R.id.adapter_rylb_bh)).getText().toString());
        assertEquals("2024-03-01 08:00", ((TextView) MockSchool.row(rows, 0).findViewById(R.id.adapter_rylb_sj)).getText().toString());

        review.findViewById(R.id.activity_fadbsdt_btn_sh).performClick();
        assertEquals("无选中记录", ShadowToast.getTextOfLatestToast());

        review.findViewById(R.id.guanzhu).performClick();
        MockSchool.row(rows, 1).findViewById(R.id.adapter_rylb_checkbox_layout).performClick();
        assertEquals("1", ((TextView) review.findViewById(R.id.text_count)).getText().toString());
        MockSchool.settle(); // ButterKnife takes one click per frame
        review.findViewById(R.id.activity_fadbsdt_btn_sh).performClick();
        Intent toReview = MockSchool.next(review);
        assertEquals(ShTjActivity.class.getName(), toReview.getComponent().getClassName());
        assertEquals("sh", toReview.getStringExtra("type"));
        assertEquals("2021002", new JSONArray(toReview.getStringExtra("ry")).getJSONObject(0).getString("yhzh"));
    }

    /** The review of the chosen records (the Intent the reviewers' centre starts): a result is required, 同意 with an opinion is sent for all of them. */
    @Test
    public void serviceHallReviewSubmitsTheResultForTheChosenRecords() throws Exception {
        school = MockSchool.teacher().reply("getSqdInfo", "{\"rollbackrule\":\"1\"}").reply("xqerWorkflowShOpSubmit", "{\"flag\":\"1\"}");
        JSONArray chosen = new JSONObject(RECORDS).getJSONArray("list");
        ShTjActivity review = MockSchool.open(ShTjActivity.class, "type", "sh", "multisep", ",", "sfymb", "0", "czmb", "",
                "ry", chosen.toString(), "systemsource", "xg", "lcid", "m1", "thflag", "1", "groupcode", "");
        assertEquals("已选（2）条", ((TextView) review.findViewById(R.id.my_text_yxrs)).getText().toString());
        review.findViewById(R.id.text_xyb).performClick();
        assertEquals("审核结果不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(school.asked("xqerWorkflowShOpSubmit"));

        review.findViewById(R.id.my_layout).findViewById(R.id.myLayout).performClick();
        Intent pick = MockSchool.next(review);
        com.dorlalia.activity_kb_common.ui.activity.zdyView.DxqzActivity picker = MockSchool.open(pick);
        assertEquals(3, MockSchool.count((ListView) picker.findViewById(R.id.register_one)));
        picker.onItemClick(0);
        MockSchool.settle();
        android.view.ViewGroup form = MockSchool.first(review.findViewById(R.id.my_layout),
                com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView.class);
        ((android.widget.EditText) form.getChildAt(1).findViewById(R.id.zdy_edit_value)).setText("同意");
        MockSchool.settle();
        review.findViewById(R.id.text_xyb).performClick();
        MockSchool.settle();
        JSONObject sent = new JSONObject(java.net.URLDecoder.decode(school.sent("xqerWorkflowShOpSubmit").get("dataset"), "UTF-8"));
        assertEquals("0", sent.getString("shzt"));
        assertEquals("同意", sent.getString("shyj"));
        assertEquals(2, sent.getJSONArray("selectInfo").length());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** A system tab whose service list is empty shows none of the previous tab's services. */
    @Test
    public void serviceHallReviewTabWithoutServicesShowsNone() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowGetModule", "{\"qbfw\":[{\"system\":\"xg\",\"source\":\"学工\"},{\"system\":\"jw\",\"source\":\"教务\"}]}")
                .reply("xqerWorkflowGetLcid", SERVICES, "{\"qbfw\":[]}");
        LclbByTabActivity hall = MockSchool.open(MockSchool.menu("bsdt_sh", "流程审核"));
        ((android.view.ViewGroup) hall.findViewById(R.id.mTabLayout)).getChildAt(1).performClick();
        MockSchool.settle();
        assertEquals("jw", school.sent("xqerWorkflowGetLcid").get("system"));
        assertNull(MockSchool.first(hall.findViewById(R.id.nofify_tip), GridView.class));
    }

    /** The category chooser opened on a preselected menu scrolls the shown list to that menu's row. */
    @Test
    public void serviceHallChooserScrollsToThePreselectedMenu() throws Exception {
        StringBuilder menus = new StringBuilder();
        for (int i = 1; i <= 12; i++) menus.append(i > 1 ? "," : "").append("{\"id\":\"m" + i + "\",\"name\":\"服务" + i + "\"}");
        school = MockSchool.teacher().reply("xqerWorkflowGetModule", "{\"qbfw\":[{\"system\":\"xg\",\"source\":\"学工\"}]}")
                .reply("xqerWorkflowGetLcid", "{\"qbfw\":[{\"system\":\"xg\",\"source\":\"学工\",\"menus\":[" + menus + "]}]}");
        Activity chooser = MockSchool.open(com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbNewActivity.class, "system", "xg", "xzid", "m10");
        chooser.onWindowFocusChanged(true); // the window has the focus again once the list is there
        MockSchool.settle();
        assertTrue(MockSchool.first(chooser.getWindow().getDecorView(), android.widget.ScrollView.class).getScrollY() > 0);
    }

    /** The category chooser opened on a preselected system that is not the first loads that system's menus. */
    @Test
    public void serviceHallChooserLoadsThePreselectedSystem() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowGetModule", "{\"qbfw\":[{\"system\":\"xg\",\"source\":\"学工\"},{\"system\":\"jw\",\"source\":\"教务\"}]}")
                .reply("xqerWorkflowGetLcid", SERVICES);
        MockSchool.open(com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbNewActivity.class, "system", "jw");
        assertEquals("jw", school.sent("xqerWorkflowGetLcid").get("system"));
    }

    static final String TWO_SYSTEMS = "{\"qbfw\":[{\"system\":\"xg\",\"source\":\"学工\"},{\"system\":\"jw\",\"source\":\"教务\"}]}";

    /** The chooser's reply for one system: twelve menus, m1 to m12. */
    static String twelveMenus(String system, String source) {
        StringBuilder menus = new StringBuilder();
        for (int i = 1; i <= 12; i++) menus.append(i > 1 ? "," : "").append("{\"id\":\"m" + i + "\",\"name\":\"服务" + i + "\"}");
        return "{\"qbfw\":[{\"system\":\"" + system + "\",\"source\":\"" + source + "\",\"menus\":[" + menus + "]}]}";
    }

    /** The chooser opened on a preselected menu of the second system scrolls to it once the window has the focus. */
    @Test
    public void serviceHallChooserScrollsToAMenuOfTheSecondSystem() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowGetModule", TWO_SYSTEMS).reply("xqerWorkflowGetLcid", twelveMenus("jw", "教务"));
        Activity chooser = MockSchool.open(com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbNewActivity.class, "system", "jw", "xzid", "m10");
        chooser.onWindowFocusChanged(true);
        MockSchool.settle();
        assertTrue(MockSchool.first(chooser.getWindow().getDecorView(), android.widget.ScrollView.class).getScrollY() > 0);
    }

    /** The chooser whose window has the focus before its menus come scrolls to the preselected menu once they are there. */
    @Test
    public void serviceHallChooserScrollsWhenTheMenusComeAfterTheFocus() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowGetModule", TWO_SYSTEMS).inOrder();
        ActivityController<LclbNewActivity> chooser = Robolectric.buildActivity(LclbNewActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), LclbNewActivity.class).putExtra("system", "jw").putExtra("xzid", "m10")).setup();
        MockSchool.settle();
        chooser.windowFocusChanged(true);
        school.answer(twelveMenus("jw", "教务"));
        assertTrue(MockSchool.first(chooser.get().getWindow().getDecorView(), android.widget.ScrollView.class).getScrollY() > 0);
    }

    /** A record without a batch flag is listed; in batch mode its checkbox takes no tap, the others' do. */
    @Test
    public void serviceHallReviewListsARecordWithoutABatchFlag() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowGetShr", "[]").reply("xqerWorkflowShState", STATE)
                .reply("xqerWorkflowShQueryArea", RECORDS.replace("\"bactchflag\":\"1\",\"hidekey\":{\"id\":\"2\"}", "\"hidekey\":{\"id\":\"2\"}"));
        FdybsdtShActivity review = MockSchool.open(FdybsdtShActivity.class, "menuname", "请假审核", "xzid", "m1", "systemsource", "xg", "result", SERVICES);
        ListView rows = review.findViewById(R.id.fadbsdt_list_ryxx);
        assertEquals("[2021002]李四", ((TextView) MockSchool.row(rows, 1).findViewById(R.id.adapter_rylb_bh)).getText().toString());
        review.findViewById(R.id.guanzhu).performClick();
        MockSchool.row(rows, 1).findViewById(R.id.adapter_rylb_checkbox_layout).performClick();
        MockSchool.row(rows, 0).findViewById(R.id.adapter_rylb_checkbox_layout).performClick();
        assertEquals("1", ((TextView) review.findViewById(R.id.text_count)).getText().toString());
    }

    /** Opens the list screen by its menu, picks the workflow in the chooser it opens, and returns the rows it then loads. */
    private ListView pickWorkflow(String dm, Activity[] screen) throws Exception {
        screen[0] = MockSchool.open(MockSchool.menu(dm, "办事大厅"));
        Intent choose = MockSchool.next(screen[0]);
        assertEquals(LclbActivity.class.getName(), choose.getComponent().getClassName());
        LclbActivity chooser = MockSchool.open(choose);
        GridView services = MockSchool.first(chooser.getWindow().getDecorView(), GridView.class);
        services.performItemClick(MockSchool.row(services, 0), 0, 0);
        shadowOf(screen[0]).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        MockSchool.settle();
        return screen[0].findViewById(R.id.fadbsdt_list_ryxx);
    }

    @Test
    public void serviceHallTeaListsTheChosenWorkflowsRecords() throws Exception {
        school = MockSchool.teacher().reply("getQbfw", SERVICES).reply("xqerWorkflowShQueryArea", RECORDS);
        Activity[] screen = new Activity[1];
        ListView rows = pickWorkflow("bsdt_js", screen);
        assertTrue(screen[0] instanceof JsbsdtShActivity);
        assertEquals("jsbsdt", school.sent("xqerWorkflowShQueryArea").get("action"));
        assertEquals("m1", school.sent("xqerWorkflowShQueryArea").get("lcid"));
        assertEquals(2, MockSchool.count(rows));
        assertTrue(MockSchool.texts(MockSchool.row(rows, 0)).contains("病假3天"));
    }

    @Test
    public void serviceHallStuListsTheChosenWorkflowsRecords() throws Exception {
        school = MockSchool.student().reply("getQbfw", SERVICES).reply("xqerWorkflowShQueryArea", RECORDS);
        Activity[] screen = new Activity[1];
        ListView rows = pickWorkflow("bsdt_xs", screen);
        assertTrue(screen[0] instanceof XsbsdtShActivity);
        assertEquals("xsbsdt", school.sent("xqerWorkflowShQueryArea").get("action"));
        assertEquals("xg", school.sent("xqerWorkflowShQueryArea").get("systemsource"));
        assertEquals(2, MockSchool.count(rows));
        assertTrue(MockSchool.texts(MockSchool.row(rows, 1)).contains("事假1天"));
    }
}
