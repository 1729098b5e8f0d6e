/*
 * Holds a boolean flag and a message string; the no-arg constructor leaves the flag false and the
 * message empty, while the other stores whatever it gets, null included.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class Dwxxsm {
	private boolean iszcdw;
	private String msg="";

	public Dwxxsm() {
		
	}
	public Dwxxsm(boolean iszcdw, String msg) {
		this.iszcdw = iszcdw;
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isIszcdw() {
		return iszcdw;
	}

	public void setIszcdw(boolean iszcdw) {
		this.iszcdw = iszcdw;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
