package com.dorlalia.activity_kb_common.bean;

/**
 * Holds five strings of a note entry; with no constructor declared, all five start null until set,
 * and toString prints all of them.
 */
public class BzBean {

    private String content;
    private String jczxx;
    private String zslx;
    private String dm;
    private String zcxx;

    public String getContent() {
        return content;
    }

    public String getDm() {
        return dm;
    }

    public String getJczxx() {
        return jczxx;
    }

    public String getZcxx() {
        return zcxx;
    }

    public String getZslx() {
        return zslx;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJczxx(String jczxx) {
        this.jczxx = jczxx;
    }

    public void setZcxx(String zcxx) {
        this.zcxx = zcxx;
    }

    public void setZslx(String zslx) {
        this.zslx = zslx;
    }

    @Override
    public String toString() {
        return "BzBean{" +
                "content='" + content + '\'' +
                ", jczxx='" + jczxx + '\'' +
                ", zslx='" + zslx + '\'' +
                ", dm='" + dm + '\'' +
                ", zcxx='" + zcxx + '\'' +
                '}';
    }
}
