/*
 * Groups per-school settings: six server addresses, each paired with its own server type string,
 * plus the school name, a school code and a login type. The class declares no constructor, so
 * every field starts null and is filled only through setters. Nothing keeps a path and its type in
 * step, so callers set each one separately.
 */
package com.dorlalia.activity_kb_common.bean;

public class ServerBean {
    // 学生端地址
    private String xsServerPath;
    // 教务端地址
    private String jwServerPath;
    // 人力端地址
    private String rlServerPath;
    /**
     * Paired with kjServerType; the two are read and written independently.
     */
    private String kjServerPath;
    // 信息门户地址
    private String mhServerPath;
    /**
     * Paired with oaServerType and set independently, like the other five pairs.
     */
    private String oaServerPath;

    /**
     * Name, code and login type are plain strings with no link to the server fields.
     */
    private String schoolName;
    private String schoolDm;
    private String loginType;

    /**
     * Type fields mirror the six path fields by prefix; each stays null until its own setter runs,
     * even when the matching path is already set.
     */
    private String xsServerType;
    private String jwServerType;
    private String rlServerType;
    private String kjServerType;
    private String mhServerType;
    private String oaServerType;

    public String getJwServerPath() {
        return jwServerPath;
    }

    public String getJwServerType() {
        return jwServerType;
    }

    public String getKjServerPath() {
        return kjServerPath;
    }

    public String getKjServerType() {
        return kjServerType;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMhServerPath() {
        return mhServerPath;
    }

    public String getMhServerType() {
        return mhServerType;
    }

    public String getOaServerPath() {
        return oaServerPath;
    }

    public String getOaServerType() {
        return oaServerType;
    }

    public String getRlServerPath() {
        return rlServerPath;
    }

    public String getRlServerType() {
        return rlServerType;
    }

    public String getSchoolDm() {
        return schoolDm;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getXsServerPath() {
        return xsServerPath;
    }

    public String getXsServerType() {
        return xsServerType;
    }

    public void setJwServerPath(String jwServerPath) {
        this.jwServerPath = jwServerPath;
    }

    public void setJwServerType(String jwServerType) {
        this.jwServerType = jwServerType;
    }

    public void setKjServerPath(String kjServerPath) {
        this.kjServerPath = kjServerPath;
    }

    public void setKjServerType(String kjServerType) {
        this.kjServerType = kjServerType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMhServerPath(String mhServerPath) {
        this.mhServerPath = mhServerPath;
    }

    public void setMhServerType(String mhServerType) {
        this.mhServerType = mhServerType;
    }

    public void setOaServerPath(String oaServerPath) {
        this.oaServerPath = oaServerPath;
    }

    public void setOaServerType(String oaServerType) {
        this.oaServerType = oaServerType;
    }

    public void setRlServerPath(String rlServerPath) {
        this.rlServerPath = rlServerPath;
    }

    public void setRlServerType(String rlServerType) {
        this.rlServerType = rlServerType;
    }

    public void setSchoolDm(String schoolDm) {
        this.schoolDm = schoolDm;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setXsServerPath(String xsServerPath) {
        this.xsServerPath = xsServerPath;
    }

    public void setXsServerType(String xsServerType) {
        this.xsServerType = xsServerType;
    }

    /**
     * Returns only the school name, so any code that displays or logs this object through toString
     * shows that name alone, and null if setSchoolName was never called.
     */
    @Override
    public String toString() {
        return schoolName;
    }
}
