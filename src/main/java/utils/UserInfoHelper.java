package utils;

import android.content.Context;
import android.content.Intent;

import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.ClassmateInfoActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.TeaInfoActivity;

/**
 * Opens a person's page (new_kebiao TeaInfoActivity for a teacher, ClassmateInfoActivity otherwise) from a user id
 * ("xxdm_number", the uuid of the feeds and comments), with the extras XueYouQuanListNewActivity gives TeaInfoActivity:
 * JID / JIDimagePath = the id, ly = the name-masking mode of the place it is opened from. Name, class and gender are
 * not known to these callers (no request for one person's details is named in the code), so the page shows the id's
 * Ta的课表 and empty fields.
 */
public class UserInfoHelper {

    /** userType "TEA" opens the teacher page, any other value the classmate page. */
    public static void showUserInfo(Context context, String userId, String userType) {
        Intent intent = personIntent(context, userId, "TEA".equals(userType) ? TeaInfoActivity.class : ClassmateInfoActivity.class);
        context.startActivity(intent);
    }

    /** A person whose type the caller does not know, opened from a place with masking mode ly (OpenSsj, Close, OpenTxlb…). */
    public static void openByUuid(Context context, String userId, String ly) {
        Intent intent = personIntent(context, userId, ClassmateInfoActivity.class);
        intent.putExtra("ly", ly);
        context.startActivity(intent);
    }

    /** The same from a class circle (学友圈): the class code and type go along as bjdm / bjlx. */
    public static void openByUuidWithExtra(Context context, String userId, String bjdm, String bjlx) {
        Intent intent = personIntent(context, userId, ClassmateInfoActivity.class);
        intent.putExtra("ly", "OpenXyq");
        intent.putExtra("bjdm", bjdm);
        intent.putExtra("bjlx", bjlx);
        context.startActivity(intent);
    }

    private static Intent personIntent(Context context, String userId, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("JID", userId);
        intent.putExtra("JIDimagePath", userId);
        return intent;
    }
}
