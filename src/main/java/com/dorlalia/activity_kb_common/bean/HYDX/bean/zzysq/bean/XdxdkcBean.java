/*
 * Flat holder of six String course fields: the five of XdntdkcBean plus cj. WdsqLb keeps lists of
 * both kinds side by side.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean;

public class XdxdkcBean {

	private String kclbmc;
	private String xs;
	private String xf;
	/**
	 * cj is the one field XdntdkcBean lacks. Like the others it is plain text and null until set.
	 */
	private String cj;
	private String kcdm;
	private String kcmc;

	public String getCj() {
		return cj;
	}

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

	public void setCj(String cj) {
		this.cj = cj;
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
