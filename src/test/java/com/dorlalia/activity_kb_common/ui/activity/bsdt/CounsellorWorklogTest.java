package com.dorlalia.activity_kb_common.ui.activity.bsdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.LslbBean;
import com.dorlalia.activity_kb_common.ui.activity.bsdt.activity.DynXqActivity;
import com.dorlalia.activity_kb_common.ui.activity.bsdt.activity.DynGzjlLsActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** Counsellor work records (辅导员工作记录): choose a record kind, a class, and list its records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class CounsellorWorklogTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    /** Three pages of a class's records stay in the list together; a reply without a list then shows the empty view. */
    @Test
    public void counsellorWorklogKeepsEveryPageAndTakesAReplyWithoutList() throws Exception {
        String row = "{\"content\":\"主题班会\",\"sqrq\":\"2024-03-01\",\"hidekey\":{\"dm1\":\"9\"}}";
        String full = "{\"list\":[" + String.join(",", java.util.Collections.nCopies(20, row)) + "]}";
        school = MockSchool.teacher()
                .reply("xqerFdyGzjllb_zs", "{\"systemsource\":\"xg\",\"qbfw\":[{\"system\":\"bj\",\"source\":\"班级\",\"menus\":[{\"id\":\"r1\",\"name\":\"班会记录\"}]}]}")
                .reply("xqerFdyAllBj_xz", "{\"list\":[{\"bjdm\":\"b1\",\"bjmc\":\"软件2101\"}]}")
                .reply("xqerWorkflowFdyGzjlHistoryList", full, full, "{\"list\":[" + row.replace("主题班会", "第三页") + "]}", "{}");
        DynGzjlLsActivity screen = MockSchool.open(MockSchool.menu("fdy_gzjl", "辅导员工作记录"));
        screen.findViewById(R.id.lb_lay).performClick();
        Intent choose = MockSchool.next(screen);
        LclbActivity chooser = MockSchool.open(choose);
        GridView kinds = MockSchool.first(chooser.getWindow().getDecorView(), GridView.class);
        kinds.performItemClick(MockSchool.row(kinds, 0), 0, 0);
        shadowOf(screen).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        MockSchool.settle();
        MockSchool.withText(screen.findViewById(R.id.daqzdg_layout_date), "软件2101").performClick();
        NewsReflshListView records = screen.findViewById(R.id.kyxm_lv);
        screen.findViewById(R.id.text_js).performClick();
        for (int page = 1; page <= 3; page++) {
            MockSchool.settle();
            Thread.sleep(200);
            MockSchool.settle();
            if (page < 3) {
                records.loadNextPage();
                screen.onLoadMore();
            }
        }
        assertEquals(41, MockSchool.count(records));
        assertTrue(MockSchool.texts(MockSchool.row(records, 40)).contains("第三页"));

        screen.findViewById(R.id.text_js).performClick();
        MockSchool.settle();
        Thread.sleep(200);
        MockSchool.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404).getVisibility());
    }

    @Test
    public void counsellorWorklogListsAClassesRecords() throws Exception {
        school = MockSchool.teacher()
                .reply("xqerFdyGzjllb_zs", "{\"systemsource\":\"xg\",\"qbfw\":[{\"system\":\"bj\",\"source\":\"班级\",\"menus\":[{\"id\":\"r1\",\"name\":\"班会记录\"}]}]}")
                .reply("xqerFdyAllBj_xz", "{\"list\":[{\"bjdm\":\"b1\",\"bjmc\":\"软件2101\"}]}")
                .reply("xqerWorkflowFdyGzjlHistoryList", "{\"list\":[{\"content\":\"主题班会\",\"sqrq\":\"2024-03-01\",\"hidekey\":{\"dm1\":\"9\"}}]}");
        DynGzjlLsActivity screen = MockSchool.open(MockSchool.menu("fdy_gzjl", "辅导员工作记录"));

        screen.findViewById(R.id.lb_lay).performClick();
        Intent choose = MockSchool.next(screen);
        assertEquals(LclbActivity.class.getName(), choose.getComponent().getClassName());
        LclbActivity chooser = MockSchool.open(choose);
        GridView kinds = MockSchool.first(chooser.getWindow().getDecorView(), GridView.class);
        kinds.performItemClick(MockSchool.row(kinds, 0), 0, 0);
        shadowOf(screen).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        MockSchool.settle();
        assertEquals("班会记录", ((TextView) screen.findViewById(R.id.nr_jllb)).getText().toString());

        screen.findViewById(R.id.text_js).performClick();
        assertEquals("请选择班级", MockSchool.dialogMessage());
        assertFalse(school.asked("xqerWorkflowFdyGzjlHistoryList"));

        MockSchool.withText(screen.findViewById(R.id.daqzdg_layout_date), "软件2101").performClick();
        screen.findViewById(R.id.text_js).performClick();
        MockSchool.settle();
        Thread.sleep(200);
        MockSchool.settle();
        JSONObject query = new JSONObject(java.net.URLDecoder.decode(school.sent("xqerWorkflowFdyGzjlHistoryList").get("dataset"), "UTF-8"));
        assertEquals("b1", query.getJSONObject("template").getString("bjdm"));
        assertEquals("r1", school.sent("xqerWorkflowFdyGzjlHistoryList").get("recordid"));
        ListView records = screen.findViewById(R.id.kyxm_lv);
        assertEquals(1, MockSchool.count(records));
        assertTrue(MockSchool.texts(MockSchool.row(records, 0)).contains("主题班会"));
    }

    /** A record's detail (opened as its row opens it) that has no images still shows its table. */
    @Test
    public void aRecordsDetailWithoutImagesShowsItsTable() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowFdyGzjlHistoryDetail", "{\"display\":[],\"tabledisplay\":[\"#\",\"日期#内容\",\"2024-03-01#主题班会\"]}");
        LslbBean.ListBean record = new LslbBean.ListBean();
        record.setHidkey("9");
        DynXqActivity detail = MockSchool.open(new Intent(RuntimeEnvironment.getApplication(), DynXqActivity.class).putExtra("fllb", "bj")
                .putExtra("recordid", "r1").putExtra("lcid", "").putExtra("systemsource", "xg").putExtra("listbean", record));
        assertEquals("r1", school.sent("xqerWorkflowFdyGzjlHistoryDetail").get("recordid"));
        TableLayout table = detail.findViewById(R.id.item_2);
        assertEquals(2, table.getChildCount());
        assertTrue(MockSchool.texts(table).contains("主题班会"));
    }
}
