/*
 * Holds an integer state, an integer index and an editable text value in one mutable object, with
 * a toString that prints all three fields.
 */
package com.dorlalia.activity_kb_common.bean.xjdj.bean;

public class EditMessageBean {


    private int state;
    private int index;
    private String editText;

    /**
     * Stores the three values as given, with no checks; a null editText is kept and later prints
     * as null inside the quotes of toString.
     */
    public EditMessageBean(int state, int index, String editText) {
        this.state = state;
        this.index = index;
        this.editText = editText;
    }


    public String getEditText() {
        return editText;
    }


    public int getIndex() {
        return index;
    }


    public int getState() {
        return state;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "EditMessageBean{" +
                "state=" + state +
                ", index=" + index +
                ", editText='" + editText + '\'' +
                '}';
    }
}
