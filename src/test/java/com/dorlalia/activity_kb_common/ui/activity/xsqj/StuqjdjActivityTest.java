package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.pick;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.xsqj_new.QjjlNewBActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 请假登记 (xsqj): a student registers a leave from the records screen, with type, dates and reason. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class StuqjdjActivityTest {

    private StuqjdjActivity openForm(MockSchool school) throws Exception {
        school.reply("xnxq", json("{'xnxq':[{'dm':'2024-2025-1','mc':'2024-2025学年第一学期','dqxq':'1'}]}")).reply("stu_qjjl", json("{'me':[]}"));
        school.reply("all_ssbj", json("{'resultSet':[{'bjdm':'B1','bjmc':'软件1班'}]}"));
        school.reply("all_member", json("{'resultSet':[{'yhxh':'stu1','xm':'测试用户','bjmc':'软件1班','xb':'1'}]}"));
        QjjlNewBActivity records = open(MockSchool.menu("qjdj", "请假登记"));
        click(records.imgRight);
        Intent next = MockSchool.next(records);
        assertEquals("add|2024-2025-1", next.getStringExtra("zt") + "|" + next.getStringExtra("xnxq"));
        StuqjdjActivity form = open(next);
        View root = form.getWindow().getDecorView();
        assertEquals("软件1班", text(root, R.id.qddj_text_qjrbj));
        assertEquals("测试用户", text(root, R.id.qddj_text_qjrxm));
        return form;
    }

    /** Picks the first leave type, confirms both dates and types the reason 发烧就医. */
    private static void fillForm(StuqjdjActivity form) throws Exception {
        click(form.findViewById(R.id.qddj_layout_qjrlx));
        pick(form, 1);
        click(form.findViewById(R.id.qddj_layout_kssj));
        MockSchool.inPopup(R.id.tv_ensure);
        click(form.findViewById(R.id.qddj_layout_jssj));
        MockSchool.inPopup(R.id.tv_ensure);
        click(form.findViewById(R.id.qddj_layout_qjsy));
        QjsyActivity reason = open(MockSchool.next(form));
        ((EditText) reason.findViewById(R.id.hdb_js_text)).setText("发烧就医");
        click(reason.imgRight);
    }

    @Test
    public void leaveStudentRegistersALeaveWithTypeDatesAndReason() throws Exception {
        MockSchool school = MockSchool.student();
        StuqjdjActivity form = openForm(school);
        fillForm(form);
        assertEquals("发烧就医", text(form.getWindow().getDecorView(), R.id.qddj_text_qjsy));

        school.reply("save", json("{'state':'1'}"));
        click(form.findViewById(R.id.qddj_btn_tj));
        Map<String, String> sent = school.sent("save");
        assertTrue(sent.get("path").endsWith("/wap/skqjServletNewWh"));
        assertEquals("stu1|1|B1|1", sent.get("leaveperson") + "|" + sent.get("qjlx") + "|" + sent.get("bjdm") + "|" + sent.get("tjlx"));
        String start = text(form.getWindow().getDecorView(), R.id.qddj_text_kssj);
        assertEquals(start.substring(0, 10), sent.get("qjksrq"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void imagesRemovedOnTheAttachmentPageAreNotUploaded() throws Exception {
        MockSchool school = MockSchool.student();
        StuqjdjActivity form = openForm(school);
        fillForm(form);
        java.io.File photo = java.io.File.createTempFile("bingli", ".jpg");
        photo.deleteOnExit();
        click(form.findViewById(R.id.qddj_layout_fjsc));
        Intent picker = MockSchool.next(form);
        org.robolectric.Shadows.shadowOf(form).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("imagecount", "1")
                .putExtra("webimagecount", "0").putExtra("benimage", photo.getPath()).putExtra("webimage", "").putExtra("ImageXgStr", ""));
        click(form.findViewById(R.id.qddj_layout_fjsc));
        picker = MockSchool.next(form);
        org.robolectric.Shadows.shadowOf(form).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("imagecount", "0")
                .putExtra("webimagecount", "0").putExtra("benimage", "").putExtra("webimage", "").putExtra("ImageXgStr", ""));
        assertEquals("附件上传", text(form.getWindow().getDecorView(), R.id.qddj_text_fjsc));

        school.reply("save", json("{'state':'1'}"));
        click(form.findViewById(R.id.qddj_btn_tj));
        school.sent("save");
        assertFalse(school.bodies.toString().contains(photo.getName()));
    }

    @Test
    public void anUnchosenTypeIsNamedAndNothingIsSent() throws Exception {
        MockSchool school = MockSchool.student();
        StuqjdjActivity form = openForm(school);
        click(form.findViewById(R.id.qddj_btn_tj));
        assertEquals("请假类型未选择", ShadowToast.getTextOfLatestToast());
        assertFalse(school.sent.toString().contains("step=save"));
    }
}
