/*
 * Starts TaWeekCourseActivity from the given Context, passing name, mJid, bjmc, xb and userType as
 * String extras under keys of the same names.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.TaWeekCourseActivity;

public class CourseNavigator {

    public static void openWeekCourse(Context ctx, String name, String mJid, String bjmc, String xb, String userType) {
        Intent intent = new Intent(ctx, TaWeekCourseActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("mJid", mJid);
        intent.putExtra("bjmc", bjmc);
        intent.putExtra("xb", xb);
        intent.putExtra("userType", userType);
        ctx.startActivity(intent);
    }
}
