/*
 * Supplies a single navigation entry for passing notes. Its page class is ConversationListFragment
 * and its icon is the grey one, each at index 0 of its list.
 */
package com.dorlalia.activity_kb_common.ui.activity.navmenu;

import com.dorlalia.activity_kb_common.R;

import com.dorlalia.activity_kb_common.ui.activity.czt.ConversationListFragment;

import java.util.ArrayList;

public class NoteNavProvider implements NavProvider {
    @Override
    public ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("传纸条");
        return titles;
    }

    @Override
    public ArrayList<Class> getPageClasses() {
        ArrayList<Class> classes = new ArrayList<>();
        // This must stay at the same index as the title and icon, since the three lists are read
        // in parallel.
        classes.add(ConversationListFragment.class);
        return classes;
    }

    @Override
    public ArrayList<Integer> getIcons() {
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.nav_me_grey);
        return icons;
    }
}
