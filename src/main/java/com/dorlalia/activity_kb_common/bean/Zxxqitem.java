package com.dorlalia.activity_kb_common.bean;

/**
 * 选课详情的一项扩展信息（服务端 "extends" 中的 key / value）。
 */
public class Zxxqitem {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
