/*
 * Pairs an integer state with a text value and prints both in toString.
 */
package com.dorlalia.activity_kb_common.bean.xjdj.bean;

public class SearchBean {

    /**
     * Both fields are public, so callers can change them directly as well as through the setters.
     */
    public int state;
    public String editString;

    public String getEditString() {
        return editString;
    }

    public int getState() {
        return state;
    }

    public void setEditString(String editString) {
        this.editString = editString;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * This is the only constructor, so any code creating a SearchBean must supply both values.
     */
    public SearchBean(int state, String editString) {
        this.state = state;
        this.editString = editString;
    }

    @Override
    public String toString() {
        return "SearchBean{" +
                "state=" + state +
                ", editString='" + editString + '\'' +
                '}';
    }
}
