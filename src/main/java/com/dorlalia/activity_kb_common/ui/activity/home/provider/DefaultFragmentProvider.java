package com.dorlalia.activity_kb_common.ui.activity.home.provider;

import io.jchat.android.activity.d_2;

import java.util.ArrayList;

/**
 * The 传纸条 (IM) page: the same fragment the note tab of NoteNavProvider opens.
 */
public class DefaultFragmentProvider implements FragmentProvider {
    @Override
    public ArrayList<Class> getFragmentClasses() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(d_2.class);
        return classes;
    }
}
