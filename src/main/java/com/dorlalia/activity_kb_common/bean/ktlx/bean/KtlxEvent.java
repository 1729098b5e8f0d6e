/*
 * Carries two String values, statues and tag, both set by the only constructor and changeable
 * afterward through setters.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class KtlxEvent {
	private String statues;
	private String tag;

	public KtlxEvent(String statues, String tag) {
		this.statues = statues;
		this.tag = tag;
	}


	public String getStatues() {
		return statues;
	}

	public String getTag() {
		return tag;
	}

	public void setStatues(String statues) {
		this.statues = statues;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
