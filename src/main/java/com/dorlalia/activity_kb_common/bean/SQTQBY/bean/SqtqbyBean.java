/*
 * Flat, mutable holder of thirteen String fields, each with a plain getter and setter and no
 * validation. Every one of these fields also appears in SqzhyxbjBean, which adds dq_ and further
 * sq_ fields and, unlike this class, implements Serializable.
 */
package com.dorlalia.activity_kb_common.bean.SQTQBY.bean;

public class SqtqbyBean {

	private String sq_bh;
	private String sq_zt;
	/**
	 * Time and date values such as sq_sj, qssj, jssj and byrq are kept as raw text. Nothing here
	 * parses, checks or orders them, so any comparison between qssj and jssj happens elsewhere.
	 */
	private String sq_sj;
	private String sq_jxjhbb;
	private String msg;
	/**
	 * isopen is a String rather than a boolean, so callers compare its text. A null means the
	 * setter was never called.
	 */
	private String isopen;
	private String qssj;
	private String jssj;
	private String rxnj;
	private String bynj;
	private String byrq;
	private String gdrxnjmc;
	private String sq_ztmc;

	public String getBynj() {
		return bynj;
	}

	public String getByrq() {
		return byrq;
	}

	public String getGdrxnjmc() {
		return gdrxnjmc;
	}

	public String getIsopen() {
		return isopen;
	}

	public String getJssj() {
		return jssj;
	}

	public String getMsg() {
		return msg;
	}

	public String getQssj() {
		return qssj;
	}

	public String getRxnj() {
		return rxnj;
	}

	public String getSq_bh() {
		return sq_bh;
	}

	public String getSq_jxjhbb() {
		return sq_jxjhbb;
	}

	public String getSq_sj() {
		return sq_sj;
	}

	public String getSq_zt() {
		return sq_zt;
	}

	public String getSq_ztmc() {
		return sq_ztmc;
	}

	public void setBynj(String bynj) {
		this.bynj = bynj;
	}

	public void setByrq(String byrq) {
		this.byrq = byrq;
	}

	public void setGdrxnjmc(String gdrxnjmc) {
		this.gdrxnjmc = gdrxnjmc;
	}

	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setQssj(String qssj) {
		this.qssj = qssj;
	}

	public void setRxnj(String rxnj) {
		this.rxnj = rxnj;
	}

	public void setSq_bh(String sq_bh) {
		this.sq_bh = sq_bh;
	}

	public void setSq_jxjhbb(String sq_jxjhbb) {
		this.sq_jxjhbb = sq_jxjhbb;
	}

	public void setSq_sj(String sq_sj) {
		this.sq_sj = sq_sj;
	}

	public void setSq_zt(String sq_zt) {
		this.sq_zt = sq_zt;
	}

	public void setSq_ztmc(String sq_ztmc) {
		this.sq_ztmc = sq_ztmc;
	}

}
