/*
 * Pairs a list of JxgzlDetailBean rows with two String fields, fjgzl and hj; all three stay null
 * until set.
 */
package com.dorlalia.activity_kb_common.bean.jxgzl.bean;

import java.util.List;

public class JxgzlXqReturn {
	/**
	 * setDetail stores the caller's list reference, so later changes to that list show through
	 * getDetail.
	 */
	private List<JxgzlDetailBean> detail;
	private String fjgzl;
	private String hj;

	public List<JxgzlDetailBean> getDetail() {
		return detail;
	}

	public String getFjgzl() {
		return fjgzl;
	}

	public String getHj() {
		return hj;
	}

	public void setDetail(List<JxgzlDetailBean> detail) {
		this.detail = detail;
	}

	public void setFjgzl(String fjgzl) {
		this.fjgzl = fjgzl;
	}

	public void setHj(String hj) {
		this.hj = hj;
	}
}
