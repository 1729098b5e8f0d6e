package com.dorlalia.activity_kb_common.ui.activity.tribune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 随手记 settings of a teacher's course, from the note form's setting button: whether students may post notes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class SsjXxActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void aTeacherSeesAndChangesWhetherStudentsMayPostNotes() throws Exception {
        school = MockSchool.teacher().reply("kb_ssj_info", "{\"yxxsfbzt\":\"1\"}").reply("kb_ssj_yxzt", "{\"state\":\"1\"}", "{\"state\":\"0\"}");
        Suishouji_shoushou form = MockSchool.open(Suishouji_shoushou.class, "kcxq_ssj", "课程详情", "kcmc_kcmc", "高等数学",
                "kcdm", "k01", "skbjdm", "b01", "xnxq", "20251");
        form.findViewById(R.id.blue).performClick();
        SsjXxActivity screen = MockSchool.open(MockSchool.next(form));
        assertEquals("kb_ssj_info|k01|b01", school.sent("kb_ssj_info").get("action") + "|" + school.sent("kb_ssj_info").get("kcdm") + "|"
                + school.sent("kb_ssj_info").get("skbjdm"));
        assertEquals("高等数学", MockSchool.text(screen, R.id.ssj_xx_kcmc));
        CheckBox allow = screen.findViewById(R.id.ssj_xx_yxxsfbzt);
        assertTrue(allow.isChecked());

        MockSchool.click(allow);
        assertEquals("kb_ssj_yxzt|0", school.sent("kb_ssj_yxzt").get("action") + "|" + school.sent("kb_ssj_yxzt").get("yxxsfbzt"));
        assertFalse(allow.isChecked());
        MockSchool.click(allow);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertFalse(allow.isChecked());
    }
}
