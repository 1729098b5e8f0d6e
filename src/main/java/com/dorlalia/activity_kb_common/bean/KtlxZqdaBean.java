/*
 * Holds eleven strings and a list of KtlxXxBean for one item, all filled by a single
 * twelve-argument constructor and exposed through getters and setters. Most fields are declared
 * after the accessors. The list is kept by reference, so the caller and this bean share it.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KtlxZqdaBean {
	private String djdm;
	private String zqda;

	public String getDjdm() {
		return djdm;
	}

	public String getIszq() {
		return iszq;
	}

	public String getJx() {
		return jx;
	}

	public String getLxdm() {
		return lxdm;
	}

	public String getTg() {
		return tg;
	}

	public String getTx() {
		return tx;
	}

	public String getXh() {
		return xh;
	}

	public String getXtdm() {
		return xtdm;
	}

	public List<KtlxXxBean> getXtxx() {
		return xtxx;
	}

	public String getXzjg() {
		return xzjg;
	}

	public String getYs() {
		return ys;
	}

	public String getZqda() {
		return zqda;
	}

	public void setDjdm(String djdm){
		this.djdm = djdm;
	}
	public void setIszq(String iszq){
		this.iszq = iszq;
	}
	public void setJx(String jx){
		this.jx = jx;
	}
	public void setLxdm(String lxdm){
		this.lxdm = lxdm;
	}
	public void setTg(String tg){
		this.tg = tg;
	}
	public void setTx(String tx){
		this.tx = tx;
	}
	public void setXh(String xh){
		this.xh = xh;
	}
	public void setXtdm(String xtdm){
		this.xtdm = xtdm;
	}
	public void setXtxx(List<KtlxXxBean> xtxx){
		this.xtxx = xtxx;
	}
	public void setXzjg(String xzjg){
		this.xzjg = xzjg;
	}
	public void setYs(String ys){
		this.ys = ys;
	}
	public void setZqda(String zqda){
		this.zqda = zqda;
	}

	private String jx;
	private String xh;
	private String ys;
	private String tg;
	private String xzjg;
	private String xtdm;
	private String iszq;
	private String lxdm;
	private String tx;
	private List<KtlxXxBean> xtxx;
	/**
	 * The eleven String parameters follow neither field order nor alphabetical order, and any swap
	 * among them compiles, so new callers should copy this exact sequence: jx, djdm, tx, xh, lxdm,
	 * ys, zqda, tg, xzjg, xtdm, iszq, then the list.
	 */
	public KtlxZqdaBean(String jx, String djdm, String tx, String xh, String lxdm, String ys, String zqda, String tg, String xzjg, String xtdm, String iszq, List<KtlxXxBean> xtxx){
		this.jx=jx;
		this.djdm=djdm;
		this.tx=tx;
		this.xh=xh;
		this.lxdm=lxdm;
		this.ys=ys;
		this.zqda=zqda;
		this.tg=tg;
		this.xzjg=xzjg;
		this.xtdm=xtdm;
		this.iszq=iszq;
		this.xtxx=xtxx;
	}
}
