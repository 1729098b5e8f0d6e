package com.dorlalia.activity_kb_common.ui.activity.syddk;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.json;
import static testing.MockSchool.open;

import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 在线打卡 (xszxdk): today's check-in items, checking in on one not yet done. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class SyddkActivityTest {

    @Test
    public void onlineCheckInListsTheItemsAndChecksInOnATappedOne() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("list", json("{'dataset':[{'dm':'D1','mc':'早间打卡','sj':'07:00-08:00','zt':'1'},{'dm':'D2','mc':'晚间打卡','sj':'21:00-22:00','zt':'0'}]}"));
        school.reply("save", json("{'state':'1'}"));
        SyddkActivity screen = open(MockSchool.menu("xszxdk", "在线打卡"));
        assertEquals("syddk", school.sent("list").get("action"));
        ListView list = screen.findViewById(R.id.info_list_view);
        List<String> row = MockSchool.texts(MockSchool.row(list, 1));
        assertEquals("[晚间打卡　未打卡, 21:00-22:00]", row.toString());

        MockSchool.tap(screen, "晚间打卡　未打卡");
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("D2", school.sent("syddk", "save").get("dm"));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        school.close();
    }
}
