/*
 * Holds one detail row of ten String fields, each with a plain getter and setter that store and
 * return the value unchanged. No field is parsed or checked, so numeric-looking values stay text,
 * and each field is null until its setter runs. JxgzlXqReturn keeps a list of these rows in its
 * detail field.
 */
package com.dorlalia.activity_kb_common.bean.jxgzl.bean;

/**
 * There is no explicit constructor, so the default one leaves every field null until the matching
 * setter runs.
 */
public class JxgzlDetailBean {
	private String cfjxcs;
	private String gzl;
	private String js;
	private String kc;
	private String sj;
	private String skbjgc;
	private String skrs;
	private String sy;
	private String zc;
	private String zxs;

	public String getCfjxcs() {
		return cfjxcs;
	}

	public String getGzl() {
		return gzl;
	}

	public String getJs() {
		return js;
	}

	public String getKc() {
		return kc;
	}

	public String getSj() {
		return sj;
	}

	public String getSkbjgc() {
		return skbjgc;
	}

	public String getSkrs() {
		return skrs;
	}

	public String getSy() {
		return sy;
	}

	public String getZc() {
		return zc;
	}

	public String getZxs() {
		return zxs;
	}

	public void setCfjxcs(String cfjxcs) {
		this.cfjxcs = cfjxcs;
	}

	public void setGzl(String gzl) {
		this.gzl = gzl;
	}

	public void setJs(String js) {
		this.js = js;
	}

	public void setKc(String kc) {
		this.kc = kc;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public void setSkbjgc(String skbjgc) {
		this.skbjgc = skbjgc;
	}

	public void setSkrs(String skrs) {
		this.skrs = skrs;
	}

	public void setSy(String sy) {
		this.sy = sy;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}

	public void setZxs(String zxs) {
		this.zxs = zxs;
	}
}
