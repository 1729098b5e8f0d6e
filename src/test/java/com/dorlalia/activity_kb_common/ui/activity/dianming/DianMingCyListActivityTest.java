package com.dorlalia.activity_kb_common.ui.activity.dianming;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.json;

import android.content.Intent;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 点名: nothing in the tree opens DianMingCyListActivity, so it is opened by its own Intent with a lesson of today. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class DianMingCyListActivityTest {

    @Test
    public void rollCallListsTheClassAndSubmits() throws Exception {
        MockSchool school = MockSchool.teacher();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        school.reply("list", json("{'resultSet':{'tjzt':'0','qqyy':[{'yybh':'1','yymc':'旷课'}],'xslist':[{'xh':'S01','xm':'王同学','kqjg':''},"
                + "{'xh':'S02','xm':'李同学','kqjg':''}]}}"));
        school.reply("tj", json("{'tjjg':'0'}"));
        Intent lesson = new Intent(RuntimeEnvironment.getApplication(), DianMingCyListActivity.class).putExtra("kcmc", "高等数学")
                .putExtra("zhoushu", "1-2节").putExtra("bjmc", "SK1").putExtra("zc", "6").putExtra("xf", "4").putExtra("rs", "2").putExtra("jc", "1-2")
                .putExtra("xinq", "2").putExtra("rq", today).putExtra("xnxq", "2024-2025-1").putExtra("skbj", "K1-SK1");
        DianMingCyListActivity screen = open(lesson);
        assertEquals("SK1|6|1-2", school.sent("list").get("skbj").substring(3) + "|" + school.sent("list").get("zc") + "|" + school.sent("list").get("jc"));
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview_news)).getAdapter().getCount());
        click(screen.findViewById(R.id.dianming_submit));
        Map<String, String> sent = school.sent("tj");
        assertEquals("K1|" + today, sent.get("kcid") + "|" + sent.get("rq"));
        assertEquals(screen.getString(R.string.tjcg), ShadowToast.getTextOfLatestToast());
    }

    /** Submit tapped before the class list has come sends nothing and keeps the screen. */
    @Test
    public void submitBeforeTheListArrivesDoesNothing() throws Exception {
        MockSchool school = MockSchool.teacher().inOrder();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        DianMingCyListActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), DianMingCyListActivity.class).putExtra("rq", today));
        click(screen.findViewById(R.id.dianming_submit));
        assertEquals(false, school.asked("tj"));
        school.close();
    }
}
