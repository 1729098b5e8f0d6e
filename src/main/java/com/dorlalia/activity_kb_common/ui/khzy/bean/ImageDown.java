/*
 * Bundles an ImageView, a position string, a URL, a file name and a BaseAdapter, and orders
 * instances by position. Holding the view and adapter keeps both reachable for as long as this
 * object is.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import config.PinyinHelper;

public class ImageDown implements Comparable<ImageDown>{
	@Override
	public int compareTo(ImageDown another) {
		// Sorting follows the keys PinyinHelper.PinyinSortKey gives for each mPos, not the raw
		// strings; the no-arg constructor leaves mPos null, and that null is what gets passed to
		// the key function.
		return PinyinHelper.PinyinSortKey(this.mPos).compareTo(
				PinyinHelper.PinyinSortKey(another.mPos));
	}
	
	public ImageDown() {
		super();
	}

	private ImageView mImageView;
	private String mPos;
	private String mUrl;
	private String mFileName;
	
	private BaseAdapter mBaseAdapter;
	
    public ImageDown(ImageView mImageView, String mPos, String mUrl,
			String mFileName, BaseAdapter mBaseAdapter) {
		super();
		this.mImageView = mImageView;
		this.mPos = mPos;
		this.mUrl = mUrl;
		this.mFileName = mFileName;
		this.mBaseAdapter = mBaseAdapter;
	}

	public BaseAdapter getBaseAdapter() {
		return mBaseAdapter;
	}

	public String getFileName() {
		return mFileName;
	}

	public ImageView getImageView() {
		return mImageView;
	}

	public String getPos() {
		return mPos;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setBaseAdapter(BaseAdapter mBaseAdapter) {
		this.mBaseAdapter = mBaseAdapter;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public void setImageView(ImageView mImageView) {
		this.mImageView = mImageView;
	}

	public void setPos(String mPos) {
		this.mPos = mPos;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}
}
