/*
 * Pairs two text values marking the ends of one week. An instance is built either empty or with
 * both values, and toString prints both.
 */
package com.dorlalia.activity_kb_common.bean;

//周的开始时间和结束时间实体类
public class WeekDate {
    //周一时间
    private String oneday;
    //周日时间
    private String lastday;

    public WeekDate() {
    }

    /**
     * The first argument is oneday and the second is lastday. Neither is parsed, so nothing checks
     * their format or that oneday comes before lastday.
     */
    public WeekDate(String oneday, String lastday) {
        this.oneday = oneday;
        this.lastday = lastday;
    }

    public String getLastday() {
        return lastday;
    }

    public String getOneday() {
        return oneday;
    }

    public void setLastday(String lastday) {
        this.lastday = lastday;
    }

    public void setOneday(String oneday) {
        this.oneday = oneday;
    }

    @Override
    public String toString() {
        return "WeekDate{" +
                "oneday='" + oneday + '\'' +
                ", lastday='" + lastday + '\'' +
                '}';
    }
}
