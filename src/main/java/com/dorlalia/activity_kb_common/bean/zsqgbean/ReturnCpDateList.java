/*
 * Wraps a list of CpDate items in a single result field, which is null after the no-arg
 * constructor. toString shows that list through the list's own toString.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnCpDateList {

	private List<CpDate> result;

	public ReturnCpDateList() {

	}

	public ReturnCpDateList(List<CpDate> result) {
		this.result = result;
	}

	public List<CpDate> getResult() {
		return result;
	}

	public void setResult(List<CpDate> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnCpDateList{" +
				"result=" + result +
				'}';
	}
}
