/*
 * Wraps a list of DjbfxxDate items in one result field, set through the one-argument constructor
 * or setResult. toString shows the list in its own string form.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnDjbfxxDateList {

	private List<DjbfxxDate> result;

	public ReturnDjbfxxDateList() {

	}

	public ReturnDjbfxxDateList(List<DjbfxxDate> result) {
		this.result = result;
	}

	public List<DjbfxxDate> getResult() {
		return result;
	}

	public void setResult(List<DjbfxxDate> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnDjbfxxDateList{" +
				"result=" + result +
				'}';
	}
}
