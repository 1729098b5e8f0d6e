/*
 * Wraps one list of TkzjBean under ktlx, which is null until setKtlx is called.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnTkzjBean {
	private List<TkzjBean> ktlx;

	public List<TkzjBean> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<TkzjBean> ktlx) {
		this.ktlx = ktlx;
	}
}
