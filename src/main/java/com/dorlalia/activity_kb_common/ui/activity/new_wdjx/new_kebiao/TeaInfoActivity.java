package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.CourseNavigator;

/**
 * 老师详情 (XueYouQuanListNewActivity's teacher names; extras ly, Name, JID = xxdm_code, JIDimagePath,
 * BJMC, XB): the person's name, class and gender, and Ta的课表, which opens their week timetable
 * through CourseNavigator as TdkbActivity does for a teacher. The person's own circle list is not
 * loaded here (no request for one person's posts is named in the code), so reloadTeacherCircle, which
 * PullDownAdapter calls after a post changes, shows the person again.
 */
public class TeaInfoActivity extends ValvotorBtnActivity {

    /**
     * The user type the timetable is opened with.
     */
    protected String getUserType() {
        return "TEA";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("个人信息");
        Button button = (Button) findViewById(R.id.info_list_button);
        button.setText("Ta的课表");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseNavigator.openWeekCourse(TeaInfoActivity.this, extra("Name"), extra("JID"), extra("BJMC"),
                        extra("XB"), getUserType());
            }
        });
        showInfo();
    }

    public void reloadTeacherCircle() {
        showInfo();
    }

    protected void showInfo() {
        ((TextView) findViewById(R.id.info_list_head)).setText(extra("Name"));
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row("班级", extra("BJMC")));
        rows.add(row("性别", extra("XB")));
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(this, rows,
                android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    protected String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> row(String title, String value) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("detail", value);
        return row;
    }
}
