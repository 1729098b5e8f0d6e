package com.dorlalia.activity_kb_common.bean.ktlx.bean;

import java.util.List;

/**
 * 课堂练习详情（不分组）中的一名学生：学号、姓名、用时 ys（秒，空表示未提交）及各题答题情况 dtqk；按学号排序。
 */
public class LxxqBean implements Comparable<LxxqBean> {
	private String xh;
	private String xm;
	private String ys;
	private List<DtqkBean> dtqk;

	@Override
	public int compareTo(LxxqBean o) {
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

	public List<DtqkBean> getDtqk() {
		return dtqk;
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

	public void setDtqk(List<DtqkBean> dtqk) {
		this.dtqk = dtqk;
	}
}
