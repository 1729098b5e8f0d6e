/*
 * Carries one comment record as ten independent string fields with paired getters and setters;
 * nothing is validated, derived or linked between fields.
 */
package com.dorlalia.activity_kb_common.bean;

public class usercomment {

    /**
     * Every field starts null and keeps whatever a setter last stored, including null or empty
     * strings.
     */
    private String pjtime;
    private String comment;
    private String replyid;
    private String msgid;
    private String pjdm;
    private String pjloginId;
    private String replyName;
    private String secid;
    private String secxm;
    private String userid;


    public String getComment() {
        return comment;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getPjdm() {
        return pjdm;
    }

    public String getPjloginId() {
        return pjloginId;
    }

    public String getPjtime() {
        return pjtime;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReplyid() {
        return replyid;
    }

    /**
     * The secid accessors are spelled getSecId here and setSecID below, so code matching accessors
     * by name must use those exact spellings.
     */
    public String getSecId() {
        return secid;
    }

    public String getSecxm() {
        return secxm;
    }

    public String getUserid() {
        return userid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setPjdm(String pjdm) {
        this.pjdm = pjdm;
    }

    public void setPjloginId(String pjloginId) {
        this.pjloginId = pjloginId;
    }

    public void setPjtime(String pjtime) {
        this.pjtime = pjtime;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public void setSecID(String secid) {
        this.secid = secid;
    }

    public void setSecxm(String secxm) {
        this.secxm = secxm;
    }

    /**
     * Like the other setters, this overwrites the previous value with no check, so a repeated call
     * keeps only the last one.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }
}
