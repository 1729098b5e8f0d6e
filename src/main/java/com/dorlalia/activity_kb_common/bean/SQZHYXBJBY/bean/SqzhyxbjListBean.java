/*
 * Wraps a list of ResultsetBean under resultset. Each entry holds the six yxb, zy and zyfx strings
 * that SqzhyxbjBean keeps with dq_ and sq_ prefixes.
 */
package com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean;

import java.util.List;

public class SqzhyxbjListBean {

	private List<ResultsetBean> resultset;

	public List<ResultsetBean> getResultset() {
		return resultset;
	}

	public void setResultset(List<ResultsetBean> resultset) {
		this.resultset = resultset;
	}

	/**
	 * Static nested, so an instance needs no enclosing SqzhyxbjListBean and can be built on its
	 * own.
	 */
	public static class ResultsetBean {

		private String yxbdm;
		private String yxbmc;
		private String zydm;
		private String zyfxdm;
		private String zyfxmc;
		private String zymc;

		/**
		 * Declaring this constructor removes Java's default no-argument one, so the class can only
		 * be built by passing all six values. The parameter order differs from the field order:
		 * zymc comes fourth, before zyfxdm and zyfxmc. For example, new ResultsetBean(a, b, c, d,
		 * e, f) sets zymc to d and zyfxmc to f.
		 */
		public ResultsetBean(String yxbdm, String yxbmc, String zydm, String zymc, String zyfxdm, String zyfxmc) {
			super();
			this.yxbdm = yxbdm;
			this.yxbmc = yxbmc;
			this.zydm = zydm;
			this.zymc = zymc;
			this.zyfxdm = zyfxdm;
			this.zyfxmc = zyfxmc;
		}

		public String getYxbdm() {
			return yxbdm;
		}

		public String getYxbmc() {
			return yxbmc;
		}

		public String getZydm() {
			return zydm;
		}

		public String getZyfxdm() {
			return zyfxdm;
		}

		public String getZyfxmc() {
			return zyfxmc;
		}

		public String getZymc() {
			return zymc;
		}

		public void setYxbdm(String yxbdm) {
			this.yxbdm = yxbdm;
		}

		public void setYxbmc(String yxbmc) {
			this.yxbmc = yxbmc;
		}

		public void setZydm(String zydm) {
			this.zydm = zydm;
		}

		public void setZyfxdm(String zyfxdm) {
			this.zyfxdm = zyfxdm;
		}

		public void setZyfxmc(String zyfxmc) {
			this.zyfxmc = zyfxmc;
		}

		public void setZymc(String zymc) {
			this.zymc = zymc;
		}
	}
}
