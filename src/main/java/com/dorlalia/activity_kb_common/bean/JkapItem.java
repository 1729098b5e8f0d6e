/*
 * Holds one schedule row of text fields, built by either a seven-argument constructor or a
 * nine-argument one that also sets cddw and cddwdz. Fields are declared after the accessors. The
 * shorter constructor leaves cddw and cddwdz null until their setters are called, so display code
 * must handle null for those two.
 */
package com.dorlalia.activity_kb_common.bean;

public class JkapItem {

    public JkapItem(String kssj, String lesson, String pc, String kc, String ksrs, String jklb, String xzbj) {
        this.kssj = kssj;
        this.lesson= lesson;
        this.pc = pc;
        this.kc = kc;
        this.ksrs = ksrs;
        this.jklb = jklb;
        this.xzbj = xzbj;
    }

    /**
     * Takes the same first seven parameters, in the same order, as the shorter constructor, then
     * cddw and cddwdz. All are Strings, so the compiler does not check their order.
     */
    public JkapItem(String kssj, String lesson, String pc, String kc, String ksrs, String jklb, String xzbj, String cddw, String cddwdz) {
        this.kssj = kssj;
        this.lesson= lesson;
        this.pc = pc;
        this.kc = kc;
        this.ksrs = ksrs;
        this.jklb = jklb;
        this.xzbj = xzbj;
        this.cddw=cddw;
        this.cddwdz=cddwdz;
    }

    public String getCddw() {
        return cddw;
    }

    public String getCddwdz() {
        return cddwdz;
    }

    private String cddw;//测试地点单位
    private String cddwdz;//测地点单位地址
    public String getJklb() {
        return jklb;
    }

    public String getKc() {
        return kc;
    }

    public String getKsrs() {
        return ksrs;
    }

    public String getKssj() {
        return kssj;
    }

    public String getLesson() {
        return lesson;
    }

    public String getPc() {
        return pc;
    }

    public String getXzbj() {
        return xzbj;
    }
    public void setCddw(String cddw) {
        this.cddw = cddw;
    }

    public void setCddwdz(String cddwdz) {
        this.cddwdz = cddwdz;
    }

    public void setJklb(String jklb) {
        this.jklb = jklb;
    }

    public void setKc(String kc) {
        this.kc = kc;
    }

    public void setKsrs(String ksrs) {
        this.ksrs = ksrs;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public void setXzbj(String xzbj) {
        this.xzbj = xzbj;
    }

    /**
     * There is no no-argument constructor, so every instance starts from one of the two
     * constructors.
     */
    private String kc;
    private String jklb;
    private String ksrs;
    private String pc;
    private String kssj;
    private String lesson;
    private String xzbj;


}
