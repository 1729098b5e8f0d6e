/*
 * Wraps a single String isover, given to the only constructor; it is text, not a boolean.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class KtlxOverBean {
	private String isover;

	public KtlxOverBean(String isover) {
		this.isover = isover;
	}

	public String getIsover() {
		return isover;
	}

	public void setIsover(String isover) {
		this.isover = isover;
	}
}
