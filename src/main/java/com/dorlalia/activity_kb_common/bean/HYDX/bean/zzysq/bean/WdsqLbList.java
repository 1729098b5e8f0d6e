/*
 * Wraps a list of WdsqLb under the name resultset, and the getter returns that stored list.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean;

import java.util.List;

public class WdsqLbList {

	private List<WdsqLb> resultset;

	public List<WdsqLb> getResultset() {
		return resultset;
	}

	public void setResultset(List<WdsqLb> resultset) {
		this.resultset = resultset;
	}

}
