/*
 * Holds a flag string and a reason string, both null after the no-arg constructor. It has getters,
 * setters and a toString that quotes each value, printing an unset one as 'null'.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class ReturnDate {

	private String flag; // 标识
	private String reason; // 原因

	public ReturnDate() {
	}

	public ReturnDate(String flag, String reason) {
		super();
		this.flag = flag;
		this.reason = reason;
	}

	public String getFlag() {
		return flag;
	}

	public String getReason() {
		return reason;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return "ReturnDate{" +
				"flag='" + flag + '\'' +
				", reason='" + reason + '\'' +
				'}';
	}
}
