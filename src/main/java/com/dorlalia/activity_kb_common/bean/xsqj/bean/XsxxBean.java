/*
 * Holds four string fields, bjmc, xb, xm and yhxh, each with a plain getter and setter that store
 * and return the value unchanged, with no checks or defaults, so unset fields read as null.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

public class XsxxBean {
    private String bjmc;
    private String xb;
    private String xm;
    private String yhxh;
    public String getBjmc() {
		return bjmc;
	}
	public String getXb() {
		return xb;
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
	public void setXb(String xb) {
		this.xb = xb;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public void setYhxh(String yhxh) {
		this.yhxh = yhxh;
	}
}
