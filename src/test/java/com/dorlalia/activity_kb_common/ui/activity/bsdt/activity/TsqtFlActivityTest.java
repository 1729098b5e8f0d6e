package com.dorlalia.activity_kb_common.ui.activity.bsdt.activity;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.json;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.view.View;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 查看特殊群体's filter, and a special group's students, as a slice of its pie chart opens them (TsqtPieChartFragment: lxdm, lxmc). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TsqtFlActivityTest {

    @Test
    public void aGroupListsItsStudents() throws Exception {
        MockSchool school = MockSchool.teacher().reply("getTsqtXsList_xz", json("{'list':[{'yhzh':'S01','xm':'王同学'}]}"));
        TsqtFlActivity screen = open(TsqtFlActivity.class, "lxdm", "03", "lxmc", "家庭经济困难");
        assertEquals("家庭经济困难", screen.tvTitle.getText().toString());
        assertEquals("xz_common|03", school.sent("getTsqtXsList_xz").get("action") + "|" + school.sent("getTsqtXsList_xz").get("lxdm"));
        View student = row((ListView) screen.findViewById(R.id.info_list_view), 0);
        assertEquals("王同学", text(student, android.R.id.text1));
        assertEquals("S01", text(student, android.R.id.text2));
        assertEquals(View.GONE, screen.findViewById(R.id.info_list_empty).getVisibility());
    }

    /** 查看特殊群体: a class picked in the class pop-up shows in the class row, and the term row stays unpicked. */
    @Test
    public void aClassPickedShowsInTheClassRow() throws Exception {
        MockSchool.teacher().reply("xnxq", json("{'resultSet':[{'dm':'20241','mc':'2024-2025学年第一学期'}]}"),
                json("{'resultSet':[{'bjdm':'B01','bjmc':'软件2101班'}]}"), "{}").reply("getTsqtXsList_xz", "{}");
        CktsqtActivity screen = open(CktsqtActivity.class);
        MockSchool.click(screen.findViewById(R.id.zhuanye_lay));
        MockSchool.pickFilter(screen, 0);
        assertEquals("软件2101班|", text(screen, R.id.zhuanye) + "|" + text(screen, R.id.shijian));
    }

    /** 查看特殊群体's student tab lists the students of the chain's last request (xz_common getTsqtXsList_xz). */
    @Test
    public void theStudentTabListsTheStudents() throws Exception {
        MockSchool.teacher().reply("xnxq", json("{'resultSet':[{'dm':'20241','mc':'2024-2025学年第一学期'}]}"), "{}")
                .reply("getTsqtXsList_xz", json("{'list':[{'yhzh':'S01','xm':'王同学'}]}"));
        CktsqtActivity screen = open(CktsqtActivity.class);
        assertEquals("王同学", text(row((ListView) screen.findViewById(R.id.list1), 0), android.R.id.text1));
    }
}
