/*
 * Holds one like entry as three String fields, stored and returned as given; YnzdListBean keeps a
 * list of these.
 */
package com.dorlalia.activity_kb_common.bean.ynzd;

public class LikeBean {
    private String stuid;//学号

    public String getStuid() {
        return stuid;
    }
    /**
     * liketime is a plain String with no format enforced.
     */
    private String liketime;//点赞时间
    private String stuxm;//学生姓名

    public String getLiketime() {
        return liketime;
    }

    public String getStuxm() {
        return stuxm;
    }

    public void setLiketime(String liketime) {
        this.liketime = liketime;
    }

    public void setStuid(String stuid) {
        this.stuid = stuid;
    }

    public void setStuxm(String stuxm) {
        this.stuxm = stuxm;
    }
}
