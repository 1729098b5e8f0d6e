package com.dorlalia.activity_kb_common.ui.activity.heimingdan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** Personal blacklist (个人黑名单), from the home page's title menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class HmdActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    /** Taps an entry of the home page's title menu (its entries answer touches) and returns the screen it starts. */
    public static Intent homeMenu(int item) throws Exception {
        Main main = MockSchool.open(Main.class);
        main.getSupportFragmentManager().findFragmentByTag("sy").getView().findViewById(R.id.blue).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View entry = menu.getContentView().findViewById(item);
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return MockSchool.next(main);
    }

    @Test
    public void blacklistListsThePeopleBlocked() throws Exception {
        school = MockSchool.student().reply("getBlackList", "{\"blacklist\":[{\"fuserid\":\"10001_stu1\",\"txxdm\":\"10001\",\"tuserid\":\"10001_s9\","
                + "\"fxxdm\":\"10001\",\"fusertype\":\"STU\",\"tusertype\":\"STU\",\"xb\":\"男\",\"xm\":\"赵六\",\"yxbmc\":\"信息学院\",\"zymc\":\"软件工程\","
                + "\"bjmc\":\"软件1班\",\"uuid\":\"u9\"}]}");
        HmdActivity screen = MockSchool.open(homeMenu(R.id.popmenu_hmd_ll));
        assertEquals("个人黑名单", screen.tvTitle.getText().toString());
        ListView list = screen.findViewById(R.id.classmate_list);
        assertEquals(1, MockSchool.count(list));
        assertEquals("赵六（男）", ((TextView) MockSchool.row(list, 0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.nofify_tip).getVisibility());
    }
}
