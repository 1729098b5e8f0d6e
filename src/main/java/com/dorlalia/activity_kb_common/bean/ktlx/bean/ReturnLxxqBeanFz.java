/*
 * Wraps one list of LxxqBeanFz under ktlx; each LxxqBeanFz in turn holds DtqkBeanFz entries.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class ReturnLxxqBeanFz {
	private List<LxxqBeanFz> ktlx;

	public List<LxxqBeanFz> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<LxxqBeanFz> ktlx) {
		this.ktlx = ktlx;
	}
}
