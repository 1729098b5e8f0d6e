package com.dorlalia.activity_kb_common.ui.activity.ckxljkcp;

import static org.junit.Assert.assertEquals;
import static testing.School.click;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.text;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.School;
import testing.Screens;

/** 心理健康测评 (menu xz_xljkcp): term, scale and round chosen, the results, and one item's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class CkxljkcpActivityTest {

    /** Opens the screen: the current term, then its scales and rounds. */
    private School school() throws Exception {
        return new School().asStudent().reply("xnxq", "{'resultSet':[{'dm':'20222','mc':'2022-2023学年第二学期','dqxq':'0'},"
                + "{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'1'}]}")
                .reply("getXljkLiangb_xz", "{'list':[{'liangbdm':'LB01','mc':'SCL-90'}]}")
                .reply("getXljkLc_xz", "{'list':[{'cplcdm':'LC02','mc':'第一轮'}]}");
    }

    @Test
    public void resultsOfTheChosenScaleOpenAnItemsDetail() throws Exception {
        School school = school().reply("getCkxljkcpList_xz", "{'xh':'2021001','xm':'测试用户 ','xb':'男','extend':[{'lable':'结论','value':'正常'}],"
                + "'list':[{'fz':'60','maxfz':'100','xgmbzmc':'躯体化','xgmid':'X1'}]}")
                .reply("getCkxljkcpDetail_xz", "{'xh':'2021001','xm':'测试用户','xb':'男','bzTabledisplay':[',','因子,得分,常模','躯体化,1.2,1.4']}");
        CkxljkcpActivity screen = open(menu("xz_xljkcp", "心理健康测评"));
        assertEquals("2023-2024学年第一学期", text(screen.getWindow().getDecorView(), R.id.ckxljkcp_text_heart_xnxq));
        assertEquals("2023", school.lastSent("getXljkLiangb_xz").get("xn"));
        click(screen.findViewById(R.id.ckxljkcp_layout_heart_lb));
        Screens.tap(screen, "SCL-90");
        click(screen.findViewById(R.id.ckxljkcp_layout_heart_pclc));
        Screens.tap(screen, "第一轮");

        click(screen.findViewById(R.id.ckxljkcp_text_heart_js));
        assertEquals("LB01", school.lastSent("getCkxljkcpList_xz").get("liangbdm"));
        assertEquals("LC02", school.lastSent("getCkxljkcpList_xz").get("cplcdm"));
        assertEquals("[2021001]测试用户", text(screen.getWindow().getDecorView(), R.id.ckxljkcp_text_xm));
        ViewGroup items = screen.findViewById(R.id.ckxljkcp_layout_djcd_date);
        assertEquals(1, items.getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ckxljkcp_layout_tzzd)).getChildCount());

        items.getChildAt(0).performClick();
        Intent detail = School.next(screen);
        assertEquals("20231", detail.getStringExtra("xnxqdm"));
        assertEquals("X1", detail.getStringExtra("xgmid"));
        CkxljkcpXqActivity xq = open(detail);
        assertEquals("X1", school.lastSent("getCkxljkcpDetail_xz").get("xgmid"));
        assertEquals("(躯体化)详情", xq.tvTitle.getText().toString());
        TableLayout table = (TableLayout) ((ViewGroup) xq.findViewById(R.id.xljkcp_layout_date)).getChildAt(0);
        assertEquals(2, table.getChildCount());
    }

    @Test
    public void queryingBeforeAScaleIsChosenAsksForOne() throws Exception {
        School school = school();
        CkxljkcpActivity screen = open(menu("xz_xljkcp", "心理健康测评"));
        click(screen.findViewById(R.id.ckxljkcp_text_heart_js));
        assertEquals("请选择量表", Screens.dialogMessage());
        assertEquals(3, school.sent.size());
    }
}
