/*
 * Flat holder of five String course fields with plain getters and setters. It has the same fields
 * as XdxdkcBean except cj.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean;

public class XdntdkcBean {

	/**
	 * Every field stays null until its setter runs, and xs and xf are kept as text, not numbers.
	 */
	private String kclbmc;
	private String xs;
	private String xf;
	private String kcdm;
	private String kcmc;

	public String getKcdm() {
		return kcdm;
	}

	public String getKclbmc() {
		return kclbmc;
	}

	public String getKcmc() {
		return kcmc;
	}

	public String getXf() {
		return xf;
	}

	public String getXs() {
		return xs;
	}

	public void setKcdm(String kcdm) {
		this.kcdm = kcdm;
	}

	public void setKclbmc(String kclbmc) {
		this.kclbmc = kclbmc;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public void setXf(String xf) {
		this.xf = xf;
	}

	public void setXs(String xs) {
		this.xs = xs;
	}

}
