/*
 * Holds thirteen strings for one row, twelve of them taken by a single positional constructor,
 * with jcxx left to its setter. It defines no ordering or behaviour beyond get and set, so callers
 * compare or format the values themselves.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtlxTeaKcjcBean {
	private String isfz;
	private String txsj;
	private String tmgs;
	private String djrs;
	private String dtsj;
	private String zt;
	private String lxdm;
	private String lxbt;
	private String jc;
	private String zc;
	private String xq;
	/**
	 * jcxx is not in the constructor, so it is null until setJcxx runs.
	 */
	private String jcxx;
	private String rq;

	public String getDjrs() {
		return djrs;
	}

	public String getDtsj() {
		return dtsj;
	}
	public String getIsfz() {
		return isfz;
	}
	public String getJc() {
		return jc;
	}
	public String getJcxx() {
		return jcxx;
	}
	public String getLxbt() {
		return lxbt;
	}
	public String getLxdm() {
		return lxdm;
	}
	public String getRq() {
		return rq;
	}
	public String getTmgs() {
		return tmgs;
	}
	public String getTxsj() {
		return txsj;
	}
	public String getXq() {
		return xq;
	}
	public String getZc() {
		return zc;
	}
	public String getZt() {
		return zt;
	}
	public void setDjrs(String djrs){
		this.djrs = djrs;
	}
	public void setDtsj(String dtsj){
		this.dtsj = dtsj;
	}
	public void setIsfz(String isfz){
		this.isfz = isfz;
	}
	public void setJc(String jc){
		this.jc = jc;
	}
	public void setJcxx(String jcxx){
		this.jcxx = jcxx;
	}
	public void setLxbt(String lxbt){
		this.lxbt = lxbt;
	}
	public void setLxdm(String lxdm){
		this.lxdm = lxdm;
	}
	public void setRq(String rq){
		this.rq = rq;
	}
	public void setTmgs(String tmgs){
		this.tmgs = tmgs;
	}
	public void setTxsj(String txsj){
		this.txsj = txsj;
	}
	public void setXq(String xq){
		this.xq = xq;
	}
	public void setZc(String zc){
		this.zc = zc;
	}
	public void setZt(String zt){
		this.zt = zt;
	}
	/**
	 * Argument order here differs from both the field order and KtlxStuKcjcBean's constructor, so
	 * the twelve same-typed strings must be passed in exactly this sequence, and the compiler
	 * cannot catch a swap.
	 */
	public KtlxTeaKcjcBean(String tmgs, String jc, String rq, String lxdm, String isfz, String zc, String lxbt, String djrs, String txsj, String xq, String dtsj, String zt){
		this.tmgs=tmgs;
		this.jc=jc;
		this.rq=rq;
		this.lxdm=lxdm;
		this.isfz=isfz;
		this.zc=zc;
		this.lxbt=lxbt;
		this.djrs=djrs;
		this.txsj=txsj;
		this.xq=xq;
		this.dtsj=dtsj;
		this.zt=zt;
	}
}
