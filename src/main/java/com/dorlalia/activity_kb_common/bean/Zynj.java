/*
 * Holds two strings, dm and mc, plus a boxed selection flag, with plain accessors and a short
 * toString.
 */
package com.dorlalia.activity_kb_common.bean;

public class Zynj {

	private String dm;
	private String mc;
	/**
	 * Boxed and false by default, but the constructor or setter can store null, and getIs_choosed
	 * then returns null, which throws if unboxed.
	 */
	private Boolean is_choosed = false;

	public Zynj() {
		super();
	}

	public Zynj(String dm, String mc, Boolean is_choosed) {
		super();
		this.dm = dm;
		this.mc = mc;
		this.is_choosed = is_choosed;
	}

	public String getDm() {
		return dm;
	}

	public Boolean getIs_choosed() {
		return is_choosed;
	}

	public String getMc() {
		return mc;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public void setIs_choosed(Boolean is_choosed) {
		this.is_choosed = is_choosed;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	@Override
	public String toString() {
		// Prints only dm and mc; the flag is omitted.
		return "zynj{" +
				"dm='" + dm + '\'' +
				", mc='" + mc + '\'' +
				'}';
	}
}
