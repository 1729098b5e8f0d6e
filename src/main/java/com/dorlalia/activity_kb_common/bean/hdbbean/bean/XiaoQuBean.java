/*
 * Pairs two strings, xqdm and xqmc, set together by the only constructor and changeable one at a
 * time through the setters.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class XiaoQuBean {

    private String xqdm;
    private String xqmc;

    public XiaoQuBean(String xqdm, String xqmc) {
        this.xqdm = xqdm;
        this.xqmc = xqmc;
    }

    public String getXqdm() {
        return xqdm;
    }

    public String getXqmc() {
        return xqmc;
    }

    public void setXqdm(String xqdm) {
        this.xqdm = xqdm;
    }

    public void setXqmc(String xqmc) {
        this.xqmc = xqmc;
    }


}
