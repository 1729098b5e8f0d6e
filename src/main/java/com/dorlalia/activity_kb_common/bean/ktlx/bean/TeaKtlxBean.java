/*
 * Holds twelve String fields and orders beans by a key built from rq, jc and a number derived from
 * zt, passed through PinyinHelper.PinyinSortKey. Only compareTo reads the fields together; every
 * other method is a plain accessor.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import config.Logger;
import config.PinyinHelper;

public class TeaKtlxBean implements Comparable<TeaKtlxBean> {
	private String djrs;
	private String dtsj;
	private String isfz;
	private String jc;
	private String lxbt;
	private String lxdm;
	private String rq;
	private String tmgs;
	private String txsj;
	private String xq;
	private String zc;
	private String zt;

	// Descending order by date, period and inverted status
	@Override
	public int compareTo(TeaKtlxBean bean) {
		// Passes the concatenated rq, jc and zt to Logger.d on every comparison, so sorting a list
		// calls it many times.
		Logger.d(rq+jc+zt);
		// Integer.parseInt throws NumberFormatException when either bean's zt is null or not an
		// integer, and that aborts the whole sort. Example: rq "A", jc "3", zt "1" gives 5 - 1 = 4
		// and key input "A34"; zt "5" gives "A30"; zt "7" gives "A3-2". A null rq or jc is
		// concatenated as the text null. The argument's key is the receiver of compareTo, so the
		// key order is reversed.
		return PinyinHelper.PinyinSortKey(bean.rq + bean.jc + (5 - Integer.parseInt(bean.zt))).compareTo(PinyinHelper.PinyinSortKey(rq + jc+(5 - Integer.parseInt(zt))));
	}

	public String getDjrs() {
		return djrs;
	}

	public String getDtsj() {
		return dtsj;
	}

	public String getIsfz() {
		return isfz;
	}

	public String getJc() {
		return jc;
	}

	public String getLxbt() {
		return lxbt;
	}

	public String getLxdm() {
		return lxdm;
	}

	public String getRq() {
		return rq;
	}

	public String getTmgs() {
		return tmgs;
	}

	public String getTxsj() {
		return txsj;
	}

	public String getXq() {
		return xq;
	}

	public String getZc() {
		return zc;
	}

	public String getZt() {
		return zt;
	}

	public void setDjrs(String djrs) {
		this.djrs = djrs;
	}

	public void setDtsj(String dtsj) {
		this.dtsj = dtsj;
	}

	public void setIsfz(String isfz) {
		this.isfz = isfz;
	}

	public void setJc(String jc) {
		this.jc = jc;
	}

	public void setLxbt(String lxbt) {
		this.lxbt = lxbt;
	}

	public void setLxdm(String lxdm) {
		this.lxdm = lxdm;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public void setTmgs(String tmgs) {
		this.tmgs = tmgs;
	}

	public void setTxsj(String txsj) {
		this.txsj = txsj;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}
}
