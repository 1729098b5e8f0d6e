/*
 * Holds a cpdm and cpmc pair plus two Boolean marks, isOldSet and isSet, which neither constructor
 * sets.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class CpDate {
    private String cpdm;
    private String cpmc;

    /***自定义参数**/
    private  Boolean isOldSet;//是否是旧检测对象
    /**
     * Both marks are Boolean objects that stay null until set, so unboxing them in an if test
     * before setOldSet or setSet runs throws NullPointerException.
     */
    private  Boolean isSet;//是否设置

    public CpDate() {

    }

    public CpDate(String cpdm, String cpmc) {
        this.cpdm = cpdm;
        this.cpmc = cpmc;
    }

    public String getCpdm() {
        return cpdm;
    }

    public String getCpmc() {
        return cpmc;
    }


    public Boolean getOldSet() {
        return isOldSet;
    }

    public Boolean getSet() {
        return isSet;
    }

    public void setCpdm(String cpdm) {
        this.cpdm = cpdm;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }


    public void setOldSet(Boolean oldSet) {
        isOldSet = oldSet;
    }

    public void setSet(Boolean set) {
        isSet = set;
    }

    /**
     * Prints all four fields, showing null for marks never set.
     */
    @Override
    public String toString() {
        return "CpDate{" +
                "cpdm='" + cpdm + '\'' +
                ", cpmc='" + cpmc + '\'' +
                ", isOldSet=" + isOldSet +
                ", isSet=" + isSet +
                '}';
    }
}
