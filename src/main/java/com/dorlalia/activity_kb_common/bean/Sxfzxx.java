/*
 * Carries fourteen String fields of one record, with a getter and setter for each and a
 * fourteen-argument constructor that fills them all. No method checks or combines values. toString
 * lists every field, in an order different from the constructor's.
 */
package com.dorlalia.activity_kb_common.bean;

public class Sxfzxx
{
	private String xsxh;//学生学号

	private String xslxfs;//学生联系方式

	private String sxlb;//实习类别
	private String qyjslxfs;//企业教师联系方式
	private String xxjslxfs;//学校教师联系方式

	private String qyzdjs;//企业指导教师
	private String xxzdjs;//学校指导教师
	private String zc;

	private String sxgw;//实习岗位
	private String sxqy;//实习企业
	private String bj;//班级
	private String zy;//专业
	private String xb;//性别
	private String xm;//姓名

	/**
	 * Leaves every field null; setters fill them one at a time.
	 */
	public Sxfzxx()
	{
	}

	/**
	 * All fourteen parameters are String, so a misplaced argument compiles and lands in the wrong
	 * field; the order runs xsxh, xslxfs, sxlb, qyjslxfs, xxjslxfs, qyzdjs, xxzdjs, zc, sxgw,
	 * sxqy, bj, zy, xb, xm.
	 */
	public Sxfzxx(String xsxh, String xslxfs, String sxlb, String qyjslxfs, String xxjslxfs, String qyzdjs, String xxzdjs, String zc, String sxgw, String sxqy, String bj, String zy ,String xb, String xm)
	{
		this.xsxh = xsxh;
		this.xslxfs = xslxfs;
		this.sxlb = sxlb;
		this.qyjslxfs = qyjslxfs;
		this.xxjslxfs = xxjslxfs;
		this.qyzdjs = qyzdjs;
		this.xxzdjs = xxzdjs;
		this.zc = zc;
		this.sxgw = sxgw;
		this.sxqy = sxqy;
		this.bj = bj;
		this.zy = zy;
		this.xb = xb;
		this.xm = xm;
	}

	/**
	 * Getters and setters are ordered alphabetically by field name, not by constructor order.
	 */
	public String getBj()
	{
		return bj;
	}

	public String getQyjslxfs()
	{
		return qyjslxfs;
	}

	public String getQyzdjs()
	{
		return qyzdjs;
	}

	public String getSxgw()
	{
		return sxgw;
	}

	public String getSxlb()
	{
		return sxlb;
	}

	public String getSxqy()
	{
		return sxqy;
	}

	public String getXb()
	{
		return xb;
	}

	public String getXm()
	{
		return xm;
	}

	public String getXslxfs()
	{
		return xslxfs;
	}

	public String getXsxh()
	{
		return xsxh;
	}

	public String getXxjslxfs()
	{
		return xxjslxfs;
	}

	public String getXxzdjs()
	{
		return xxzdjs;
	}

	public String getZc()
	{
		return zc;
	}

	public String getZy()
	{
		return zy;
	}

	/**
	 * Each setter stores its argument unchecked, null included.
	 */
	public void setBj(String bj)
	{
		this.bj = bj;
	}

	public void setQyjslxfs(String qyjslxfs)
	{
		this.qyjslxfs = qyjslxfs;
	}

	public void setQyzdjs(String qyzdjs)
	{
		this.qyzdjs = qyzdjs;
	}

	public void setSxgw(String sxgw)
	{
		this.sxgw = sxgw;
	}

	public void setSxlb(String sxlb)
	{
		this.sxlb = sxlb;
	}

	public void setSxqy(String sxqy)
	{
		this.sxqy = sxqy;
	}

	public void setXb(String xb)
	{
		this.xb = xb;
	}

	public void setXm(String xm)
	{
		this.xm = xm;
	}

	public void setXslxfs(String xslxfs)
	{
		this.xslxfs = xslxfs;
	}

	public void setXsxh(String xsxh)
	{
		this.xsxh = xsxh;
	}

	public void setXxjslxfs(String xxjslxfs)
	{
		this.xxjslxfs = xxjslxfs;
	}

	public void setXxzdjs(String xxzdjs)
	{
		this.xxzdjs = xxzdjs;
	}

	public void setZc(String zc)
	{
		this.zc = zc;
	}

	public void setZy(String zy)
	{
		this.zy = zy;
	}

	@Override
	public String toString()
	{
		// Starts with xsxh, then runs through the remaining fields in the reverse of the
		// constructor's order, ending with xslxfs; null fields print as 'null'.
		return "Sxfzxx{" + "xsxh='" + xsxh + '\'' + ", xm='" + xm + '\'' + ", xb='" + xb + '\'' + ", zy='" + zy + '\'' + ", bj='" + bj + '\'' + ", sxqy='" + sxqy + '\'' + ", sxgw='" + sxgw + '\'' + ", zc='" + zc + '\'' + ", xxzdjs='" + xxzdjs + '\'' + ", qyzdjs='" + qyzdjs + '\'' + ", xxjslxfs='" + xxjslxfs + '\'' + ", qyjslxfs='" + qyjslxfs + '\'' + ", sxlb='" + sxlb + '\'' + ", xslxfs='" + xslxfs + '\'' + '}';
	}
}
