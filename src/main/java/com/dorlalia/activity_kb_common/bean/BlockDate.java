package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

/**
 * Groups two time strings, a username, a list of Field entries and an optional list of Jtcy
 * entries.
 */
public class BlockDate {

    private String times;
    private String timee;
    private String username;

    /**
     * Starts as an empty list only when the no-arg constructor is used; the four-argument
     * constructor replaces it with its argument, even a null one.
     */
    private ArrayList<Field> fields = new ArrayList<>();

    /**
     * Has no initializer and no constructor sets it, so getJtcys returns null until setJtcys is
     * called.
     */
    private ArrayList<Jtcy> jtcys;

    public BlockDate(String times, String timee, String username, ArrayList<Field> fields) {
        this.times = times;
        this.timee = timee;
        this.username = username;
        this.fields = fields;
    }

    public BlockDate() {

    }
    public ArrayList<Field> getFields() {
        return fields;
    }

    public ArrayList<Jtcy> getJtcys() {
        return jtcys;
    }

    public String getTimee() {
        return timee;
    }

    public String getTimes() {
        return times;
    }

    public String getUsername() {
        return username;
    }

    public void setFields(ArrayList<Field> fields) {
        this.fields = fields;
    }

    public void setJtcys(ArrayList<Jtcy> jtcys) {
        this.jtcys = jtcys;
    }

    public void setTimee(String timee) {
        this.timee = timee;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Lists times, timee, username and fields, but leaves out jtcys.
        return "BlockDate{" +
                "times='" + times + '\'' +
                ", timee='" + timee + '\'' +
                ", username='" + username + '\'' +
                ", fields=" + fields +
                '}';
    }
}
