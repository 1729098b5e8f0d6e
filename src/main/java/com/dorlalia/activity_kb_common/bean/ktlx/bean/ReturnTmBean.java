/*
 * Wraps one list of TmBean under ktlx; ReturnLxBean also holds TmBean entries, in its xtzg field.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnTmBean {
	private List<TmBean> ktlx;

	public List<TmBean> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<TmBean> ktlx) {
		this.ktlx = ktlx;
	}
}
