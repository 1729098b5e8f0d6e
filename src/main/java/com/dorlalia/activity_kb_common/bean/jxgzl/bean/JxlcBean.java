/*
 * Holds four String fields with plain accessors, and XnxqBean keeps a list of these in jxlc. Like
 * JxgzlXqReturn it carries a fjgzl value, held here as unparsed text.
 */
package com.dorlalia.activity_kb_common.bean.jxgzl.bean;

public class JxlcBean {
	private String fjgzl;
	private String gzlhj;
	private String lcdm;
	private String lcmc;

	public String getFjgzl() {
		return fjgzl;
	}

	public String getGzlhj() {
		return gzlhj;
	}

	public String getLcdm() {
		return lcdm;
	}

	public String getLcmc() {
		return lcmc;
	}

	public void setFjgzl(String fjgzl) {
		this.fjgzl = fjgzl;
	}

	public void setGzlhj(String gzlhj) {
		this.gzlhj = gzlhj;
	}

	public void setLcdm(String lcdm) {
		this.lcdm = lcdm;
	}

	public void setLcmc(String lcmc) {
		this.lcmc = lcmc;
	}
}
