/*
 * Holds a user's names, type and passWorld value, plus a String-keyed map of SysInterfaceBean
 * entries and a JSON menu object. The class has only the implicit no-argument constructor, so each
 * field is null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.HashMap;

import org.json.JSONObject;

public class UserBean {
    private String loginName;
    private String xm;
    private String userName;
    private String passWorld;
    private String userType;
    /**
     * The map and the JSONObject are stored and returned by reference. Changes made through a
     * getter's result are seen by every holder of this bean.
     */
    private HashMap<String, SysInterfaceBean> sysInterfaceInfo;
    private JSONObject menuInfo;

    public String getLoginName() {
        return loginName;
    }

    public JSONObject getMenuInfo() {
        return menuInfo;
    }

    public String getPassWorld() {
        return passWorld;
    }

    public HashMap<String, SysInterfaceBean> getSysInterfaceInfo() {
        return sysInterfaceInfo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Named getXM and setXM. Bean-introspection tools therefore report this property as XM rather
     * than xm, because a name whose first two letters are capitals is kept as it is.
     */
    public String getXM() {
        return xm;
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

    public void setSysInterfaceInfo(HashMap<String, SysInterfaceBean> sysInterfaceInfo) {
        this.sysInterfaceInfo = sysInterfaceInfo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setXM(String xm) {
        this.xm = xm;
    }
}
