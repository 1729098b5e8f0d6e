/*
 * Holds the sfzqda, xxbh and xxnr strings for one entry.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtlxXxBean {
	private String sfzqda;
	private String xxbh;
	private String xxnr;

	/**
	 * Takes sfzqda first and xxbh last, unlike KtlxAddXxBean, which starts with xxbh, so a
	 * positional mix-up between the two still compiles.
	 */
	public KtlxXxBean(String sfzqda,String xxnr,String xxbh){
		this.sfzqda=sfzqda;
		this.xxnr=xxnr;
		this.xxbh=xxbh;
	}
	public String getSfzqda() {
		return sfzqda;
	}
	public String getXxbh() {
		return xxbh;
	}
	public String getXxnr() {
		return xxnr;
	}

	public void setSfzqda(String sfzqda){
		this.sfzqda = sfzqda;
	}
	public void setXxbh(String xxbh){
		this.xxbh = xxbh;
	}
	public void setXxnr(String xxnr){
		this.xxnr = xxnr;
	}
}
