/*
 * Flat, mutable holder of twenty-seven String fields, each with one getter and one setter and no
 * validation. It holds every SqtqbyBean field and adds dq_nj, sq_nj and paired dq_ and sq_ groups
 * for yxbdm, yxbmc, zydm, zymc, zyfxdm and zyfxmc. Those six suffixes are the same fields that
 * SqzhyxbjListBean.ResultsetBean carries without a prefix. Unlike SqtqbyBean it implements
 * Serializable.
 */
package com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that id, and forms serialized earlier then fail to read
 * back. Every field is a String, which is Serializable, so the whole object serializes.
 */
public class SqzhyxbjBean implements Serializable {

	private String sq_bh;
	private String sq_zt;
	private String sq_sj;
	private String sq_jxjhbb;
	private String msg;
	private String isopen;
	private String qssj;
	private String jssj;
	private String rxnj;
	private String bynj;
	private String byrq;
	/**
	 * dq_nj is the only dq_ field in the block shared with SqtqbyBean, and its sq_ counterpart,
	 * sq_nj, is declared further down.
	 */
	private String dq_nj;
	private String gdrxnjmc;
	private String sq_ztmc;
	/**
	 * From here on the fields come as dq_ and sq_ pairs over six suffixes, in no fixed order.
	 * Match them by suffix, not by position; for example, sq_zydm pairs with dq_zydm.
	 */
	private String sq_yxbmc;
	private String sq_zymc;
	private String sq_zyfxdm;
	private String sq_zyfxmc;
	private String dq_yxbmc;
	private String dq_zyfxdm;
	private String dq_zymc;
	private String dq_zydm;
	private String dq_zyfxmc;
	private String dq_yxbdm;
	private String sq_nj;
	private String sq_yxbdm;
	private String sq_zydm;

	/**
	 * Accessors are sorted alphabetically rather than in field order, so find a field's getter,
	 * setter or pair by name.
	 */
	public String getBynj() {
		return bynj;
	}

	public String getByrq() {
		return byrq;
	}

	public String getDq_nj() {
		return dq_nj;
	}

	public String getDq_yxbdm() {
		return dq_yxbdm;
	}

	public String getDq_yxbmc() {
		return dq_yxbmc;
	}

	public String getDq_zydm() {
		return dq_zydm;
	}

	public String getDq_zyfxdm() {
		return dq_zyfxdm;
	}

	public String getDq_zyfxmc() {
		return dq_zyfxmc;
	}

	public String getDq_zymc() {
		return dq_zymc;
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

	public String getSq_nj() {
		return sq_nj;
	}

	public String getSq_sj() {
		return sq_sj;
	}

	public String getSq_yxbdm() {
		return sq_yxbdm;
	}

	public String getSq_yxbmc() {
		return sq_yxbmc;
	}

	public String getSq_zt() {
		return sq_zt;
	}

	public String getSq_ztmc() {
		return sq_ztmc;
	}

	public String getSq_zydm() {
		return sq_zydm;
	}

	public String getSq_zyfxdm() {
		return sq_zyfxdm;
	}

	public String getSq_zyfxmc() {
		return sq_zyfxmc;
	}

	public String getSq_zymc() {
		return sq_zymc;
	}

	public void setBynj(String bynj) {
		this.bynj = bynj;
	}

	public void setByrq(String byrq) {
		this.byrq = byrq;
	}

	public void setDq_nj(String dq_nj) {
		this.dq_nj = dq_nj;
	}

	public void setDq_yxbdm(String dq_yxbdm) {
		this.dq_yxbdm = dq_yxbdm;
	}

	public void setDq_yxbmc(String dq_yxbmc) {
		this.dq_yxbmc = dq_yxbmc;
	}

	public void setDq_zydm(String dq_zydm) {
		this.dq_zydm = dq_zydm;
	}

	public void setDq_zyfxdm(String dq_zyfxdm) {
		this.dq_zyfxdm = dq_zyfxdm;
	}

	public void setDq_zyfxmc(String dq_zyfxmc) {
		this.dq_zyfxmc = dq_zyfxmc;
	}

	public void setDq_zymc(String dq_zymc) {
		this.dq_zymc = dq_zymc;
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

	public void setSq_nj(String sq_nj) {
		this.sq_nj = sq_nj;
	}

	public void setSq_sj(String sq_sj) {
		this.sq_sj = sq_sj;
	}

	public void setSq_yxbdm(String sq_yxbdm) {
		this.sq_yxbdm = sq_yxbdm;
	}

	public void setSq_yxbmc(String sq_yxbmc) {
		this.sq_yxbmc = sq_yxbmc;
	}

	public void setSq_zt(String sq_zt) {
		this.sq_zt = sq_zt;
	}

	public void setSq_ztmc(String sq_ztmc) {
		this.sq_ztmc = sq_ztmc;
	}

	public void setSq_zydm(String sq_zydm) {
		this.sq_zydm = sq_zydm;
	}

	public void setSq_zyfxdm(String sq_zyfxdm) {
		this.sq_zyfxdm = sq_zyfxdm;
	}

	public void setSq_zyfxmc(String sq_zyfxmc) {
		this.sq_zyfxmc = sq_zyfxmc;
	}

	public void setSq_zymc(String sq_zymc) {
		this.sq_zymc = sq_zymc;
	}

}
