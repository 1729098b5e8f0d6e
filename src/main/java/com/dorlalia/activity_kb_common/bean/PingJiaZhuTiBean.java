/*
 * Pairs a ztdm code with a ztmc text. toString returns ztmc alone, so string conversion shows only
 * that value.
 */
package com.dorlalia.activity_kb_common.bean;

public class PingJiaZhuTiBean {

	private String ztdm;

	private String ztmc;

	public PingJiaZhuTiBean()
	{
		super();
	}

	public PingJiaZhuTiBean(String ztdm, String ztmc)
	{
		super();
		this.ztdm = ztdm;
		this.ztmc = ztmc;
	}

	public String getZtdm()
	{
		return ztdm;
	}

	public String getZtmc()
	{
		return ztmc;
	}

	public void setZtdm(String ztdm)
	{
		this.ztdm = ztdm;
	}

	public void setZtmc(String ztmc)
	{
		this.ztmc = ztmc;
	}

	/**
	 * Returns null when ztmc was never set, for example after the no-argument constructor.
	 */
	@Override
	public String toString()
	{
		return ztmc;
	}
}
