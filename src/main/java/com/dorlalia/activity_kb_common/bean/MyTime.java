/*
 * Holds time, shichang and jieci strings, plus ms, which no constructor sets.
 */
package com.dorlalia.activity_kb_common.bean;

public class MyTime{
    private String time;
    private String ms;
    private String shichang;
    private String jieci;

    /**
     * Leaves every field null so the setters can fill them.
     */
    public MyTime(){}

    /**
     * Fills three fields and leaves ms null until setMs runs.
     */
    public MyTime(String time, String shichang, String jieci){
        this.time = time;
        this.shichang=shichang;
        this.jieci=jieci;
    }

    public String getJieci(){
        return jieci;
    }

    public String getMs(){
        return ms;
    }

    public String getShichang(){
        return shichang;
    }

    public String getTime(){
        return time;
    }

    public void setJieci(String jieci){
        this.jieci = jieci;
    }

    public void setMs(String ms){
        this.ms = ms;
    }

    public void setShichang(String shichang){
        this.shichang = shichang;
    }

    public void setTime(String time){
        this.time = time;
    }

    /**
     * Omits ms, so two instances that differ only in ms print the same text.
     */
    @Override
    public String toString() {
        return "MyTime{" +
                "time='" + time + '\'' +
                ", shichang='" + shichang + '\'' +
                ", jieci='" + jieci + '\'' +
                '}';
    }
}
