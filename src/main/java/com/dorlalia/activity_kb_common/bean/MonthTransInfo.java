/*
 * Groups the ny and nyzje strings with an ArrayList of TransInfo records in jyjl, and the
 * no-argument constructor leaves all three null.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

/**
 * 年月
 */
public class MonthTransInfo {

	private String ny;
	private String nyzje;
	private ArrayList<TransInfo> jyjl;

	public MonthTransInfo() {
	}

	/**
	 * Keeps the passed list itself, so later changes by the caller show through getJyjl.
	 */
	public MonthTransInfo(String ny, String nyzje, ArrayList<TransInfo> jyjl) {
		this.ny = ny;
		this.nyzje = nyzje;
		this.jyjl = jyjl;
	}

	public ArrayList<TransInfo> getJyjl() {
		return jyjl;
	}

	public String getNy() {
		return ny;
	}

	public String getNyzje() {
		return nyzje;
	}

	public void setJyjl(ArrayList<TransInfo> jyjl) {
		this.jyjl = jyjl;
	}

	public void setNy(String ny) {
		this.ny = ny;
	}

	public void setNyzje(String nyzje) {
		this.nyzje = nyzje;
	}

	@Override
	public String toString() {
		return "MonthTransInfo{" +
				"ny='" + ny + '\'' +
				", nyzje='" + nyzje + '\'' +
				", jyjl=" + jyjl +
				'}';
	}
}
