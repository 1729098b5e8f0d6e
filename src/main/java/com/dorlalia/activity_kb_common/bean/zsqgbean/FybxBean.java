/*
 * Plain mutable holder of twelve string fields with only the implicit default constructor, so
 * every field is null until its setter runs. Getters return exactly the stored reference and
 * setters accept any string, null included.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class FybxBean {
    /**
     * No field is parsed, trimmed or checked here; each keeps the exact string it was set with.
     */
    private String zdm;
    private String shzt;
    private String gzrq;
    private String tjsj;
    private String zsf;
    private String jtf;
    private String wyf;
    private String yjf;
    private String bgypf;
    private String hwf;
    private String wpf;
    private String qtfy;

    public String getBgypf() {
        return bgypf;
    }

    public String getGzrq() {
        return gzrq;
    }

    public String getHwf() {
        return hwf;
    }

    public String getJtf() {
        return jtf;
    }

    public String getQtfy() {
        return qtfy;
    }

    public String getShzt() {
        return shzt;
    }

    public String getTjsj() {
        return tjsj;
    }

    public String getWpf() {
        return wpf;
    }

    public String getWyf() {
        return wyf;
    }

    public String getYjf() {
        return yjf;
    }

    public String getZdm() {
        return zdm;
    }

    public String getZsf() {
        return zsf;
    }

    public void setBgypf(String bgypf) {
        this.bgypf = bgypf;
    }

    public void setGzrq(String gzrq) {
        this.gzrq = gzrq;
    }

    public void setHwf(String hwf) {
        this.hwf = hwf;
    }

    public void setJtf(String jtf) {
        this.jtf = jtf;
    }

    public void setQtfy(String qtfy) {
        this.qtfy = qtfy;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public void setWpf(String wpf) {
        this.wpf = wpf;
    }

    public void setWyf(String wyf) {
        this.wyf = wyf;
    }

    public void setYjf(String yjf) {
        this.yjf = yjf;
    }

    public void setZdm(String zdm) {
        this.zdm = zdm;
    }

    public void setZsf(String zsf) {
        this.zsf = zsf;
    }

    @Override
    public String toString() {
        return "FybxBean{" +
                "zdm='" + zdm + '\'' +
                ", shzt='" + shzt + '\'' +
                ", gzrq='" + gzrq + '\'' +
                ", tjsj='" + tjsj + '\'' +
                ", zsf='" + zsf + '\'' +
                ", jtf='" + jtf + '\'' +
                ", wyf='" + wyf + '\'' +
                ", yjf='" + yjf + '\'' +
                ", bgypf='" + bgypf + '\'' +
                ", hwf='" + hwf + '\'' +
                ", wpf='" + wpf + '\'' +
                ", qtfy='" + qtfy + '\'' +
                '}';
    }
}
