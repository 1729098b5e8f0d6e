/*
 * Chooses what the status tab shows from BaseApplication.imServiceMode and the login flags. In
 * mode "1" it swaps in the first fragment class from DefaultFragmentProvider, and in mode "2" it
 * starts MessageActivity. When the matching login flag says logged out, it shows the no-data view
 * instead. openFragment builds the chosen fragment by reflection and falls back to the same
 * no-data view on failure.
 */
package app.ui.status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.im.MessageActivity;

import app.fragment2.FragmentSwitcher;
import com.dorlalia.activity_kb_common.ui.activity.home.provider.DefaultFragmentProvider;
import com.dorlalia.activity_kb_common.ui.activity.home.provider.FragmentProvider;
import config.Logger;

/**
 *  根据某些参数类型跳转到不同的Fragment类
 */

public class StatusFragment extends Fragment {
    public Context context;
    FragmentProvider classSource;
    FragmentActivity activity;
    private LinearLayout noDataView;


    /**
     * Hands the new instance to FragmentSwitcher with the context field cast to FragmentActivity,
     * not the activity field set in onCreateView.
     */
    private void openFragment(int index, Class clazz) {
        try {
            // Builds a fresh instance through the public no-argument constructor of the given
            // class. A class without one, or one that is not a Fragment, throws here; the failure
            // is logged, no tab is replaced and the no-data view is shown.
            FragmentSwitcher.replaceTabFragment((Fragment) Class.forName(clazz.getName()).getConstructor().newInstance(), (FragmentActivity) this.context);

        } catch (Exception e) {
            e.printStackTrace();
            noDataView.setVisibility(View.VISIBLE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.activity_fragment, container, false);
        LinearLayout lleTerm = itemView.findViewById(R.id.czt_nodata);
        noDataView = lleTerm;

        activity = getActivity();
        // Mode "1" depends on jiguangLoggedOut, mode "2" on imLoggedIn; any other mode matches no
        // branch, and the no-data area keeps the visibility the layout gives it.
        if (BaseApplication.imServiceMode.equals("1") && BaseApplication.jiguangLoggedOut) {
            Logger.e("CZT", "未登录极光");
            lleTerm.setVisibility(View.VISIBLE);
        } else if (BaseApplication.imServiceMode.equals("1") && !BaseApplication.jiguangLoggedOut) {
            Logger.e("CZT", "登录极光");
            lleTerm.setVisibility(View.GONE);
            classSource = new DefaultFragmentProvider();

            // Only the first class the provider returns is opened; a null or empty list leaves the
            // tab without a fragment and with the no-data view hidden.
            if (classSource.getFragmentClasses() != null && classSource.getFragmentClasses().size() > 0) {

                openFragment(0, classSource.getFragmentClasses().get(0));

            }

        } else if (BaseApplication.imServiceMode.equals("2") && !BaseApplication.imLoggedIn) {
            lleTerm.setVisibility(View.VISIBLE);
        } else if (BaseApplication.imServiceMode.equals("2") && BaseApplication.imLoggedIn) {
            // Starts MessageActivity on top while still returning the inflated view.
            startActivity(new Intent(getActivity(), MessageActivity.class));
        }
        return itemView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
