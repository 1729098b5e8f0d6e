package com.dorlalia.activity_kb_common.ui.activity.home.provider;

import com.dorlalia.activity_kb_common.ui.activity.czt.ConversationListFragment;

import java.util.ArrayList;

/**
 * The 传纸条 (IM) page: the same fragment the note tab of NoteNavProvider opens.
 */
public class DefaultFragmentProvider implements FragmentProvider {
    @Override
    public ArrayList<Class> getFragmentClasses() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(ConversationListFragment.class);
        return classes;
    }
}
