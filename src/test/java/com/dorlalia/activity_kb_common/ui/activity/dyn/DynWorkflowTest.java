package com.dorlalia.activity_kb_common.ui.activity.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SgkjListBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SqjlNewBean;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynQztjActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynSqActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynSqListActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateDetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateOneActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateSixActivity;
import com.dorlalia.activity_kb_common.ui.activity.dynsh.activity.DynShListActivity;
import com.dorlalia.activity_kb_common.ui.activity.dynsh.activity.DynShTjActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.DxqzActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import testing.MockSchool;

/** The dynamic workflows (dyn): my applications, the templated forms and lists, the message detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class DynWorkflowTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    static final String RECORDS = "{\"sqlist\":[{\"btn\":[\"查看\",\"取消\"],\"hidekey\":{\"dm\":\"7\",\"xh\":\"1\",\"xnxq\":\"20241\"},"
            + "\"display\":[{\"style\":\"\",\"list\":[{\"lable\":\"事由\",\"value\":\"病假\"},{\"lable\":\"状态\",\"value\":\"审核中\"}]}]}]}";

    @Test
    public void dynApplyListsMyRecordsAndCancelsOne() throws Exception {
        school = MockSchool.student().reply("xqerWorkflowSqjl", RECORDS).reply("xqerWorkflowCancelSq", "{\"flag\":\"0\",\"msg\":\"\"}");
        Intent intent = MockSchool.menu("dyn_xg_12@@", "请假申请");
        DynSqListActivity screen = MockSchool.open(intent);

        assertEquals("12", school.sent("xqerWorkflowSqjl").get("lcid"));
        assertEquals("xg", school.sent("xqerWorkflowSqjl").get("systemsource"));
        ListView list = screen.findViewById(R.id.fragment_dyn_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = MockSchool.row(list, 0);
        assertEquals("查看", ((TextView) row.findViewById(R.id.button_1)).getText().toString());
        View block = MockSchool.row((ListView) row.findViewById(R.id.item_1), 0);
        assertEquals("病假", ((TextView) block.findViewById(R.id.nr_dyn)).getText().toString());

        row.findViewById(R.id.button_2).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        MockSchool.settle();
        assertEquals("{\"hidekey\":{\"dm\":\"7\",\"xh\":\"1\",\"xnxq\":\"20241\"}}", school.sent("xqerWorkflowCancelSq").get("dataset"));
        assertEquals("取消成功", MockSchool.dialogMessage());

        screen.findViewById(R.id.guanzhu).performClick();
        Intent next = MockSchool.next(screen);
        assertEquals(DynQztjActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("sfqz"));
    }

    /** 申请 from the records: the form of the workflow, its typed value submitted with the precondition values. */
    @Test
    public void dynApplyFormSubmitsTheTypedValues() throws Exception {
        school = MockSchool.student().reply("xqerWorkflowSqjl", "{\"sqlist\":[]}").reply("xqerWorkflowSubmitSq", "{\"flag\":\"0\",\"msg\":\"\"}")
                .reply("xqerWorkflowSqTemplate", "{\"flag\":\"0\",\"dataset\":[{\"field_ywid\":\"wsdz\",\"field_lable\":\"外宿地址\",\"field_ctr\":\"1\","
                        + "\"field_need\":\"1\",\"field_editflag\":\"1\",\"field_value\":\"\"}]}");
        DynSqListActivity records = MockSchool.open(MockSchool.menu("dyn_xg_12", "外宿申请"));
        records.findViewById(R.id.guanzhu).performClick();
        Intent intent = MockSchool.next(records);
        intent.putExtra("dataset", "{\"lx\":\"1\"}");
        DynSqActivity form = MockSchool.open(intent);
        assertEquals("12|xg", school.sent("xqerWorkflowSqTemplate").get("lcid") + "|" + school.sent("xqerWorkflowSqTemplate").get("systemsource"));

        ((EditText) form.findViewById(R.id.zdy_edit_value)).setText("文三路88号");
        MockSchool.click(form.findViewById(R.id.text_tj));
        assertEquals("{\"lx\":\"1\",\"wsdz\":\"文三路88号\"}", school.sent("dyn", "xqerWorkflowSubmitSq").get("dataset"));
        assertEquals("提交成功", MockSchool.dialogMessage());
        MockSchool.inDialog(R.id.positiveButton);
        assertTrue(form.isFinishing());
    }

    static final String FORM = "{\"flag\":\"0\",\"dataset\":[{\"field_ywid\":\"lx\",\"field_lable\":\"请假类型\",\"field_ctr\":\"2\","
            + "\"field_need\":\"1\",\"field_value\":\"\",\"field_options\":[{\"dm\":\"1\",\"mc\":\"病假\"},{\"dm\":\"2\",\"mc\":\"事假\"}]}]}";

    /** A server-defined form (template 000): its fields come out as rows; a choice field opens the single-choice picker, whose pick fills the row. */
    @Test
    public void dynTemplateShowsTheServerFormAndItsPickerFillsAField() throws Exception {
        school = MockSchool.student().reply("getdefaulttemplate", FORM);
        DynqTemplateOneActivity screen = MockSchool.open(MockSchool.menu("dyn000_xg_55", "离校登记"));

        assertEquals("55", school.sent("getdefaulttemplate").get("action"));
        assertEquals("离校登记", ((TextView) screen.findViewById(R.id.Titletext)).getText().toString());
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.my_layout)).getChildAt(0);
        assertEquals("请假类型", ((TextView) form.findViewById(R.id.zdy_text_lb)).getText().toString());

        form.findViewById(R.id.myLayout).performClick();
        Intent pick = MockSchool.next(screen);
        assertEquals(DxqzActivity.class.getName(), pick.getComponent().getClassName());
        DxqzActivity picker = MockSchool.open(pick);
        assertEquals(2, ((ListView) picker.findViewById(R.id.register_one)).getAdapter().getCount());
        picker.onItemClick(1);
        MockSchool.settle();
        assertEquals("事假", ((TextView) form.findViewById(R.id.zdy_text_value)).getText().toString());
        assertTrue(picker.isFinishing());
    }

    /** A templated code whose digits name none of the template screens opens nothing (no screenless Intent to crash on). */
    @Test
    public void dynTemplateOfNoKnownScreenOpensNothing() throws Exception {
        school = MockSchool.student();
        Activity host = MockSchool.menuHost("dyn010_xg_55", "离校登记");
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }

    /** The dynamic message detail, opened from a followed message (ConcernMenuAdapter "custom") with its ywid. */
    @Test
    public void dynMessageShowsTheDetailForm() throws Exception {
        school = MockSchool.student().reply("xqerWorkflowXerMesDetail", FORM.replace("\"2\",", "\"1\","));
        DynqTemplateDetailActivity screen = MockSchool.open(DynqTemplateDetailActivity.class,
                "ywid", "{\"menuid\":\"custom_xg_66\",\"menuname\":\"离校通知\"}");

        assertEquals("66", school.sent("xqerWorkflowXerMesDetail").get("lcid"));
        assertEquals("xg", school.sent("xqerWorkflowXerMesDetail").get("systemsource"));
        assertEquals("离校通知", ((TextView) screen.findViewById(R.id.Titletext)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_404).getVisibility());
        assertEquals("请假类型", ((TextView) screen.findViewById(R.id.zdy_text_lb)).getText().toString());
    }

    /** Review (dynsh): the records to review, then 审核 with a reason; an empty reason is refused. */
    @Test
    public void dynReviewSubmitsTheDecisionWithItsReason() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowShDcljl", RECORDS.replace("sqlist", "shlist").replace("\"取消\"", "\"审核\""))
                .reply("xqerWorkflowSubmitSh", "{\"flag\":\"0\",\"msg\":\"\"}");
        DynShListActivity list = MockSchool.open(MockSchool.menu("dynsh_xg_9", "请假审核"));
        assertEquals("9", school.sent("xqerWorkflowShDcljl").get("lcid"));
        View row = MockSchool.row((ListView) list.findViewById(R.id.fragment_dyn_list), 0);
        View block = MockSchool.row((ListView) row.findViewById(R.id.item_1), 0);
        assertEquals("事由:", ((TextView) block.findViewById(R.id.title_dyn)).getText().toString());
        row.findViewById(R.id.button_2).performClick();
        Intent intent = MockSchool.next(list);
        assertEquals(DynShTjActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("obj", intent.getStringExtra("type"));

        DynShTjActivity review = MockSchool.open(intent);
        review.findViewById(R.id.text_tj).performClick();
        assertEquals("请填写原因", MockSchool.dialogMessage());
        assertFalse(school.asked("xqerWorkflowSubmitSh"));

        ((EditText) review.findViewById(R.id.ed_yy)).setText("材料不全");
        ((RadioButton) review.findViewById(R.id.rb_bty)).setChecked(true);
        review.findViewById(R.id.text_tj).performClick();
        JSONObject sent = new JSONObject(school.sent("xqerWorkflowSubmitSh").get("dataset"));
        assertEquals("0", sent.getString("shzt"));
        assertEquals("7", sent.getJSONObject("hidekey").getString("dm"));
        assertEquals("提交成功", MockSchool.dialogMessage());
    }

    /** A header button whose route's fifth field ends with "@@" opens its form (template 110, the query screen). */
    @Test
    public void dynQueryHeaderButtonOpensItsForm() throws Exception {
        school = MockSchool.student().reply("xqerWorkflowCondition", FORM);
        Intent intent = MockSchool.menu("dyn110_xg_55", "离校查询");
        intent.putExtra("extent", new java.util.ArrayList<>(java.util.Arrays.asList(new ExtentBean("登记", "submit:Djxx:3:离校登记:1@@"))));
        Activity screen = MockSchool.open(intent);
        screen.findViewById(R.id.guanzhu).performClick();
        Intent form = MockSchool.next(screen);
        assertEquals(FdykpZdyxq3Activity.class.getName(), form.getComponent().getClassName());
        assertEquals("submit", form.getStringExtra("tjlx"));
    }

    static String page(String tag) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) rows.append(i == 0 ? "" : ",").append("{\"hidekey\":{\"id\":\"").append(tag).append(i).append("\"}}");
        return "{\"sqlist\":[" + rows + "]}";
    }

    /** A reload while the next page loads (template 101, the paged list) shows page one alone, not the late page before it. */
    @Test
    public void dynPagedListReloadedWhilePagingShowsPageOneAlone() throws Exception {
        school = MockSchool.student().reply("oriYwxz", "{\"ywxz\":[]}").reply("xqerWorkflowFixCondition", "{}").inOrder();
        DynqTemplateSixActivity screen = MockSchool.open(MockSchool.menu("dyn101_xg_55", "离校查询"));
        school.answer(page("a"));
        ListView list = screen.findViewById(R.id.cknr_banner);
        assertEquals(10, MockSchool.count(list));
        screen.lastVisibleIndex = screen.totalItems = 11;
        Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        MockSchool.pastReplyCache();
        screen.onEventMainThread(new FdyKpPassBean("FdykpZdyxqActivity", "1"));
        school.answer(page("b"));
        school.answer(page("a"));
        assertEquals(10, MockSchool.count(list));
        assertEquals("{id=a0}", ((SgkjListBean.SqlistBean) MockSchool.adapter(list).getItem(0)).getHidekey().toString());
    }

    /** A reload while page one loads (its request, alike, is not sent again) still shows page one's reply. */
    @Test
    public void dynPagedListReloadedWhileLoadingShowsTheReply() throws Exception {
        school = MockSchool.student().reply("oriYwxz", "{\"ywxz\":[]}").reply("xqerWorkflowFixCondition", "{}").inOrder();
        DynqTemplateSixActivity screen = MockSchool.open(MockSchool.menu("dyn101_xg_55", "离校查询"));
        screen.onEventMainThread(new FdyKpPassBean("FdykpZdyxqActivity", "1"));
        school.answer(page("a"));
        assertEquals(10, MockSchool.count((ListView) screen.findViewById(R.id.cknr_banner)));
    }

    /** A review record with three actions shows the first two as its buttons. */
    @Test
    public void dynReviewRowWithThreeActionsShowsTheFirstTwo() throws Exception {
        school = MockSchool.teacher().reply("xqerWorkflowShDcljl", RECORDS.replace("sqlist", "shlist").replace("\"取消\"", "\"审核\",\"退回\""));
        DynShListActivity list = MockSchool.open(MockSchool.menu("dynsh_xg_9", "请假审核"));
        View row = MockSchool.row((ListView) list.findViewById(R.id.fragment_dyn_list), 0);
        assertEquals("审核", ((TextView) row.findViewById(R.id.button_2)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.button_2).getVisibility());
    }

    /** adapter_dyn_midlle_item's item_1 is a HorizontalListView for the dyn adapters and the LinearLayout DisplayItemAdapter adds its pairs to. */
    @Test
    public void theMiddleItemLayoutServesDisplayItemAdapterToo() throws Exception {
        school = MockSchool.student();
        SqjlNewBean records = new com.google.gson.Gson().fromJson(RECORDS, SqjlNewBean.class);
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View row = new app.adapter3.DisplayItemAdapter(screen, records.getSqlist().get(0).getDisplay()).getView(0, null, null);
        ViewGroup pairs = row.findViewById(R.id.item_1);
        assertEquals(2, pairs.getChildCount());
        assertEquals("[事由, 病假]", MockSchool.texts(pairs.getChildAt(0)).toString());
    }
}
