package com.dorlalia.activity_kb_common.ui.activity.taltevio_v17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import testing.SchoolServer;

/** 毕业设计成绩录入 v17 (menu bysjcjlr_v17): term, item and class, the students' scores submitted. */
@RunWith(RobolectricTestRunner.class)
public class TaltevioV17Test {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static void inputs(View v, List<EditText> out) {
        if (v instanceof EditText && v.getId() == R.id.myEditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) inputs(((ViewGroup) v).getChildAt(k), out);
        }
    }

    private static String student(String xh, String xm, String zp) {
        return "{\"xh\":\"" + xh + "\",\"yhxh\":\"" + xh + "\",\"xm\":\"" + xm + "\",\"lwtm\":\"论文" + xh + "\",\"lwtmsfkxg\":\"0\",\"xb\":\"0\",\"xdxz\":\"初修\","
                + "\"fxbj\":\"\",\"xzbjmc\":\"软件1班\",\"bz\":\"\",\"bzsfkxg\":\"1\",\"cjsfksc\":\"1\",\"cjlist\":[{\"cjlistcjdm\":\"zpcj\",\"cjlistcjjg\":\"" + zp
                + "\",\"cjlistsfkww\":\"1\"}]}";
    }

    private TaltevioV17Activity openClass(String liZp) throws Exception {
        school = SchoolServer.as("TEA");
        TaltevioXnxqV17Activity terms = SchoolServer.open(SchoolServer.menu("bysjcjlr_v17", "毕业设计成绩录入"));
        school.replyAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"isdq\":\"1\"}]}");
        assertEquals("第二学期", ((TextView) terms.findViewById(R.id.activity_kchjlr_xnxq_text)).getText().toString());
        school.reply("{\"resultSet\":[{\"hjbh\":\"H1\",\"hjmc\":\"毕业论文\",\"lb\":\"论文\",\"xf\":\"8\",\"zs\":\"16\",\"xzbjdm\":\"B1\",\"xzbjmc\":\"软件1班\","
                + "\"zc\":\"1-16\",\"xlcjrs\":\"2\",\"ylcjrs\":\"0\",\"wlcjrs\":\"2\",\"zt\":\"1\",\"ztsm\":\"\"}]}");
        assertTrue(SchoolServer.sent("bysjcjlrV17", "gethj_bysjcjlr_v17").contains("xnxq=20231"));
        SchoolServer.row((ListView) terms.findViewById(R.id.activity_kchjlr_xnxq_list), 0).findViewById(R.id.kchjlr_kclb_layout_cj).performClick();
        Intent entry = SchoolServer.next(terms);
        assertEquals("B1", entry.getStringExtra("XZBJDM"));
        TaltevioV17Activity form = SchoolServer.open(entry);
        school.reply("{\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\",\"zhcjgc\":[{\"zhcjgccjdm\":\"zpcj\",\"zhcjgccjbq\":\"总评\",\"zhcjgccjxx\":[]}],"
                + "\"resultSet\":[" + student("S1", "张三", "") + "," + student("S2", "李四", liZp) + "]}");
        assertTrue(SchoolServer.sent("bysjcjlrV17", "getxslist_bysjcjlr_v17").contains("bjdm=B1"));
        return form;
    }

    @Test
    public void thesisScoreEntryV17() throws Exception {
        TaltevioV17Activity form = openClass("85");
        List<EditText> fields = new ArrayList<>();
        inputs(SchoolServer.row((ListView) form.findViewById(R.id.activity_taltevio_kclr_list), 1), fields);
        fields.get(0).setText("90");
        form.findViewById(R.id.activity_taltevio_kclr_btn_tjcj).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\"}]}");
        String sent = URLDecoder.decode(URLDecoder.decode(SchoolServer.sent("bysjcjlrV17", "tjbysjcj_v17"), "UTF-8"), "UTF-8");
        assertTrue(sent, sent.contains("tjlx=1") && sent.contains("xh:S1@bz:@lwtm:论文S1@zpcj:90*xh:S2@bz:@lwtm:论文S2@zpcj:85"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
    }
}
