/*
 * Wraps one list of ZjBean under ktlx, which is null until setKtlx stores a list.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnZjBean {
	private List<ZjBean> ktlx;

	public List<ZjBean> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<ZjBean> ktlx) {
		this.ktlx = ktlx;
	}
}
