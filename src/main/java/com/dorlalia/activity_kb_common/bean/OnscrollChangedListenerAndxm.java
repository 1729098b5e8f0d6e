/*
 * Pairs an xm string with a CHScrollView.ScrollListener so that the two can be stored and passed
 * around as one value. Both are set in the constructor and can be swapped later through the
 * setters.
 */
package com.dorlalia.activity_kb_common.bean;

import com.dorlalia.activity_kb_common.ui.view.CHScrollView;

public class OnscrollChangedListenerAndxm {
	private String xm;
	/**
	 * Stored as given; nothing here registers it on a CHScrollView or checks it for null.
	 */
	private CHScrollView.ScrollListener mOnScrollChangedListener;
	
	public OnscrollChangedListenerAndxm(
			String xm, CHScrollView.ScrollListener mOnScrollChangedListener) {
		this.xm = xm;
		this.mOnScrollChangedListener = mOnScrollChangedListener;
	}


	public CHScrollView.ScrollListener getOnScrollChangedListener() {
		return mOnScrollChangedListener;
	}


	public String getXm() {
		return xm;
	}


	public void setOnScrollChangedListener(
			CHScrollView.ScrollListener mOnScrollChangedListener) {
		this.mOnScrollChangedListener = mOnScrollChangedListener;
	}


	public void setXm(String xm) {
		this.xm = xm;
	}

}
