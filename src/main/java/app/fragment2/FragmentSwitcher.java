/*
 * Replaces whatever fragments sit in the activity's R.id.tabcontent container with the given
 * fragment and commits the change.
 */
package app.fragment2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorlalia.activity_kb_common.R;

/**
 * 页面切换类
 */
public class FragmentSwitcher {
    public static void replaceTabFragment(Fragment fragment, FragmentActivity fragmentActivity) {
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.tabcontent, fragment);
        // No back-stack entry is added, so pressing Back does not return to the previously shown
        // tab.
        transaction.commit();
    }
}
