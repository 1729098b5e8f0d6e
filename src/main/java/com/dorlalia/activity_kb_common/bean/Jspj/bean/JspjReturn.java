/*
 * Holds a single list, pjkc, of KcxxReturnJs entries and nothing else.
 */
package com.dorlalia.activity_kb_common.bean.Jspj.bean;

import java.util.List;

public class JspjReturn {

	private List<KcxxReturnJs> pjkc;

	public List<KcxxReturnJs> getPjkc() {
		return pjkc;
	}

	public void setPjkc(List<KcxxReturnJs> pjkc) {
		this.pjkc = pjkc;
	}

}
