/*
 * Holds one user's login and service settings as public fields, so any caller can read or change
 * them without the accessors. Most strings start as "", while xm, notice_dm, notice_system,
 * news_dm, news_system, serviceUrl and filepath start null. Each of the two filling constructors
 * sets only its own subset, and the rest keep these defaults.
 */
package com.dorlalia.activity_kb_common.bean;

public class PersonMessage {
    /**
     * These initialisers run before any constructor body, so a field stays "" unless a constructor
     * or setter assigns it, possibly with null.
     */
    public String userid = "";
    public String pwdStr = "";
    public String xxdm = "";
    /**
     * Fields without an initialiser are null after the no-argument constructor until a setter
     * assigns them.
     */
    public String xm;
    public String notice_dm;
    public String notice_system;
    public String news_dm;
    public String news_system;
    public String serviceUrl;
    public String filepath;
    public String token = "";
    public String grantmodule = "";
    public String uuid = "";
    public String xqzh = "";
    public String xqzhstate = "";
    public String xqdlzh = "";
    public String jwt = "";
    public String rzfs = "";
    public String usertype = "";
    public String xxmc = "";
    public String xnxq = "";
    public String sjqd = "";
    public String zynjdm = "";

    /**
     * false unless set by one of the filling constructors or setLogin_first_flag.
     */
    public boolean login_first_flag;

    public PersonMessage() {
    }

    /**
     * Leaves filepath null and keeps token, grantmodule, xnxq, sjqd, zynjdm, uuid, jwt and the
     * three xq fields at "". Every argument except the last is a String, so arguments passed in
     * the wrong order still compile.
     */
    public PersonMessage(String serviceUrl, String userid, String pwdStr,
                         String xxdm, String notice_dm, String notice_system,
                         String news_dm, String news_system, String xm, String rzfs, String usertype, String xxmc, boolean login_first_flag) {
        this.serviceUrl = serviceUrl;
        this.userid = userid;
        this.pwdStr = pwdStr;
        this.xxdm = xxdm;
        this.notice_dm = notice_dm;
        this.notice_system = notice_system;
        this.news_dm = news_dm;
        this.news_system = news_system;
        this.xm = xm;
        this.rzfs = rzfs;
        this.usertype = usertype;
        this.xxmc = xxmc;
        this.login_first_flag = login_first_flag;
    }

    /**
     * Sets every field except uuid, jwt, xqzh, xqzhstate and xqdlzh, which stay "" until their
     * setters run. Its argument order differs from the order the fields are declared in.
     */
    public PersonMessage(String serviceUrl, String userid, String pwdStr,
                         String xxdm, String notice_dm, String notice_system,
                         String news_dm, String news_system, String xm,
                         String filepath, boolean login_first_flag, String token,
                         String grantmodule, String rzfs, String usertype, String xxmc, String xnxq, String sjqd, String zynjdm) {
        this.serviceUrl = serviceUrl;
        this.userid = userid;
        this.pwdStr = pwdStr;
        this.xxdm = xxdm;
        this.notice_dm = notice_dm;
        this.notice_system = notice_system;
        this.news_dm = news_dm;
        this.news_system = news_system;
        this.xm = xm;
        this.filepath = filepath;
        this.login_first_flag = login_first_flag;
        this.token = token;
        this.grantmodule = grantmodule;
        this.rzfs = rzfs;
        this.usertype = usertype;
        this.xxmc = xxmc;
        this.xnxq = xnxq;
        this.sjqd = sjqd;
        this.zynjdm = zynjdm;
    }


    public String getFilepath() {
        return filepath;
    }

    public String getGrantmodule() {
        return grantmodule;
    }

    /**
     * jwt is never set by a constructor, so it reads "" until setJwt is called.
     */
    public String getJwt() {
        return jwt;
    }

    public String getNews_dm() {
        return news_dm;
    }

    public String getNews_system() {
        return news_system;
    }

    public String getNotice_dm() {
        return notice_dm;
    }

    public String getNotice_system() {
        return notice_system;
    }


    public String getPwdStr() {
        return pwdStr;
    }

    public String getRzfs() {
        return rzfs;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getSjqd() {
        return sjqd;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsertype() {
        return usertype;
    }

    /**
     * uuid is filled only through setUuid, so it reads "" until then.
     */
    public String getUuid() {
        return uuid;
    }

    public String getXm() {
        return xm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXqdlzh() {
        return xqdlzh;
    }

    public String getXqzh() {
        return xqzh;
    }

    /**
     * Reads the field xqzhstate; the accessor's capitalisation differs from the field name.
     */
    public String getXqzhState() {
        return xqzhstate;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public String getZynjdm() {
        return zynjdm;
    }

    /**
     * Returns the same field as getServiceUrl, so either name gives the same value.
     */
    public String getserviceUrl() {
        return serviceUrl;
    }

    public boolean isLogin_first_flag() {
        return login_first_flag;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setGrantmodule(String grantmodule) {
        this.grantmodule = grantmodule;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public void setLogin_first_flag(boolean login_first_flag) {
        this.login_first_flag = login_first_flag;
    }

    public void setNews_dm(String news_dm) {
        this.news_dm = news_dm;
    }

    public void setNews_system(String news_system) {
        this.news_system = news_system;
    }

    public void setNotice_dm(String notice_dm) {
        this.notice_dm = notice_dm;
    }

    public void setNotice_system(String notice_system) {
        this.notice_system = notice_system;
    }


    public void setPwdStr(String pwdStr) {
        this.pwdStr = pwdStr;
    }

    public void setRzfs(String rzfs) {
        this.rzfs = rzfs;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setSjqd(String sjqd) {
        this.sjqd = sjqd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXqdlzh(String xqdlzh) {
        this.xqdlzh = xqdlzh;
    }

    public void setXqzh(String xqzh) {
        this.xqzh = xqzh;
    }

    public void setXqzhState(String xqzhstate) {
        this.xqzhstate = xqzhstate;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public void setZynjdm(String zynjdm) {
        this.zynjdm = zynjdm;
    }

    /**
     * Writes the same field as setServiceUrl.
     */
    public void setserviceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
