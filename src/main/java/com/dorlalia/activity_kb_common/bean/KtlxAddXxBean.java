/*
 * Holds one entry's xxbh and xxnr strings plus one of two flag forms, the string issfzqda or the
 * boolean sfxyzqda, depending on which constructor is called.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtlxAddXxBean {
	private String xxbh ="";
	private String xxnr ="";
	private String issfzqda = "";

	/**
	 * Sets issfzqda and leaves sfxyzqda at its default true, because field initializers run before
	 * this body.
	 */
	public KtlxAddXxBean(String xxbh,String xxnr,String issfzqda){
		this.xxbh=xxbh;
		this.xxnr=xxnr;
		this.issfzqda=issfzqda;
	}
	private boolean sfxyzqda = true;
	/**
	 * Sets sfxyzqda and leaves issfzqda as the empty string from its initializer.
	 */
	public KtlxAddXxBean(String xxbh, String xxnr, boolean sfxyzqda){
		this.xxbh=xxbh;
		this.xxnr=xxnr;
		this.sfxyzqda=sfxyzqda;
	}
	public String getIssfzqda() {
		return issfzqda;
	}

	public String getXxbh() {
		return xxbh;
	}

	public String getXxnr() {
		return xxnr;
	}
	public boolean isSfxyzqda() {
		return sfxyzqda;
	}

	public void setIssfzqda(String issfzqda){
		this.issfzqda = issfzqda;
	}
	public void setSfxyzqda(boolean sfxyzqda){
		this.sfxyzqda = sfxyzqda;
	}
	public void setXxbh(String xxbh){
		this.xxbh = xxbh;
	}
	public void setXxnr(String xxnr){
		this.xxnr = xxnr;
	}
}
