/*
 * Groups a list of KtbxMxBean entries under two String fields, all set together by the only
 * constructor.
 */
package com.dorlalia.activity_kb_common.bean.ktbx.bean;

import java.util.List;

public class KtbxBean {
	private String kcmc;
	private String kcmchj;
	private List<KtbxMxBean> mx;

	/**
	 * There is no no-argument constructor, so every instance needs all three values up front; the
	 * list reference is stored as given.
	 */
	public KtbxBean(String kcmc, String kcmchj, List<KtbxMxBean> mx) {
		this.kcmc = kcmc;
		this.kcmchj = kcmchj;
		this.mx = mx;
	}

	public String getKcmc() {
		return kcmc;
	}

	public String getKcmchj() {
		return kcmchj;
	}

	public List<KtbxMxBean> getMx() {
		return mx;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public void setKcmchj(String kcmchj) {
		this.kcmchj = kcmchj;
	}

	public void setMx(List<KtbxMxBean> mx) {
		this.mx = mx;
	}
}
