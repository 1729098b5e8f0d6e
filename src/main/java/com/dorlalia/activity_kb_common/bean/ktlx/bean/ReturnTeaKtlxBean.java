/*
 * Wraps one list of TeaKtlxBean under ktlx; those beans are Comparable, so the list can be handed
 * to Collections.sort.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnTeaKtlxBean {
	private List<TeaKtlxBean> ktlx;

	public List<TeaKtlxBean> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<TeaKtlxBean> ktlx) {
		this.ktlx = ktlx;
	}
}
