/*
 * Wraps a list of XdxdkcBean under resultset, and the getter returns the stored list itself.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean;

import java.util.List;

public class XdxdkcListBean {

	private List<XdxdkcBean> resultset;

	public List<XdxdkcBean> getResultset() {
		return resultset;
	}

	public void setResultset(List<XdxdkcBean> resultset) {
		this.resultset = resultset;
	}

}
