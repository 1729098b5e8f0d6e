/*
 * Wraps one LoginDate as result, set through the constructor or setResult. toString nests that
 * object's own field listing.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class ReturnLoginBean {

	private LoginDate result;

	public ReturnLoginBean() {

	}

	public ReturnLoginBean(LoginDate result) {
		this.result = result;
	}

	public LoginDate getResult() {
		return result;
	}

	public void setResult(LoginDate result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnLoginBean{" +
				"result=" + result +
				'}';
	}
}
