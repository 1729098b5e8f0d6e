package com.dorlalia.activity_kb_common.ui.activity.kxjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import testing.SchoolServer;

/** 空闲教室 (menu kxjs, native with a 教务 module of version 1.15 or later): a building's free rooms by day. */
@RunWith(RobolectricTestRunner.class)
public class KxjsActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void freeRooms() throws Exception {
        school = SchoolServer.as("STU");
        SchoolServer.jwModule("01", "1.15");
        Intent menu = SchoolServer.menu("kxjs", "空闲教室");
        assertEquals(KxjsActivity.class.getName(), menu.getComponent().getClassName());
        KxjsActivity screen = SchoolServer.open(menu);
        school.reply("{\"resultSet\":[{\"dm\":\"J1\",\"mc\":\"一号楼\"},{\"dm\":\"J2\",\"mc\":\"二号楼\"}]}");
        TextView building = screen.findViewById(R.id.activity_kxjs_text_jxl);
        assertEquals("请选择教学楼", building.getText().toString());

        // The picker opens on the first building; confirming it asks that building's rooms for today.
        building.performClick();
        screen.findViewById(R.id.picker_yes).performClick();
        school.reply("{\"result\":{\"zdjc\":\"4\",\"jsxx\":[{\"jsmc\":\"一号楼101\",\"jsrl\":\"60\",\"sfkx\":\"1,0,1,1\",\"jslxdm\":\"1\",\"jslxmc\":\"普通教室\"}]}}");
        assertEquals("一号楼", building.getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        String sent = SchoolServer.sent("oriKxjs", "detail");
        assertTrue(sent, sent.contains("jxl=J1") && sent.contains("rq=" + today));
        assertEquals(4, ((LinearLayout) screen.findViewById(R.id.activity_kxjs_layout_zdy)).getChildCount());
        RecyclerView rooms = screen.findViewById(R.id.activity_kxjs_list);
        RecyclerView.ViewHolder row = rooms.getAdapter().createViewHolder(rooms, 0);
        rooms.getAdapter().bindViewHolder(row, 0);
        assertEquals("一号楼101", ((TextView) row.itemView.findViewById(R.id.adapter_kxjs_text_jiaoshi)).getText().toString());
        assertEquals("(60座)", ((TextView) row.itemView.findViewById(R.id.adapter_kxjs_text_rs)).getText().toString());
        assertEquals(4, ((LinearLayout) row.itemView.findViewById(R.id.adapter_kxjs_layout_zdy)).getChildCount());

        // The next day's rooms.
        screen.findViewById(R.id.activity_kxjs_layout_hyt).performClick();
        school.reply("{\"result\":{\"zdjc\":\"4\",\"jsxx\":[]}}");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(SchoolServer.sent("oriKxjs", "detail").contains("rq=" + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime())));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404_inner).getVisibility());
    }

    @Test
    public void anOlderModuleOpensTheWebPageAndTodayCannotGoBack() throws Exception {
        school = SchoolServer.as("STU");
        SchoolServer.jwModule("01", "1.1");
        assertTrue(SchoolServer.menu("kxjs", "空闲教室").getComponent().getClassName().endsWith("WebActivity"));

        SchoolServer.jwModule("05", "1.6");
        KxjsActivity screen = SchoolServer.open(SchoolServer.menu("kxjs", "空闲教室"));
        school.reply("{\"resultSet\":[{\"dm\":\"J1\",\"mc\":\"一号楼\"},{\"dm\":\"J2\",\"mc\":\"二号楼\"}]}");
        TextView date = screen.findViewById(R.id.activity_kxjs_date);
        String today = date.getText().toString();
        screen.findViewById(R.id.activity_kxjs_layout_qyt).performClick();
        assertEquals(today, date.getText().toString());
    }
}
