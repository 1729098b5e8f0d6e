/*
 * Pairs a String tag with an int count; the constructor takes the tag first, then the count.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class RsBean {
	/**
	 * As an int this can never be null, and setCount replaces it outright rather than adding to
	 * it.
	 */
	private int mCount;
	private String mStrTag;

	public RsBean(String strTag, int mCount) {
		mStrTag = strTag;
		this.mCount = mCount;
	}

	public int getCount() {
		return mCount;
	}

	public String getStrTag() {
		return mStrTag;
	}

	public void setCount(int mCount) {
		this.mCount = mCount;
	}

	public void setStrTag(String mStrTag) {
		this.mStrTag = mStrTag;
	}
}
