/*
 * Holds jsmc, jsrl and sfkx, optionally with jslxdm and jslxmc, and makes collections of these
 * sort by the PinyinHelper sort key of jsmc.
 */
package com.dorlalia.activity_kb_common.bean;

import config.PinyinHelper;

public class KxjsDate implements Comparable<KxjsDate>{
	private String jsmc;
	private String jsrl;
	private String sfkx;
	private String jslxdm;
	private String jslxmc;
	
	public KxjsDate(){}
	
	/**
	 * Leaves jslxdm and jslxmc null.
	 */
	public KxjsDate(String jsmc, String jsrl, String sfkx) {
		super();
		this.jsmc = jsmc;
		this.jsrl = jsrl;
		this.sfkx = sfkx;
	}

	public KxjsDate(String jsmc, String jsrl, String sfkx, String jslxdm, String jslxmc) {
		super();
		this.jsmc = jsmc;
		this.jsrl = jsrl;
		this.sfkx = sfkx;
		this.jslxdm = jslxdm;
		this.jslxmc = jslxmc;
	}

	public String getJslxdm() { return jslxdm; }

	public String getJslxmc() { return jslxmc; }

	public String getJsmc() {
		return jsmc;
	}

	public String getJsrl() {
		return jsrl;
	}

	public String getSfkx() {
		return sfkx;
	}

	public void setJslxdm(String jslxdm) { this.jslxdm = jslxdm; }

	public void setJslxmc(String jslxmc) { this.jslxmc = jslxmc; }

	public void setJsmc(String jsmc) {
		this.jsmc = jsmc;
	}

	public void setJsrl(String jsrl) {
		this.jsrl = jsrl;
	}

	public void setSfkx(String sfkx) {
		this.sfkx = sfkx;
	}

	@Override
	public int compareTo(KxjsDate o) {
		return PinyinHelper.PinyinSortKey(this.jsmc).compareTo(PinyinHelper.PinyinSortKey(o.jsmc));
	}
}
