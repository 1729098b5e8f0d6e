/*
 * Serves as a tab screen that either shows a no-data panel or fills the tab with another fragment.
 * The choice follows the flag w on the hosting Main activity. When w is false, the screen makes
 * the status bar translucent and tints it transparent. It then takes the first class from a
 * DefaultFragmentProvider and builds it by reflection. The result goes to FragmentSwitcher as the
 * tab's content. The public context field is cast to FragmentActivity at that point, so it must be
 * set before the view is created.
 */
package com.dorlalia.activity_kb_common.ui.activity.czt;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.home.provider.DefaultFragmentProvider;
import com.dorlalia.activity_kb_common.ui.activity.home.provider.FragmentProvider;
import app.fragment2.FragmentSwitcher;
import config.Logger;

import java.lang.reflect.Constructor;

public class CztActivity extends Fragment {

    FragmentProvider currentFragment;
    public Context context ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Builds currentClass through its public no-argument constructor. If that fails, the stack
     * trace is printed and null is passed to FragmentSwitcher.replaceTabFragment.
     */
    private void loadFragment(int id, Class currentClass){
        Object mInstance = null ;
        try {
            // Class.forName resolves the class again from its name. getConstructor then requires a
            // public no-argument constructor, and anything else lands in the catch below.
            Class fragmentClass = Class.forName(currentClass.getName());
            Constructor constructor = fragmentClass.getConstructor();
            mInstance = constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentSwitcher.replaceTabFragment((Fragment) mInstance, (FragmentActivity) context);
    }


    /**
     * Sets or clears the translucent-status flag with a bitwise or/and-not, leaving the window's
     * other flags untouched. The changed attributes take effect only once they are written back
     * with setAttributes.
     */
    @TargetApi(19)
    private void setStatusBarTransparent(boolean isTransparent) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        if (isTransparent) {
            attr.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            attr.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.setAttributes(attr);
    }


    public void setSystemBar() {
        // KITKAT is API level 19, the same level named on setStatusBarTransparent, so the flag is
        // only touched where it exists.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Logger.e("LoginActivity", "setSystemBar");
            setStatusBarTransparent(true);
        }
        // The tint manager is created on every API level, unlike the translucency step above, and
        // is given a transparent colour.
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        //修改颜色
        tintManager.setStatusBarTintResource(R.color.transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_fragment, container, false);
        LinearLayout layout_nodata = (LinearLayout) rootView.findViewById(R.id.czt_nodata);
        // getActivity must be a Main, or the cast throws.
        boolean czt = ((Main) getActivity()).w ;
        if(czt){
            layout_nodata.setVisibility(View.VISIBLE);
        }else{
            layout_nodata.setVisibility(View.GONE);
            setSystemBar();
            // The provider is kept in currentFragment, but only its first class is loaded here.
            this.currentFragment = new DefaultFragmentProvider();
            this.loadFragment(0,(Class) currentFragment.getFragmentClasses().get(0));
        }
        return rootView;
    }


}
