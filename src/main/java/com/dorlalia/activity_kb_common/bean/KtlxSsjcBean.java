/*
 * Wraps a list of nested KtlxBean pairs of jcdm and jcmc. There is no constructor, so ktlx stays
 * null until setKtlx is called.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KtlxSsjcBean {
	private List<KtlxBean> ktlx;
	
	public List<KtlxBean> getKtlx() {
		return ktlx;
	}

	public void setKtlx(List<KtlxBean> ktlx){
		this.ktlx = ktlx;
	}
	public static class KtlxBean {
		private String jcdm;
		private String jcmc;
		
		public String getJcdm() {
			return jcdm;
		}
		public String getJcmc() {
			return jcmc;
		}
		public void setJcdm(String jcdm) {
			this.jcdm = jcdm;
		}
		public void setJcmc(String jcmc) {
			this.jcmc = jcmc;
		}
	}
}
