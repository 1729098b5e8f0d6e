/*
 * Holds one leave request as a set of string fields, each read and written through a getter/setter
 * pair that stores or returns the value as is, with no checks or defaults, so unset fields read as
 * null. Only compareTo has logic. It joins the start date and start time into one string, passes
 * it through PinyinHelper.PinyinSortKey, and orders requests by that key, so sorting a list of
 * these beans (for example with Collections.sort) lines them up by it. No other field takes part
 * in the ordering.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

import java.util.List;

import config.PinyinHelper;

public class TeaQjBean implements Comparable<TeaQjBean>{
    private String bjdm;  //String	班级代码
    private String bjmc;  //String	班级名称
    private String dm;  //String	编号
    /**
     * Kept as a string and set on its own, so nothing in this class keeps it in step with the size
     * of images; read the list itself when the real count matters.
     */
    private String imageCount;
    //获得图片数组
    private List<ImageName> images;
    private String lastupdatetime;
    private String leaveperson;  //首次请假 -申请人代码；普通调休 - 申请人代码/调休人代码(根据不同的申请学生显示）
    private String leavepersonname;  //首次请假 - 申请人名称；普通调休 - 为空
    private String qjjsrq;  //String	请假结束日期
    private String qjjssj;  //String	请假结束时间
    private String qjksrq;  //String	请假开始日期
    private String qjkssj;  //String	请假开始时间
    private String qjlx;//请假类型代码,字典: SJTDLX
    private String qjsy;  //请假事由
    private String qrr;
    private String qrrxm;
    private String qrtime;
    private String submitter;  //String	提交人代码 :0请假，1调休
    private String submittername;  //String	提交人名称
    private String thyy;  //String	拒绝原因
    private String xjshsj;  //String	审核时间
    private String xjshsm;  //String	审核说明
    private String xjsj;  //String	提交时间
    private String xjyy;  //String	提交原因
    /**
     * Status codes are held as text, so test them with string equality such as
     * "21".equals(getXjzt()) rather than as numbers.
     */
    private String xjzt; //20－待审批21－通过 10－未执行12－开始了24－退回审请假状态（常量）
    private String xnxq;
    private String xxdm;
    private String zt; //00－有效00－无效
    
    /**
     * Builds each side's key from qjksrq + qjkssj; for example "2016-11-14" and "08:00" give
     * "2016-11-1408:00". A null part becomes the text "null" through string concatenation rather
     * than throwing, so a request with no start date gets a key beginning with "null". Two
     * requests with the same start compare as 0 even when every other field differs, and a TreeSet
     * would keep only one of them. A null argument throws NullPointerException when its fields are
     * read.
     */
    @Override
    public int compareTo(TeaQjBean another) {  
        return PinyinHelper.PinyinSortKey(qjksrq + qjkssj).compareTo(  
                PinyinHelper.PinyinSortKey(another.qjksrq + another.qjkssj));  
    }  
	public String getBjdm() {
		return bjdm;
	}
	public String getBjmc() {
		return bjmc;
	}
	public String getDm() {
		return dm;
	}
	public String getImageCount() {
		return imageCount;
	}
	public List<ImageName> getImages() {
		return images;
	}
	public String getLastupdatetime() {
		return lastupdatetime;
	}
	public String getLeaveperson() {
		return leaveperson;
	}
	public String getLeavepersonname() {
		return leavepersonname;
	}
	public String getQjjsrq() {
		return qjjsrq;
	}
	public String getQjjssj() {
		return qjjssj;
	}
	public String getQjksrq() {
		return qjksrq;
	}
	public String getQjkssj() {
		return qjkssj;
	}
	public String getQjlx() {
		return qjlx;
	}
	public String getQjsy() {
		return qjsy;
	}
	public String getQrr() {
		return qrr;
	}
	public String getQrrxm() {
		return qrrxm;
	}
	public String getQrtime() {
		return qrtime;
	}
	public String getSubmitter() {
		return submitter;
	}
	public String getSubmittername() {
		return submittername;
	}
	public String getThyy() {
		return thyy;
	}
	public String getXjshsj() {
		return xjshsj;
	}
	public String getXjshsm() {
		return xjshsm;
	}
	public String getXjsj() {
		return xjsj;
	}
	public String getXjyy() {
		return xjyy;
	}
	public String getXjzt() {
		return xjzt;
	}
	public String getXnxq() {
		return xnxq;
	}
	public String getXxdm() {
		return xxdm;
	}
	public String getZt() {
		return zt;
	}
	public void setBjdm(String bjdm) {
		this.bjdm = bjdm;
	}
	public void setBjmc(String bjmc) {
		this.bjmc = bjmc;
	}
	public void setDm(String dm) {
		this.dm = dm;
	}
	public void setImageCount(String imageCount) {
		this.imageCount = imageCount;
	}
	public void setImages(List<ImageName> images) {
		this.images = images;
	}
	public void setLastupdatetime(String lastupdatetime) {
		this.lastupdatetime = lastupdatetime;
	}
	public void setLeaveperson(String leaveperson) {
		this.leaveperson = leaveperson;
	}
	public void setLeavepersonname(String leavepersonname) {
		this.leavepersonname = leavepersonname;
	}
	public void setQjjsrq(String qjjsrq) {
		this.qjjsrq = qjjsrq;
	}
	public void setQjjssj(String qjjssj) {
		this.qjjssj = qjjssj;
	}
	public void setQjksrq(String qjksrq) {
		this.qjksrq = qjksrq;
	}
	public void setQjkssj(String qjkssj) {
		this.qjkssj = qjkssj;
	}
	public void setQjlx(String qjlx) {
		this.qjlx = qjlx;
	}
	public void setQjsy(String qjsy) {
		this.qjsy = qjsy;
	}
	public void setQrr(String qrr) {
		this.qrr = qrr;
	}
	public void setQrrxm(String qrrxm) {
		this.qrrxm = qrrxm;
	}
	public void setQrtime(String qrtime) {
		this.qrtime = qrtime;
	}
	public void setSubmitter(String submitter) {
		this.submitter = submitter;
	}
	public void setSubmittername(String submittername) {
		this.submittername = submittername;
	}
	public void setThyy(String thyy) {
		this.thyy = thyy;
	}
	public void setXjshsj(String xjshsj) {
		this.xjshsj = xjshsj;
	}
	public void setXjshsm(String xjshsm) {
		this.xjshsm = xjshsm;
	}
	public void setXjsj(String xjsj) {
		this.xjsj = xjsj;
	}
	public void setXjyy(String xjyy) {
		this.xjyy = xjyy;
	}
	public void setXjzt(String xjzt) {
		this.xjzt = xjzt;
	}
	public void setXnxq(String xnxq) {
		this.xnxq = xnxq;
	}
	public void setXxdm(String xxdm) {
		this.xxdm = xxdm;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
    
}
