/*
 * Holds four strings fixed at construction and exposes them through getters only.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

public class ItemStrings {

    private String first;

    private String second;

    private String third;

    private String fourth;

    /**
     * No setters exist, so the four values stay as passed here for the object's life.
     */
    public ItemStrings(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    public String getSecond(){
        return second;
    }


    public String getFirst(){
        return first;
    }

    public String getFourth(){
        return fourth;
    }

    public String getThird(){
        return third;
    }
}
