/*
 * Carries a list of JtfBean items as result, null until setResult is called; toString prints the
 * list.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnJtfBeanList {
	private List<JtfBean> result;

	public List<JtfBean> getResult() {
		return result;
	}

	public void setResult(List<JtfBean> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ReturnJtfBeanList{" +
				"result=" + result +
				'}';
	}
}
