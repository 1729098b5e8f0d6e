package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 报修 (menu zxbx): my orders, an order's detail and revoking it, a new order; staff accepting one, the handler's tabs (menu bxcl), changing an order's category. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class RepairTest {
    private static final String ORDER = "{'bxdh':'B001','zt':'0','lbdm':'01','lbmc':'水电','bxdd':'梅园3-301','bxms':'水龙头漏水',"
            + "'bxrxm':'测试用户','bxrdh':'13800000000','bxsj':'2023-10-01 08:30:00','images':[],'imagesCl':[]}";

    @Test
    public void myOrdersOpenTheirDetailWhereAnUnacceptedOneIsRevoked() throws Exception {
        MockSchool school = MockSchool.student().reply("bxlist", json("{'bxd':[" + ORDER + "]}"))
                .reply("detail", json("{'bxddetail':[" + ORDER + "]}")).reply("ch", json("{'state':'1'}"));
        WdbxActivity list = open(menu("zxbx", "我的报修"));
        assertEquals("0", school.sent("bxlist").get("ywlx"));
        View row = row(list.listView, 0);
        assertEquals("B001：梅园3-301 水电 水龙头漏水", text(row, R.id.adapter_bxdd));
        assertEquals("未受理", text(row, R.id.adapter_bxzt));
        click(row.findViewById(R.id.adapter_layout));

        BxdActivity order = open(MockSchool.next(list));
        assertEquals("B001", school.sent("detail").get("bxdh"));
        assertEquals("未受理", text(order.getWindow().getDecorView(), R.id.bxd_zt));
        assertEquals(View.VISIBLE, order.findViewById(R.id.bxd_cx).getVisibility());
        click(order.findViewById(R.id.bxd_cx));
        assertEquals("确定撤销报修？", MockSchool.dialogMessage());
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("B001", school.sent("ch").get("bxdh"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
    }

    @Test
    public void aHandledOrderIsRatedByItsStarsAndTheRatingSent() throws Exception {
        MockSchool school = MockSchool.student().reply("detail", json("{'bxddetail':[" + ORDER.replace("'zt':'0'", "'zt':'2'") + "]}"))
                .reply("pj", json("{'state':'1'}"));
        BxdActivity order = open(BxdActivity.class, "Bxdh", "B001");
        click(((android.view.ViewGroup) order.findViewById(R.id.mRating)).getChildAt(3));
        assertEquals("满意", text(order.getWindow().getDecorView(), R.id.bxd_pjjg_zt));
        click(order.findViewById(R.id.bxd_radio_1));
        click(order.findViewById(R.id.bxd_tjpj));
        assertEquals("B001|4|1", school.sent("pj").get("bxdh") + "|" + school.sent("pj").get("pjjg") + "|" + school.sent("pj").get("wxywc"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void aReturnedOrderEditedAndSentAgainShowsItsReporterAgain() throws Exception {
        MockSchool school = MockSchool.student().reply("detail", json("{'bxddetail':[" + ORDER.replace("'zt':'0'", "'zt':'8'") + "]}"),
                json("{'bxddetail':[" + ORDER + "]}")).reply("lx", json("{'lb':[{'lbdm':'01','lbmc':'水电'}]}"))
                .reply("save", json("{'state':'1'}"));
        BxdActivity order = open(BxdActivity.class, "Bxdh", "B001");
        assertEquals("被退回", text(order.getWindow().getDecorView(), R.id.bxd_zt));
        click(order.findViewById(R.id.bxd_xg));
        WybxActivity form = open(MockSchool.next(order));
        click(form.blue);
        assertEquals("B001", school.sent("save").get("dm"));
        MockSchool.settle();
        assertEquals("未受理", text(order.getWindow().getDecorView(), R.id.bxd_zt));
        assertEquals(View.VISIBLE, order.findViewById(R.id.bxd_bxr_layout).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.bxd_lxdh_layout).getVisibility());
    }

    @Test
    public void aNewOrderNeedsItsCategoryAndIsSent() throws Exception {
        MockSchool school = MockSchool.student().reply("bxlist", json("{'bxd':[]}")).reply("lx", json("{'lb':[{'lbdm':'01','lbmc':'水电'}]}"))
                .reply("getPhoneAndMail", json("{'phone':'13800000000'}")).reply("save", json("{'state':'1'}"));
        WdbxActivity list = open(menu("zxbx", "我的报修"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_404).getVisibility());
        click(list.findViewById(R.id.wdbx_sub));
        WybxActivity form = open(MockSchool.next(list));
        assertEquals("13800000000", ((EditText) form.findViewById(R.id.text_lxdh)).getText().toString());
        ((EditText) form.findViewById(R.id.text_dd)).setText("梅园3-301");
        ((EditText) form.findViewById(R.id.text_ms)).setText("水龙头漏水");
        click(form.blue);
        assertEquals("报修类别不能为空", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.text_lb));
        MockSchool.tap(form, "水电");
        click(form.blue);
        Map<String, String> sent = school.sent("save");
        assertEquals("01|bx|13800000000", sent.get("lbdm") + "|" + sent.get("ywlx") + "|" + sent.get("bxrdh"));
        assertEquals("梅园3-301", sent.get("bxdd"));
        assertEquals(form.getString(R.string.success_005), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void staffAcceptAnOrderWithAHandlingTimeOrNone() throws Exception {
        String reporter = ORDER.replace("'images'", "'bxrsf':'STU','bxryxbmc':'[01]计算机学院','yjclsj':'','clsm':'','wxywc':'0','images'");
        MockSchool school = MockSchool.teacher().reply("detail", json("{'bxddetail':[" + reporter + "],'zjdetail':[]}")).reply("sl", json("{'state':'1'}"));
        // A 待受理 message in the message centre opens the order to accept.
        SlbxActivity accept = open(new Intent(RuntimeEnvironment.getApplication(), SlbxActivity.class)
                .putExtra("bxdh", "B001").putExtra("state", "0"));
        assertEquals("受理报修", accept.tvTitle.getText().toString());
        assertEquals("B001", text(accept.getWindow().getDecorView(), R.id.bxdhn));
        // the reporter's faculty comes as [code]name
        assertEquals("(计算机学院）|学生|13800000000|2023-10-01 08:30:00", text(accept.getWindow().getDecorView(), R.id.bxrnrxy) + "|"
                + text(accept.getWindow().getDecorView(), R.id.bxrsfnr) + "|" + text(accept.getWindow().getDecorView(), R.id.lxdhnr) + "|"
                + text(accept.getWindow().getDecorView(), R.id.bxsjnr));
        click(accept.findViewById(R.id.shouli_button));
        assertEquals("请选择预计处理时间或勾选处理时间无法预计", MockSchool.dialogMessage());

        click(accept.findViewById(R.id.clsjwfgjbox));
        click(accept.findViewById(R.id.shouli_button));
        assertEquals("B001|1", school.sent("sl").get("bxdh") + "|" + school.sent("sl").get("clsjwfyj"));
        assertEquals(accept.getString(R.string.success_008), ShadowToast.getTextOfLatestToast());
        assertTrue(accept.isFinishing());
    }

    @Test
    public void aReturnTheServerRefusesLeavesTheOrderOpen() throws Exception {
        MockSchool school = MockSchool.teacher().reply("detail", json("{'bxddetail':[" + ORDER + "],'zjdetail':[]}")).reply("th", json("{'state':'0'}"));
        SlbxActivity order = open(SlbxActivity.class, "bxdh", "B001", "state", "0");
        ((EditText) order.findViewById(R.id.thsmnr)).setText("不属本部门");
        click(order.findViewById(R.id.than));
        assertEquals("B001", school.sent("th").get("bxdh"));
        assertEquals("退回失败", MockSchool.dialogMessage());
        assertFalse(order.isFinishing());
    }

    @Test
    public void theHandlersTabsListTheOrdersOfTheirStateAndAPendingOneOpensToAccept() throws Exception {
        String done = ORDER.replace("'images'", "'yjclsj':'','wcsj':'2023-10-02 09:00:00','pjsj':'2023-10-03 10:00:00','pjjg':'5','bxrsf':'STU','images'");
        MockSchool school = MockSchool.teacher().reply("bxlist", json("{'bxd':[" + done + "]}"));
        BxclTeacherActivity screen = open(menu("bxcl", "报修处理"));
        assertEquals("cl|0", school.sent("bxlist").get("ywlx") + "|" + school.sent("bxlist").get("zt"));
        ListView list = screen.findViewById(android.R.id.list);
        assertEquals("梅园3-301 水电 水龙头漏水", text(row(list, 0), R.id.ddlb));
        assertEquals("2023-10-01 08:30", text(row(list, 0), R.id.time1));

        MockSchool.first(screen.getWindow().getDecorView(), com.google.android.material.tabs.TabLayout.class).getTabAt(3).select();
        MockSchool.settle();
        assertEquals("3", school.sent("bxlist").get("zt"));
        assertEquals("评价时间：2023-10-03 10:00", text(row(list, 0), R.id.time2));
        MockSchool.first(screen.getWindow().getDecorView(), com.google.android.material.tabs.TabLayout.class).getTabAt(0).select();
        MockSchool.settle();
        click(row(list, 0).findViewById(R.id.button));
        Intent accept = MockSchool.next(screen);
        assertEquals(SlbxActivity.class.getName(), accept.getComponent().getClassName());
        assertEquals("B001|0", accept.getStringExtra("bxdh") + "|" + accept.getStringExtra("state"));
    }

    @Test
    public void aRowTappedBeforeTheNextTabsReplyOpensAsTheTabItWasListedUnder() throws Exception {
        String done = ORDER.replace("'images'", "'yjclsj':'','wcsj':'2023-10-02 09:00:00','pjsj':'2023-10-03 10:00:00','pjjg':'5','bxrsf':'STU','images'");
        MockSchool school = MockSchool.teacher().inOrder();
        BxclTeacherActivity screen = open(menu("bxcl", "报修处理"));
        school.answer(json("{'bxd':[]}"));
        com.google.android.material.tabs.TabLayout tabs = MockSchool.first(screen.getWindow().getDecorView(), com.google.android.material.tabs.TabLayout.class);
        tabs.getTabAt(3).select();
        school.answer(json("{'bxd':[" + done + "]}"));
        ListView list = screen.findViewById(android.R.id.list);
        tabs.getTabAt(0).select();
        // the 待处理 tab's reply has not come yet: the row shown is still the rated order
        click(row(list, 0).findViewById(R.id.button));
        Intent open = MockSchool.next(screen);
        assertEquals(BxdActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("B001", open.getStringExtra("Bxdh"));
        school.close();
    }

    @Test
    public void anOrderIsHandedOnToAnotherCategory() throws Exception {
        MockSchool school = MockSchool.teacher().reply("detail", json("{'bxddetail':[" + ORDER + "],'zjdetail':[]}"))
                .reply("lx", json("{'lb':[{'lbdm':'01','lbmc':'水电'},{'lbdm':'02','lbmc':'电器'}]}")).reply("zj", json("{'state':'1'}"));
        SlbxActivity order = open(SlbxActivity.class, "bxdh", "B001", "state", "0");
        click(order.findViewById(R.id.genggai_button));
        GgbxlbActivity change = open(MockSchool.next(order));
        assertEquals("报修单号：B001\n当前类别：水电", text(change, R.id.info_list_head));
        MockSchool.tap(change, "电器");
        Map<String, String> sent = school.sent("zj");
        assertEquals("B001|01|02", sent.get("bxdh") + "|" + sent.get("zjqlbdm") + "|" + sent.get("zjhlbdm"));
        assertEquals(change.getString(R.string.success_008), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
    }
}
