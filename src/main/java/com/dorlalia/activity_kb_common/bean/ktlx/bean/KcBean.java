/*
 * Holds seven String fields with plain getters and setters, and ReturnKcBean wraps a list of
 * these. No field is parsed or checked, and each is null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class KcBean {
	private String jsuuid;
	private String jyzt;
	/**
	 * TkzjBean has fields of the same names, kcbdm and jyzt, also held as unparsed text.
	 */
	private String kcbdm;
	private String kcdm;
	private String kcmc;
	private String kcyhdm;
	private String xxdm;

	public String getJsuuid() {
		return jsuuid;
	}

	public String getJyzt() {
		return jyzt;
	}

	public String getKcbdm() {
		return kcbdm;
	}

	public String getKcdm() {
		return kcdm;
	}

	public String getKcmc() {
		return kcmc;
	}

	public String getKcyhdm() {
		return kcyhdm;
	}

	public String getXxdm() {
		return xxdm;
	}

	public void setJsuuid(String jsuuid) {
		this.jsuuid = jsuuid;
	}

	public void setJyzt(String jyzt) {
		this.jyzt = jyzt;
	}

	public void setKcbdm(String kcbdm) {
		this.kcbdm = kcbdm;
	}

	public void setKcdm(String kcdm) {
		this.kcdm = kcdm;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public void setKcyhdm(String kcyhdm) {
		this.kcyhdm = kcyhdm;
	}

	public void setXxdm(String xxdm) {
		this.xxdm = xxdm;
	}
}
