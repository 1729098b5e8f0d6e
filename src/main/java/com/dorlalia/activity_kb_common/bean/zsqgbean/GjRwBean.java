/*
 * Holds seven strings and a list of XgcpBean. It can be built only through the all-fields
 * constructor, since no no-arg constructor is declared, and every field can be replaced later by
 * its setter.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class GjRwBean {
	private String gjrwdm;
	private String xxdm;
	private String xxmc;
	private String sxlb;
	private String sxms;
	private String xdsj;
	private String zxr;
	private List<XgcpBean> xgcp;

	public GjRwBean(String gjrwdm, String xxdm, String xxmc, String sxlb,
					String sxms, String xdsj, String zxr, List<XgcpBean> xgcp) {
		this.gjrwdm = gjrwdm;
		this.xxdm = xxdm;
		this.xxmc = xxmc;
		this.sxlb = sxlb;
		this.sxms = sxms;
		this.xdsj = xdsj;
		this.zxr = zxr;
		// The list reference is stored as passed, not copied, so changes to it by the caller or
		// through getXgcp are seen by every holder; null is accepted.
		this.xgcp = xgcp;
	}

	public String getGjrwdm() {
		return gjrwdm;
	}

	public String getSxlb() {
		return sxlb;
	}

	public String getSxms() {
		return sxms;
	}

	public String getXdsj() {
		return xdsj;
	}

	public List<XgcpBean> getXgcp() {
		return xgcp;
	}

	public String getXxdm() {
		return xxdm;
	}

	public String getXxmc() {
		return xxmc;
	}

	public String getZxr() {
		return zxr;
	}

	public void setGjrwdm(String gjrwdm) {
		this.gjrwdm = gjrwdm;
	}

	public void setSxlb(String sxlb) {
		this.sxlb = sxlb;
	}

	public void setSxms(String sxms) {
		this.sxms = sxms;
	}

	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}

	public void setXgcp(List<XgcpBean> xgcp) {
		this.xgcp = xgcp;
	}

	public void setXxdm(String xxdm) {
		this.xxdm = xxdm;
	}

	public void setXxmc(String xxmc) {
		this.xxmc = xxmc;
	}

	public void setZxr(String zxr) {
		this.zxr = zxr;
	}

}
