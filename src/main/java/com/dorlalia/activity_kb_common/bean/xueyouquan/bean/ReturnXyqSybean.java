/*
 * Gathers lists of XyqSetBean, ListBean, GgBean and JxgcBean entries plus one string flag, each
 * behind a plain getter/setter pair that returns the stored list object as is.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ReturnXyqSybeanNew.JxgcBean;

import java.util.List;

public class ReturnXyqSybean {
    private List<XyqSetBean> resultSet; //结果集名称
    private List<ListBean> list;//列表名称
    private List<GgBean> gg;//广告名称
    /**
     * The element type is the nested JxgcBean of ReturnXyqSybeanNew, imported here, so this class
     * and that one share the type.
     */
    private List<JxgcBean> jxgc;//教学过程
    private String yxxsfbzt;//教师权限
	public List<XyqSetBean> getResultSet() {
		return resultSet;
	}
	public List<ListBean> getList() {
		return list;
	}
	public List<GgBean> getGg() {
		return gg;
	}
	public List<JxgcBean> getJxgc() {
		return jxgc;
	}
	public String getYxxsfbzt() {
		return yxxsfbzt;
	}
	public void setResultSet(List<XyqSetBean> resultSet) {
		this.resultSet = resultSet;
	}
	public void setList(List<ListBean> list) {
		this.list = list;
	}
	public void setGg(List<GgBean> gg) {
		this.gg = gg;
	}
	public void setJxgc(List<JxgcBean> jxgc) {
		this.jxgc = jxgc;
	}
	public void setYxxsfbzt(String yxxsfbzt) {
		this.yxxsfbzt = yxxsfbzt;
	}
    
}
