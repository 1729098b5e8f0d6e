/*
 * Three string fields with no declared constructor, so each instance starts with every field null
 * and is filled through setters; it is the element type of ZspjEjzbSetBean's list.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

public class XxSetBean {
    private String xuanxdm;
    private String xuanxmc;
    private String isxz;

    public String getIsxz() {
        return isxz;
    }

    public String getXuanxdm() {
        return xuanxdm;
    }

    public String getXuanxmc() {
        return xuanxmc;
    }

    public void setIsxz(String isxz) {
        this.isxz = isxz;
    }

    public void setXuanxdm(String xuanxdm) {
        this.xuanxdm = xuanxdm;
    }

    public void setXuanxmc(String xuanxmc) {
        this.xuanxmc = xuanxmc;
    }

    /**
     * A null field prints as 'null' in quotes, the same as the literal text null.
     */
    @Override
    public String toString() {
        return "XxSetBean{" +
                "xuanxdm='" + xuanxdm + '\'' +
                ", xuanxmc='" + xuanxmc + '\'' +
                ", isxz='" + isxz + '\'' +
                '}';
    }

}
