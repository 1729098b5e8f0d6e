package com.dorlalia.activity_kb_common.ui.activity.pscj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/**
 * 平时成绩 of a teaching class and its weights. Nothing in the tree opens PscjXslbActivity, so it is
 * opened by its own Intent with the extras it reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class PscjXslbActivityTest {
    private MockSchool school;
    private PscjXslbActivity list;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String WEIGHTS = "{\"SKQDZB\":\"30\",\"KTBXZB\":\"20\",\"KTLXZB\":\"20\",\"CDJF\":\"2\",\"ZTJF\":\"2\",\"BJJF\":\"1\",\"SJJF\":\"1\","
            + "\"GJJF\":\"0\",\"KKJF\":\"5\",\"KETBCSF\":\"60\",\"JIAFJ\":\"5\",\"JIANFJ\":\"5\",\"GZXS\":\"0\"}";

    private SzpscjgcActivity openWeights() throws Exception {
        school = MockSchool.teacher().inOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PscjXslbActivity.class)
                .putExtra("kcdm", "K1").putExtra("kcmc", "高等数学").putExtra("skbjdm", "C1").putExtra("xnxq", "20231")
                .putExtra("skbjmc", "软件1班").putExtra("xnxqmc", "第二学期").putExtra("rs", "2");
        list = MockSchool.open(intent);
        school.answer("{\"cjgc\":{\"KHZYZB\":\"30\",\"KTBXZB\":\"20\",\"KTLXZB\":\"20\",\"SKQDZB\":\"30\"},\"pscj\":["
                + "{\"pscjMap\":\"86\",\"ktlxMap\":\"80\",\"yhxh\":\"2021002\",\"bjmc\":\"软件1班\",\"xm\":\"李四\",\"skqdMap\":\"96\",\"xb\":\"1\",\"ktbxMap\":\"85\",\"khzyMap\":\"80\"},"
                + "{\"pscjMap\":\"90\",\"ktlxMap\":\"88\",\"yhxh\":\"2021001\",\"bjmc\":\"软件1班\",\"xm\":\"张三\",\"skqdMap\":\"100\",\"xb\":\"0\",\"ktbxMap\":\"90\",\"khzyMap\":\"85\"}]}");
        assertEquals("C1", school.sent("oriPscj", "tea_home").get("skbjdm"));
        assertEquals("[C1]高等数学（2人）", ((TextView) list.findViewById(R.id.pscj_kcmc)).getText().toString());
        ListView students = list.findViewById(R.id.pscj_lv);
        assertEquals(2, students.getAdapter().getCount());

        list.imgRight.performClick();
        SzpscjgcActivity weights = MockSchool.open(MockSchool.next(list));
        school.answer(WEIGHTS);
        assertEquals("20231", school.sent("oriPscj", "tea_cjgc").get("xnxq"));
        return weights;
    }

    @Test
    public void usualScore() throws Exception {
        SzpscjgcActivity weights = openWeights();
        // The homework share is what is left of 100.
        assertEquals("30", ((TextView) weights.findViewById(R.id.pscj_edit_khzy)).getText().toString());
        ((EditText) weights.findViewById(R.id.pscj_edit_ktlx)).setText("30");
        assertEquals("20", ((TextView) weights.findViewById(R.id.pscj_edit_khzy)).getText().toString());
        weights.imgRight.performClick();
        school.answer("{\"state\":\"1\"}");
        Map<String, String> sent = school.sent("oriPscj", "tea_set");
        assertEquals("30|30|20|5", sent.get("skqdzb") + "|" + sent.get("ktlxzb") + "|" + sent.get("khzyzb") + "|" + sent.get("kkjf"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(weights.isFinishing());
    }

    @Test
    public void aReloadMissingAStudentsFieldLeavesNoOldStudentToTap() throws Exception {
        SzpscjgcActivity weights = openWeights();
        weights.imgRight.performClick();
        school.answer("{\"state\":\"1\"}");
        school.answer("{\"cjgc\":{\"KHZYZB\":\"30\",\"KTBXZB\":\"20\",\"KTLXZB\":\"20\",\"SKQDZB\":\"30\"},\"pscj\":[{\"pscjMap\":\"86\",\"xm\":\"李四\"}]}");
        assertEquals(0, ((ListView) list.findViewById(R.id.pscj_lv)).getAdapter().getCount());
    }

    @Test
    public void sharesOverAHundredAreNotSent() throws Exception {
        SzpscjgcActivity weights = openWeights();
        ((EditText) weights.findViewById(R.id.pscj_edit_skqd)).setText("90");
        int before = school.server.getRequestCount();
        weights.imgRight.performClick();
        assertEquals("上课签到，课堂表现，课堂练习,及课后作业的占比和不为100%", ShadowToast.getTextOfLatestToast());
        assertEquals(before, school.server.getRequestCount());
    }
}
