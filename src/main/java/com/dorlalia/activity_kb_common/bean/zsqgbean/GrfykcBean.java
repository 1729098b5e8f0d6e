/*
 * Plain mutable holder of five strings with only the implicit default constructor, so every field
 * is null until set. Values are stored as given, without parsing or checks.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class GrfykcBean {
    private String gzrq;
    private String zbfy;
    private String shfy;
    private String kcfy;
    private String shsm;

    public String getGzrq() {
        return gzrq;
    }

    public String getKcfy() {
        return kcfy;
    }

    public String getShfy() {
        return shfy;
    }

    public String getShsm() {
        return shsm;
    }

    public String getZbfy() {
        return zbfy;
    }

    public void setGzrq(String gzrq) {
        this.gzrq = gzrq;
    }

    public void setKcfy(String kcfy) {
        this.kcfy = kcfy;
    }

    public void setShfy(String shfy) {
        this.shfy = shfy;
    }

    public void setShsm(String shsm) {
        this.shsm = shsm;
    }

    public void setZbfy(String zbfy) {
        this.zbfy = zbfy;
    }

    @Override
    public String toString() {
        return "GrfykcBean{" +
                "gzrq='" + gzrq + '\'' +
                ", zbfy='" + zbfy + '\'' +
                ", shfy='" + shfy + '\'' +
                ", kcfy='" + kcfy + '\'' +
                ", shsm='" + shsm + '\'' +
                '}';
    }
}
