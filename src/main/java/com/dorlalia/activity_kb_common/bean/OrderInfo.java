/*
 * A mutable holder of twelve String fields with only the default constructor, so every field is
 * null until its setter is called. No getter or setter checks or converts its value.
 */
package com.dorlalia.activity_kb_common.bean;

public class OrderInfo
{
	private String body;
	private String czbm;
	private String detail;
	private String dj;
	private String djmc;
	private String lb;
	private String lbmc;
	private String llbm;
	/**
	 * month and year are kept as text with no parsing or range check, so any numeric use is left
	 * to the caller.
	 */
	private String month;
	private String payway;
	private String xm;
	private String year;
	public String getBody()
	{
		return body;
	}
	public String getCzbm()
	{
		return czbm;
	}
	public String getDetail()
	{
		return detail;
	}
	public String getDj()
	{
		return dj;
	}
	public String getDjmc()
	{
		return djmc;
	}
	public String getLb()
	{
		return lb;
	}
	public String getLbmc()
	{
		return lbmc;
	}
	public String getLlbm()
	{
		return llbm;
	}
	public String getMonth()
	{
		return month;
	}
	public String getPayway()
	{
		return payway;
	}
	public String getXm()
	{
		return xm;
	}
	public String getYear()
	{
		return year;
	}
	public void setBody(String body)
	{
		this.body = body;
	}
	public void setCzbm(String czbm)
	{
		this.czbm = czbm;
	}
	public void setDetail(String detail)
	{
		this.detail = detail;
	}
	public void setDj(String dj)
	{
		this.dj = dj;
	}
	public void setDjmc(String djmc)
	{
		this.djmc = djmc;
	}
	public void setLb(String lb)
	{
		this.lb = lb;
	}
	public void setLbmc(String lbmc)
	{
		this.lbmc = lbmc;
	}
	public void setLlbm(String llbm)
	{
		this.llbm = llbm;
	}
	public void setMonth(String month)
	{
		this.month = month;
	}
	public void setPayway(String payway)
	{
		this.payway = payway;
	}
	public void setXm(String xm)
	{
		this.xm = xm;
	}
	public void setYear(String year)
	{
		this.year = year;
	}
	
}
