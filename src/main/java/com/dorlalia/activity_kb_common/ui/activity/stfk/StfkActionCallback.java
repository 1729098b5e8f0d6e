/*
 * Callback contract for an item chosen by index and refresh requests.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

public interface StfkActionCallback {
	void onItemSelected(int index);
	void onRefresh();
}
