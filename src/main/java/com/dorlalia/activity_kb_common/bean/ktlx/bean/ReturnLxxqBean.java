/*
 * Wraps one list of LxxqBean under ktlx; the field is null until setKtlx stores a list.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnLxxqBean {
	private List<LxxqBean> ktlx;

	public List<LxxqBean> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<LxxqBean> ktlx) {
		this.ktlx = ktlx;
	}
}
