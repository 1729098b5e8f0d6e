/*
 * Bundles a tag, a status, three strings and an optional JSONObject so they can be passed as one
 * value. The five-argument constructor leaves the JSONObject null, so code calling getJSONObject
 * must handle null.
 */
package com.dorlalia.activity_kb_common.bean;

import org.json.JSONObject;

public class CztImPass {
	private String tag;
	/*
	 * mtp:消息类型 
	 * fid:当前登录用户
	 * tid:消息接收者
	 */
	private String mtp,fid,tid,status;
	/**
	 * Stored by reference, so later changes to the JSONObject that was passed in are visible
	 * through getJSONObject.
	 */
	private JSONObject mJSONObject;
    public CztImPass(String tag,String status,String mtp, String fid, String tid,
    		JSONObject mJSONObject) {  
        this.tag = tag;  
        this.status = status;
        this.mtp = mtp;  
        this.fid = fid;  
        this.tid = tid;
        this.mJSONObject = mJSONObject;
    }

    /**
     * Takes the same order as the six-argument form (tag, status, mtp, fid, tid) but has no JSON
     * payload, so mJSONObject stays null.
     */
    public CztImPass(String tag, String status, String mtp, String fid,
					 String tid) {
		super();
		this.tag = tag;
		this.status = status;
		this.mtp = mtp;
		this.fid = fid;
		this.tid = tid;
	}

	public String getFid() {
		return fid;
	}
    
    public JSONObject getJSONObject() {
		return mJSONObject;
	}

	public String getMtp() {
		return mtp;
	}

	public String getStatus() {
		return status;
	}

	public String getTag() {
		return tag;
	}

	public String getTid() {
		return tid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}
    
    public void setJSONObject(JSONObject mJSONObject) {
		this.mJSONObject = mJSONObject;
	}

	public void setMtp(String mtp) {
		this.mtp = mtp;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
    
}
