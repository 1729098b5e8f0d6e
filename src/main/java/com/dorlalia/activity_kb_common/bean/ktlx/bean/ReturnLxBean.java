/*
 * Holds two lists, KtlxBean entries in ktlx and TmBean entries in xtzg; each is null until its
 * setter is called.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnLxBean {
	private List<KtlxBean> ktlx;
	private List<TmBean> xtzg;

	public List<KtlxBean> getKtlx() {
		return ktlx;
	}

	public List<TmBean> getXtzg() {
		return xtzg;
	}

	public void setKtlx(List<KtlxBean> ktlx) {
		this.ktlx = ktlx;
	}

	public void setXtzg(List<TmBean> xtzg) {
		this.xtzg = xtzg;
	}
}
