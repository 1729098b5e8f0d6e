/*
 * Pairs a personSet string with a CircularImage. All three fields are public, so callers can read
 * or change them without the accessors. dialogFlag has no accessor, is not set by the constructor,
 * and so starts false.
 */
package com.dorlalia.activity_kb_common.bean;

import com.dorlalia.activity_kb_common.ui.view.new_view.CircularImage;

public class PersonMassage
{
	public String personSet;
	public CircularImage HeadId;
	public boolean dialogFlag;
	public PersonMassage(String personSet,CircularImage headid)
	{
		this.personSet=personSet;
		this.HeadId=headid;
	}
	public CircularImage getHeadId()
	{
		return HeadId;
	}
	
	public String getPersonSet()
	{
		return personSet;
	}
	public void setHeadId(CircularImage headId)
	{
		HeadId = headId;
	}
	public void setPersonSet(String person)
	{
		this.personSet = person;
	}

}
