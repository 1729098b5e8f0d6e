/*
 * Holds sys_id and sys_url as Strings, both null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean;

public class SysInterfaceBean {
	
	private String sys_id;
	
	private String sys_url;

	public String getSys_id() {
		return sys_id;
	}

	public String getSys_url() {
		return sys_url;
	}

	public void setSys_id(String sys_id) {
		this.sys_id = sys_id;
	}

	public void setSys_url(String sys_url) {
		this.sys_url = sys_url;
	}

}
