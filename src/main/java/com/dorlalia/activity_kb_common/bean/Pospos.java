/*
 * Holds two Integer values, Dpos and Xpos. They are boxed, so both are null after the no-argument
 * constructor, and callers that unbox them must check for null first. toString prints both values.
 */
package com.dorlalia.activity_kb_common.bean;

public class Pospos
{
	private Integer Dpos;
	private Integer Xpos;
	
	public Pospos(Integer dpos, Integer xpos)
	{
		Dpos = dpos;
		Xpos = xpos;
	}

	public Pospos()
	{}

	public Integer getDpos()
	{
		return Dpos;
	}

	public Integer getXpos()
	{
		return Xpos;
	}

	public void setDpos(Integer dpos)
	{
		Dpos = dpos;
	}

	public void setXpos(Integer xpos)
	{
		Xpos = xpos;
	}

	@Override
	public String toString()
	{
		return "Pospos{" +
				"Dpos=" + Dpos +
				", Xpos=" + Xpos +
				'}';
	}
}
