/*
 * Holds three Strings, id, rq and zt, filled by the three-argument constructor or by setters;
 * toString labels its output Detail.
 */
package com.dorlalia.activity_kb_common.bean;

public class SxDetail
{
	private String id;
	private String rq;
	private String zt;

	public SxDetail()
	{
		super();
	}

	public SxDetail(String id, String rq, String zt)
	{
		super();
		this.id = id;
		this.rq = rq;
		this.zt = zt;
	}

	public String getId()
	{
		return id;
	}

	public String getRq()
	{
		return rq;
	}

	public String getZt()
	{
		return zt;
	}

	public void setId(String id)
	{
		this.id= id;
	}

	public void setRq(String rq)
	{
		this.rq= rq;
	}

	/**
	 * The parameter is named st but is written to zt.
	 */
	public void setZt(String st)
	{
		this.zt= st;
	}

	@Override
	public String toString()
	{
		return "Detail{id='" + id + "', rq='" + rq + "', zt='" + zt + "'}";
	}
}
