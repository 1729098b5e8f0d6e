/*
 * Holds a list of GrfykcBean items as result, null until setResult is called, and prints that list
 * in toString.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnGrfykcBeanList {
	private List<GrfykcBean> result;

	public List<GrfykcBean> getResult() {
		return result;
	}

	public void setResult(List<GrfykcBean> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnGrfykcBeanList{" +
				"result=" + result +
				'}';
	}
}
