/*
 * Home screen that builds a row of tabs from a NavProvider and shows one fragment page at a time.
 * onCreate loads the layout, takes titles, icons and page classes from a NoteNavProvider, adds one
 * tab per title, and then shows the first page class. Each tab click builds a fresh instance of
 * its page class by reflection and hands it to FragmentSwitcher to replace the current tab
 * fragment.
 */
package com.dorlalia.activity_kb_common.ui.activity.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlalia.activity_kb_common.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import com.dorlalia.activity_kb_common.ui.activity.navmenu.NoteNavProvider;
import com.dorlalia.activity_kb_common.ui.activity.navmenu.NavProvider;

import config.DrawableUtil;
import config.Logger;

import app.fragment2.FragmentSwitcher;

/**
 * 首页
 */
public class HomeActivity extends FragmentActivity {

    NavProvider tabSource;// 数据源
    /**
     * Set to this in onCreate before addTabs runs, which needs it to load the tab icons.
     */
    FragmentActivity hostActivity;

    private class TabClickListener implements View.OnClickListener {

        private int index;
        private Class tabClass;

        public TabClickListener(int index, Class tabClass) {
            this.index = index;
            this.tabClass = tabClass;
        }

        @Override
        public void onClick(View v) {
            Logger.e("TabClick", index + "");
            showFragment(index, tabClass);
        }
    }

    private void addTabs(ArrayList<String> titles, ArrayList<Integer> icons, ArrayList<Class> classArrayList) {
        // The loop runs over the titles, so icons and page classes need at least as many entries,
        // or get(i) throws.
        for (int i = 0, count = titles.size(); i < count; i++) {
            // Width weight 1 splits the tab row evenly among all tabs.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            LinearLayout tabs = (LinearLayout) findViewById(R.id.tabs);

            View tab = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null, false);
            TextView textView = (TextView) tab.findViewById(R.id.title);
            textView.setText(titles.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            ImageView imageView = (ImageView) tab.findViewById(R.id.icon);
            imageView.setImageDrawable(DrawableUtil.getDrawable(hostActivity, icons.get(i)));
            tab.setOnClickListener(new TabClickListener(i, classArrayList.get(i)));
            tabs.addView(tab, lp);
        }
    }

    private void showFragment(int index, Class fragmentClass) {
        Object[] objs = {};
        Object fragment = null;
        try {
            // The page class needs a public no-argument constructor. If building it fails, the
            // exception is only printed and null is handed to FragmentSwitcher.
            Constructor construct = Class.forName(fragmentClass.getName()).getConstructor();
            fragment = construct.newInstance(objs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentSwitcher.replaceTabFragment((Fragment) fragment, hostActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        hostActivity = this;

        // 获取数据源
        tabSource = new NoteNavProvider();
        ArrayList<String> titles = tabSource.getTitles();
        ArrayList<Integer> icons = tabSource.getIcons();
        ArrayList<Class> fragments = tabSource.getPageClasses();
        addTabs(titles, icons, fragments);
        // The first page is shown at start, so the provider must supply at least one page class.
        showFragment(0, (Class) tabSource.getPageClasses().get(0));
    }

}
