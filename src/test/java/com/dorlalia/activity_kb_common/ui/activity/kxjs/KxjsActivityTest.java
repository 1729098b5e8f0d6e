package com.dorlalia.activity_kb_common.ui.activity.kxjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import testing.MockSchool;

/** 空闲教室 (menu kxjs, native with a 教务 module of version 1.15 or later): a building's free rooms by day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class KxjsActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void freeRooms() throws Exception {
        school = MockSchool.student().inOrder();
        MockSchool.jwModule("01", "1.15");
        Intent menu = MockSchool.menu("kxjs", "空闲教室");
        assertEquals(KxjsActivity.class.getName(), menu.getComponent().getClassName());
        KxjsActivity screen = MockSchool.open(menu);
        school.answer("{\"resultSet\":[{\"dm\":\"J1\",\"mc\":\"一号楼\"},{\"dm\":\"J2\",\"mc\":\"二号楼\"}]}");
        TextView building = screen.findViewById(R.id.activity_kxjs_text_jxl);
        assertEquals("请选择教学楼", building.getText().toString());
        // The row below shows the day's weekday (周日…周六) and opens a date picker; its label says so.
        LinearLayout weekRow = screen.findViewById(R.id.activity_kxjs_week_layout);
        assertEquals("星期", ((TextView) weekRow.getChildAt(0)).getText().toString());

        // The picker opens on the first building; confirming it asks that building's rooms for today.
        building.performClick();
        screen.findViewById(R.id.picker_yes).performClick();
        school.answer("{\"result\":{\"zdjc\":\"4\",\"jsxx\":[{\"jsmc\":\"一号楼101\",\"jsrl\":\"60\",\"sfkx\":\"1,0,1,1\",\"jslxdm\":\"1\",\"jslxmc\":\"普通教室\"}]}}");
        assertEquals("一号楼", building.getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        Map<String, String> sent = school.sent("oriKxjs", "detail");
        assertEquals("J1 " + today, sent.get("jxl") + " " + sent.get("rq"));
        assertEquals(4, ((LinearLayout) screen.findViewById(R.id.activity_kxjs_layout_zdy)).getChildCount());
        RecyclerView rooms = screen.findViewById(R.id.activity_kxjs_list);
        RecyclerView.ViewHolder row = rooms.getAdapter().createViewHolder(rooms, 0);
        rooms.getAdapter().bindViewHolder(row, 0);
        assertEquals("一号楼101", ((TextView) row.itemView.findViewById(R.id.adapter_kxjs_text_jiaoshi)).getText().toString());
        assertEquals("(60座)", ((TextView) row.itemView.findViewById(R.id.adapter_kxjs_text_rs)).getText().toString());
        assertEquals(4, ((LinearLayout) row.itemView.findViewById(R.id.adapter_kxjs_layout_zdy)).getChildCount());

        // The next day's rooms.
        screen.findViewById(R.id.activity_kxjs_layout_hyt).performClick();
        school.answer("{\"result\":{\"zdjc\":\"4\",\"jsxx\":[]}}");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), school.sent("oriKxjs", "detail").get("rq"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404_inner).getVisibility());
    }

    /** A school with a single building: it is offered, and the next visit shows the rooms of the one chosen. */
    @Test
    public void theOnlyBuildingIsOfferedAndComesBackNextTime() throws Exception {
        school = MockSchool.student().inOrder();
        MockSchool.jwModule("01", "1.15");
        String one = "{\"resultSet\":[{\"dm\":\"J1\",\"mc\":\"一号楼\"}]}";
        String rooms = "{\"result\":{\"zdjc\":\"4\",\"jsxx\":[{\"jsmc\":\"一号楼101\",\"jsrl\":\"60\",\"sfkx\":\"1,0,1,1\",\"jslxdm\":\"1\",\"jslxmc\":\"普通教室\"}]}}";
        KxjsActivity screen = MockSchool.open(MockSchool.menu("kxjs", "空闲教室"));
        school.answer(one);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_404).getVisibility());
        screen.findViewById(R.id.activity_kxjs_text_jxl).performClick();
        screen.findViewById(R.id.picker_yes).performClick();
        school.answer(rooms);
        screen.finish();

        MockSchool.later(2000); // a later visit, answered from the app's reply cache
        KxjsActivity again = MockSchool.open(MockSchool.menu("kxjs", "空闲教室"));
        MockSchool.later(2000);
        assertEquals("一号楼", ((TextView) again.findViewById(R.id.activity_kxjs_text_jxl)).getText().toString());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.activity_kxjs_list)).getAdapter().getItemCount());
    }

    /** A room free in the one period of a day shows that period green, as in a day of several periods. */
    @Test
    public void aSingleFreePeriodIsGreen() throws Exception {
        school = MockSchool.student().inOrder();
        MockSchool.jwModule("01", "1.15");
        KxjsActivity screen = MockSchool.open(MockSchool.menu("kxjs", "空闲教室"));
        school.answer("{\"resultSet\":[{\"dm\":\"J1\",\"mc\":\"一号楼\"}]}");
        screen.findViewById(R.id.activity_kxjs_text_jxl).performClick();
        screen.findViewById(R.id.picker_yes).performClick();
        school.answer("{\"result\":{\"zdjc\":\"1\",\"jsxx\":[{\"jsmc\":\"一号楼101\",\"jsrl\":\"60\",\"sfkx\":\"1\",\"jslxdm\":\"1\",\"jslxmc\":\"普通教室\"}]}}");
        RecyclerView rooms = screen.findViewById(R.id.activity_kxjs_list);
        RecyclerView.ViewHolder row = rooms.getAdapter().createViewHolder(rooms, 0);
        rooms.getAdapter().bindViewHolder(row, 0);
        View cell = ((ViewGroup) ((ViewGroup) row.itemView.findViewById(R.id.adapter_kxjs_layout_zdy)).getChildAt(0)).getChildAt(0);
        assertEquals(0xffa2d317, ((ColorDrawable) cell.getBackground()).getColor());
    }

    @Test
    public void anOlderModuleOpensTheWebPageAndTodayCannotGoBack() throws Exception {
        school = MockSchool.student().inOrder();
        MockSchool.jwModule("01", "1.1");
        assertTrue(MockSchool.menu("kxjs", "空闲教室").getComponent().getClassName().endsWith("WebActivity"));

        MockSchool.jwModule("05", "1.6");
        KxjsActivity screen = MockSchool.open(MockSchool.menu("kxjs", "空闲教室"));
        school.answer("{\"resultSet\":[{\"dm\":\"J1\",\"mc\":\"一号楼\"},{\"dm\":\"J2\",\"mc\":\"二号楼\"}]}");
        TextView date = screen.findViewById(R.id.activity_kxjs_date);
        String today = date.getText().toString();
        screen.findViewById(R.id.activity_kxjs_layout_qyt).performClick();
        assertEquals(today, date.getText().toString());
    }
}
