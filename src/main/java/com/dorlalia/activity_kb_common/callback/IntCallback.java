package com.dorlalia.activity_kb_common.callback;

/**
 * Called with the new index when a wheel's selected item changes.
 */
public interface IntCallback {
    void onIndexChanged(int index);
}
