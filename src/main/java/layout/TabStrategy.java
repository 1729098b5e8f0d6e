/*
 * Inflates the tabbed page layout, finds its tab strip and view pager, and hands them to
 * setupTabs. It keeps the root view so getContainer can return the view pager as the page's
 * content area.
 */
package layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.R;

public class TabStrategy implements LayoutStrategy {
    private ViewGroup rootView;
    @Override
    public ViewGroup inflate2(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_tabs, null);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        setupTabs(activity, tabLayout, viewPager);

        rootView = view;

        return view;
    }

    @Override
    public ViewGroup getContainer() {
        // Returns null before inflate2 has run, where StandardStrategy would throw instead.
        return rootView != null ? (ViewGroup) rootView.findViewById(R.id.view_pager) : null;
    }

    private void setupTabs(Activity activity, TabLayout tabLayout, ViewPager viewPager) {

    }


}
