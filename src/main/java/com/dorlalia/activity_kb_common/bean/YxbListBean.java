/*
 * Pairs a code string with a name string, both set at construction and changeable later through
 * setters.
 */
package com.dorlalia.activity_kb_common.bean;

public class YxbListBean {

	/**
	 * The code comes first and the name second, so swapping the arguments silently swaps the two
	 * fields.
	 */
	public YxbListBean(String dm, String mc) {
		super();
		this.yxbmc = mc;
		this.yxbdm = dm;
	}
	private String yxbdm;
	private String yxbmc;

	public String getYxbdm() {
		return yxbdm;
	}

	public String getYxbmc() {
		return yxbmc;
	}

	public void setYxbdm(String yxbdm) {
		this.yxbdm = yxbdm;
	}

	public void setYxbmc(String yxbmc) {
		this.yxbmc = yxbmc;
	}


}
