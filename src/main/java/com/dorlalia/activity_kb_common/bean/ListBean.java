package com.dorlalia.activity_kb_common.bean;

/**
 * 下拉列表的一项：显示文字 content 与它在列表中的序号 order。
 */
public class ListBean {
	private String content;
	private Integer order;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	@Override
	public String toString() {
		return content;
	}
}
