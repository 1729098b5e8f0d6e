/*
 * Records a usid, time, menucode and a count kept as a decimal string, which addCount grows in
 * place.
 */
package com.dorlalia.activity_kb_common.bean;

public class MenuTableBean {
    private String usid;
    private String time;
    private String menucode;
    private String count;

    public MenuTableBean(String usid, String time, String menucode, String count){
        this.usid=usid;
        this.time=time;
        this.menucode=menucode;
        this.count=count;
    }

    /**
     * Parses the stored count and num as int, adds them and stores the sum back as text, so "3"
     * plus "2" gives "5". A null or non-numeric value throws NumberFormatException, and a sum past
     * Integer.MAX_VALUE wraps to a negative number.
     */
    public void addCount(String num){
        count=(Integer.parseInt(this.count)+Integer.parseInt(num))+"";
    }

    public String getCount() {
        return count;
    }

    public String getMenucode() {
        return menucode;
    }

    public String getTime() {
        return time;
    }

    public String getUsid() {
        return usid;
    }

    public void setCount(String count){
        this.count = count;
    }
    public void setMenucode(String menucode){
        this.menucode = menucode;
    }
    public void setTime(String time){
        this.time = time;
    }
    public void setUsid(String usid){
        this.usid = usid;
    }

    @Override
    public String toString() {
        return "MenuTableBean{" +
                "usid='" + usid + '\'' +
                ", time='" + time + '\'' +
                ", menucode='" + menucode + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
