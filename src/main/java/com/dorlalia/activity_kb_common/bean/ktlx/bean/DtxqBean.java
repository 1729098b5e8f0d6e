package com.dorlalia.activity_kb_common.bean.ktlx.bean;

/**
 * 课堂练习一道题的答题学生：学号、姓名及所选选项编号 xxbh（多选时以逗号分隔）。
 */
public class DtxqBean {
	private String xh;
	private String xm;
	private String xxbh;

	public String getXh() {
		return xh;
	}

	public String getXm() {
		return xm;
	}

	public String getXxbh() {
		return xxbh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setXxbh(String xxbh) {
		this.xxbh = xxbh;
	}
}
