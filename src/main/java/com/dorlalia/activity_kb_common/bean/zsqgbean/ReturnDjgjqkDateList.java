/*
 * Carries a list of DjgjqkDate items as result, which stays null when the no-arg constructor is
 * used. toString embeds the list's own string form.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnDjgjqkDateList {

	private List<DjgjqkDate> result;

	public ReturnDjgjqkDateList() {

	}

	public ReturnDjgjqkDateList(List<DjgjqkDate> result) {
		this.result = result;
	}

	public List<DjgjqkDate> getResult() {
		return result;
	}

	public void setResult(List<DjgjqkDate> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnDjgjqkDateList{" +
				"result=" + result +
				'}';
	}
}
