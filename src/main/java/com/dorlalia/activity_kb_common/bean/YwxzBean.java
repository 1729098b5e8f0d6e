/*
 * Holds ten values for one item as a plain mutable bean with no logic: each field is read and
 * written only through its getter and setter. Fields without an initializer start as null, while
 * xsfs, url, hastime and type begin with fixed defaults.
 */
package com.dorlalia.activity_kb_common.bean;

public class YwxzBean {

	private String djssc;
	private String fwdm;
	private String fwmc;
	private String xxdm;
	private String xznr;
	private String zt;
	/**
	 * Starts as an empty string rather than null, so a caller that never calls setXsfs or setUrl
	 * gets "" back and can use the value without a null check.
	 */
	private String xsfs = "";
	private String url = "";
	/**
	 * Defaults to true, and its getter follows the boolean form isHastime rather than getHastime.
	 */
	private boolean hastime = true;
	/**
	 * The default is the string "0", not a number, so comparisons against it must be string
	 * comparisons.
	 */
	private String type = "0";

	public String getDjssc() {
		return djssc;
	}

	public String getFwdm() {
		return fwdm;
	}

	public String getFwmc() {
		return fwmc;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getXsfs() {
		return xsfs;
	}

	public String getXxdm() {
		return xxdm;
	}

	public String getXznr() {
		return xznr;
	}

	public String getZt() {
		return zt;
	}

	public boolean isHastime() {
		return hastime;
	}

	public void setDjssc(String djssc) {
		this.djssc = djssc;
	}

	public void setFwdm(String fwdm) {
		this.fwdm = fwdm;
	}

	public void setFwmc(String fwmc) {
		this.fwmc = fwmc;
	}

	public void setHastime(boolean hastime) {
		this.hastime = hastime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setXsfs(String xsfs) {
		this.xsfs = xsfs;
	}

	public void setXxdm(String xxdm) {
		this.xxdm = xxdm;
	}

	public void setXznr(String xznr) {
		this.xznr = xznr;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

}
