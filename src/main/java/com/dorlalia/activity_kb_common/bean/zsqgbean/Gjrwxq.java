/*
 * Pairs two strings, bq and nr, with a no-arg constructor that leaves both null, a two-argument
 * constructor, and a quoted debug toString.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class Gjrwxq {
	private String bq;
	private String nr;

	public Gjrwxq() {
		
	}
	public Gjrwxq(String bq, String nr) {
		this.bq = bq;
		this.nr = nr;
	}

	public String getBq() {
		return bq;
	}

	public String getNr() {
		return nr;
	}

	public void setBq(String bq) {
		this.bq = bq;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	@Override
	public String toString() {
		return "Gjrwxq{" +
				"bq='" + bq + '\'' +
				", nr='" + nr + '\'' +
				'}';
	}
}
