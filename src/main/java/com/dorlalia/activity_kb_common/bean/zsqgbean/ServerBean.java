package com.dorlalia.activity_kb_common.bean.zsqgbean;

/**
 * Holds one set of server settings: a login type, a school code and name, a main serverPath, and a
 * path and type for each of six further groups. Every field is a String that stays null until its
 * setter runs, and no method checks or links the values. Because toString returns schoolName
 * alone, any code that turns this object into text gets only that name.
 */
public class ServerBean {

    private String loginType;          //登录类型
    /**
     * Each group from here on stores a path and a type side by side. The class sets and returns
     * them separately, so setting one leaves the other unchanged.
     */
    private String mhServerPath;
    private String mhServerType;

    private String oaServerPath;
    private String oaServerType;
    private String rlServerPath;
    private String rlServerType;
    /**
     * serverPath is set and read on its own, apart from the six grouped path fields.
     */
    private String serverPath;           //服务链接地址
    private String xsServerPath;
    private String xsServerType;
    private String schoolDm;             //学校代码
    private String schoolName;           //学校名称
    private String jwServerType;
    private String jwServerPath;
    private String kjServerType;
    private String kjServerPath;

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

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

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public void setXsServerPath(String xsServerPath) {
        this.xsServerPath = xsServerPath;
    }

    public void setXsServerType(String xsServerType) {
        this.xsServerType = xsServerType;
    }

    public void setSchoolDm(String schoolDm) {
        this.schoolDm = schoolDm;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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

    public String getServerPath() {
        return serverPath;
    }

    public String getXsServerPath() {
        return xsServerPath;
    }

    public String getXsServerType() {
        return xsServerType;
    }

    public String getSchoolDm() {
        return schoolDm;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Returns schoolName as is, so the result is null, not the text "null", when no name was set.
     * The other fields never appear in it, so two objects with the same school name print alike.
     */
    @Override
    public String toString() {
        return schoolName;
    }
}
