package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.djbxlpqk;

import static org.junit.Assert.assertEquals;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.MockSchool;

/** insurance-claim: the 登记保险理赔情况 screen holds only its title and requests nothing (nothing opens it; its own Intent). */
@RunWith(RobolectricTestRunner.class)
public class DjbxlpqkActivityTest {
    @Test
    public void insuranceClaimShowsItsTitle() throws Exception {
        MockSchool school = MockSchool.teacher();
        DjbxlpqkActivity screen = MockSchool.open(DjbxlpqkActivity.class);
        assertEquals("登记保险理赔情况", MockSchool.text(screen, R.id.Titletext));
        school.close();
    }
}
