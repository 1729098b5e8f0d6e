package com.dorlalia.activity_kb_common.ui.activity.ckzhcpcj;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 综合测评成绩 (menu xz_zhcp): the term's total and parts, then the detail by category. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class CkzhcpcjActivityTest {

    @Test
    public void theCurrentTermsScoreOpensItsDetailByCategory() throws Exception {
        MockSchool school = MockSchool.student().reply("xnxq", json("{'resultSet':[{'dm':'20222','mc':'2022-2023学年第二学期','dqxq':'0'},"
                + "{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'1'}]}"))
                .reply("getZhcpcjList_xz", json("{'xh':'2021001','xm':'测试用户','xb':'女','zzcpsj':' 86.5 ',"
                        + "'extend':[{'lable':'班级排名','value':'3'}],'list':[{'lable':'德育','value':'20'},{'lable':'智育','value':'60'}]}"))
                .reply("getZhcpcjDetail_xz", json("{'xh':'2021001','xm':'测试用户','zzcpsj':'86.5','list':[{'xgmid':'1','xgmmc':'德育',"
                        + "'xmlist':[{'type':'竞赛','subtype':'校级','value':'2'},{'type':'志愿','subtype':'服务','value':'1'}]}]}"));
        CkzhcpcjActivity screen = open(menu("xz_zhcp", "综合测评成绩"));
        View root = screen.getWindow().getDecorView();
        assertEquals("2023-2024学年第一学期", text(root, R.id.activity_zhcjcp_xnxq_text));
        assertEquals("1", school.sent("getZhcpcjList_xz").get("xq"));
        assertEquals("[2021001]测试用户", text(root, R.id.zhcjcp_text_xm));
        assertEquals("86.5", text(root, R.id.zhcjcp_text_zzcpcj));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.zhcjcp_layout_zzcp)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_zhcjcp_date_layout).getVisibility());

        screen.findViewById(R.id.zhcjcp_layout_zzcpcj).performClick();
        Intent detail = MockSchool.next(screen);
        assertEquals("20231", detail.getStringExtra("xnxqdm"));
        CkzhcpXqActivity xq = open(detail);
        assertEquals("2023", school.sent("getZhcpcjDetail_xz").get("xn"));
        ViewGroup parts = xq.findViewById(R.id.zhcjcp_layout_date);
        assertEquals("1、德育", ((TextView) parts.getChildAt(0)).getText().toString());
        // A header row and one row per item.
        assertEquals(3, ((TableLayout) parts.getChildAt(1)).getChildCount());
    }

    @Test
    public void anotherTermWithNoPartsShowsNoneOfTheFirstTermsParts() throws Exception {
        MockSchool school = MockSchool.student().reply("xnxq", json("{'resultSet':[{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'1'},"
                + "{'dm':'20222','mc':'2022-2023学年第二学期','dqxq':'0'}]}"))
                .reply("getZhcpcjList_xz", json("{'xh':'2021001','xm':'测试用户','zzcpsj':'86.5','extend':[{'lable':'班级排名','value':'3'}],"
                        + "'list':[{'lable':'德育','value':'20'}]}"), json("{'xh':'2021001','xm':'测试用户','zzcpsj':'80'}"));
        CkzhcpcjActivity screen = open(menu("xz_zhcp", "综合测评成绩"));
        ViewGroup parts = screen.findViewById(R.id.zhcjcp_layout_zzcp);
        assertEquals(1, parts.getChildCount());
        click(screen.findViewById(R.id.activity_zhcjcp_xnxq_layout));
        MockSchool.tap(screen, "2022-2023学年第二学期");
        assertEquals("2", school.sent("getZhcpcjList_xz").get("xq"));
        assertEquals("80", text(screen.getWindow().getDecorView(), R.id.zhcjcp_text_zzcpcj));
        assertEquals(0, parts.getChildCount());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.zhcjcp_layout_tzzd)).getChildCount());
    }

    @Test
    public void withNoTermsTheEmptyStateShowsAndTheTermPickerSaysSo() throws Exception {
        MockSchool.student().reply("xnxq", json("{'resultSet':[]}"));
        CkzhcpcjActivity screen = open(menu("xz_zhcp", "综合测评成绩"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_404_image).getVisibility());
        click(screen.findViewById(R.id.activity_zhcjcp_xnxq_layout));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
