/*
 * Holds two String fields set by the constructor plus a separate sort string, and orders beans by
 * comparing PinyinHelper.PinyinSortKey of their sort strings.
 */
package com.dorlalia.activity_kb_common.bean.ktbx.bean;

import config.PinyinHelper;

public class KtbxMxBean implements Comparable<KtbxMxBean> {
	private String lb;
	private String zc;
	/**
	 * The constructor does not set this, so it stays null until setSortStr runs; compareTo reads
	 * it from both beans, so set it on every bean before sorting.
	 */
	private String sortStr;


	public KtbxMxBean(String lb, String zc) {
		this.lb = lb;
		this.zc = zc;
	}

	// Descending order by the sort key of sortStr
	@Override
	public int compareTo(KtbxMxBean bean) {
		// With key A for this bean and key B for the argument, the result is B.compareTo(A).
		return PinyinHelper.PinyinSortKey(bean.getSortStr()).compareTo(PinyinHelper.PinyinSortKey(sortStr));
	}

	public String getLb() {
		return lb;
	}

	public String getSortStr() {
		return sortStr;
	}

	public String getZc() {
		return zc;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public void setSortStr(String sortStr) {
		this.sortStr = sortStr;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}


}
