/*
 * Wraps one list of DtxqBean under the field ktlx, which is null until setKtlx is called.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnDtxqBean {
	private List<DtxqBean> ktlx;

	public List<DtxqBean> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<DtxqBean> ktlx) {
		this.ktlx = ktlx;
	}
}
