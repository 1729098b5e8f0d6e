/*
 * Mutable record that pairs rid, shzt and shztmc with two course lists of different element types,
 * XdntdkcBean and XdxdkcBean. Every accessor only reads or writes its own field.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean;

import java.util.List;

public class WdsqLb {

	private String rid;
	private String shzt;
	private String shztmc;
	/**
	 * The setters store the list reference they are given, so later changes to that list by the
	 * caller show up here. A null is kept as is.
	 */
	private List<XdntdkcBean> ntdkclist;
	private List<XdxdkcBean> xdkclist;

	public List<XdntdkcBean> getNtdkclist() {
		return ntdkclist;
	}

	public String getRid() {
		return rid;
	}

	public String getShzt() {
		return shzt;
	}

	public String getShztmc() {
		return shztmc;
	}

	public List<XdxdkcBean> getXdkclist() {
		return xdkclist;
	}

	public void setNtdkclist(List<XdntdkcBean> ntdkclist) {
		this.ntdkclist = ntdkclist;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setShzt(String shzt) {
		this.shzt = shzt;
	}

	public void setShztmc(String shztmc) {
		this.shztmc = shztmc;
	}

	public void setXdkclist(List<XdxdkcBean> xdkclist) {
		this.xdkclist = xdkclist;
	}

}
