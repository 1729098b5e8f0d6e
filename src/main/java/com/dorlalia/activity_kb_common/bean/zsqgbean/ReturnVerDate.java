/*
 * Wraps a single VerDate object as result, null after the no-arg constructor, and prints it
 * through that object's toString.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class ReturnVerDate {

	private VerDate result;

	public ReturnVerDate() {

	}

	public ReturnVerDate(VerDate result) {
		this.result = result;
	}

	public VerDate getResult() {
		return result;
	}

	public void setResult(VerDate result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnVerDate{" +
				"result=" + result +
				'}';
	}
}
