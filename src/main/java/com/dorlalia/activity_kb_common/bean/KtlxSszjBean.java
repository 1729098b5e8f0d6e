/*
 * Pairs zjdm with zjmc, and the only constructor takes both, so every instance starts with the
 * values it was given, nulls included.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtlxSszjBean {
	private String zjdm;
	private String zjmc;	
	public KtlxSszjBean(String zjdm, String zjmc){
		this.zjdm=zjdm;
		this.zjmc=zjmc;
	}
	public String getZjdm() {
		return zjdm;
	}
	public String getZjmc() {
		return zjmc;
	}
	public void setZjdm(String zjdm) {
		this.zjdm = zjdm;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}

}
