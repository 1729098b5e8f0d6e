/*
 * Holds seven String fields of one record, filled by a seven-argument constructor or by setters;
 * nothing here validates them, and the class has no toString.
 */
package com.dorlalia.activity_kb_common.bean;

public class Sxjh
{
	private String xn1;

	/**
	 * Kept independently of attachment_path: no code here copies one into the other, so each must
	 * be set on its own.
	 */
	private String fjlj;//附件路径

	private String yxb;

	private String jhnr;//计划内容
	private String title;//标题
	private String attachment_name;//附件名
	private String attachment_path;//附件路径

	public Sxjh()
	{
	}

	/**
	 * Parameters are all String, in the order xn1, fjlj, yxb, jhnr, title, attachment_name,
	 * attachment_path; a swap still compiles.
	 */
	public Sxjh(String xn1, String fjlj, String yxb, String jhnr, String title, String attachment_name, String attachment_path)
	{
		this.xn1 = xn1;
		this.fjlj = fjlj;
		this.yxb = yxb;
		this.jhnr = jhnr;
		this.title = title;
		this.attachment_name = attachment_name;
		this.attachment_path = attachment_path;
	}

	public String getAttachment_name()
	{
		return attachment_name;
	}

	public String getAttachment_path()
	{
		return attachment_path;
	}


	public String getFjlj()
	{
		return fjlj;
	}

	public String getJhnr()
	{
		return jhnr;
	}

	public String getTitle()
	{
		return title;
	}

	public String getXn1()
	{
		return xn1;
	}

	public String getYxb()
	{
		return yxb;
	}

	public void setAttachment_name(String attachment_name)
	{
		this.attachment_name = attachment_name;
	}

	public void setAttachment_path(String attachment_path)
	{
		this.attachment_path = attachment_path;
	}

	public void setFjlj(String fjlj)
	{
		this.fjlj = fjlj;
	}

	public void setJhnr(String jhnr)
	{
		this.jhnr = jhnr;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setXn1(String xn1)
	{
		this.xn1 = xn1;
	}

	public void setYxb(String yxb)
	{
		this.yxb = yxb;
	}
}
