package com.dorlalia.activity_kb_common.ui.others.h.model;

import java.io.Serializable;

/**
 * Interface for data model items that have an associated text label
 */
public interface NamedItem extends Serializable {

	/**
	 * @return the name of this data model item. This text is typically used to represent the data model item in views.
	 */
	String getName();
}
