/*
 * Pairs a day String with one SxDetail and a Boolean isonclick that starts true.
 */
package com.dorlalia.activity_kb_common.bean;

public class SxResultSet
{
	private String day;
	private SxDetail mDetail;
	/**
	 * A Boolean object, so setIsonclick(null) is accepted, and unboxing the result of getIsonclick
	 * would then throw NullPointerException.
	 */
	private Boolean isonclick=true;


	public SxResultSet()
	{
		super();
	}



	public SxResultSet(String day, SxDetail stewardDetail)
	{
		super();
		this.day = day;
		mDetail = stewardDetail;
	}

	public String getDay()
	{
		return day;
	}

	public SxDetail getDetail()
	{
		return mDetail;
	}

	public Boolean getIsonclick()
	{
		return isonclick;
	}

	public void setDay(String day)
	{
		this.day= day;
	}

	public void setDetail(SxDetail stewardDetail)
	{
		this.mDetail= stewardDetail;
	}

	public void setIsonclick(Boolean isonclick)
	{
		this.isonclick= isonclick;
	}

	@Override
	public String toString()
	{
		// Leaves out isonclick, and prints mDetail through SxDetail.toString.
		return "resultSet [day=" + day+ ", mDetail=" + mDetail  + "]";
	}

}
