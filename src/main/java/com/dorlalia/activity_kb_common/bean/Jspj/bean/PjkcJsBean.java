/*
 * Flat holder of eleven String fields for one entry in a KcxxReturnJs detail list. Each getter and
 * setter only reads or writes its own field, with no checks.
 */
package com.dorlalia.activity_kb_common.bean.Jspj.bean;

public class PjkcJsBean {

	/**
	 * The field names pjztdm and pjztmc also appear on KcxxReturnJs, one level up, and each entry
	 * stores its own values for them.
	 */
	private String pjztdm;
	/**
	 * pj_flag and zj_flag are Strings, not booleans, so any test on them compares text. Their
	 * accessors keep the underscore (getPj_flag, setZj_flag), so the bean property name matches
	 * the field.
	 */
	private String pj_flag;
	private String zj_flag;
	private String kclx;
	private String kcdm;
	private String kclb;
	private String pjlc;
	private String kcmc;
	private String pjztmc;
	private String jsdm;
	private String jsxm;

	public String getJsdm() {
		return jsdm;
	}

	public String getJsxm() {
		return jsxm;
	}

	public String getKcdm() {
		return kcdm;
	}

	public String getKclb() {
		return kclb;
	}

	public String getKclx() {
		return kclx;
	}

	public String getKcmc() {
		return kcmc;
	}

	public String getPj_flag() {
		return pj_flag;
	}

	public String getPjlc() {
		return pjlc;
	}

	public String getPjztdm() {
		return pjztdm;
	}

	public String getPjztmc() {
		return pjztmc;
	}

	public String getZj_flag() {
		return zj_flag;
	}

	public void setJsdm(String jsdm) {
		this.jsdm = jsdm;
	}

	public void setJsxm(String jsxm) {
		this.jsxm = jsxm;
	}

	public void setKcdm(String kcdm) {
		this.kcdm = kcdm;
	}

	public void setKclb(String kclb) {
		this.kclb = kclb;
	}

	public void setKclx(String kclx) {
		this.kclx = kclx;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public void setPj_flag(String pj_flag) {
		this.pj_flag = pj_flag;
	}

	public void setPjlc(String pjlc) {
		this.pjlc = pjlc;
	}

	public void setPjztdm(String pjztdm) {
		this.pjztdm = pjztdm;
	}

	public void setPjztmc(String pjztmc) {
		this.pjztmc = pjztmc;
	}

	public void setZj_flag(String zj_flag) {
		this.zj_flag = zj_flag;
	}

}
