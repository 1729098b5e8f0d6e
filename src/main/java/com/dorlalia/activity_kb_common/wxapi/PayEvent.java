/*
 * Holds the pay result code WXPayEntryActivity posts: "0" success, "1" otherwise.
 */
package com.dorlalia.activity_kb_common.wxapi;

public class PayEvent {
	private String code;

	public PayEvent(String code) {
		super();
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
}
