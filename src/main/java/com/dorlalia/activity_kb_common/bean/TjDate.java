/*
 * Pairs a fielddm String with a value String, set by the two-argument constructor or setters and
 * printed by toString.
 */
package com.dorlalia.activity_kb_common.bean;

public class TjDate {
	private String fielddm;

	private String value;

	public TjDate() {
	}

	/**
	 * Both are String, so swapping the arguments compiles silently.
	 */
	public TjDate(String fielddm, String value) {
		this.fielddm = fielddm;
		this.value = value;
	}

	public String getFielddm() {
		return fielddm;
	}

	public String getValue() {
		return value;
	}

	public void setFielddm(String fielddm) {
		this.fielddm = fielddm;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "TjDate{" +
				"fielddm='" + fielddm + '\'' +
				", value='" + value + '\'' +
				'}';
	}
}
