/*
 * Pairs a dm string with a kcmc string, and there is no no-argument constructor, so both are given
 * when an instance is built.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtlxSskcBean {
	private String dm;
	private String kcmc;
	public KtlxSskcBean(String dm,String kcmc){
		this.dm=dm;
		this.kcmc=kcmc;
	}
	public String getDm() {
		return dm;
	}
	public String getKcmc() {
		return kcmc;
	}
	public void setDm(String dm) {
		this.dm = dm;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	
	
}
