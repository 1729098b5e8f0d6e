/*
 * Wraps a list of KaoqinListDate items as result, given through the one-argument constructor or
 * setResult. The no-arg constructor leaves it null.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnKaoqinListDate {

	private List<KaoqinListDate> result;

	public ReturnKaoqinListDate() {

	}

	public ReturnKaoqinListDate(List<KaoqinListDate> result) {
		this.result = result;
	}

	public List<KaoqinListDate> getResult() {
		return result;
	}

	public void setResult(List<KaoqinListDate> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnKaoqinListDate{" +
				"result=" + result +
				'}';
	}
}
