/*
 * Holds eleven flat string fields, among them dbxxNum and ybxxNum, dbmc and ybmc, msg, multisep
 * and several flag strings, each with a plain getter and setter and no other logic. Every field
 * starts null, and nothing here converts the Num or flag strings to numbers or booleans.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

public class ShlbBean {

    private String dbxxNum;
    /**
     * The field is spelled quereyTemplateFlag, and its getter and setter follow that spelling, so
     * any mapper that matches keys to field or property names must use the same spelling.
     */
    private String quereyTemplateFlag;
    private String dbmc;
    private String ybmc;
    private String ybxxNum;
    private String msg;
    private String opTemplateFlag;
    private String supportBack;
    private String selectFlag;
    private String grantFlag;
    /**
     * JsonLbBean also has a multisep field; the two classes each hold their own copy of the value.
     */
    private String multisep;

    public String getDbxxNum() {
        return dbxxNum;
    }

    public String getQuereyTemplateFlag() {
        return quereyTemplateFlag;
    }

    public String getDbmc() {
        return dbmc;
    }

    public String getYbmc() {
        return ybmc;
    }

    public String getYbxxNum() {
        return ybxxNum;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpTemplateFlag() {
        return opTemplateFlag;
    }

    public String getSupportBack() {
        return supportBack;
    }

    public String getSelectFlag() {
        return selectFlag;
    }

    public String getGrantFlag() {
        return grantFlag;
    }

    public String getMultisep() {
        return multisep;
    }

    public void setDbxxNum(String dbxxNum) {
        this.dbxxNum = dbxxNum;
    }

    public void setQuereyTemplateFlag(String quereyTemplateFlag) {
        this.quereyTemplateFlag = quereyTemplateFlag;
    }

    public void setDbmc(String dbmc) {
        this.dbmc = dbmc;
    }

    public void setYbmc(String ybmc) {
        this.ybmc = ybmc;
    }

    public void setYbxxNum(String ybxxNum) {
        this.ybxxNum = ybxxNum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpTemplateFlag(String opTemplateFlag) {
        this.opTemplateFlag = opTemplateFlag;
    }

    public void setSupportBack(String supportBack) {
        this.supportBack = supportBack;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setGrantFlag(String grantFlag) {
        this.grantFlag = grantFlag;
    }

    public void setMultisep(String multisep) {
        this.multisep = multisep;
    }


}
