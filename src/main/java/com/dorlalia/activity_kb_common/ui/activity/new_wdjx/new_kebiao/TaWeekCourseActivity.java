package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

/**
 * Ta的课表: another person's courses of a week (app.util.CourseNavigator.openWeekCourse: TdkbActivity's
 * collected timetables; extras name, mJid, bjmc, xb, userType). The same timetable request and list as
 * BjkbDetailActivity (getKb / kbdetail_bz), asked for that person as userId with their user type, for
 * the server's current term.
 */
public class TaWeekCourseActivity extends BjkbDetailActivity {

    @Override
    protected String getCodeKey() {
        return "userId";
    }

    @Override
    protected String getCodeExtra() {
        return "mJid";
    }

    @Override
    protected String getNameKey() {
        return "name";
    }

    @Override
    protected String getUserType() {
        String userType = getIntent().getStringExtra("userType");
        return userType != null ? userType : super.getUserType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bjmc = getIntent().getStringExtra("bjmc");
        if (bjmc != null && bjmc.length() > 0) {
            TextView info = (TextView) findViewById(R.id.kb_detail_info);
            info.setText(bjmc);
            info.setVisibility(View.VISIBLE);
        }
    }
}
