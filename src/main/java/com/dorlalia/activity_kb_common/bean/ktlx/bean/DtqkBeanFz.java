package com.dorlalia.activity_kb_common.bean.ktlx.bean;

/**
 * 课堂练习详情（分组）中一名组员的答题情况：学号、姓名、用时 ys（秒，空表示未提交）、是否正确 iszq（"1" 为正确）；按学号排序。
 */
public class DtqkBeanFz implements Comparable<DtqkBeanFz> {
	private String xh;
	private String xm;
	private String ys;
	private String iszq;

	@Override
	public int compareTo(DtqkBeanFz o) {
		return String.valueOf(xh).compareTo(String.valueOf(o.xh));
	}

	public String getXh() {
		return xh;
	}

	public String getXm() {
		return xm;
	}

	public String getYs() {
		return ys;
	}

	public String getIszq() {
		return iszq;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setYs(String ys) {
		this.ys = ys;
	}

	public void setIszq(String iszq) {
		this.iszq = iszq;
	}
}
