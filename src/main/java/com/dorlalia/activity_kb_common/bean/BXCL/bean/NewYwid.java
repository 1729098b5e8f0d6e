/*
 * Carries a set of string keys, and which subset is filled depends on the constructor used: the
 * three-argument form fills bxdh, xxdm and ywlx, the two-argument form fills module and tzggbm,
 * and the five-argument form fills msgid, group, menuid, menuname and sublx. Fields that a
 * constructor does not take stay null, apart from tx, which starts as an empty string. Setters can
 * fill any field afterwards. Overloads are told apart only by argument count, since every
 * parameter is a String.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

public class NewYwid {
    private String bxdh;
    private String xxdm;
    private String ywlx;
    private String module;
    private String tzggbm;
    private String tpdm;
    private String tx = "";
    private String qddm;
    private String msgid;
    private String group;
    private String menuid;
    private String menuname;
    private String sublx;
    /**
     * Typed Object, so it can hold any value; toString prints it through its own toString, without
     * quotes.
     */
    private Object hidekey;


    public String getTzggbm() {
        return tzggbm;
    }

    public String getModule() {
        return module;
    }

    public String getTpdm() {
        return tpdm;
    }

    public String getTx() {
        return tx;
    }

    public void setTpdm(String tpdm) {
        this.tpdm = tpdm;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setTzggbm(String tzggbm) {
        this.tzggbm = tzggbm;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getLx() {
        return lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    public String getQddm() {
        return qddm;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public void setQddm(String qddm) {
        this.qddm = qddm;
    }

    /**
     * Declared after the accessors that use them, which Java allows. Neither field has a
     * constructor parameter, and toString leaves both out.
     */
    private String lx;
    private String lxmc;


    /**
     * Leaves every field null except tx; values then come from the setters.
     */
    public NewYwid() {

    }

    public NewYwid(String bxdh, String xxdm, String ywlx) {
        this.bxdh = bxdh;
        this.xxdm = xxdm;
        this.ywlx = ywlx;
    }

    public NewYwid(String module, String tzggbm) {
        this.module = module;
        this.tzggbm = tzggbm;
    }

    /**
     * Takes five Strings in a fixed order; swapping two arguments still compiles because all share
     * one type.
     */
    public NewYwid(String msgid,String group,String menuid,String menuname,String sublx){
        this.msgid = msgid;
        this.group =  group;
        this.menuid =  menuid;
        this.menuname = menuname;
        this.sublx = sublx;
    }

    public String getBxdh() {
        return bxdh;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getMenuid() {
        return menuid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public String getSublx() {
        return sublx;
    }

    public void setSublx(String sublx) {
        this.sublx = sublx;
    }

    public Object getHidekey() {
        return hidekey;
    }

    public void setHidekey(Object hidekey) {
        this.hidekey = hidekey;
    }

    /**
     * Prints every field except lx and lxmc, in declaration order. Null Strings appear as null
     * inside the quotes, so new NewYwid("m", "t") gives module='m', tzggbm='t', tx='' and 'null'
     * for the other String fields, ending with hidekey=null.
     */
    @Override
    public String toString() {
        return "NewYwid{" +
                "bxdh='" + bxdh + '\'' +
                ", xxdm='" + xxdm + '\'' +
                ", ywlx='" + ywlx + '\'' +
                ", module='" + module + '\'' +
                ", tzggbm='" + tzggbm + '\'' +
                ", tpdm='" + tpdm + '\'' +
                ", tx='" + tx + '\'' +
                ", qddm='" + qddm + '\'' +
                ", msgid='" + msgid + '\'' +
                ", group='" + group + '\'' +
                ", menuid='" + menuid + '\'' +
                ", menuname='" + menuname + '\'' +
                ", sublx='" + sublx + '\'' +
                ", hidekey=" + hidekey +
                '}';
    }
}
