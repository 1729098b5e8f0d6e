package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.pscj.PscjXqActivity;

import testing.MockSchool;

/** 学生成绩分布 (menu xscjfb): a term's classes, a class's original score bands and one band's students; the valid distribution. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class XscjfbActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private XscjfbActivity open() throws Exception {
        school = MockSchool.teacher().inOrder();
        XscjfbActivity screen = MockSchool.open(MockSchool.menu("xscjfb", "学生成绩分布"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}");
        school.answer("{\"resultset\":[{\"kcmc\":\"高等数学\",\"kcdm\":\"K1\",\"xf\":\"4\",\"zxs\":\"64\",\"skbh\":\"S01\",\"skrs\":\"3\",\"kclb\":\"必修\","
                + "\"cddw\":\"数学院\",\"khfs\":\"考试\",\"skbjdm\":\"C1\"}]}");
        return screen;
    }

    @Test
    public void scoreDistribution() throws Exception {
        XscjfbActivity screen = open();
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.gregory_select_tip_text)).getText().toString());
        assertEquals("20231", school.sent("oriXscjfb", "getSkbj_xscjfb").get("xnxq"));
        ListView classes = screen.findViewById(R.id.listview);
        View row = MockSchool.row(classes, 0);
        assertEquals("高等数学(4学分)", ((TextView) row.findViewById(R.id.kcmc)).getText().toString());

        // The original distribution opens once its data is in.
        row.findViewById(R.id.yscj).performClick();
        school.answer("{\"resultset\":[{\"cjset\":[{\"lxdm\":\"zhcj\",\"lxmc\":\"综合成绩\",\"pjcj\":\"75\",\"jgl\":\"66%\",\"zgcj\":\"95\",\"zdcj\":\"40\",\"bzc\":\"10\","
                + "\"fsdset\":[{\"fsddm\":\"90\",\"fsdmc\":\"90-100\",\"rs\":\"1\",\"bfb\":\"33\"},{\"fsddm\":\"60\",\"fsdmc\":\"60-89\",\"rs\":\"1\",\"bfb\":\"33\"},"
                + "{\"fsddm\":\"0\",\"fsdmc\":\"0-59\",\"rs\":\"1\",\"bfb\":\"33\"}]}],\"tsqkset\":[]}]}");
        assertEquals("C1", school.sent("oriXscjfb", "getYscjfb_xscjfb").get("skbjdm"));
        Intent original = MockSchool.next(screen);
        assertEquals(YsCjfbActivity.class.getName(), original.getComponent().getClassName());
        YsCjfbActivity distribution = MockSchool.open(original);
        ListView bands = distribution.findViewById(R.id.list);
        // The chart header, three bands and their total.
        assertEquals(5, bands.getAdapter().getCount());
        View top = MockSchool.row(bands, 0);
        assertEquals("90-100", ((TextView) top.findViewById(R.id.nr_fsd)).getText().toString());
        assertEquals("3", ((TextView) MockSchool.row(bands, 3).findViewById(R.id.nr_rs)).getText().toString());

        top.findViewById(R.id.buttom).performClick();
        Intent band = MockSchool.next(distribution);
        assertEquals("90", band.getStringExtra("fsddm"));
        YsCjxqActivity students = MockSchool.open(band);
        school.answer("{\"resultset\":[{\"xm\":\"张三\",\"xb\":\"0\",\"xh\":\"2021001\",\"zhcj\":\"95\",\"pscj\":\"90\",\"mkcj\":\"96\",\"zkcj\":\"\",\"jncj\":\"\",\"xdxz\":\"初修\",\"fxbj\":\"\"}]}");
        Map<String, String> sent = school.sent("oriXscjfb", "getYscjxq_xscjfb");
        assertEquals("90|K1", sent.get("fsddm") + "|" + sent.get("kcdm"));
        ListView list = students.findViewById(R.id.rv_content_list_pscj);
        assertEquals("张三", ((TextView) MockSchool.row(list, 0).findViewById(R.id.adapter_pscj_xm)).getText().toString());
        // A tapped student opens that student's 平时成绩.
        list.performItemClick(MockSchool.row(list, 0), 0, 0);
        PscjXqActivity detail = MockSchool.open(MockSchool.next(students));
        assertEquals("张三 [2021001]  ", ((TextView) detail.findViewById(R.id.info_list_head)).getText().toString());
    }

    @Test
    public void validDistributionAndItsTotal() throws Exception {
        XscjfbActivity screen = open();
        MockSchool.row((ListView) screen.findViewById(R.id.listview), 0).findViewById(R.id.yxcj).performClick();
        Intent valid = MockSchool.next(screen);
        assertEquals(YxCjfbActivity.class.getName(), valid.getComponent().getClassName());
        YxCjfbActivity distribution = MockSchool.open(valid);
        school.answer("{\"resultset\":[{\"pjcj\":\"80\",\"jgl\":\"100%\",\"zgcj\":\"92\",\"zdcj\":\"70\",\"bzc\":\"8\","
                + "\"fsdset\":[{\"fsddm\":\"90\",\"fsdmc\":\"90-100\",\"rs\":\"1\",\"bfb\":\"50\"},{\"fsddm\":\"60\",\"fsdmc\":\"60-89\",\"rs\":\"1\",\"bfb\":\"50\"}],"
                + "\"tsqkset\":[{\"tsqkdm\":\"HK\",\"tsqkmc\":\"缓考\",\"rs\":\"1\",\"bfb\":\"0\",\"ryset\":[{\"xm\":\"王五\",\"xh\":\"2021003\",\"xb\":\"0\"}]}]}]}");
        assertEquals("K1", school.sent("oriXscjfb", "getYxcjfb_xscjfb").get("kcdm"));
        ListView bands = distribution.findViewById(R.id.list);
        // Two bands, the special case and the total of all three.
        assertEquals(5, bands.getAdapter().getCount());
        View total = MockSchool.row(bands, 3);
        assertEquals("3", ((TextView) total.findViewById(R.id.nr_rs)).getText().toString());
        total.findViewById(R.id.buttom).performClick();
        Intent all = MockSchool.next(distribution);
        assertEquals(YxCjxqActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("2", all.getStringExtra("state"));
        YxCjxqActivity students = MockSchool.open(all);
        school.answer("{\"resultset\":[{\"xm\":\"李四\",\"xb\":\"1\",\"xh\":\"2021002\",\"cj\":\"85\",\"jd\":\"3.5\",\"xfjd\":\"14\",\"xdxz\":\"初修\",\"fxbj\":\"\"}]}");
        assertEquals("C1", school.sent("oriXscjfb", "getYxcjxq_xscjfb").get("skbjdm"));
        // A tapped student opens that student's 平时成绩.
        ListView list = students.findViewById(R.id.rv_content_list_pscj);
        list.performItemClick(MockSchool.row(list, 0), 0, 0);
        PscjXqActivity detail = MockSchool.open(MockSchool.next(students));
        assertEquals("李四 [2021002]  \n高等数学", ((TextView) detail.findViewById(R.id.info_list_head)).getText().toString());
    }
}
