/*
 * Carries twelve string values for one row. It is filled either all at once through the full
 * constructor or field by field after the empty constructor, and toString prints every field.
 */
package com.dorlalia.activity_kb_common.bean;

public class Ckxqcj {
	private String qymc;
	private String nj;
	private String yxb;
	private String zy;
	private String bj;
	private String xb;
	private String xsxh;
	private String xm;
	private String xxcj;
	private String qycj;
	private String zhcj;
	private String bz;
	
	/**
	 * Leaves every field null until the setters run, so toString would then print each value as
	 * the text null.
	 */
	public Ckxqcj(){}
	
	/**
	 * Argument order matches the field declaration order. All twelve parameters are Strings, so
	 * swapping two arguments still compiles but stores the values in the wrong fields.
	 */
	public Ckxqcj(String qymc, String nj, String yxb, String zy,
			String bj, String xb, String xsxh, String xm, String xxcj,
			String qycj, String zhcj, String bz) {
		super();
		this.qymc = qymc;
		this.nj = nj;
		this.yxb = yxb;
		this.zy = zy;
		this.bj = bj;
		this.xb = xb;
		this.xsxh = xsxh;
		this.xm = xm;
		this.xxcj = xxcj;
		this.qycj = qycj;
		this.zhcj = zhcj;
		this.bz = bz;
	}

	public String getBj() {
		return bj;
	}

	public String getBz() {
		return bz;
	}

	public String getNj() {
		return nj;
	}

	public String getQycj() {
		return qycj;
	}

	public String getQymc() {
		return qymc;
	}

	public String getXb() {
		return xb;
	}

	public String getXm() {
		return xm;
	}

	public String getXsxh() {
		return xsxh;
	}

	public String getXxcj() {
		return xxcj;
	}

	public String getYxb() {
		return yxb;
	}

	public String getZhcj() {
		return zhcj;
	}

	public String getZy() {
		return zy;
	}

	public void setBj(String bj) {
		this.bj = bj;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public void setNj(String nj) {
		this.nj = nj;
	}

	public void setQycj(String qycj) {
		this.qycj = qycj;
	}

	public void setQymc(String qymc) {
		this.qymc = qymc;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setXsxh(String xsxh) {
		this.xsxh = xsxh;
	}

	public void setXxcj(String xxcj) {
		this.xxcj = xxcj;
	}

	public void setYxb(String yxb) {
		this.yxb = yxb;
	}

	public void setZhcj(String zhcj) {
		this.zhcj = zhcj;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	/**
	 * Prints the fields in declaration order, each value in single quotes; a field that was never
	 * set appears as qymc='null', for example.
	 */
	@Override
	public String toString() {
		return "Ckxqcj{" +
				"qymc='" + qymc + '\'' +
				", nj='" + nj + '\'' +
				", yxb='" + yxb + '\'' +
				", zy='" + zy + '\'' +
				", bj='" + bj + '\'' +
				", xb='" + xb + '\'' +
				", xsxh='" + xsxh + '\'' +
				", xm='" + xm + '\'' +
				", xxcj='" + xxcj + '\'' +
				", qycj='" + qycj + '\'' +
				", zhcj='" + zhcj + '\'' +
				", bz='" + bz + '\'' +
				'}';
	}
}
