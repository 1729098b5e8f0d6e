/*
 * Pairs a String xtdm with a list of DtqkBeanFz, and ReturnLxxqBeanFz wraps a list of these beans.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

public class LxxqBeanFz {
	private List<DtqkBeanFz> dtqk;
	private String xtdm;

	public List<DtqkBeanFz> getDtqk() {
		return dtqk;
	}

	public String getXtdm() {
		return xtdm;
	}

	public void setDtqk(List<DtqkBeanFz> dtqk) {
		this.dtqk = dtqk;
	}

	public void setXtdm(String xtdm) {
		this.xtdm = xtdm;
	}
}
