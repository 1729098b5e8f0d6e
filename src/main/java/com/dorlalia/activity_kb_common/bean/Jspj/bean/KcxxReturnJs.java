/*
 * Pairs a pjztdm and pjztmc with a list of PjkcJsBean entries.
 */
package com.dorlalia.activity_kb_common.bean.Jspj.bean;

import java.util.List;

public class KcxxReturnJs {

	private String pjztdm;
	private String pjztmc;
	/**
	 * getPjkc and setPjkc read and write this field, so the accessor name and the field name
	 * differ: binding by field sees detail, binding by accessor sees pjkc.
	 */
	private List<PjkcJsBean> detail;
	public List<PjkcJsBean> getPjkc() {
		return detail;
	}

	public String getPjztdm() {
		return pjztdm;
	}

	public String getPjztmc() {
		return pjztmc;
	}

	public void setPjkc(List<PjkcJsBean> detail) {
		this.detail = detail;
	}

	public void setPjztdm(String pjztdm) {
		this.pjztdm = pjztdm;
	}

	public void setPjztmc(String pjztmc) {
		this.pjztmc = pjztmc;
	}

}
