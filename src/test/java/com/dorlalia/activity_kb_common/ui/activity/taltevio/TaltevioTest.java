package com.dorlalia.activity_kb_common.ui.activity.taltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import testing.SchoolServer;

/** 毕业设计(论文)成绩录入 (menu bysjcjlr, phone screens): major or minor, year, college, major, item, then the students' scores. */
@RunWith(RobolectricTestRunner.class)
public class TaltevioTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    /** Taps choice i of the picker last shown over the screen. */
    private static void pick(Activity screen, int i) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        ListView list = picker.findViewById(R.id.alertButtonListView);
        if (list != null) {
            list.performItemClick(null, i, i);
        } else {
            List<View> buttons = new ArrayList<>();
            find(picker, R.id.tvAlert, buttons);
            buttons.get(i).performClick();
        }
    }

    private static <T extends View> void find(View v, int id, List<T> out) {
        if (v.getId() == id) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) find(((ViewGroup) v).getChildAt(k), id, out);
        }
    }

    private static String student(String xh, String xm, String zp) {
        return "{\"xh\":\"" + xh + "\",\"yhxh\":\"" + xh + "\",\"xm\":\"" + xm + "\",\"lwtm\":\"论文" + xh + "\",\"lwtmsfkxg\":\"0\",\"xb\":\"0\",\"xdxz\":\"初修\",\"fxbj\":\"\",\"xzbjmc\":\"软件1班\",\"bz\":\"\",\"bzsfkxg\":\"1\",\"cjsfksc\":\"1\","
                + "\"cjlist\":[{\"cjlistcjdm\":\"zpcj\",\"cjlistcjjg\":\"" + zp + "\",\"cjlistsfkww\":\"1\"}]}";
    }

    @Test
    public void thesisScoreEntry() throws Exception {
        school = SchoolServer.as("TEA");
        TaltevioXnxqActivity chooser = SchoolServer.open(SchoolServer.menu("bysjcjlr", "毕业设计成绩录入"));
        school.reply("{\"ywxz\":[]}"); // the menu's 业务须知
        pick(chooser, 0); // 主修
        school.reply("{\"xnxqdm\":\"20231\",\"xnxqmc\":\"第二学期\",\"bynjlist\":[{\"bynj\":\"2024\"},{\"bynj\":\"2023\"}]}");
        assertTrue(SchoolServer.sent("bysjcjlr", "xnxqnj").contains("fxbj=0"));
        assertEquals("第二学期", ((TextView) chooser.findViewById(R.id.kclulr_xnxq_text_xnxq)).getText().toString());

        // A college needs a year first.
        chooser.findViewById(R.id.kclulr_xnxq_layout_yxb).performClick();
        assertEquals("请先选择毕业年级", ShadowToast.getTextOfLatestToast());

        chooser.findViewById(R.id.kclulr_xnxq_layout_bynj).performClick();
        pick(chooser, 0);
        chooser.findViewById(R.id.kclulr_xnxq_layout_yxb).performClick();
        school.reply("{\"resultSet\":[{\"dm\":\"Y1\",\"mc\":\"信息学院\"}]}");
        assertTrue(SchoolServer.sent("bysjcjlr", "yxb").contains("bynj=2024"));
        pick(chooser, 0);
        chooser.findViewById(R.id.kclulr_xnxq_layout_zy).performClick();
        school.reply("{\"resultSet\":[{\"dm\":\"Z1\",\"mc\":\"软件工程\"}]}");
        assertTrue(SchoolServer.sent("bysjcjlr", "zy").contains("yxbdm=Y1"));
        pick(chooser, 0);
        chooser.findViewById(R.id.kclulr_xnxq_layout_hj).performClick();
        school.reply("{\"resultSet\":[{\"dm\":\"H1\",\"mc\":\"毕业论文\"}]}");
        assertTrue(SchoolServer.sent("bysjcjlr", "hj").contains("zydm=Z1"));
        pick(chooser, 0);
        Intent entry = SchoolServer.next(chooser);
        assertEquals("H1", entry.getStringExtra("HJBH"));
        assertEquals("Z1", entry.getStringExtra("ZYBH"));

        TaltevioKclrActivity form = SchoolServer.open(entry);
        school.reply("{\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\",\"bzxx\":[{\"bzxxdm\":\"缺考\",\"bzxxnr\":\"缺考\"}],"
                + "\"zhcjgc\":[{\"zhcjgccjdm\":\"zpcj\",\"zhcjgccjbq\":\"总评\",\"zhcjgccjxx\":[]}],\"resultSet\":[" + student("S1", "张三", "") + "," + student("S2", "李四", "85") + "]}");
        assertTrue(SchoolServer.sent("bysjcjlr", "xslb").contains("hjbh=H1"));
        List<EditText> inputs = new ArrayList<>();
        find(SchoolServer.row((ListView) form.findViewById(R.id.activity_taltevio_kclr_list), 1), R.id.myEditText, inputs);
        inputs.get(0).setText("90");
        form.findViewById(R.id.activity_taltevio_kclr_btn_tjcj).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\"}]}");
        String sent = java.net.URLDecoder.decode(SchoolServer.sent("bysjcjlr", "tj"), "UTF-8"); // the list as ParamEncoder encodes it
        assertTrue(sent, sent.contains("xh:S1@bz:@lwtm:论文S1@zpcj:90") && sent.contains("xh:S2@bz:@lwtm:论文S2@zpcj:85"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
    }
}
