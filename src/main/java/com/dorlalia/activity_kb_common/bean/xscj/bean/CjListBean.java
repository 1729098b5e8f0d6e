/*
 * Holds four string values behind plain accessors and implements Serializable, so instances can be
 * written with Java object serialization.
 */
package com.dorlalia.activity_kb_common.bean.xscj.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class shape and
 * changes when members are added or renamed.
 */
public class CjListBean implements Serializable {
    private String bjmc;
    private String cj;
    private String xm;
    private String yhxh;

    public String getBjmc() {
        return bjmc;
    }

    public String getCj() {
        return cj;
    }

    public String getXm() {
        return xm;
    }

    public String getYhxh() {
        return yhxh;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYhxh(String yhxh) {
        this.yhxh = yhxh;
    }
}
