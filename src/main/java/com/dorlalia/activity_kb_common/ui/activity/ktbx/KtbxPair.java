/*
 * Holds two strings set once by the constructor and only read back through the getters afterwards.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktbx;

public class KtbxPair {
    private String first;
    private String second;

    /**
     * Either argument may be null and is stored as given.
     */
    public KtbxPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
