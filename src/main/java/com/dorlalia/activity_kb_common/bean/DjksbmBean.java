/*
 * Holds twenty-two string fields and has only the implicit no-argument constructor, so every field
 * starts null and is filled one setter at a time. Some names form groups sharing a prefix, such as
 * llbm with llbm_display and llbm_enable, or czbm with czbm_display and czbm_enable. Each field in
 * a group is stored on its own, and nothing checks that the group agrees.
 */
package com.dorlalia.activity_kb_common.bean;

public class DjksbmBean {
	/**
	 * year and month are text, so "2" and "02" are different values here, and any arithmetic needs
	 * parsing first.
	 */
	private String year;
	private String month;
	private String llbm;
	/**
	 * The _display and _enable companions hold strings, not booleans, so any true or false meaning
	 * depends on how a reader compares the text.
	 */
	private String llbm_display;
	private String llbm_enable;
	private String ksny;
	private String dj;
	private String djmc;
	private String zt;
	private String sfbz;
	private String syme;
	/**
	 * bmkssj and bmjssj are independent strings; nothing in this class compares or validates one
	 * against the other.
	 */
	private String bmkssj;
	private String bmjssj;
	private String xdme;
	/**
	 * Both this and isbmsjdn are strings despite the is prefix, so a reader must compare text
	 * rather than test a boolean.
	 */
	private String iszszf;
	private String isbmsjdn;
	private String lb;
	private String lbmc;
	private String cz;
	private String czbm;
	private String czbm_display;
	private String czbm_enable;
	
	/**
	 * The getters and setters below follow alphabetical order rather than field order, and each
	 * one only reads or writes its own field.
	 */
	public String getBmjssj() {
		return bmjssj;
	}
	public String getBmkssj() {
		return bmkssj;
	}
	public String getCz() {
		return cz;
	}
	public String getCzbm() {
		return czbm;
	}
	public String getCzbm_display() {
		return czbm_display;
	}
	public String getCzbm_enable() {
		return czbm_enable;
	}
	public String getDj() {
		return dj;
	}
	public String getDjmc() {
		return djmc;
	}
	public String getIsbmsjdn() {
		return isbmsjdn;
	}
	public String getIszszf() {
		return iszszf;
	}
	public String getKsny() {
		return ksny;
	}
	public String getLb() {
		return lb;
	}
	public String getLbmc() {
		return lbmc;
	}
	public String getLlbm() {
		return llbm;
	}
	public String getLlbm_display() {
		return llbm_display;
	}
	public String getLlbm_enable() {
		return llbm_enable;
	}
	public String getMonth() {
		return month;
	}
	public String getSfbz() {
		return sfbz;
	}
	public String getSyme() {
		return syme;
	}
	public String getXdme() {
		return xdme;
	}
	public String getYear() {
		return year;
	}
	public String getZt() {
		return zt;
	}
	public void setBmjssj(String bmjssj) {
		this.bmjssj = bmjssj;
	}
	public void setBmkssj(String bmkssj) {
		this.bmkssj = bmkssj;
	}
	public void setCz(String cz) {
		this.cz = cz;
	}
	public void setCzbm(String czbm) {
		this.czbm = czbm;
	}
	public void setCzbm_display(String czbm_display) {
		this.czbm_display = czbm_display;
	}
	public void setCzbm_enable(String czbm_enable) {
		this.czbm_enable = czbm_enable;
	}
	public void setDj(String dj) {
		this.dj = dj;
	}
	public void setDjmc(String djmc) {
		this.djmc = djmc;
	}
	public void setIsbmsjdn(String isbmsjdn) {
		this.isbmsjdn = isbmsjdn;
	}
	public void setIszszf(String iszszf) {
		this.iszszf = iszszf;
	}
	public void setKsny(String ksny) {
		this.ksny = ksny;
	}
	public void setLb(String lb) {
		this.lb = lb;
	}
	public void setLbmc(String lbmc) {
		this.lbmc = lbmc;
	}
	public void setLlbm(String llbm) {
		this.llbm = llbm;
	}
	public void setLlbm_display(String llbm_display) {
		this.llbm_display = llbm_display;
	}
	public void setLlbm_enable(String llbm_enable) {
		this.llbm_enable = llbm_enable;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setSfbz(String sfbz) {
		this.sfbz = sfbz;
	}
	public void setSyme(String syme) {
		this.syme = syme;
	}
	public void setXdme(String xdme) {
		this.xdme = xdme;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
}
