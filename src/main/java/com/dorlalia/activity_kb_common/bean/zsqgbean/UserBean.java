/*
 * Holds one user's login data in mutable fields with plain getters and setters, plus a toString
 * that lists every field. Nothing is checked or derived: each setter stores its argument as given.
 * ime and ver start as "", and all other fields start null.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import org.json.JSONObject;

/**
 * 用于保存用户登录信息
 */

public class UserBean {
    private String loginName;//用户登录名

    private String userName;//姓名

    private String passWorld;//密码

    private String userType;//用户类型

    /**
     * Stored and returned as the same JSONObject reference, so changes made through getMenuInfo()
     * change this bean's state.
     */
    private JSONObject menuInfo;//用户名权限

    /**
     * ime and ver start as "" rather than null, so their getters return "" until set; a setter
     * given null replaces that default.
     */
    private String ime = ""; // IME
    private String ver = ""; // 版本号
    /**
     * Kept apart from userName; neither setter touches the other field.
     */
    private String xm;// 用户姓名

    public String getIme() {
        return ime;
    }

    public String getLoginName() {
        return loginName;
    }

    public JSONObject getMenuInfo() {
        return menuInfo;
    }

    public String getPassWorld() {
        return passWorld;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getVer() {
        return ver;
    }

    public String getXm() {
        return xm;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMenuInfo(JSONObject menuInfo) {
        this.menuInfo = menuInfo;
    }

    public void setPassWorld(String passWorld) {
        this.passWorld = passWorld;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    @Override
    public String toString() {
        // Every field is included, passWorld too. menuInfo is rendered by JSONObject's own
        // toString, and an unset String shows as loginName='null'.
        return "UserBean{" +
                "loginName='" + loginName + '\'' +
                ", userName='" + userName + '\'' +
                ", passWorld='" + passWorld + '\'' +
                ", userType='" + userType + '\'' +
                ", menuInfo=" + menuInfo +
                ", ime='" + ime + '\'' +
                ", ver='" + ver + '\'' +
                ", xm='" + xm + '\'' +
                '}';
    }
}
