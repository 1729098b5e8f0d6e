/*
 * Carries a date split into year, month and day strings plus the flags sfky and bj, with getDayStr
 * giving a two-character day for single digits.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class DayBean  {

    /**
     * Initializers give year, month and bj "" and sfky "1"; the two shorter constructors keep
     * these, while the no-argument one resets sfky to "0".
     */
    private   String year="";
    private   String month="";
    private   String day;
    private   String sfky="1";
    private   String bj="";
    public DayBean(String day, String sfky) {
        this.day = day;
        this.sfky = sfky;
    }

    public DayBean(String year, String month, String day, String sfky, String bj) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.sfky = sfky;
        this.bj = bj;
    }

    public DayBean() {
        this.day ="";
        this.year="";
        this.month="";
        this.bj="";
        this.sfky="0";
    }

    public DayBean(String day) {
        this.day = day;
    }

    public String getBj() {
        return bj;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getSfky() {
        return sfky;
    }

    public String getYear() {
        return year;
    }

    public void setBj(String bj) {
        this.bj = bj;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSfky(String sfky) {
        this.sfky = sfky;
    }

    public void setYear(String year) {
        this.year = year;
    }

    // Pads a single-digit day with a leading zero
    public  String getDayStr(){
        // The length test uses the trimmed day but the untrimmed day is prefixed: "7" gives "07",
        // "12" stays "12", and null returns null.
        if (day!=null){
            if (day.trim().length()==1){
                return  "0"+day;
            }else{
                return  day;
            }
        }
        return  day;
    }
}
