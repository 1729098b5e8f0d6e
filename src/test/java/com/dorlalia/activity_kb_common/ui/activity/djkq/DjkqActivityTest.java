package com.dorlalia.activity_kb_common.ui.activity.djkq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.pick;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.djkq.view.QqxsView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 登记考勤 (xzdjkq): type, department → grade → major → class, mark the absent, submit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class DjkqActivityTest {
    private static final String ONE = "{'resultSet':[{'dm':'%s','mc':'%s'}]}";

    @Test
    public void classAttendanceRegisterSubmitsTheAbsentOfAClass() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getKqlx_xz", json("{'resultSet':[{'dm':'zwx','mc':'早晚习'},{'dm':'kc','mc':'课程'}]}"));
        school.reply("getYxb_xz", json(String.format(ONE, "Y1", "计算机学院"))).reply("getNj_xz", json("{'resultSet':[{'nj':'2024'}]}"));
        school.reply("getZy_xz", json(String.format(ONE, "Z1", "软件工程"))).reply("getXzbj_xz", json(String.format(ONE, "B1", "软件1班")));
        school.reply("getXSmc_xz", json("{'resultSet':[{'xh':'S01','xm':'王同学','xb':'1','bjmc':'软件1班'},{'xh':'S02','xm':'李同学','xb':'2','bjmc':'软件1班'}]}"));
        school.reply("getQqlb_xz", json("{'resultSet':[{'dm':'kk','mc':'旷课'},{'dm':'cd','mc':'迟到'}]}"));
        school.reply("submitKqjl_xz", json("{'resultSet':[{'flag':'1','bz':''}]}"));
        DjkqActivity screen = open(MockSchool.menu("xzdjkq", "登记考勤"));
        RadioGroup types = screen.findViewById(R.id.djkq_rg);
        assertEquals("课程", ((RadioButton) types.getChildAt(1)).getText().toString());
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        for (int id : new int[] {R.id.djkq_yx, R.id.djkq_nj, R.id.djkq_zy, R.id.djkq_bj}) {
            click(screen.findViewById(id));
            pick(screen, 0);
        }
        assertEquals("Y1|2024", school.sent("getZy_xz").get("yxbDm") + "|" + school.sent("getZy_xz").get("nj"));
        assertEquals("B1", school.sent("getXSmc_xz").get("bjdm"));
        ListView students = screen.findViewById(R.id.djkq_lv);
        assertEquals("李同学", text(row(students, 1), R.id.djkq_xsxm));
        click(row(students, 1).findViewById(R.id.djkq_zt_ll));
        pick(screen, 0);
        assertEquals("旷课", text(row(students, 1), R.id.djkq_zt));
        assertEquals("正常", text(row(students, 0), R.id.djkq_zt));

        click(screen.findViewById(R.id.djkq_btn));
        Map<String, String> sent = school.sent("submitKqjl_xz");
        assertEquals("kc|B1|0|S02|kk", sent.get("kqlxDm") + "|" + sent.get("bjDm") + "|" + sent.get("sfqq") + "|" + sent.get("qqxx"));
        assertEquals(screen.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDepartmentNeedsATypeFirst() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getKqlx_xz", json("{'resultSet':[{'dm':'kc','mc':'课程'}]}"));
        DjkqActivity screen = open(MockSchool.menu("xzdjkq", "登记考勤"));
        click(screen.findViewById(R.id.djkq_yx));
        assertEquals("请选择考勤类型！", MockSchool.dialogMessage());
        assertFalse(school.sent.toString().contains("getYxb_xz"));
    }

    @Test
    public void theDaysRecordsListTheAbsentAndDeleteOne() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getKqlx_xz", json("{'resultSet':[{'dm':'kc','mc':'课程'}]}")).reply("getQqlb_xz", json("{'resultSet':[{'dm':'kk','mc':'旷课'}]}"));
        school.reply("getKqjl_xz", json("{'resultSet':[{'sj':'2024-10-08 08:05:00','kqlxDm':'kc','bjMc':'软件1班','sfqq':'0','dm1':'J1','xsList':[{'dm':'X9','xh':'S02',"
                + "'xm':'李同学','xb':'2','qqlbdm':'kk'}]}]}"));
        school.reply("delKqjl_xz", json("{'resultSet':[{'flag':'1','bz':''}]}"));
        DjkqActivity screen = open(MockSchool.menu("xzdjkq", "登记考勤"));
        click(screen.findViewById(R.id.djkq_kqjl));
        DjkqJlActivity records = open(MockSchool.next(screen));
        android.view.View record = row((ListView) records.findViewById(R.id.djkq_jl_lv), 0);
        assertEquals("软件1班", text(record, R.id.adapter_djkq_jl_bjmc));
        assertEquals("08:05 课程", text(record, R.id.adapter_djkq_jl_sj));
        android.view.ViewGroup absent = record.findViewById(R.id.adapter_djkq_jl_banner);
        click(((QqxsView) absent.getChildAt(0)).deleteView);
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("X9", school.sent("delKqjl_xz").get("dm"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** A mark on a student the search hides still asks before leaving and is still sent. */
    @Test
    public void marksOfStudentsHiddenBySearchAreKept() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getKqlx_xz", json("{'resultSet':[{'dm':'zwx','mc':'早晚习'},{'dm':'kc','mc':'课程'}]}")).reply("getYxb_xz", json(String.format(ONE, "Y1", "计算机学院")));
        school.reply("getNj_xz", json("{'resultSet':[{'nj':'2024'}]}")).reply("getZy_xz", json(String.format(ONE, "Z1", "软件工程")));
        school.reply("getXzbj_xz", json(String.format(ONE, "B1", "软件1班"))).reply("getQqlb_xz", json("{'resultSet':[{'dm':'kk','mc':'旷课'}]}"));
        school.reply("getXSmc_xz", json("{'resultSet':[{'xh':'S01','xm':'王同学','xb':'1','bjmc':'软件1班'},{'xh':'S02','xm':'李同学','xb':'2','bjmc':'软件1班'}]}"));
        school.reply("submitKqjl_xz", json("{'resultSet':[{'flag':'1','bz':''}]}"));
        DjkqActivity screen = open(MockSchool.menu("xzdjkq", "登记考勤"));
        ((RadioButton) ((RadioGroup) screen.findViewById(R.id.djkq_rg)).getChildAt(1)).setChecked(true);
        for (int id : new int[] {R.id.djkq_yx, R.id.djkq_nj, R.id.djkq_zy, R.id.djkq_bj}) {
            click(screen.findViewById(id));
            pick(screen, 0);
        }
        ListView students = screen.findViewById(R.id.djkq_lv);
        click(row(students, 1).findViewById(R.id.djkq_zt_ll));
        pick(screen, 0);
        android.widget.EditText search = screen.findViewById(R.id.djkq_search);
        search.setText("无此人");
        screen.onBackPressed();
        assertEquals("本次考勤未提交，确定要退出？", MockSchool.dialogMessage());
        MockSchool.inDialog(R.id.negativeButton);
        search.setText("王");
        click(screen.findViewById(R.id.djkq_btn));
        assertEquals("0|S02|kk", school.sent("submitKqjl_xz").get("sfqq") + "|" + school.sent("submitKqjl_xz").get("qqxx"));
    }
}
