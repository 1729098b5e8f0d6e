/*
 * Holds four strings, which can be set all at once or one by one, and formats them in toString.
 */
package com.dorlalia.activity_kb_common.bean;

public class Detail {
    private String xiawflag;
    private String zaoflag;
    private String zao;
    private String xiaw;

    public Detail(){}
    /**
     * The order is xiawflag, zaoflag, zao, xiaw. Because all four are Strings, mixing up a flag
     * argument and a value argument still compiles.
     */
    public Detail(String xiawflag, String zaoflag, String zao, String xiaw) {
        super();
        this.xiawflag = xiawflag;
        this.zaoflag = zaoflag;
        this.zao = zao;
        this.xiaw = xiaw;
    }

    public String getXiaw() {
        return xiaw;
    }

    public String getXiawflag() {
        return xiawflag;
    }

    public String getZao() {
        return zao;
    }

    public String getZaoflag() {
        return zaoflag;
    }

    public void setXiaw(String xiaw) {
        this.xiaw = xiaw;
    }

    public void setXiawflag(String xiawflag) {
        this.xiawflag = xiawflag;
    }

    public void setZao(String zao) {
        this.zao = zao;
    }

    public void setZaoflag(String zaoflag) {
        this.zaoflag = zaoflag;
    }

    /**
     * Lists the fields in declaration order under a lowercase detail label; a field that was never
     * set prints as null.
     */
    @Override
    public String toString() {
        return "detail [xiawflag=" + xiawflag + ", zaoflag=" + zaoflag + ", zao=" + zao + ", xiaw=" + xiaw + "]";
    }
}
