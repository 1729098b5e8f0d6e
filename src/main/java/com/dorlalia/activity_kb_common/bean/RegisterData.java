package com.dorlalia.activity_kb_common.bean;

/**
 * Holds seven String values, set through one of three constructors or through setters. The fields
 * have package access, so classes in the same package can read or write them without the getters.
 */
public class RegisterData {
    String xxmc;
    String serviceUrl;
    String xxdm;
    String pinyin;
    String rzfs;
    String gkksh;
    /**
     * 模式
     */
    String mode;

    /**
     * The five-argument form leaves gkksh and mode null and takes rzfs as the fifth argument.
     */
    public RegisterData(String xxmc, String serviceUrl, String xxdm, String pinyin, String rzfs) {
        this.xxmc = xxmc;
        this.serviceUrl = serviceUrl;
        this.xxdm = xxdm;
        this.pinyin = pinyin;
        this.rzfs = rzfs;
    }

    /**
     * Here gkksh is the fifth argument and rzfs the sixth. Turning a five-argument call into this
     * form by appending a value therefore moves the old rzfs into gkksh. mode stays null.
     */
    public RegisterData(String xxmc, String serviceUrl, String xxdm, String pinyin, String gkksh, String rzfs) {
        this.xxmc = xxmc;
        this.serviceUrl = serviceUrl;
        this.xxdm = xxdm;
        this.pinyin = pinyin;
        this.gkksh = gkksh;
        this.rzfs = rzfs;
    }

    /**
     * Only this constructor and setMode assign mode; every other path leaves it null.
     */
    public RegisterData(String xxmc, String serviceUrl, String xxdm, String pinyin, String gkksh, String rzfs, String mode) {
        this.xxmc = xxmc;
        this.serviceUrl = serviceUrl;
        this.xxdm = xxdm;
        this.pinyin = pinyin;
        this.gkksh = gkksh;
        this.rzfs = rzfs;
        this.mode = mode;
    }

    public String getGkksh() {
        return gkksh;
    }

    public String getMode() {
        return mode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getRzfs() {
        return rzfs;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public void setGkksh(String gkksh) {
        this.gkksh = gkksh;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setRzfs(String rzfs) {
        this.rzfs = rzfs;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }
}
