package com.dorlalia.activity_kb_common.ui.activity.tzjkcp;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.tzjkcp.option.TzjkcpOption;

import testing.School;

/** 体质健康测评 (menu xz_tzjk): the term's total and items; an item's standards table. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class TzjkcpActivityTest {

    @Test
    public void itemsOfTheTermOpenTheirStandards() throws Exception {
        School school = new School().asStudent().reply("xnxq", "{'resultSet':[{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'1'}]}")
                .reply("getCktzjkList_xz", "{'xm':'测试用户','xb':'男','cpzf':'78.5','nj':'大一','njdm':'1','pyce':'本科','pycedm':'B',"
                        + "'list':[{'xgmid':'M1','xgmbzmc':'50米跑','xgmmc':'成绩','xgmvalue':'7.5','fz':'80','dj':'良好','flag':'0'}]}")
                .reply("getTzcpxmzbList_xz", "{'dw':'秒','bzTabledisplay':['#','等级#得分#标准','优秀#100#6.7','良好#80#7.6']}");
        TzjkcpActivity screen = open(menu("xz_tzjk", "体质健康"));
        // The student number is the part of the stored userid after "_".
        assertEquals("[stu1]测试用户", text(screen.getWindow().getDecorView(), R.id.tzjkcp_text_xm));
        assertEquals("78.5", text(screen.getWindow().getDecorView(), R.id.tzjkcp_text_cpzf));
        TzjkcpOption item = (TzjkcpOption) ((ViewGroup) screen.findViewById(R.id.tzjkcp_layout_bg)).getChildAt(0);
        assertEquals("50米跑", text(item, R.id.option_text_title));

        item.getImage().performClick();
        Intent detail = School.next(screen);
        assertEquals("良好", detail.getStringExtra("dj"));
        TzjkcpXqActivity xq = open(detail);
        assertEquals("M1", school.lastSent("getTzcpxmzbList_xz").get("xgmid"));
        assertEquals("B", school.lastSent("getTzcpxmzbList_xz").get("pycedm"));
        assertEquals("[stu1]测试用户(7.5秒)", text(xq.getWindow().getDecorView(), R.id.xljkcp_text_xm));
        TableLayout table = (TableLayout) ((ViewGroup) xq.findViewById(R.id.xljkcp_layout_date)).getChildAt(0);
        assertEquals(3, table.getChildCount());
    }

    @Test
    public void withoutTermsTheTermChooserSaysThereIsNoData() throws Exception {
        new School().asStudent().reply("xnxq", "{'resultSet':[]}");
        TzjkcpActivity screen = open(menu("xz_tzjk", "体质健康"));
        School.click(screen.findViewById(R.id.activity_tzjkcp_xnxq_layout));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
