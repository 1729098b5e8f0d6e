/*
 * Holds sixteen string values, each with a getter and a setter, and a toString that lists them all
 * in declaration order. Every field starts as the empty string, so an object built with the
 * no-argument constructor returns empty strings rather than null until setters fill it. Nothing
 * else is computed or checked.
 */
package com.dorlalia.activity_kb_common.bean;

public class ZzjxqDate {

	/**
	 * The empty-string defaults hold only until a constructor argument or a setter stores
	 * something else; the sixteen-argument constructor copies each argument as given, so passing
	 * null there brings null back.
	 */
	private String zbid = "";
	private String xsxh = "";
	private String xm = "";
	private String xb = "";
	private String qymc = "";
	private String gwmc = "";
	private String fjmc = "";
	private String log_content = "";
	private String createDate = "";
	private String starttime2 = "";
	private String endtime2 = "";
	private String sfpy = "";
	private String pjr = "";
	private String pjsj = "";
	private String pjnr = "";
	private String fjlj = "";

	public ZzjxqDate() {
		super();
	}

	/**
	 * Parameters follow the field declaration order exactly, zbid first and fjlj last; since all
	 * sixteen are strings, the compiler cannot catch two swapped arguments, and nothing is
	 * validated.
	 */
	public ZzjxqDate(String zbid, String xsxh, String xm, String xb,
			String qymc, String gwmc, String fjmc, String log_content,
			String createDate, String starttime2, String endtime2, String sfpy,
			String pjr, String pjsj, String pjnr, String fjlj) {
		super();
		this.zbid = zbid;
		this.xsxh = xsxh;
		this.xm = xm;
		this.xb = xb;
		this.qymc = qymc;
		this.gwmc = gwmc;
		this.fjmc = fjmc;
		this.log_content = log_content;
		this.createDate = createDate;
		this.starttime2 = starttime2;
		this.endtime2 = endtime2;
		this.sfpy = sfpy;
		this.pjr = pjr;
		this.pjsj = pjsj;
		this.pjnr = pjnr;
		this.fjlj = fjlj;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getEndtime2() {
		return endtime2;
	}

	public String getFjlj() {
		return fjlj;
	}

	public String getFjmc() {
		return fjmc;
	}

	public String getGwmc() {
		return gwmc;
	}

	/**
	 * The accessor pair keeps the underscore from the field name, so a tool deriving property
	 * names from accessors sees log_content, while createDate uses camel case.
	 */
	public String getLog_content() {
		return log_content;
	}

	public String getPjnr() {
		return pjnr;
	}

	public String getPjr() {
		return pjr;
	}

	public String getPjsj() {
		return pjsj;
	}

	public String getQymc() {
		return qymc;
	}

	public String getSfpy() {
		return sfpy;
	}

	public String getStarttime2() {
		return starttime2;
	}

	public String getXb() {
		return xb;
	}

	public String getXm() {
		return xm;
	}

	public String getXsxh() {
		return xsxh;
	}

	public String getZbid() {
		return zbid;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setEndtime2(String endtime2) {
		this.endtime2 = endtime2;
	}

	public void setFjlj(String fjlj) {
		this.fjlj = fjlj;
	}

	public void setFjmc(String fjmc) {
		this.fjmc = fjmc;
	}

	public void setGwmc(String gwmc) {
		this.gwmc = gwmc;
	}

	public void setLog_content(String log_content) {
		this.log_content = log_content;
	}

	public void setPjnr(String pjnr) {
		this.pjnr = pjnr;
	}

	public void setPjr(String pjr) {
		this.pjr = pjr;
	}

	public void setPjsj(String pjsj) {
		this.pjsj = pjsj;
	}

	public void setQymc(String qymc) {
		this.qymc = qymc;
	}

	public void setSfpy(String sfpy) {
		this.sfpy = sfpy;
	}

	public void setStarttime2(String starttime2) {
		this.starttime2 = starttime2;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setXsxh(String xsxh) {
		this.xsxh = xsxh;
	}

	public void setZbid(String zbid) {
		this.zbid = zbid;
	}

	@Override
	public String toString() {
		// Every value appears quoted; with the empty-string defaults, an unset field prints as
		// xb='' while a field set to null prints as xb='null'.
		return "ZzjxqDate{" +
				"zbid='" + zbid + '\'' +
				", xsxh='" + xsxh + '\'' +
				", xm='" + xm + '\'' +
				", xb='" + xb + '\'' +
				", qymc='" + qymc + '\'' +
				", gwmc='" + gwmc + '\'' +
				", fjmc='" + fjmc + '\'' +
				", log_content='" + log_content + '\'' +
				", createDate='" + createDate + '\'' +
				", starttime2='" + starttime2 + '\'' +
				", endtime2='" + endtime2 + '\'' +
				", sfpy='" + sfpy + '\'' +
				", pjr='" + pjr + '\'' +
				", pjsj='" + pjsj + '\'' +
				", pjnr='" + pjnr + '\'' +
				", fjlj='" + fjlj + '\'' +
				'}';
	}
}
