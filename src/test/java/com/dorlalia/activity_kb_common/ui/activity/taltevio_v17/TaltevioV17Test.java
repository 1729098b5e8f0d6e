package com.dorlalia.activity_kb_common.ui.activity.taltevio_v17;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;
import java.util.List;

import testing.MockSchool;

/** 毕业设计成绩录入 v17 (menu bysjcjlr_v17): term, item and class, the students' scores submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TaltevioV17Test {
    private MockSchool school;
    private TaltevioXnxqV17Activity terms;
    private Intent entry;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String student(String xh, String xm, String zp) {
        return "{\"xh\":\"" + xh + "\",\"yhxh\":\"" + xh + "\",\"xm\":\"" + xm + "\",\"lwtm\":\"论文" + xh + "\",\"lwtmsfkxg\":\"0\",\"xb\":\"0\",\"xdxz\":\"初修\","
                + "\"fxbj\":\"\",\"xzbjmc\":\"软件1班\",\"bz\":\"\",\"bzsfkxg\":\"1\",\"cjsfksc\":\"1\",\"cjlist\":[{\"cjlistcjdm\":\"zpcj\",\"cjlistcjjg\":\"" + zp
                + "\",\"cjlistsfkww\":\"1\"}]}";
    }

    private TaltevioV17Activity openClass(String liZp) throws Exception {
        return openClassWith(student("S2", "李四", liZp));
    }

    private TaltevioV17Activity openClassWith(String second) throws Exception {
        school = MockSchool.teacher().inOrder();
        terms = MockSchool.open(MockSchool.menu("bysjcjlr_v17", "毕业设计成绩录入"));
        school.answerAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"isdq\":\"1\"}]}");
        assertEquals("第二学期", ((TextView) terms.findViewById(R.id.activity_kchjlr_xnxq_text)).getText().toString());
        school.answer("{\"resultSet\":[{\"hjbh\":\"H1\",\"hjmc\":\"毕业论文\",\"lb\":\"论文\",\"xf\":\"8\",\"zs\":\"16\",\"xzbjdm\":\"B1\",\"xzbjmc\":\"软件1班\","
                + "\"zc\":\"1-16\",\"xlcjrs\":\"2\",\"ylcjrs\":\"0\",\"wlcjrs\":\"2\",\"zt\":\"1\",\"ztsm\":\"\"}]}");
        assertEquals("20231", school.sent("bysjcjlrV17", "gethj_bysjcjlr_v17").get("xnxq"));
        MockSchool.row((ListView) terms.findViewById(R.id.activity_kchjlr_xnxq_list), 0).findViewById(R.id.kchjlr_kclb_layout_cj).performClick();
        entry = MockSchool.next(terms);
        assertEquals("B1", entry.getStringExtra("XZBJDM"));
        TaltevioV17Activity form = MockSchool.open(entry);
        school.answer("{\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\",\"zhcjgc\":[{\"zhcjgccjdm\":\"zpcj\",\"zhcjgccjbq\":\"总评\",\"zhcjgccjxx\":[]}],"
                + "\"resultSet\":[" + student("S1", "张三", "") + "," + second + "]}");
        assertEquals("B1", school.sent("bysjcjlrV17", "getxslist_bysjcjlr_v17").get("bjdm"));
        return form;
    }

    @Test
    public void thesisScoreEntryV17() throws Exception {
        TaltevioV17Activity form = openClass("85");
        List<EditText> fields = MockSchool.all(MockSchool.row((ListView) form.findViewById(R.id.activity_taltevio_kclr_list), 0), R.id.myEditText);
        fields.get(0).setText("90");
        form.findViewById(R.id.activity_taltevio_kclr_btn_tjcj).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
        Map<String, String> sent = school.sent("bysjcjlrV17", "tjbysjcj_v17");
        assertEquals("1 xh:S1@bz:@lwtm:论文S1@zpcj:90*xh:S2@bz:@lwtm:论文S2@zpcj:85", sent.get("tjlx") + " " + sent.get("xslist"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassTappedWhileTheListReloadsAfterASubmitOpens() throws Exception {
        TaltevioV17Activity form = openClass("85");
        MockSchool.<EditText>all(MockSchool.row((ListView) form.findViewById(R.id.activity_taltevio_kclr_list), 0), R.id.myEditText).get(0).setText("90");
        form.findViewById(R.id.activity_taltevio_kclr_btn_tjcj).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
        MockSchool.returnResult(terms, entry, form);
        // The reload is not answered yet; the row still on screen is tapped.
        MockSchool.row((ListView) terms.findViewById(R.id.activity_kchjlr_xnxq_list), 0).findViewById(R.id.kchjlr_kclb_layout_cj).performClick();
        assertEquals("B1", MockSchool.next(terms).getStringExtra("XZBJDM"));
    }

    /** A search by name, with a student the reply gives no number (yhxh), lists that student. */
    @Test
    public void aSearchByNameFindsAStudentWithNoNumber() throws Exception {
        TaltevioV17Activity form = openClassWith(student("S2", "李四", "85").replace("\"yhxh\":\"S2\",", ""));
        EditText search = MockSchool.header(form, R.id.activity_taltevio_kclr_list).findViewById(R.id.editText);
        search.setText("李四");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = form.findViewById(R.id.activity_taltevio_kclr_list);
        assertEquals(1, MockSchool.count(list));
        assertEquals("李四", ((TextView) MockSchool.row(list, 0).findViewById(R.id.adapter_mdate_text_xm)).getText().toString());
    }
}
