/*
 * Holds four String fields with plain accessors, and ReturnTkzjBean wraps a list of these. kcbdm
 * and jyzt also appear in KcBean, stored there the same way as unparsed text.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class TkzjBean {
	private String jyzt;
	private String kcbdm;
	private String zjdm;
	private String zjmc;

	public String getJyzt() {
		return jyzt;
	}

	public String getKcbdm() {
		return kcbdm;
	}

	public String getZjdm() {
		return zjdm;
	}

	public String getZjmc() {
		return zjmc;
	}

	public void setJyzt(String jyzt) {
		this.jyzt = jyzt;
	}

	public void setKcbdm(String kcbdm) {
		this.kcbdm = kcbdm;
	}

	public void setZjdm(String zjdm) {
		this.zjdm = zjdm;
	}

	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
}
