package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** The pickers a server-defined form opens from its rows (MyCustomizeView), seen from a dyn template form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class FormPickersTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    /** A form (template 000) with one field of this control; returns the form screen. */
    private Activity form(String ctr) throws Exception {
        return form(ctr, "");
    }

    /** The same form, its field holding this stored value. */
    private Activity form(String ctr, String value) throws Exception {
        school = MockSchool.student().reply("getdefaulttemplate", "{\"flag\":\"0\",\"dataset\":[{\"field_ywid\":\"f1\",\"field_lable\":\"字段\","
                + "\"field_ctr\":\"" + ctr + "\",\"field_need\":\"1\",\"field_value\":\"" + value + "\",\"field_options\":[{\"dm\":\"1\",\"mc\":\"篮球\",\"py\":\"L\"},{\"dm\":\"2\",\"mc\":\"足球\",\"py\":\"Z\"},{\"dm\":\"3\",\"mc\":\"排球\",\"py\":\"P\"}]}]}");
        return MockSchool.open(MockSchool.menu("dyn000_xg_55", "登记"));
    }

    /** A multiple-choice field: the picker lists the options, the ticked ones come back to the row. */
    @Test
    public void customFormPickersMultipleChoiceFillsTheRow() throws Exception {
        Activity screen = form("5");
        screen.findViewById(R.id.myLayout).performClick();
        FxqzActivity picker = MockSchool.open(MockSchool.next(screen));
        assertEquals("字段", ((TextView) picker.findViewById(R.id.Titletext)).getText().toString());
        ListView options = picker.findViewById(R.id.register_one);
        assertEquals(3, MockSchool.count(options));
        View first = MockSchool.row(options, 0);
        View third = MockSchool.row(options, 2);
        first.findViewById(R.id.text_dxqz_mc).performClick();
        third.findViewById(R.id.text_dxqz_mc).performClick();
        picker.findViewById(R.id.title_imgv_right_icon).performClick();
        MockSchool.settle();
        String shown = ((TextView) screen.findViewById(R.id.zdy_text_value)).getText().toString();
        assertTrue(shown, shown.contains("篮球") && shown.contains("排球") && !shown.contains("足球"));
        assertTrue(picker.isFinishing());
    }

    /** A multiple-choice field whose stored value holds a code no longer among the options: confirming shows the known name and no "null". */
    @Test
    public void customFormPickersMultipleChoiceGivesNoNameToAnUnknownCode() throws Exception {
        Activity screen = form("5", "1,9");
        screen.findViewById(R.id.myLayout).performClick();
        FxqzActivity picker = MockSchool.open(MockSchool.next(screen));
        picker.findViewById(R.id.title_imgv_right_icon).performClick();
        MockSchool.settle();
        String shown = ((TextView) screen.findViewById(R.id.zdy_text_value)).getText().toString();
        assertTrue(shown, shown.contains("篮球") && !shown.contains("null"));
    }

    /** A single-choice field (letter index): the picker, titled with the field's label, hands the tapped option back to the row. */
    @Test
    public void customFormPickersSingleChoiceFillsTheRow() throws Exception {
        Activity screen = form("01");
        screen.findViewById(R.id.myLayout).performClick();
        ZmjsActivity picker = MockSchool.open(MockSchool.next(screen));
        assertEquals("字段", ((TextView) picker.findViewById(R.id.Titletext)).getText().toString());
        MockSchool.row(picker.findViewById(R.id.register_one), 1).findViewById(R.id.textView_school_name).performClick();
        MockSchool.settle();
        assertEquals("足球", ((TextView) screen.findViewById(R.id.zdy_text_value)).getText().toString());
        assertTrue(picker.isFinishing());
    }

    /** A picture field whose pictures were all removed in the selector: its next opening hands the selector none. */
    @Test
    public void customFormPicturesAllRemovedAreNotOfferedAgain() throws Exception {
        Activity screen = form("10", "/sdcard/a.png");
        de.greenrobot.event.EventBus.getDefault().post(new com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass("f1", "1", "10",
                new Intent().putExtra("benimage", "").putExtra("imagecount", "0")));
        screen.findViewById(R.id.myLayout).performClick();
        assertEquals("", MockSchool.next(screen).getStringExtra("benimage"));
    }

    /** The location confirm screen: the location service answers "no fix" (no device here), so no place is shown and confirming hands back the empty place. */
    @Test
    public void locationPickWithoutAFixHandsBackNoPlace() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        Activity screen = form("9");
        screen.findViewById(R.id.myLayout).performClick();
        Intent pick = MockSchool.next(screen);
        assertEquals("f1", pick.getStringExtra("dm"));
        DtdwActivity map = MockSchool.open(pick);
        assertEquals("请确认位置", ((TextView) map.findViewById(R.id.Titletext)).getText().toString());
        assertEquals("", ((TextView) map.findViewById(R.id.nr_dqwzxx)).getText().toString());
        map.findViewById(R.id.btn_tjkq).performClick();
        MockSchool.settle();
        assertTrue(map.isFinishing());
        // No fix: the row gets the empty place, its address parts blank.
        assertEquals(", , , , ", ((TextView) screen.findViewById(R.id.zdy_text_value)).getText().toString());
    }
}
