/*
 * Holds one entry of ReturnXyqSybean's gg list as six string fields, each behind a plain
 * getter/setter pair that stores and returns the value unchanged.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

public class GgBean {
    private String dm;
    private String fbr;//教师名称-或学校
    /**
     * Kept as a raw string, so any ordering by date must parse it first.
     */
    private String fbsj;//发布时间
    private String ggnr;//廣告内容
    private String xb;//性别
    private String xm;//姓名
	public String getDm() {
		return dm;
	}
	public String getFbr() {
		return fbr;
	}
	public String getFbsj() {
		return fbsj;
	}
	public String getGgnr() {
		return ggnr;
	}
	public String getXb() {
		return xb;
	}
	public String getXm() {
		return xm;
	}
	public void setDm(String dm) {
		this.dm = dm;
	}
	public void setFbr(String fbr) {
		this.fbr = fbr;
	}
	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}
	public void setGgnr(String ggnr) {
		this.ggnr = ggnr;
	}
	public void setXb(String xb) {
		this.xb = xb;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}  
    
}
