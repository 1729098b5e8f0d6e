/*
 * Declares the two actions a menu view supports: showing itself and resetting.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu;

public interface MenuView {
	public void show();
	public void reset();
}
