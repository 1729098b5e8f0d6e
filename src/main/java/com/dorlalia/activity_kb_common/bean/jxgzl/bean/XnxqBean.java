/*
 * Pairs the String fields dm and mc with a list of JxlcBean in jxlc, forming a two-level nesting
 * with JxlcBean entries as the children.
 */
package com.dorlalia.activity_kb_common.bean.jxgzl.bean;

import java.util.List;

public class XnxqBean {
	private String dm;
	private List<JxlcBean> jxlc;
	private String mc;

	public String getDm() {
		return dm;
	}

	public List<JxlcBean> getJxlc() {
		return jxlc;
	}

	public String getMc() {
		return mc;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public void setJxlc(List<JxlcBean> jxlc) {
		this.jxlc = jxlc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}
}
