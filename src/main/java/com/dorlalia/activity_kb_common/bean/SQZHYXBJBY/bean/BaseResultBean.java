package com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean;

/**
 * Answer of a submit or cancel request: flag "1" on success, msg the text to show.
 */
public class BaseResultBean {

	private String flag;
	private String msg;

	public String getFlag() {
		return flag;
	}

	public String getMsg() {
		return msg;
	}
}
