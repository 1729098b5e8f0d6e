/*
 * Holds four string values with getters and setters and no other logic; values come in through a
 * constructor or a setter and are read back unchanged.
 */
package com.dorlalia.activity_kb_common.bean;

public class Zxtjjg {

	private String zxjgflag;
	private String kcmc;
	private String reason;
	/**
	 * Starts as the empty string, so both the no-argument and the three-argument constructor leave
	 * it non-null; only the four-argument constructor or the setter can replace it, including with
	 * null.
	 */
	private String yxctflag = "";

	public Zxtjjg() {
		super();
	}

	public Zxtjjg(String zxjgflag, String kcmc, String reason) {
		super();
		this.zxjgflag = zxjgflag;
		this.kcmc = kcmc;
		this.reason = reason;
	}

	public Zxtjjg(String zxjgflag, String kcmc, String reason, String yxctflag) {
		super();
		this.zxjgflag = zxjgflag;
		this.kcmc = kcmc;
		this.reason = reason;
		this.yxctflag = yxctflag;
	}

	public String getKcmc() {
		return kcmc;
	}

	public String getReason() {
		return reason;
	}

	public String getYxctflag() {
		return yxctflag;
	}

	public String getZxjgflag() {
		return zxjgflag;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setYxctflag(String yxctflag) {
		this.yxctflag = yxctflag;
	}

	public void setZxjgflag(String zxjgflag) {
		this.zxjgflag = zxjgflag;
	}

}
