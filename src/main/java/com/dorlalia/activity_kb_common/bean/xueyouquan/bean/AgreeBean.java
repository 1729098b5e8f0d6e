/*
 * Holds one entry of PjBean's agreelist as eleven string fields, covering the user who gave the
 * agree and the user who received it. Each field is exposed through a plain getter/setter pair
 * that stores and returns the value unchanged and performs no checks. Unset fields read back as
 * null.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

public class AgreeBean {
    private String pj_dm;//评价所属班级代码
    private String pj_id; //null评价id
    private String pj_nr; //评价内容
    private String pj_secid; //被赞的用户id
    /**
     * Because teachers may carry an id here rather than a uuid, don't assume this field has the
     * same format as pj_uuid or pj_secid for every user type.
     */
    private String pj_secuuid; //被赞用户的uuid ，教师暂时使用id
    private String pj_secxm; //被赞用户姓名
    private String pj_selfid; //赞同用户的用户id
    private String pj_sqsj;//评价申请时间
    /**
     * Stored as text; ListBean describes user types with the codes 4, 5 and 7, but nothing here
     * ties this field to those values or checks it.
     */
    private String pj_usertype;//被赞用户的类别
    private String pj_uuid;//评价uuid
    private String pj_xm;//姓名
	public String getPj_dm() {
		return pj_dm;
	}
	public String getPj_id() {
		return pj_id;
	}
	public String getPj_nr() {
		return pj_nr;
	}
	public String getPj_secid() {
		return pj_secid;
	}
	public String getPj_secuuid() {
		return pj_secuuid;
	}
	public String getPj_secxm() {
		return pj_secxm;
	}
	public String getPj_selfid() {
		return pj_selfid;
	}
	public String getPj_sqsj() {
		return pj_sqsj;
	}
	public String getPj_usertype() {
		return pj_usertype;
	}
	public String getPj_uuid() {
		return pj_uuid;
	}
	public String getPj_xm() {
		return pj_xm;
	}
	public void setPj_dm(String pj_dm) {
		this.pj_dm = pj_dm;
	}
	public void setPj_id(String pj_id) {
		this.pj_id = pj_id;
	}
	public void setPj_nr(String pj_nr) {
		this.pj_nr = pj_nr;
	}
	public void setPj_secid(String pj_secid) {
		this.pj_secid = pj_secid;
	}
	public void setPj_secuuid(String pj_secuuid) {
		this.pj_secuuid = pj_secuuid;
	}
	public void setPj_secxm(String pj_secxm) {
		this.pj_secxm = pj_secxm;
	}
	public void setPj_selfid(String pj_selfid) {
		this.pj_selfid = pj_selfid;
	}
	public void setPj_sqsj(String pj_sqsj) {
		this.pj_sqsj = pj_sqsj;
	}
	public void setPj_usertype(String pj_usertype) {
		this.pj_usertype = pj_usertype;
	}
	public void setPj_uuid(String pj_uuid) {
		this.pj_uuid = pj_uuid;
	}
	public void setPj_xm(String pj_xm) {
		this.pj_xm = pj_xm;
	}  
    
}
