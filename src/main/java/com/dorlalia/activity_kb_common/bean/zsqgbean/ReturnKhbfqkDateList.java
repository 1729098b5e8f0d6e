/*
 * Carries a list of KhbfqkDate items in one result field. toString shows that list in its own
 * string form, or null when it was never set.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnKhbfqkDateList {

	private List<KhbfqkDate> result;

	public ReturnKhbfqkDateList() {

	}

	public ReturnKhbfqkDateList(List<KhbfqkDate> result) {
		this.result = result;
	}

	public List<KhbfqkDate> getResult() {
		return result;
	}

	public void setResult(List<KhbfqkDate> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnKhbfqkDateList{" +
				"result=" + result +
				'}';
	}
}
