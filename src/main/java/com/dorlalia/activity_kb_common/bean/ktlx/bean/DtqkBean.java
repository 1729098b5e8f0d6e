/*
 * Holds two String fields with plain accessors; iszq is a String rather than a boolean, so it
 * keeps whatever text is set.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class DtqkBean {
	private String iszq;
	private String xtdm;

	public String getIszq() {
		return iszq;
	}

	public String getXtdm() {
		return xtdm;
	}

	public void setIszq(String iszq) {
		this.iszq = iszq;
	}

	public void setXtdm(String xtdm) {
		this.xtdm = xtdm;
	}
}
