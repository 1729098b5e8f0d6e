/*
 * Wraps a list of FybxBean items in one result field. No constructor is declared, so result stays
 * null until setResult is called.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnFybxBeanList {
	private List<FybxBean> result;

	public List<FybxBean> getResult() {
		return result;
	}

	public void setResult(List<FybxBean> result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "ReturnFybxBeanList{" +
				"result=" + result +
				'}';
	}
}
