package com.dorlalia.activity_kb_common.ui.activity.fdykp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.cq.CqXlActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/**
 * 辅导员考评 server-defined forms (FdykpZdyxq1–4) as the sign-in calendar opens them from a scanned
 * "zdyqcode:" code. (FdyKpFwlbActivity, the category list, and FdykpActivity, which only it opens,
 * are started by nothing in the tree.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class FdykpZdyxq3ActivityTest {

    private Intent scanned(MockSchool school, String options) throws Exception {
        school.reply("getRwpzCqRl", json("{'fwqrq':'2024-10-08','timedes':[],'resultSet':[]}"));
        CqXlActivity calendar = open(MockSchool.menu("xsqd_xz", "学生签到"));
        calendar.onActivityResult(2, -1, new Intent().putExtra("codedContent", "zdyqcode:xg#fdykp#GetKp#" + options));
        return MockSchool.next(calendar);
    }

    @Test
    public void counsellorEvalFormOpensFromACodeAndSubmits() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("GetKp", json("{'flag':'0','dataset':[{'field_ctr':'1','field_lable':'考评意见','field_ywid':'kpyj','field_need':'1','field_editflag':'1','field_value':''}]}"));
        Intent next = scanned(school, "{\"title\":\"辅导员考评\",\"tjlx\":\"submit\",\"cj\":\"3\",\"fhcj\":\"1\",\"hidekey\":\"HK\"}");
        assertEquals(FdykpZdyxq3Activity.class.getName(), next.getComponent().getClassName());
        FdykpZdyxq3Activity form = open(next);
        Map<String, String> load = school.sent("GetKp");
        assertEquals("xg|fdykp|HK", load.get("systemsource") + "|" + load.get("action") + "|" + load.get("hidekey"));
        assertEquals("辅导员考评", form.tvTitle.getText().toString());

        ((EditText) form.findViewById(R.id.zdy_edit_value)).setText("负责");
        school.reply("submitGetKp", json("{'flag':'1'}"));
        click(form.findViewById(R.id.text_tj));
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("{\"dataset\":{\"kpyj\":\"负责\"}}", school.sent("submitGetKp").get("dataset"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void levelFourOpensItsScreenAndARefusedFormShowsTheServersMessage() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("GetKp", json("{'flag':'1','msg':'不在考评时间内'}"));
        Intent next = scanned(school, "{\"title\":\"辅导员考评\",\"tjlx\":\"submit\",\"cj\":\"4\"}");
        assertEquals(FdykpZdyxq4Activity.class.getName(), next.getComponent().getClassName());
        FdykpZdyxq4Activity form = open(next);
        assertEquals("不在考评时间内", text(form.getWindow().getDecorView(), R.id.myTextview));
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_404).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.text_tj).getVisibility());
    }
}
