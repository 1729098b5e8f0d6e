/*
 * Holds ten strings plus a list of XgcpBean and is built through a ten-string constructor.
 * zxsj_rq, zxsj_stime and zxsj_etime are kept as three separate strings with no parsing or range
 * check between them.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class GjjhBean {
	private String gjrwdm;
	private String xxdm;
	private String xxmc;
	private String sxlb;
	private String sxms;
	private String xdsj;
	private String zxsj_rq;
	private String zxsj_stime;
	private String zxsj_etime;
	private String zt;
	/**
	 * xgcp is not a constructor argument, so it stays null until setXgcp is called, and code
	 * iterating getXgcp must allow for null.
	 */
	private List<XgcpBean> xgcp;

	/**
	 * All ten parameters are strings, so swapping two adjacent arguments still compiles; callers
	 * must follow the declared order exactly.
	 */
	public GjjhBean(String gjrwdm, String xxdm, String xxmc, String sxlb,
					String sxms, String xdsj, String zxsj_rq, String zxsj_stime,
					String zxsj_etime, String zt) {
		this.gjrwdm = gjrwdm;
		this.xxdm = xxdm;
		this.xxmc = xxmc;
		this.sxlb = sxlb;
		this.sxms = sxms;
		this.xdsj = xdsj;
		this.zxsj_rq = zxsj_rq;
		this.zxsj_stime = zxsj_stime;
		this.zxsj_etime = zxsj_etime;
		this.zt = zt;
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

	public String getZt() {
		return zt;
	}

	public String getZxsj_etime() {
		return zxsj_etime;
	}

	public String getZxsj_rq() {
		return zxsj_rq;
	}

	public String getZxsj_stime() {
		return zxsj_stime;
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

	public void setZt(String zt) {
		this.zt = zt;
	}

	public void setZxsj_etime(String zxsj_etime) {
		this.zxsj_etime = zxsj_etime;
	}

	public void setZxsj_rq(String zxsj_rq) {
		this.zxsj_rq = zxsj_rq;
	}

	public void setZxsj_stime(String zxsj_stime) {
		this.zxsj_stime = zxsj_stime;
	}

}
