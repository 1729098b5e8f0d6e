/*
 * Holds two strings, rwxx and rwms, set by its only constructor and replaceable through setters.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class GzrwBean {
	private String rwxx;
	private String rwms;

	public GzrwBean(String rwxx, String rwms) {
		this.rwxx = rwxx;
		this.rwms = rwms;
	}

	public String getRwms() {
		return rwms;
	}

	public String getRwxx() {
		return rwxx;
	}

	public void setRwms(String rwms) {
		this.rwms = rwms;
	}

	public void setRwxx(String rwxx) {
		this.rwxx = rwxx;
	}

}
