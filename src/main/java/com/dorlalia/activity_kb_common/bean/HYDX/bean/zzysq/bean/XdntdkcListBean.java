/*
 * Wraps a list of XdntdkcBean under resultset, the same shape WdsqLbList uses for WdsqLb.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean;

import java.util.List;

public class XdntdkcListBean {

	private List<XdntdkcBean> resultset;

	public List<XdntdkcBean> getResultset() {
		return resultset;
	}

	public void setResultset(List<XdntdkcBean> resultset) {
		this.resultset = resultset;
	}

}
