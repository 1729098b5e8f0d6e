/*
 * Mutable holder of sixteen string values, a boolean selection flag and a list of Zxxqitem
 * entries, with no behaviour beyond storing and returning them. Values arrive through the long
 * constructor or the setters. The list and yxtj can only be filled through setters, since the
 * constructor takes neither. toString reports every scalar field except yxtj and leaves out the
 * list.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class Zxxq {

	/**
	 * Stays null until setExtend is called; getExtend hands back the stored reference itself, so
	 * changes made to that list are visible through this object.
	 */
	private List<Zxxqitem> extend;
	private String xuand;
	private String kcmc;
	private String xf;
	private String lb;
	private String js;
	private String skbh;
	/**
	 * The only string with a default, the empty string, while the others start null; the long
	 * constructor overwrites it with whatever is passed, null included.
	 */
	private String skbjmc = "";
	private String xianx;
	private String yixuan;
	private String kex;
	private String sksjdd;
	private String kcid;
	private String skbzdm;
	private String skbj;
	private String jsdm;
	private String yxtj;
	/**
	 * The only non-string scalar, false by default; its accessors are named isChoosed and
	 * setChoosed, so bean tools that derive property names from accessors see a property called
	 * choosed rather than the field name.
	 */
	private boolean IsChoosed = false;

	public Zxxq() {
		super();
	}

	/**
	 * Parameter order does not follow the field declarations, starting with xuand and isChoosed
	 * and ending with kcmc, and fifteen of the arguments are strings, so the compiler cannot catch
	 * two swapped values; every argument is stored as given with no checks.
	 */
	public Zxxq(String xuand, boolean isChoosed, String jsdm, String skbj, String skbzdm, String kcid, String sksjdd,
			String kex, String yixuan, String xianx, String skbjmc, String skbh, String js, String lb, String xf,
			String kcmc) {
		super();
		this.xuand = xuand;
		IsChoosed = isChoosed;
		this.jsdm = jsdm;
		this.skbj = skbj;
		this.skbzdm = skbzdm;
		this.kcid = kcid;
		this.sksjdd = sksjdd;
		this.kex = kex;
		this.yixuan = yixuan;
		this.xianx = xianx;
		this.skbjmc = skbjmc;
		this.skbh = skbh;
		this.js = js;
		this.lb = lb;
		this.xf = xf;
		this.kcmc = kcmc;
	}

	public List<Zxxqitem> getExtend() {
		return extend;
	}

	public String getJs() {
		return js;
	}

	public String getJsdm() {
		return jsdm;
	}

	public String getKcid() {
		return kcid;
	}

	public String getKcmc() {
		return kcmc;
	}

	public String getKex() {
		return kex;
	}

	public String getLb() {
		return lb;
	}

	public String getSkbh() {
		return skbh;
	}

	public String getSkbj() {
		return skbj;
	}

	public String getSkbjmc() {
		return skbjmc;
	}

	public String getSkbzdm() {
		return skbzdm;
	}

	public String getSksjdd() {
		return sksjdd;
	}

	public String getXf() {
		return xf;
	}

	public String getXianx() {
		return xianx;
	}

	public String getXuand() {
		return xuand;
	}

	public String getYixuan() {
		return yixuan;
	}

	public String getYxtj() {
		return yxtj;
	}

	public boolean isChoosed() {
		return IsChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		IsChoosed = isChoosed;
	}

	public void setExtend(List<Zxxqitem> extend) {
		this.extend = extend;
	}

	public void setJs(String js) {
		this.js = js;
	}

	public void setJsdm(String jsdm) {
		this.jsdm = jsdm;
	}

	public void setKcid(String kcid) {
		this.kcid = kcid;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public void setKex(String kex) {
		this.kex = kex;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public void setSkbh(String skbh) {
		this.skbh = skbh;
	}

	public void setSkbj(String skbj) {
		this.skbj = skbj;
	}

	public void setSkbjmc(String skbjmc) {
		this.skbjmc = skbjmc;
	}

	public void setSkbzdm(String skbzdm) {
		this.skbzdm = skbzdm;
	}

	public void setSksjdd(String sksjdd) {
		this.sksjdd = sksjdd;
	}

	public void setXf(String xf) {
		this.xf = xf;
	}

	public void setXianx(String xianx) {
		this.xianx = xianx;
	}

	public void setXuand(String xuand) {
		this.xuand = xuand;
	}

	public void setYixuan(String yixuan) {
		this.yixuan = yixuan;
	}

	public void setYxtj(String yxtj) {
		this.yxtj = yxtj;
	}

	@Override
	public String toString() {
		// Each string is wrapped in single quotes by concatenation, so a null kcmc prints as
		// kcmc='null' and looks the same as the literal text null; the flag is printed bare, as
		// IsChoosed=false.
		return "Zxxq{" +
				"xuand='" + xuand + '\'' +
				", kcmc='" + kcmc + '\'' +
				", xf='" + xf + '\'' +
				", lb='" + lb + '\'' +
				", js='" + js + '\'' +
				", skbh='" + skbh + '\'' +
				", skbjmc='" + skbjmc + '\'' +
				", xianx='" + xianx + '\'' +
				", yixuan='" + yixuan + '\'' +
				", kex='" + kex + '\'' +
				", sksjdd='" + sksjdd + '\'' +
				", kcid='" + kcid + '\'' +
				", skbzdm='" + skbzdm + '\'' +
				", skbj='" + skbj + '\'' +
				", jsdm='" + jsdm + '\'' +
				", IsChoosed=" + IsChoosed +
				'}';
	}
}
