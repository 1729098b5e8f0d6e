package com.dorlalia.activity_kb_common.ui.activity.ydsq;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.view.View;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 异动申请 (menu ydsq): applying for a status change by kind and reason, then cancelling it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ydsqActivityTest {

    @Test
    public void aChangeIsAppliedForByKindAndReasonThenCancelled() throws Exception {
        String term = "'xnxq':[{'dm':'20231','mc':'2023-2024学年第一学期'}],'ydsqtime':[{'start':'2023-09-01','end':'2023-09-30'}]";
        MockSchool school = MockSchool.student()
                .reply("MyYdSq", json("{'ydstate':'1'," + term + ",'ydlb':[{'code':'01','named':'休学'},{'code':'02','named':'转专业'}],"
                        + "'ydyy':[{'code':'11','groupcode':'01','named':'因病'},{'code':'21','groupcode':'02','named':'兴趣'}]}"),
                        json("{'ydstate':'0'," + term + ",'ydsq':[{'xnxq':'2023-2024学年第一学期','ydlbdm':'01','ydlbmc':'休学','ydyymc':'因病',"
                                + "'bz':'住院','state':'审核中'}]}"))
                .reply("YdSq", json("{'state':'0'}")).reply("CancelYdSq", json("{'state':'0'}"));
        ydsqActivity screen = open(menu("ydsq", "异动申请"));
        View root = screen.getWindow().getDecorView();
        assertEquals("2023-2024学年第一学期", text(root, R.id.ydsq_text_xnxq));
        assertEquals("2023-09-01 - 2023-09-30", text(root, R.id.ydsq_text_time));
        click(screen.findViewById(R.id.ydsq_btn_sq));
        assertEquals("异动类别和异动原因不能为空", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.layout_ydlb));
        MockSchool.tap(screen, "休学");
        click(screen.findViewById(R.id.layout_ydyy));
        MockSchool.tap(screen, "因病");
        ((EditText) screen.findViewById(R.id.text_sqbz)).setText("住院");
        click(screen.findViewById(R.id.ydsq_btn_sq));
        Map<String, String> sent = school.sent("YdSq");
        assertEquals("20231|01|11", sent.get("xnxq") + "|" + sent.get("ydlb") + "|" + sent.get("ydyy"));
        assertEquals("住院", sent.get("bz"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ydsq_layout_part2).getVisibility());
        assertEquals("审核中", text(root, R.id.ydsq_text_sqzt));

        click(screen.findViewById(R.id.ydsq_btn_qx));
        assertEquals("01", school.sent("CancelYdSq").get("ydlb"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReasonWithoutAGroupLeavesTheOthersToPick() throws Exception {
        MockSchool.student().reply("MyYdSq", json("{'ydstate':'1','xnxq':[{'dm':'20231','mc':'2023-2024学年第一学期'}],"
                + "'ydlb':[{'code':'01','named':'休学'}],'ydyy':[{'code':'11','groupcode':'01','named':'因病'},{'code':'99','named':'其他'}]}"));
        ydsqActivity screen = open(menu("ydsq", "异动申请"));
        click(screen.findViewById(R.id.layout_ydlb));
        MockSchool.tap(screen, "休学");
        click(screen.findViewById(R.id.layout_ydyy));
        MockSchool.tap(screen, "因病");
        assertEquals("因病", text(screen.getWindow().getDecorView(), R.id.text_ydyy));
    }
}
