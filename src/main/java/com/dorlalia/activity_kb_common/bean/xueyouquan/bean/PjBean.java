/*
 * Pairs a typed list of AgreeBean entries with an untyped pj list, whose elements come back as
 * Object and need a cast.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class PjBean {
    private List<AgreeBean> agreelist; //赞同列表名称
    private List<?> pj;//评价名称
	public List<AgreeBean> getAgreelist() {
		return agreelist;
	}
	public List<?> getPj() {
		return pj;
	}
	public void setAgreelist(List<AgreeBean> agreelist) {
		this.agreelist = agreelist;
	}
	public void setPj(List<?> pj) {
		this.pj = pj;
	}
    
}
