/*
 * Carries one row of strings that an eleven-argument constructor fills by position, plus rqzcxqjc
 * and jcxx, which only their setters fill. Sorting uses rqzcxqjc alone and puts rows in descending
 * order of that string.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtlxStuKcjcBean implements Comparable<KtlxStuKcjcBean>{
	private String rqzcxqjc;//日期周次星期节次
	private String zt;//标识
	private String djdm;
	private String jc;
	private String rq;
	private String lxdm;
	private String error;
	private String zc;
	private String lxbt;
	private String hj;
	private String ok;
	private String xq;
	private String jcxx;
	/**
	 * Parameters come in a different order from the field declarations, so callers must match this
	 * signature position by position, and rqzcxqjc and jcxx stay null here.
	 */
	public KtlxStuKcjcBean(String djdm, String jc, String rq, String lxdm, String error, String zc, String lxbt, String hj, String ok, String xq, String zt){
		this.djdm=djdm;
		this.jc=jc;
		this.rq=rq;
		this.lxdm=lxdm;
		this.error=error;
		this.zc=zc;
		this.lxbt=lxbt;
		this.hj=hj;
		this.ok=ok;
		this.xq=xq;
		this.zt=zt;
	}

	@Override
	public int compareTo(KtlxStuKcjcBean bean){
		return bean.getRqzcxqjc().compareTo(this.rqzcxqjc);
	}
	public String getDjdm() {
		return djdm;
	}
	public String getError() {
		return error;
	}
	public String getHj() {
		return hj;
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
	public String getOk() {
		return ok;
	}
	public String getRq() {
		return rq;
	}
	public String getRqzcxqjc() {
		return rqzcxqjc;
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
	public void setDjdm(String djdm){
		this.djdm = djdm;
	}
	public void setError(String error){
		this.error = error;
	}
	public void setHj(String hj){
		this.hj = hj;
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
	public void setOk(String ok){
		this.ok = ok;
	}
	public void setRq(String rq){
		this.rq = rq;
	}
	public void setRqzcxqjc(String rqzcxqjc){
		this.rqzcxqjc = rqzcxqjc;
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
}
