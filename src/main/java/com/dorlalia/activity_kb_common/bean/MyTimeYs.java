/*
 * Holds time, shichang and jieci strings, the same as MyTime without ms, with no shared type
 * between the two.
 */
package com.dorlalia.activity_kb_common.bean;

public class MyTimeYs{
    private String time;
    private String shichang;
    private String jieci;

    /**
     * Leaves all three fields null.
     */
    public MyTimeYs(){}

    public MyTimeYs(String time, String shichang, String jieci){
        this.time = time;
        this.shichang=shichang;
        this.jieci=jieci;
    }

    public String getJieci(){
        return jieci;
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

    public void setShichang(String shichang){
        this.shichang = shichang;
    }

    public void setTime(String time){
        this.time = time;
    }

    /**
     * Starts the text with MyTime{, so in logs this class prints the same way as MyTime.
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
