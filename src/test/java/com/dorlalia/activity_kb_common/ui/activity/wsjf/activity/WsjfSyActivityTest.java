package com.dorlalia.activity_kb_common.ui.activity.wsjf.activity;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/**
 * 网上交费 (menu jfxxjf): unpaid terms, a term's fee items paid by the way the school offers, and the
 * payment records. Paying itself happens outside the app (the payment page it opens); the school's
 * server then still answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class WsjfSyActivityTest {
    private static final String UNPAID = "{'wxts':'请按时交费','resultSet':[{'xn':'2023','xq':'1','xnxqstr':'2023-2024学年第一学期',"
            + "'sfzt':'未交清','yjje':'5000','zkzt':'0','sfinfo':[{'sfxm':'学费','ysf':'5000','qjje':'5000','dkje':'0','hjje':'5000','sfbz':''}]}]}";
    private static final String ITEMS = "{'resultSet':[{'group':'学费','groupdm':'G1','items':[{'item':'学费','itemdm':'I1','je':'5000',"
            + "'enable':'1','flag':'1'},{'item':'住宿费','itemdm':'I2','je':'1200','enable':'1','flag':'1'}],'jffsitem':[{'dm':'alipay'}]}]}";

    private static WsjfActivity payScreen(MockSchool school) throws Exception {
        WsjfSyActivity home = open(menu("jfxxjf", "交费信息"));
        assertEquals("请按时交费", text(home.getWindow().getDecorView(), R.id.text_wxts));
        View term = ((ViewGroup) home.findViewById(R.id.layout_wsjf_fylayout)).getChildAt(0);
        assertEquals("2023-2024学年第一学期", text(term, R.id.text_xnxqmc));
        assertEquals("￥5000.00", text(term, R.id.text_hjje));
        click(term.findViewById(R.id.text_jf));
        Intent pay = MockSchool.next(home);
        assertEquals("2023|1|0001", pay.getStringExtra("xn") + "|" + pay.getStringExtra("xq") + "|" + pay.getStringExtra("funcid"));
        return open(pay);
    }

    @Test
    public void aTermsFeesArePaidByTheOfferedWayAndStayUnpaidUntilTheSchoolHearsOfIt() throws Exception {
        MockSchool school = MockSchool.student().reply("getxzf", json(UNPAID)).reply("getchargeitem", json(ITEMS))
                .reply("getchargedetail", json("{'resultSet':[]}")).reply("dopay", json("{'url':'https%3A%2F%2Fpay.example%2Forder%3Fid%3D7','info':''}"));
        WsjfActivity screen = payScreen(school);
        assertEquals("1", school.sent("getchargeitem").get("xq"));
        View group = ((ViewGroup) screen.findViewById(R.id.layout_wsjf_fylayout)).getChildAt(0);
        assertEquals("￥6200.00", text(group, R.id.option_text_hj));

        click(group.findViewById(R.id.option_text_hj_tj));
        View root = screen.getWindow().getDecorView();
        assertEquals("测试用户 学费,住宿费", text(root, R.id.tv_sfmc));
        assertEquals("6200.00元", text(root, R.id.tv_sfje));
        click(root.findViewById(R.id.tv_sfqr));
        Map<String, String> sent = school.sent("dopay");
        assertEquals("G1|I1#I2|6200.00|alipay|2023|1", sent.get("groupdm") + "|" + sent.get("itemdm") + "|" + sent.get("hjje")
                + "|" + sent.get("payway") + "|" + sent.get("xn") + "|" + sent.get("xq"));
        Intent page = MockSchool.next(screen);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://pay.example/order?id=7", page.getDataString());

        // Back from the payment page: the school still lists the fees unpaid.
        click(screen.findViewById(R.id.sxjf));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.layout_wsjf_fylayout)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sxjf).getVisibility());
    }

    @Test
    public void aTermWithNoAmountDueIsListedWithoutPaying() throws Exception {
        MockSchool.student().reply("getxzf", json(UNPAID.replace("'yjje':'5000'", "'yjje':''")));
        WsjfSyActivity home = open(menu("jfxxjf", "交费信息"));
        View term = ((ViewGroup) home.findViewById(R.id.layout_wsjf_fylayout)).getChildAt(0);
        assertEquals("￥0.00", text(term, R.id.text_hjje));
        assertEquals(View.GONE, term.findViewById(R.id.text_jf).getVisibility());
    }

    @Test
    public void withNothingChosenTheFeesCannotBePaid() throws Exception {
        MockSchool school = MockSchool.student().reply("getxzf", json(UNPAID)).reply("getchargedetail", json("{'resultSet':[]}"))
                .reply("getchargeitem", json("{'resultSet':[{'group':'学费','groupdm':'G1','items':[{'item':'学费','itemdm':'I1','je':'5000',"
                        + "'enable':'1','flag':'1'}],'jffsitem':[{'dm':'alipay'}]}]}"));
        WsjfActivity screen = payScreen(school);
        View group = ((ViewGroup) screen.findViewById(R.id.layout_wsjf_fylayout)).getChildAt(0);
        click(group.findViewById(R.id.wsjf_dx_option_layout));
        assertEquals("￥0", text(group, R.id.option_text_hj));
        click(group.findViewById(R.id.option_text_hj_tj));
        assertEquals("不能提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentRecordsAreListed() throws Exception {
        MockSchool school = MockSchool.student().reply("getxzf", json(UNPAID))
                .reply("getchargedetail", json("{'resultSet':[{'dm':'D1','sj':'2023-09-01','je':'5000','item':[{'sfxm':'学费','sfje':'5000'}]}]}"));
        WsjfSyActivity home = open(menu("jfxxjf", "交费信息"));
        click(home.findViewById(R.id.layut_arr));
        WsjfLsActivity records = open(MockSchool.next(home));
        assertEquals("0001", school.sent("getchargedetail").get("funcid"));
        View record = ((ViewGroup) records.findViewById(R.id.layout_wsjf_fyjllayout)).getChildAt(0);
        assertEquals("2023-09-01", text(record, R.id.option_text_value2));
        assertEquals("5000", text(record, R.id.option_text_value3));
        assertEquals("学费：", text(record, R.id.option_text_mc));
        assertEquals(View.GONE, records.findViewById(R.id.screen_wsjf_myTextview).getVisibility());
    }
}
