/*
 * Holds update details as public fields that also have getters and setters, so they can be read or
 * written either way. Four extra String fields start as empty strings and flag starts false, while
 * forceupdate and the four constructor fields start null. toString reports only the four
 * constructor fields.
 */
package com.dorlalia.activity_kb_common.bean;

public class TmUpdateInfo
{
	public String forceupdate;

	/**
	 * An Integer, so it can be null; comparing it with an int unboxes it and throws
	 * NullPointerException when unset.
	 */
	public Integer versioncode;

	public String updateDownloadUrl;

	public String newFeature;

	public String versionname;

	/**
	 * Initialized to an empty string, so getH returns non-null unless setH(null) is called; v, o
	 * and x follow the same rule.
	 */
	public String h = "";

	public String v = "";

	public String o = "";

	public String x = "";

	public boolean flag = false;

	public TmUpdateInfo()
	{
	}

	/**
	 * Field initializers run before this body, so h, v, o and x stay empty, flag stays false, and
	 * forceupdate is left null.
	 */
	public TmUpdateInfo(Integer versioncode, String updateDownloadUrl, String newFeature, String versionname)
	{
		this.versioncode = versioncode;
		this.updateDownloadUrl = updateDownloadUrl;
		this.newFeature = newFeature;
		this.versionname = versionname;
	}

	public boolean isFlag()
	{
		return flag;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}

	public String getForceupdate()
	{
		return forceupdate;
	}

	public String getH()
	{
		return h;
	}

	public String getNewFeature()
	{
		return newFeature;
	}

	public String getO()
	{
		return o;
	}

	public String getUpdateDownloadUrl()
	{
		return updateDownloadUrl;
	}

	public String getV()
	{
		return v;
	}

	public Integer getVersioncode()
	{
		return versioncode;
	}

	public String getVersionname()
	{
		return versionname;
	}

	public String getX()
	{
		return x;
	}

	public void setForceupdate(String forceupdate)
	{
		this.forceupdate = forceupdate;
	}

	public void setH(String h)
	{
		this.h = h;
	}

	public void setNewFeature(String newFeature)
	{
		this.newFeature = newFeature;
	}

	public void setO(String o)
	{
		this.o = o;
	}

	public void setUpdateDownloadUrl(String updateDownloadUrl)
	{
		this.updateDownloadUrl = updateDownloadUrl;
	}

	public void setV(String v)
	{
		this.v = v;
	}

	public void setVersioncode(Integer versioncode)
	{
		this.versioncode = versioncode;
	}

	public void setVersionname(String versionname)
	{
		this.versionname = versionname;
	}

	public void setX(String x)
	{
		this.x = x;
	}

	@Override
	public String toString()
	{
		return "TmUpdateInfo{" + "versioncode='" + versioncode + '\'' + ", updateDownloadUrl='" + updateDownloadUrl + '\'' + ", newFeature='" + newFeature + '\'' + ", versionname='" + versionname + '\'' + '}';
	}
}
