/*
 * Describes navigation entries as three parallel lists: titles, page classes and icon resource
 * ids.
 */
package com.dorlalia.activity_kb_common.ui.activity.navmenu;

import java.util.ArrayList;

public interface NavProvider {

    ArrayList<String> getTitles();

    ArrayList<Class> getPageClasses();

    ArrayList<Integer> getIcons();


}
