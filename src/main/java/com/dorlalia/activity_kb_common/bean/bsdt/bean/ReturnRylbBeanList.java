/*
 * Carries flag, msg and three strings xxNum, ybxxNum and dbxxNum, alongside a list of RylbBean
 * rows. The list field is named list but is reached through getDataset and setDataset, so the
 * accessor names and the field name differ.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.util.List;

public class ReturnRylbBeanList {

    private String flag;
    private String xxNum;
    private String msg;
    private String ybxxNum;
    private List<RylbBean> list;
    private String dbxxNum;

    /**
     * Returns the list field itself, which is null until setDataset runs.
     */
    public List<RylbBean> getDataset() {
        return list;
    }

    public String getDbxxNum() {
        return dbxxNum;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getXxNum() {
        return xxNum;
    }

    public String getYbxxNum() {
        return ybxxNum;
    }

    public void setDataset(List<RylbBean> dataset) {
        this.list = dataset;
    }

    public void setDbxxNum(String dbxxNum) {
        this.dbxxNum = dbxxNum;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setXxNum(String xxNum) {
        this.xxNum = xxNum;
    }

    public void setYbxxNum(String ybxxNum) {
        this.ybxxNum = ybxxNum;
    }
}
