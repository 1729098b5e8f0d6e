/*
 * Stores one record of seven strings plus a list of XgcpBean entries. It can only be created
 * through the eight-argument constructor, because no no-arg constructor is declared. After that it
 * is read or changed through plain getters and setters.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class LsbfBean {

	private String bfjhdm;//编号
	private String bfrq;//日期
	private String bfr;//拜访人
	private String cyr;//陪同人
	private String bfmd;//拜访目的
	private String bz;//备注
	private String zt;//状态
	private List<XgcpBean> xgcp;//相关采票

	public LsbfBean(String bfjhdm, String bfrq, String bfr, String cyr, String bfmd, String bz, String zt, List<XgcpBean> xgcp) {
		this.bfjhdm = bfjhdm;
		this.bfrq = bfrq;
		this.bfr = bfr;
		this.cyr = cyr;
		this.bfmd = bfmd;
		this.bz = bz;
		this.zt = zt;
		// The list reference is stored as given. Later changes made through the caller's list, or
		// through getXgcp, are therefore seen by this bean too.
		this.xgcp = xgcp;
	}

	public String getBfjhdm() {
		return bfjhdm;
	}

	public String getBfmd() {
		return bfmd;
	}

	public String getBfr() {
		return bfr;
	}

	public String getBfrq() {
		return bfrq;
	}

	public String getBz() {
		return bz;
	}

	public String getCyr() {
		return cyr;
	}

	public List<XgcpBean> getXgcp() {
		return xgcp;
	}

	public String getZt() {
		return zt;
	}

	public void setBfjhdm(String bfjhdm) {
		this.bfjhdm = bfjhdm;
	}

	public void setBfmd(String bfmd) {
		this.bfmd = bfmd;
	}

	public void setBfr(String bfr) {
		this.bfr = bfr;
	}

	public void setBfrq(String bfrq) {
		this.bfrq = bfrq;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public void setCyr(String cyr) {
		this.cyr = cyr;
	}

	public void setXgcp(List<XgcpBean> xgcp) {
		this.xgcp = xgcp;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}
}
