/*
 * Carries ten text fields for one record in a mutable bean, with one getter and one setter per
 * field and no logic between them; CjfbXqReturn holds a list of these.
 */
package com.dorlalia.activity_kb_common.bean.cjfb.bean;

public class CjXqBean {
    private String bz;//备注
    /**
     * cj, jd, xf and xfjd are all Strings, so any numeric content arrives as text, and a caller
     * doing arithmetic must parse it and handle null or non-numeric values itself.
     */
    private String cj;//成绩
    private String jd;//绩点
    private String kcmc;//课程名称
    private String khfs;//考核方式名称
    private String qdxf;
    private String xdxz;//修读性质名称
    private String xf;//学分
    private String xfjd;//学分绩点
    private String xnxq;//学年学期名称

    public String getBz() {
        return bz;
    }

    public String getCj() {
        return cj;
    }

    public String getJd() {
        return jd;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKhfs() {
        return khfs;
    }

    public String getQdxf() {
        return qdxf;
    }

    public String getXdxz() {
        return xdxz;
    }

    public String getXf() {
        return xf;
    }

    public String getXfjd() {
        return xfjd;
    }

    public String getXnxq() {
        return xnxq;
    }

    /**
     * No setter here validates, trims or converts its argument; null is stored as given, and the
     * matching getter returns it unchanged.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public void setQdxf(String qdxf) {
        this.qdxf = qdxf;
    }

    public void setXdxz(String xdxz) {
        this.xdxz = xdxz;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXfjd(String xfjd) {
        this.xfjd = xfjd;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }
}
