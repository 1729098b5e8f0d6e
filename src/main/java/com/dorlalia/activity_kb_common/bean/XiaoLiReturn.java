/*
 * Holds one string and five lists, with a plain getter and setter for each. Getters hand back the
 * stored list itself and setters keep the given reference (null included), so a caller that
 * changes a returned list changes what this object holds.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class XiaoLiReturn {
    private String bz;
    private List<RbzBean> rbz;
    /**
     * resultSet holds Rlydate items, unlike the other lists, which hold *Bean types or plain
     * strings.
     */
    private List<Rlydate> resultSet;
    private List<String> xqmb;
    private List<YhbzBean> yhbz;
    private List<YwlxBean> ywlx;

    public String getBz() {
        return this.bz;
    }

    public List<RbzBean> getRbz() {
        return this.rbz;
    }

    public List<Rlydate> getResultSet() {
        return this.resultSet;
    }

    public List<String> getXqmb() {
        return this.xqmb;
    }

    public List<YhbzBean> getYhbz() {
        return this.yhbz;
    }

    public List<YwlxBean> getYwlx() {
        return this.ywlx;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setRbz(List<RbzBean> rbz) {
        this.rbz = rbz;
    }

    public void setResultSet(List<Rlydate> resultSet) {
        this.resultSet = resultSet;
    }

    public void setXqmb(List<String> xqmb) {
        this.xqmb = xqmb;
    }

    public void setYhbz(List<YhbzBean> yhbz) {
        this.yhbz = yhbz;
    }

    public void setYwlx(List<YwlxBean> ywlx) {
        this.ywlx = ywlx;
    }
}
