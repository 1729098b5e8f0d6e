/*
 * Wraps one list of KcBean under ktlx; getKtlx returns null until setKtlx runs.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnKcBean {
	private List<KcBean> ktlx;

	public List<KcBean> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<KcBean> ktlx) {
		this.ktlx = ktlx;
	}
}
