package com.dorlalia.activity_kb_common.ui.activity.home.provider;

import java.util.ArrayList;

/**
 * Lists the fragment classes a host page may open; the hosts open index 0.
 */
public interface FragmentProvider {

    ArrayList<Class> getFragmentClasses();
}
