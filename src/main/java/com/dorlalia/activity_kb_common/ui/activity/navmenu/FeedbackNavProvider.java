/*
 * Supplies two navigation entries, feedback information and my feedback, as three parallel lists.
 * Index i of the titles, page classes and icons describes the same entry, so the lists must stay
 * the same length and in the same order.
 */
package com.dorlalia.activity_kb_common.ui.activity.navmenu;

import com.dorlalia.activity_kb_common.R;
import app.feedbackimage.FeedBackImageFragment;
import app.feedbackimage.FeedbackImageFragment;

import java.util.ArrayList;

public class FeedbackNavProvider implements NavProvider{

    @Override
    public ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("反馈信息");
        titles.add("我的反馈");
        return titles;
    }

    @Override
    public ArrayList<Class> getPageClasses() {
        ArrayList<Class> classes = new ArrayList<>();
        // The first class pairs with the first title and the second with the second; the two class
        // names differ only in letter case.
        classes.add(FeedbackImageFragment.class);
        classes.add(FeedBackImageFragment.class);
        return classes;
    }

    @Override
    public ArrayList<Integer> getIcons() {
        ArrayList<Integer> icons = new ArrayList<>();
        // Both entries use the same grey icon.
        icons.add(R.drawable.nav_me_grey);
        icons.add(R.drawable.nav_me_grey);
        return icons;
    }
}
