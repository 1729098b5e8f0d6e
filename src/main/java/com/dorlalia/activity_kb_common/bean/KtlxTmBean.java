/*
 * Holds one item's strings and a list of KtlxXxBean entries in xtxx, with fields declared among
 * and after the accessors, which Java allows. The constructor fills eight fields, while hdflag and
 * studa start null and are set only through their setters.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KtlxTmBean {

	   /**
	    * Not part of the constructor, so it is null until setHdflag runs.
	    */
	   private String hdflag;

	public String getHdflag() {
		return hdflag;
	}
	public void setHdflag(String hdflag) {
		this.hdflag = hdflag;
	}
	private String zjdm;

	public String getJyzt() {
		return jyzt;
	}

	private String xtdm;
	private String studa;

	public String getStuda() {
		return studa;
	}
	public void setStuda(String studa) {
		this.studa = studa;
	}
	public String getCrtk() {
		return crtk;
	}

	public String getJx() {
		return jx;
	}

	public String getTg() {
		return tg;
	}

	public String getTx() {
		return tx;
	}

	public String getXtdm() {
		return xtdm;
	}

	public List<KtlxXxBean> getXtxx() {
		return xtxx;
	}

	public String getZjdm() {
		return zjdm;
	}

	public void setCrtk(String crtk){
		this.crtk = crtk;
	}
	public void setJx(String jx){
		this.jx = jx;
	}
	public void setJyzt(String jyzt){
		this.jyzt = jyzt;
	}

	public void setTg(String tg){
		this.tg = tg;
	}
	public void setTx(String tx){
		this.tx = tx;
	}
	public void setXtdm(String xtdm){
		this.xtdm = xtdm;
	}
	public void setXtxx(List<KtlxXxBean> xtxx){
		this.xtxx = xtxx;
	}
	public void setZjdm(String zjdm){
		this.zjdm = zjdm;
	}
	private String jyzt;
	private String crtk;
	private String jx;
	private String tx;
	private String tg;
	private List<KtlxXxBean> xtxx;
	/**
	 * Stores the caller's list reference in xtxx rather than a copy, so later changes to that list
	 * show through getXtxx.
	 */
	public KtlxTmBean(String crtk, String jx, String zjdm, String tx, String tg, String jyzt, String xtdm, List<KtlxXxBean> xtxx){
		this.crtk=crtk;
		this.jx=jx;
		this.zjdm=zjdm;
		this.tx=tx;
		this.tg=tg;
		this.jyzt=jyzt;
		this.xtdm=xtdm;
		this.xtxx=xtxx;
	}

}
