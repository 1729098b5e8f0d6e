/*
 * Holds five string values (flag, memo, userId, nbid and xm) with a no-arg constructor, an
 * all-fields constructor, plain getters and setters, and a toString that prints every field in
 * quotes. ReturnLoginBean carries one instance as its result.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class LoginDate {
	private String flag;
	private String memo;
	private String userId;
	private String nbid;
	private String xm;
	/**
	 * The no-arg constructor leaves every field null until the setters are called.
	 */
	public LoginDate() {

	}

	public LoginDate(String flag, String memo, String userId, String nbid, String xm) {
		super();
		this.flag = flag; // 标识
		this.memo = memo; // 返回信息
		this.userId = userId; // 用户账号
		this.nbid = nbid; // 内部ID
		this.xm = xm; // 用户名称
	}

	public String getFlag() {
		return flag;
	}

	public String getMemo() {
		return memo;
	}

	public String getNbid() {
		return nbid;
	}

	public String getUserId() {
		return userId;
	}

	public String getXm() {
		return xm;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setNbid(String nbid) {
		this.nbid = nbid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	@Override
	public String toString() {
		// A null field is printed as the text null, so an unset memo appears as memo='null'.
		return "LoginDate{" +
				"flag='" + flag + '\'' +
				", memo='" + memo + '\'' +
				", userId='" + userId + '\'' +
				", nbid='" + nbid + '\'' +
				", xm='" + xm + '\'' +
				'}';
	}
}
