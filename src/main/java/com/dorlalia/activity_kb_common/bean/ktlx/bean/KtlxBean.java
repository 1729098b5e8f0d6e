/*
 * Holds four String fields and a list of XxbhSetBean, and ReturnLxBean carries a list of these
 * next to its xtzg list.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class KtlxBean {
	private String hj;
	private String lxdm;
	/**
	 * ok is a String, not a boolean, so it keeps whatever text is set.
	 */
	private String ok;
	/**
	 * DtqkBean and LxxqBeanFz have a field of the same name, xtdm.
	 */
	private String xtdm;
	private List<XxbhSetBean> xxbhSet;

	public String getHj() {
		return hj;
	}

	public String getLxdm() {
		return lxdm;
	}

	public String getOk() {
		return ok;
	}

	public String getXtdm() {
		return xtdm;
	}

	public List<XxbhSetBean> getXxbhSet() {
		return xxbhSet;
	}

	public void setHj(String hj) {
		this.hj = hj;
	}

	public void setLxdm(String lxdm) {
		this.lxdm = lxdm;
	}

	public void setOk(String ok) {
		this.ok = ok;
	}

	public void setXtdm(String xtdm) {
		this.xtdm = xtdm;
	}

	public void setXxbhSet(List<XxbhSetBean> xxbhSet) {
		this.xxbhSet = xxbhSet;
	}
}
